/*
 * Models one push message and parses server text into a list of them. parse accepts either a JSON
 * array or a single object, unwraps an optional "data" field, and copies only string-valued
 * members into the data map, taking the message id from its "mid" entry. Counters and timestamps
 * start at zero except recvAt, which is the parse time shared by all messages of one call.
 * setData(String) applies the same string-only conversion to a single object.
 */
package cn.com.gf.push.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.log.Logger;

/**
 * push message definition
 * 
 * 
 */
public class PnsMessage {

	@Override
	public String toString() {
		String txt = null;
		txt = String
				.format("PnsMessage [mid=%s, channel=%s, recvAt=%d, clickAt=%d, ack=%d, click=%d, remove=%d\ndata=%s]", mid,
						channel, recvAt, clickAt, ack, click, remove, dataRaw);
		return txt;
	}

	public long getRecvAt() {
		return recvAt;
	}

	public void setRecvAt(long recvAt) {
		this.recvAt = recvAt;
	}

	public long getClickAt() {
		return clickAt;
	}

	public void setClickAt(long clickAt) {
		this.clickAt = clickAt;
	}

	public long getAck() {
		return ack;
	}

	/**
	 * Returns null when there is no data map or no "_badge_" entry.
	 */
	public String getBadge() {
		String badge = null;

		if (data != null)
			if (data.containsKey("_badge_"))
				try {
					badge = data.get("_badge_");
				} catch (Exception e) {

				}

		return badge;
	}

	public void setAck(long ack) {
		this.ack = ack;
	}

	public Map<String, String> getData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}

	/**
	 * dataRaw is stored before parsing, so on invalid JSON it holds the new text while data keeps
	 * its previous map.
	 */
	public void setData(String dataRaw) {
		this.dataRaw = dataRaw;

		try {
			JSONObject x = new JSONObject(this.dataRaw);
			Map<String, String> values = new HashMap<String, String>();
			Iterator<?> iterator = x.keys();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				// Numbers, booleans and nested objects are dropped; only string values reach the
				// map.
				if (x.get(key) instanceof String) {
					String value = x.getString(key);
					values.put(key, value);
				}
			}

			this.data = values;
		} catch (Exception e) {
			Logger.warn(TAG, "parse dataraw json error: " + e.getMessage());
		}
	}

	public String getDataRaw() {
		return dataRaw;
	}

	public long getClick() {
		return click;
	}

	public void setClick(long click) {
		this.click = click;
	}

	public long getRemove() {
		return remove;
	}

	public void setRemove(long remove) {
		this.remove = remove;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getNotifyid() {
		return notifyid;
	}

	public void setNotifyid(int notifyid) {
		this.notifyid = notifyid;
	}

	/*
	 * [ { "data": {"a": 20, "b": 20, "c": 20} }, { "data": {"a": 21, "b": 21,
	 * "c": 21} }, ]
	 */
	public static ArrayList<PnsMessage> parse(String channel, String text) {
		long ts = System.currentTimeMillis();
		ArrayList<PnsMessage> messages = new ArrayList<PnsMessage>();

		try {
			ArrayList<JSONObject> items = new ArrayList<JSONObject>();
			// Null or empty text throws here, and the catch below turns that into an empty list.
			if (text.charAt(0) == '[') {
				JSONArray array = new JSONArray(text);
				for (int i = 0; i < array.length(); i++) {
					Object object = array.get(i);
					if (object != null && object instanceof JSONObject)
						items.add((JSONObject) object);
					else if (object != null && object instanceof String)
						try {
							// A string element that is not valid JSON is skipped without any log.
							items.add(new JSONObject((String) object));
						} catch (JSONException e) {

						}
				}
			} else
				items.add(new JSONObject(text));

			for (JSONObject jso : items) {
				// For example, {"data":{"mid":"7","n":1}} yields a message whose dataRaw is
				// {"mid":"7","n":1} and whose data is {mid=7}, because the number n is not a
				// string.
				if (jso.has("data")) // push data has data field
				{
					// A "data" value that is neither an object nor a string throws; the catch then
					// returns only the messages added before this item.
					Object object = jso.get("data");
					if (object != null && object instanceof JSONObject)
						jso = jso.getJSONObject("data");
					else if (object != null && object instanceof String)
						jso = new JSONObject((String) object);
					else
						throw new JSONException("unknown data field");
				}

				if (jso != null) {
					PnsMessage msg = new PnsMessage();
					msg.data = new HashMap<String, String>();
					msg.dataRaw = jso.toString();
					msg.notifyid = 0;
					msg.ack = 0;
					msg.click = 0;
					msg.remove = 0;
					msg.channel = channel;
					msg.recvAt = ts;
					msg.clickAt = 0;

					Iterator<String> iterator = jso.keys();
					while (iterator.hasNext()) {
						String key = iterator.next();
						if (jso.get(key) instanceof String) {
							String value = jso.getString(key);
							msg.data.put(key, value);
						}
					}

					msg.mid = msg.data.get("mid");
					if (msg.mid == null) {
						return null; // a message without mid invalidates the whole result
					}

					messages.add(msg);
				}
			}
		} catch (Exception e) {
			// Errors are logged rather than rethrown, so callers get a possibly partial list
			// instead of an exception.
			Logger.warn(TAG, "parse json error: " + e.getMessage());
		}

		return messages;
	}

	static private final String TAG = "PnsMessage";

	private String mid;
	private String channel;
	private Map<String, String> data;
	private String dataRaw;

	/**
	 * parse sets recvAt to the time of the call, while clickAt stays 0 until setClickAt is called.
	 */
	private long recvAt = 0;

	private long clickAt = 0;

	private long ack = 0;
	private long click = 0;
	private long remove = 0;
	private int notifyid = 0;
}
