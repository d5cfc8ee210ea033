/*
 * Keeps a local message table, reached through a content provider, in step with a remote message
 * service, and hands lists of messages to listeners through two callbacks. Reads, writes and
 * network calls run as ThreadPoolManager tasks, so callbacks fire on a worker thread.
 * syncServerData reads the group's latestItemTime to choose between a first fetch and an
 * incremental fetch, then parses the JSON reply into MessageCenterSubListItem objects, reports
 * them, inserts them while advancing latestItemTime, and trims the table to RESERVED_MSG_COUNT.
 * Which rows belong to the current user is decided by uid patterns built from LoginSession.
 */
package com.gf.message_center.model;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.gf.app.http.OkHttpClientHolder;
import com.gf.app.session.LoginSession;
import com.gf.app.util.Logger;
import com.gf.app.util.ThreadPoolManager;
import com.gf.provider.GFGlobalContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageManager {
	private static final String TAG = "MessageManager";

	/**
	 * Number of messages asked for per request; syncServerDataMore also compares the reply size
	 * against it to decide whether to fetch another page.
	 */
	private static final int PAGE_SIZE = 20;
	/**
	 * Used in milliseconds for both the connect and the read timeout of each request.
	 */
	private static final int CONN_TIME_OUT = 3000;
	// 消息表保留的消息总数
	private static final int RESERVED_MSG_COUNT = 500;

	/**
	 * Application context taken from AppContext, so an instance does not hold on to an Activity.
	 */
	private Context mContext;
	/**
	 * May be null, in which case getLocalMessage reads the rows and drops the result.
	 */
	private ReadLocalCallback mReadLocalCallback;
	private SyncServerCallback mSyncServerCallback;

	/**
	 * Receives the rows read by getLocalMessage, newest first, on the worker thread that read
	 * them.
	 */
	public interface ReadLocalCallback {
		public void getLocalMessageSuccess(
				ArrayList<MessageCenterSubListItem> list);

		public void getLocalMessageError();
	}

	/**
	 * Receives each parsed page from the server sync, on the worker thread that fetched it.
	 */
	public interface SyncServerCallback {
		public void syncServerDataSuccess(
				ArrayList<MessageCenterSubListItem> list);

		public void syncServerDataError();
	}

	public MessageManager() {
		mContext = AppContext.application;
	}

	/**
	 * Returns this so both setters can be chained after the constructor.
	 */
	public MessageManager setReadLocalCallback(ReadLocalCallback callback) {
		mReadLocalCallback = callback;
		return this;
	}

	public MessageManager setSyncServerCallback(SyncServerCallback callback) {
		mSyncServerCallback = callback;
		return this;
	}

	private String getImei() {
		// Any exception, including a null service or a refused permission, ends in the empty
		// string below.
		try {
			final TelephonyManager tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (final Exception e) {

		}
		return "";
	}

	private String getMessageCenterUrl() {
		String userId = LoginSession.getUserId();
		// Logged-in form is the usermsg base url followed by a slash and the user id.
		String result = SystemUrl.getInstance().getUrl("usermsg") + "/"
				+ userId;
		// 未登录时按设备标识走匿名地址
		if (TextUtils.isEmpty(userId)) {
			// String.replace swaps every occurrence of "gft" in the base url, not only the first.
			result = SystemUrl.getInstance().getUrl("usermsg")
					.replace("gft", "anon")
					+ "/" + getImei();
		}
		return result;
	}

	private String getRemoteMessage(String url) {
		
		Logger.logVerbose(TAG, url);
		String result = null;
		Call call = null;
		try {
			// A fresh client is built per call from the shared builder so the short timeouts apply
			// only here.
			OkHttpClient okHttpClient = OkHttpClientHolder.getBuilder()
					.connectTimeout(CONN_TIME_OUT,TimeUnit.MILLISECONDS)
	                .readTimeout(CONN_TIME_OUT,TimeUnit.MILLISECONDS)
	                .build();
			Request.Builder builder = new Request.Builder();
            builder.url(url).
                    addHeader("Content-Type", "application/x-www-form-urlencoded");
            // The token header is sent only with a session; anonymous requests go out without it.
            if (LoginSession.isLoggedIn()) {
            	String ticket = LoginSession.load().getTokenInfo().getAccessToken();
            	builder.addHeader("token", ticket);
			}
            Request request = builder.build();
            call = okHttpClient.newCall(request);
            // Runs synchronously on the calling thread, so callers must already be off the main
            // thread.
            Response response = call.execute();
            Logger.logVerbose(TAG, "statusCode = " + response.code());
            // The body is returned whatever the status code; only an exception leaves result null.
            result = response.body().string();

		} catch (final Exception e) {
			Logger.logVerbose(TAG, "getRemoteMessage Exception " + e.toString());
		} finally {
			if (call != null) {
				// Cancelling in finally releases the call whether execute succeeded or threw.
				call.cancel();
			}
		}
		Logger.logVerbose(TAG, "result: " + result);
		return result;
	}

	/**
	 * The stored messages of the type that the user sees, newest first: logged in, those whose uid
	 * ends with the user id or is no gft uid; logged out, those with no gft uid.
	 */
	Cursor queryLocalMessage(String messageType) {
		String where = "";
		String[] whereArgs;
		// With user id 42, a uid ending in "42" matches the first pattern, and any uid without
		// "gft" matches the second; a uid containing "gft" but ending otherwise is left out.
		if (LoginSession.isLoggedIn()) {
			where = "type=? and (uid like ? or uid not like ?)";
			whereArgs = new String[] { messageType,
					"%" + LoginSession.getUserId(), "%gft%", };
		} else {
			where = "type=? and uid not like ?";
			whereArgs = new String[] { messageType, "%gft%" };
		}
		return mContext.getContentResolver().query(
				GFGlobalContract.MessageCenterTable.CONTENT_URI,
				null, /* projection */
				where,
				whereArgs /* selection args */,
				"time desc" /* sort order */);
	}

	public void getLocalMessage(final String messageType) {
		ThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				ArrayList<MessageCenterSubListItem> datalist = new ArrayList<MessageCenterSubListItem>();
				Cursor cursor = queryLocalMessage(messageType);
				
				Logger.logVerbose(TAG, "getLocalMessage cursor.getCount() "
						+ cursor.getCount());
				// Column indexes are looked up once so the loop only reads by index.
				int msgIdColumn = cursor.getColumnIndex("msgId");
				int uidColumn = cursor.getColumnIndex("uid");
				int ctimeColumn = cursor.getColumnIndex("ctime");
				int timeColumn = cursor.getColumnIndex("time");
				int typeColumn = cursor.getColumnIndex("type");
				int ctypeColumn = cursor.getColumnIndex("ctype");
				int titleColumn = cursor.getColumnIndex("title");
				int contentColumn = cursor.getColumnIndex("content");
				int flagColumn = cursor.getColumnIndex("flag");
				int isReadColumn = cursor.getColumnIndex("is_read");
				int isLocalClickedColumn = cursor.getColumnIndex("isLocalClicked");
				int externColumn = cursor.getColumnIndex("extern");

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String msgId = cursor.getString(msgIdColumn);
					String uid = cursor.getString(uidColumn);
					String ctime = cursor.getString(ctimeColumn);
					long time = cursor.getLong(timeColumn);
					String type = cursor.getString(typeColumn);
					String ctype = cursor.getString(ctypeColumn);
					String title = cursor.getString(titleColumn);
					String content = cursor
							.getString(contentColumn);
					String flag = cursor.getString(flagColumn);
					String externString = cursor.getString(externColumn);
					
					boolean isRead = false;
					// Stored as an integer; any value above zero counts as read.
					if (cursor.getInt(isReadColumn) > 0) {
						isRead = true;
					}

					MessageCenterSubListItem item = new MessageCenterSubListItem(
							title, content, msgId, uid, ctype, ctime, time,
							isRead);
					item.setmType(type);
					item.setmIsLocalClicked(cursor
							.getInt(isLocalClickedColumn) > 0 ? true : false);
					item.setmFlag(flag);
					// A bad extern string is logged and the item is still added without it.
					if (!TextUtils.isEmpty(externString)) {
						try {
							JSONObject obj = new JSONObject(
									externString);
							item.setExtern(obj);
						} catch (Throwable e) {
							Logger.error(TAG, e.toString());
						}
					}
					datalist.add(item);

					cursor.moveToNext();
				}

				if (cursor != null) {
					cursor.close();
				}

				// Called even when the query returns no rows, with an empty list.
				if (mReadLocalCallback != null) {
					mReadLocalCallback.getLocalMessageSuccess(datalist);
				}
			}
		});
	}

	public static ArrayList<MessageCenterSubListItem> parseMessageResult(
			String result) {
		Logger.logVerbose(TAG, "parseMessageResult " + result);

		ArrayList<MessageCenterSubListItem> itemList = new ArrayList<MessageCenterSubListItem>();
		try {
			// Any missing key or bad value throws out of the loop, so items parsed before it are
			// kept and the rest are dropped.
			JSONObject json = new JSONObject(result);
			JSONArray dateArray = json.getJSONArray("data");
			if (dateArray != null && dateArray.length() != 0) {
				for (int i = 0; i < dateArray.length(); i++) {
					JSONObject jsonItem = (JSONObject) dateArray.getJSONObject(i);
					
					String title = jsonItem.getString("title");
					String msgContent = jsonItem.getString("content");
					String flag = jsonItem.getString("flag");
					String ctime = jsonItem.getString("cTime");
					Long time = jsonItem.getLong("time");
					String msgId = jsonItem.getString("id");
					String uid = jsonItem.getString("uId");
					String ctype = jsonItem.getString("cType");
					boolean isRead = jsonItem.getBoolean("read");
					String msgType = jsonItem.getString("type");
					MessageCenterSubListItem item = new MessageCenterSubListItem(
							title, msgContent, msgId, uid, ctype, ctime, time,
							isRead);
					item.setmType(msgType);
					item.setmIsLocalClicked(false);
					item.setmFlag(flag);
					// Present but not an object, extern is logged and skipped while the item is
					// still kept.
					if (jsonItem.has("extern")) {
						try {
							item.setExtern(jsonItem.getJSONObject("extern"));
						} catch (Throwable e) {
							Logger.error(TAG, e.toString());
						}

					}
					itemList.add(item);
				}
			}
		} catch (Exception e) {
			Logger.logVerbose(TAG, "" + e.toString());
			e.printStackTrace();
		}

		// Order comes from MessageCenterSubListItem's own compareTo; syncServerDataMore relies on
		// element 0 for its next start time.
		Collections.sort(itemList);

		return itemList;
	}

	public void insert(final ArrayList<MessageCenterSubListItem> items, final String messageType) {
		ThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				Logger.logVerbose(TAG, "insert items " + items.size());
				// 记录本批消息中最新的时间，用于更新分组的 latestItemTime
				Long tag = 0L;
				ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
				for (MessageCenterSubListItem item : items) {
					if ((tag - item.getmTime()) < 0) {
						tag = item.getmTime();
					}
					ContentValues values = new ContentValues();
					// Appending "" turns each field into text, so a null field is stored as the
					// string "null".
					values.put("msgId", item.getmId() + "");
					values.put("uid", item.getmUid() + "");
					values.put("ctime", item.getmCtime() + "");
					values.put("time", item.getmTime() + "");
					values.put("type", item.getmType() + "");
					values.put("ctype", item.getmCtype() + "");
					values.put("title", item.getmTitle() + "");
					values.put("content", item.getmMsgContent() + "");
					values.put("flag", item.getmFlag() + "");
					// Every inserted row starts unread, whatever the item's own read value.
					values.put("is_read", 0);
					values.put("isLocalClicked", item.ismIsLocalClicked() ? 1 : 0);
					if (item.getExtern() != null) {
						values.put("extern",item.getExtern().toString());
					}
					Logger.logVerbose(TAG, item.toString());
					operations.add(ContentProviderOperation
							.newInsert(
									GFGlobalContract.MessageCenterTable.CONTENT_URI)
							.withValues(values).build());
				}
				// Skipped for an empty list or when no time is above zero, so the group's
				// latestItemTime only moves when a real time is seen.
				if (tag > 0) {
					ContentValues values = new ContentValues();
					values.put("latestItemTime", tag);
					operations
							.add(ContentProviderOperation
									.newUpdate(
											GFGlobalContract.MessageGroupTable.CONTENT_URI)
									.withSelection(
											"_group=?",
											new String[] { messageType })
									.withValues(values)
									.build());
				}

				try {
					// Inserts and the group update go to the provider in a single applyBatch call;
					// a failure is only logged.
					mContext.getContentResolver().applyBatch("com.gf.global",
							operations);
					Logger.logVerbose(TAG, "insert items end " + items.size());
				} catch (Exception e) {
					Logger.logVerbose(TAG, "insert items error " + e.toString());
				}
			}
		});
	}

	public void deleteMsg(final String msgId) {
		ThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				String[] whereArgs = { msgId };
				// Removes every row carrying this msgId, not only the first.
				mContext.getContentResolver().delete(
						GFGlobalContract.MessageCenterTable.CONTENT_URI,
						"msgId=?",
						whereArgs);
			}
		});
	}

	private void updateReadFlag(final String msgId) {
		Logger.logVerbose(TAG, "updateReadFlag " + " msgId " + msgId);
		ThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
				ContentValues values = new ContentValues();
				// Sets is_read to 1 on the rows with this msgId through a one-operation batch.
				values.put("is_read", 1);
				operations
						.add(ContentProviderOperation
								.newUpdate(
										GFGlobalContract.MessageCenterTable.CONTENT_URI)
								.withSelection(
										"msgId=?",
										new String[] { msgId })
								.withValues(values).build());

				try {
					mContext.getContentResolver().applyBatch("com.gf.global",
							operations);
					Logger.logVerbose(TAG, "updateReadFlag end ");
				} catch (Exception e) {
					Logger.logVerbose(TAG, "updateReadFlag error " + e.toString());
				}
			}
		});
	}

	public void syncServerData(final String messageType) {
		ThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				String[] whereArgs = { messageType };
				Cursor cursor = mContext.getContentResolver().query(
						GFGlobalContract.MessageGroupTable.CONTENT_URI,
						null,
						"_group=?",
						whereArgs,
						null);

				// Without a row for this group nothing is fetched and neither callback is called.
				if (cursor == null || cursor.getCount() == 0) {
					if (cursor != null) {
						cursor.close();
					}
					return;
				}

				cursor.moveToFirst();
				int latestTimeColumn = cursor
						.getColumnIndex("latestItemTime");
				Long timeLatest = cursor.getLong(latestTimeColumn);

				// A stored time means the table already holds messages, so only newer ones are
				// asked for through the prev endpoint; otherwise the first page is fetched through
				// next.
				if (timeLatest > 0) {
					syncServerDataMore(messageType, PAGE_SIZE, timeLatest);
				} else {
					syncServerDataLatest(messageType, PAGE_SIZE);
				}

				if (cursor != null) {
					cursor.close();
				}
			}
		});
	}

	private void syncServerDataLatest(String messageType, int size) {
		Logger.logVerbose(TAG, "syncServerDataLatest " + " messageGroup "
				+ messageType + " size " + size);

		// Asks for the newest page; only the zh-HK setting adds a lang parameter here.
		String compParas = "count=" + size + "&type=" + messageType
				+ "&clientVer=" + AppContext.getChannelName()
				+ "&clientOs=android";
		if (AppSettings.isZhHk()) {
			compParas += "&lang=t";
		}
		String url = getMessageCenterUrl() + "/next?" + compParas;
		String result = getRemoteMessage(url);
		// A network failure reports syncServerDataError; a reply that fails to parse still reports
		// success with an empty list.
		if (result == null) {
			if (mSyncServerCallback != null) {
				mSyncServerCallback.syncServerDataError();
			}
			return;
		}
		ArrayList<MessageCenterSubListItem> dataItems = parseMessageResult(result);
		if (mSyncServerCallback != null) {
			mSyncServerCallback.syncServerDataSuccess(dataItems);
		}
		// The callback gets the list before the insert and trim tasks are handed to the pool.
		insert(dataItems, messageType);
		clearTimeoutMessage(RESERVED_MSG_COUNT);
	}

	private void syncServerDataMore(String messageType, int size,
			Long timeStart) {
		Logger.logVerbose(TAG, "syncServerDataMore " + " messageGroup "
				+ messageType + " size " + size + " time " + timeStart);
		// Unlike the first fetch, this request also sends lang=en for the en-US setting.
		String compParas = "time=" + timeStart + "&count=" + size + "&type="
				+ messageType + "&clientVer=" + AppContext.getChannelName()
				+ "&clientOs=android";
		if (AppSettings.isZhHk()) {
			compParas += "&lang=t";
		} else if (AppSettings.isEnUs()) {
			compParas += "&lang=en";
		}
		String url = getMessageCenterUrl() + "/prev?" + compParas;
		Logger.logVerbose(TAG, "syncServerData url " + url);
		String result = getRemoteMessage(url);
		if (result == null) {
			if (mSyncServerCallback != null) {
				mSyncServerCallback.syncServerDataError();
			}
			return;
		}
		ArrayList<MessageCenterSubListItem> dataItems = parseMessageResult(result);
		if (mSyncServerCallback != null) {
			mSyncServerCallback.syncServerDataSuccess(dataItems);
		}

		insert(dataItems, messageType);
		clearTimeoutMessage(RESERVED_MSG_COUNT);
		Logger.logVerbose(TAG, "syncServerDataMore result dataItems.size() "
				+ " " + dataItems.size());
		// 取满一页说明可能还有数据，继续拉取
		if (dataItems.size() == PAGE_SIZE) {
			Logger.logVerbose(TAG, "syncServerDataMore next");
			syncServerDataMore(messageType, size,
					dataItems.get(0).getmTime());
		}

	}

	public void clearTimeoutMessage(int count) {
		ThreadPoolManager.execute(new Runnable() {

			@Override
			public void run() {
				Logger.logVerbose(TAG, "clearTimeoutMessage");
				// Counts rows of every type together, since the query has no selection.
				Cursor cursor = mContext
						.getContentResolver()
						.query(GFGlobalContract.MessageCenterTable.CONTENT_URI,
								null /* projection */, null, null, "time desc" /* sort order */);
				if (cursor != null) {
					if (cursor.getCount() > count) {
						// With count 500 and 503 rows, position 499 is the 500th newest; its time
						// becomes the cut-off.
						cursor.moveToPosition(count - 1);
						int columnTime = cursor
								.getColumnIndex("time");
						Long time = cursor.getLong(columnTime);
						Logger.logVerbose(TAG, "clearTimeoutMessage tag time "
								+ time);

						ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
						// Only rows strictly older than the cut-off go, so rows sharing that time
						// all survive and slightly more than count rows may remain.
						String[] whereArgs = new String[] { Long.toString(time), };
						operations
								.add(ContentProviderOperation
										.newDelete(
												GFGlobalContract.MessageCenterTable.CONTENT_URI)
										.withSelection(
												"time<?", whereArgs)
										.build());

						try {
							mContext.getContentResolver().applyBatch("com.gf.global",
									operations);
							Logger.logVerbose(TAG, "clearTimeoutMessage end");
						} catch (Exception e) {
							Logger.logVerbose(TAG, "clearTimeoutMessage error "
									+ e.getMessage());
						}
					}
				}

				if (cursor != null) {
					cursor.close();
				}

			}

		});
	}

	public void clearAllMessage(final String mesageGroup) {

		ThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
					ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
					String[] whereArgs = new String[] { mesageGroup, };
					// Deletes every stored row whose type equals the given group key.
					operations.add(ContentProviderOperation.newDelete(GFGlobalContract.MessageCenterTable.CONTENT_URI)
							.withSelection("type=?", whereArgs).build());
					try {
						mContext.getContentResolver().applyBatch("com.gf.global", operations);
						Logger.logVerbose(TAG, "clearTimeoutMessage end");
					}catch(Exception e){
						Logger.logVerbose(TAG, "clearTimeoutMessage error " + e.getMessage());
					}
			}
		});

	}

	public void clearUselessMsg() {
		ThreadPoolManager.execute(new Runnable() {

			@Override
			public void run() {
				String where = "";
				String[] whereArgs;
				// Each branch deletes exactly the rows queryLocalMessage would hide in the same
				// login state, such as another user's uids containing "gft" after a user switch.
				if (LoginSession.isLoggedIn()) {
					where = "uid not like ? and uid like ?";
					whereArgs = new String[] { "%" + LoginSession.getUserId(), "%gft%", };
				} else {
					where = "uid like ?";
					whereArgs = new String[] { "%gft%", };
				}
				mContext.getContentResolver().delete(GFGlobalContract.MessageCenterTable.CONTENT_URI,
						where,
						whereArgs);
				Logger.logVerbose(TAG, "clearUselessMsg");

				// Empties the whole group table, clearing every stored latestItemTime, before
				// calling MessageCenterManager.getGroups and then syncServerData.
				mContext.getContentResolver().delete(GFGlobalContract.MessageGroupTable.CONTENT_URI, null, null);
				MessageCenterManager.getGroups();
				MessageCenterManager.syncServerData();
			}
		});
	}

}
