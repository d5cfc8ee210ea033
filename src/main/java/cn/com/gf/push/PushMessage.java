/*
 * Holds one push message as a map of string fields, plus its click, removal, receipt time and
 * channel. It is built either from a JSON string or from a stored PnsMessage, whose fields it
 * copies.
 */
package cn.com.gf.push;

import util.log.Logger;

import cn.com.gf.push.common.PnsMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PushMessage {
	static final String TITLE = "title";
	static final String CONTENT = "content";

	private int click;
	private long clickAt;
	private String mid = null;
	private Map<String, String> data = null;
	private int remove;
	private long recvAt;
	private String channel;

	/**
	 * Only top-level values that are Java Strings are kept, so {"mid":"7","n":3} yields data
	 * {mid=7} and drops n. If the JSON cannot be parsed, the error is logged and data stays null,
	 * so mid is null and title and content read as empty. Click, remove, times and channel keep
	 * their defaults until a caller sets them.
	 */
	public PushMessage(String json) {
		try {
			JSONObject map = new JSONObject(json);
			if (data == null) {
				data = new HashMap<String, String>();
			}
			Iterator<?> keys = map.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				if (map.get(key) instanceof String) {
					data.put(key, map.getString(key));
				}
			}
			mid = data.get("mid");
		} catch (Exception e) {
			Logger.error("PushMessage", "parse json error: %s", e.getMessage());
		}
	}

	public String getChannel() {
		return channel;
	}

	public int getClick() {
		return click;
	}

	public long getClickAt() {
		return clickAt;
	}

	public String getContent() {
		// An absent key or a null map gives an empty string, never null.
		return data != null && data.containsKey(CONTENT) ? data.get(CONTENT) : "";
	}

	public Map<String, String> getData() {
		return data;
	}

	public String getMid() {
		return mid;
	}

	public long getRecvAt() {
		return recvAt;
	}

	public int getRemove() {
		return remove;
	}

	public String getTitle() {
		return data != null && data.containsKey(TITLE) ? data.get(TITLE) : "";
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setClick(int click) {
		this.click = click;
	}

	public void setClickAt(long clickAt) {
		this.clickAt = clickAt;
	}

	public void setRecvAt(long recvAt) {
		this.recvAt = recvAt;
	}

	public void setRemove(int remove) {
		this.remove = remove;
	}

	@Override
	public String toString() {
		return "PushMessage [mid=" + mid + ", data=" + data + "]";
	}

	public PushMessage(PnsMessage msg) {
		mid = msg.getMid();
		data = msg.getData();
		clickAt = msg.getClickAt();
		// Any positive click or remove count collapses to 1, so these getters return only 0 or 1.
		click = msg.getClick() > 0 ? 1 : 0;
		remove = msg.getRemove() > 0 ? 1 : 0;
		recvAt = msg.getRecvAt();
		channel = msg.getChannel();
	}
}
