/*
 * Keeps a content-provider table of message groups in step with a bundled JSON resource and a
 * remote JSON configuration, and fills groups with a summary of their newest message.
 * getAllMessageTypes reads the stored rows; if there are none it parses the bundled resource and
 * stores it, then starts a background fetch. That fetch replaces the whole table when the remote
 * version is newer than the first stored group's version. Both sources pass through
 * parserMessageGroup, so both use the same JSON shape and the same ordering rule.
 * updateGroupContent queries the message table per group for the current user and keeps only
 * groups that have messages.
 */
package com.gf.message_center.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.session.LoginSession;
import com.gf.app.util.Logger;
import com.gf.app.util.ThreadPoolManager;
import com.gf.module_message_center.R;
import com.gf.provider.GFGlobalContract;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageGroupManager {
    private static final String TAG = "MessageGroupManager";
    /**
     * Used for the raw resource and the content resolver, including from the pool thread started
     * by synLatestTypes.
     */
    private Context mContext;

    public MessageGroupManager(Context context) {
        this.mContext = context;
    }

    // Loads the bundled default group configuration from the raw resource.
    private MessageGroup[] getDefaultTypes() {
        BufferedReader reader = null;
        JSONObject groupJsonObj = null;
        InputStream is = this.mContext.getResources().openRawResource(R.raw.message_type);
        // readLine strips line terminators, so the lines are joined with no separator; JSON
        // parsing does not depend on line breaks between tokens.
        String result = "";
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                result = result + line;
            }
            reader.close();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.logVerbose(TAG, new StringBuilder().append("").append(e.toString()).toString());
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                    Logger.logVerbose(TAG, new StringBuilder().append("").append(e3.toString()).toString());
                }
            }
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e4) {
                    Logger.logVerbose(TAG, new StringBuilder().append("").append(e4.toString()).toString());
                }
            }
            // Anything other than an IOException is rethrown after the reader is closed, so only
            // I/O failures fall through to parsing.
            throw th;
        }
        // After a read failure result may be empty or partial; the JSONObject constructor then
        // throws, groupJsonObj stays null, and parserMessageGroup returns null because its own
        // catch absorbs the NullPointerException.
        try {
            groupJsonObj = new JSONObject(result);
        } catch (Exception e5) {
            Logger.logVerbose(TAG, new StringBuilder().append("").append(e5.toString()).toString());
        }
        return parserMessageGroup(groupJsonObj);
    }

    /**
     * Needs a "list" array and a non-empty "ver" string, else it returns null. Any entry without
     * "type" or "name" rejects the whole configuration rather than skipping that entry. A missing
     * "lock" leaves "1"; a missing "name_t" leaves null. Every group gets the same shared version.
     */
    private MessageGroup[] parserMessageGroup(JSONObject groupJsonObj) {
        JSONArray groupArray = null;
        String groupConfigVer = null;
        try {
            groupArray = groupJsonObj.getJSONArray("list");
            groupConfigVer = groupJsonObj.getString("ver");
        } catch (Exception e) {
            Logger.logVerbose(TAG, new StringBuilder().append("").append(e.toString()).toString());
        }
        if (groupArray == null || TextUtils.isEmpty(groupConfigVer)) {
            return null;
        }
        MessageGroup[] messageGroups = new MessageGroup[groupArray.length()];
        for (int i = 0; i < messageGroups.length; i++) {
            String groupType = null;
            try {
                groupType = groupArray.getJSONObject(i).getString("type");
            } catch (Exception e2) {
                Logger.logVerbose(TAG, new StringBuilder().append("").append(e2.toString()).toString());
            }
            String groupName = null;
            try {
                groupName = groupArray.getJSONObject(i).getString("name");
            } catch (Exception e22) {
                Logger.logVerbose(TAG, new StringBuilder().append("").append(e22.toString()).toString());
            }
            String pushLockFlag = "1";
            try {
                pushLockFlag = groupArray.getJSONObject(i).getString("lock");
            } catch (Exception e222) {
                Logger.logVerbose(TAG, new StringBuilder().append("").append(e222.toString()).toString());
            }
            String nameT = null;
            try {
                nameT = groupArray.getJSONObject(i).getString("name_t");
            } catch (Exception e2222) {
                Logger.logVerbose(TAG, new StringBuilder().append("").append(e2222.toString()).toString());
            }
            if (groupType == null || groupName == null) {
                Logger.logVerbose(TAG, "default config error");
                return null;
            }
            MessageGroup type = new MessageGroup(groupType, groupName);
            type.setmGroupConfigVer(groupConfigVer);
            type.setmPushLockFlag(pushLockFlag);
            type.setmNameT(nameT);
            // Earlier entries get higher priority: at a clock reading of 1000 three entries get
            // 1000, 999 and 998. readStoreTypes sorts by ui_priority descending, so the stored
            // order matches the JSON list order.
            type.setmUiPriority(System.currentTimeMillis() - ((long) i));
            messageGroups[i] = type;
        }
        return messageGroups;
    }

    /**
     * Builds one group per stored row, in descending ui_priority order. An empty table gives a
     * zero-length array, because isAfterLast is true on an empty cursor.
     */
    private MessageGroup[] readStoreTypes() {
        Cursor cursor = this.mContext.getContentResolver().query(GFGlobalContract.MessageGroupTable.CONTENT_URI, null, null, null, "ui_priority desc");
        Logger.logVerbose(TAG, "cursor.getCount() " + cursor.getCount());
        MessageGroup[] types = new MessageGroup[cursor.getCount()];
        int groupIndex = cursor.getColumnIndex("_group");
        int nameIndex = cursor.getColumnIndex("group_name");
        int pushIndex = cursor.getColumnIndex("pushLock");
        int latestIndex = cursor.getColumnIndex("latestItemDescrption");
        int latestUpdateIndex = cursor.getColumnIndex("latestItemUpdateTime");
        int latestItemSystimeIndex = cursor.getColumnIndex("latestItemTime");
        int ignorePushIndex = cursor.getColumnIndex("ignorePush");
        int priorityIndex = cursor.getColumnIndex("ui_priority");
        int groupVerIndex = cursor.getColumnIndex("group_config_ver");
        int isReadIndex = cursor.getColumnIndex("is_read");
        int nameTIndex = cursor.getColumnIndex("group_name_t");
        int i = 0;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            MessageGroup type = new MessageGroup(cursor.getString(groupIndex), cursor.getString(nameIndex));
            type.setmLatestDescrption(cursor.getString(latestIndex));
            type.setmLatestUpdateTime(cursor.getString(latestUpdateIndex));
            // The ignorePush column uses 0 for true; writeMessageGroup writes the same inverted
            // encoding.
            type.setmIgnorePush(cursor.getInt(ignorePushIndex) == 0);
            type.setmLatestItemTime(cursor.getLong(latestItemSystimeIndex));
            type.setmUiPriority(cursor.getLong(priorityIndex));
            type.setmGroupConfigVer(cursor.getString(groupVerIndex));
            type.setmPushLockFlag(cursor.getString(pushIndex));
            // The unread count comes from the is_read column, which writeMessageGroup never
            // writes.
            type.setmUnReadCount(cursor.getInt(isReadIndex));
            type.setmNameT(cursor.getString(nameTIndex));
            int i2 = i + 1;
            types[i] = type;
            cursor.moveToNext();
            i = i2;
        }
        if (cursor != null) {
            cursor.close();
        }
        return types;
    }

    /**
     * Returns at once. The HTTP request and any table rewrite run on a ThreadPoolManager thread,
     * so the array returned by getAllMessageTypes does not reflect this update.
     */
    private void synLatestTypes(final String currGroupConfigVer) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                Call call = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    String url = SystemUrl.getInstance().getUrl("get_message_group");
                    Logger.logVerbose(MessageGroupManager.TAG, "check url = " + url);
                    call = client.newCall(new Request.Builder().url(url).build());
                    Response response = call.execute();
                    int statusCode = response.code();
                    // The body is read for every status, but it is applied only for a 200
                    // response. Other codes and any exception are just logged.
                    String resultStr = response.body().string();
                    Logger.logVerbose(MessageGroupManager.TAG, "statusCode = " + statusCode + "  resultStr = " + resultStr);
                    if (statusCode == 200) {
                        MessageGroupManager.this.updateLatestTypes(resultStr, currGroupConfigVer);
                    }
                    if (call != null) {
                        call.cancel();
                    }
                } catch (Exception e) {
                    Logger.logVerbose(MessageGroupManager.TAG, e.toString());
                    e.printStackTrace();
                    if (call != null) {
                        call.cancel();
                    }
                } catch (Throwable th) {
                    if (call != null) {
                        call.cancel();
                    }
                    throw th;
                }
            }
        });
    }

    /**
     * The remote version is read from data.ver, and the same "data" object is parsed as a full
     * configuration. It must therefore also carry "list" and "ver" in the shape parserMessageGroup
     * expects.
     */
    private void updateLatestTypes(String resultStr, String currGroupConfigVer) {
        Logger.logVerbose(TAG, "updateLatestTypes");
        JSONObject resultJsonObj;
        try {
            resultJsonObj = new JSONObject(resultStr);
        } catch (Exception e) {
            Logger.logVerbose(TAG, new StringBuilder().append("").append(e.toString()).toString());
            return;
        }
        try {
            String latestVer = resultJsonObj.getJSONObject("data").getString("ver");
            // Numeric versions compare as numbers, others as strings. An empty current version
            // always triggers the rewrite.
            if (TextUtils.isEmpty(currGroupConfigVer) || compareVer(latestVer, currGroupConfigVer) > 0) {
                // writeMessageGroup ignores a null result, so a remote configuration that fails
                // parsing leaves the stored table unchanged.
                writeMessageGroup(parserMessageGroup(resultJsonObj.getJSONObject("data")));
            }
        } catch (Exception e2) {
            Logger.logVerbose(TAG, new StringBuilder().append("").append(e2.toString()).toString());
        }
    }

    /**
     * Compares numerically only when both strings parse as longs. For example, "9" against "10"
     * gives -1. "1.2" against "1.10" fails to parse, so it falls back to String.compareTo, which
     * gives a positive result because '2' sorts after '1'.
     */
    private static int compareVer(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a.trim()), Long.parseLong(b.trim()));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * Replaces the whole table: every row is deleted, then the given groups are bulk-inserted in
     * array order. A null array, meaning a rejected configuration, returns before anything is
     * deleted.
     */
    private void writeMessageGroup(MessageGroup[] groups) {
        if (groups == null) {
            return;
        }
        try {
            // Delete and insert are separate provider calls, and exceptions from either are only
            // logged.
            Logger.logVerbose(TAG, "delete rows:" + this.mContext.getContentResolver().delete(GFGlobalContract.MessageGroupTable.CONTENT_URI, null, null));
            ContentValues[] cvArr = new ContentValues[groups.length];
            for (int i = 0; i < groups.length; i++) {
                MessageGroup type = groups[i];
                ContentValues cv = new ContentValues();
                cv.put("_group", type.getmGroup());
                cv.put("group_name", type.getmGroupName());
                cv.put("group_name_t", type.getmNameT());
                cv.put("pushLock", type.getmPushLockFlag());
                cv.put("latestItemDescrption", type.getmLatestDescrption());
                cv.put("latestItemUpdateTime", type.getmLatestUpdateTime());
                cv.put("ignorePush", Integer.valueOf(type.ismIgnorePush() ? 0 : 1));
                cv.put("ui_priority", type.getmUiPriority());
                cv.put("group_config_ver", type.getmGroupConfigVer());
                cvArr[i] = cv;
            }
            Logger.logVerbose(TAG, "insert rows:" + this.mContext.getContentResolver().bulkInsert(GFGlobalContract.MessageGroupTable.CONTENT_URI, cvArr));
        } catch (Exception e) {
            Logger.logVerbose(TAG, new StringBuilder().append("").append(e.toString()).toString());
        }
    }

    /**
     * Returns what is stored or, on an empty table, the freshly stored defaults. The remote check
     * is started in every call.
     */
    public MessageGroup[] getAllMessageTypes() {
        MessageGroup[] types = readStoreTypes();
        if (types.length == 0) {
            types = getDefaultTypes();
            writeMessageGroup(types);
        }
        String verMax = "";
        if (types.length > 0) {
            // The first element has the highest ui_priority. Groups written together all share one
            // version, so this element's version stands for the whole stored configuration.
            verMax = types[0].getmGroupConfigVer();
        }
        synLatestTypes(verMax);
        return types;
    }

    /**
     * Updates the given groups in place with their newest message's short date, title and
     * matching-message count. It returns a new list holding the same objects, in input order,
     * limited to those with a positive count.
     */
    public List<MessageGroup> updateGroupContent(List<MessageGroup> mgList) {
        int i = 0;
        List<MessageGroup> mList = new ArrayList<>();
        Cursor messageCursor;
        String groupType;
        String[] args;
        String selection;
        for (int j = 0; j < mgList.size(); j++) {
            groupType = mgList.get(j).getmGroup();
            if (LoginSession.isLoggedIn()) {
                // LIKE "%" plus the user id matches uId values that end with the user id.
                args = new String[]{groupType, "%" + LoginSession.getUserId()};
                selection = "type=? and uId like ?";
            } else {
                // When logged out, messages are kept only if their uId does not contain "gft".
                args = new String[]{groupType, "%gft%"};
                selection = "type=? and uId not like ?";
            }
            // Sorted by time descending, so the first row gives the newest message while getCount
            // gives the total for the group.
            messageCursor = AppContext.application.getContentResolver().query(GFGlobalContract.MessageCenterTable.CONTENT_URI, null, selection, args, "time desc");
            int timeIndex = messageCursor.getColumnIndex("ctime");
            int titleIndex = messageCursor.getColumnIndex("title");
            messageCursor.moveToFirst();
            if (!messageCursor.isAfterLast()) {
                // For a ctime formatted like "yyyy-MM-dd HH:mm", substring(5, 10) keeps "MM-dd".
                mgList.get(j).setmLatestUpdateTime(messageCursor.getString(timeIndex).substring(5, 10));
                mgList.get(j).setmLatestDescrption(messageCursor.getString(titleIndex));
                mgList.get(j).setmCount(messageCursor.getCount());
            }
            if (messageCursor != null) {
                messageCursor.close();
            }
        }
        // A group with no matching message keeps whatever count it had before, so only a positive
        // count puts it in the result.
        while (i < mgList.size()) {
            if (mgList.get(i).getmCount() > 0) {
                mList.add(mgList.get(i));
            }
            i++;
        }
        return mList;
    }
}
