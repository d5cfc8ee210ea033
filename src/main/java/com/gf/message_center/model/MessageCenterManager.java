package com.gf.message_center.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.gf.app.base.AppContext;
import com.gf.provider.GFGlobalContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Entry points of the message centre over all groups.
 */
public class MessageCenterManager {

    /**
     * All groups (seeded from the bundled config when none is stored), each filled with the count,
     * latest title and date of its stored messages, and the count of those the user sees unread.
     */
    public static List<MessageGroup> getGroups() {
        MessageGroupManager groupManager = new MessageGroupManager(AppContext.application);
        List<MessageGroup> groups = new ArrayList<>(Arrays.asList(groupManager.getAllMessageTypes()));
        groupManager.updateGroupContent(groups);
        for (MessageGroup group : groups) {
            int unread = 0;
            Cursor cursor = new MessageManager().queryLocalMessage(group.getmGroup());
            while (cursor.moveToNext()) {
                unread += cursor.getInt(cursor.getColumnIndex("is_read")) > 0 ? 0 : 1;
            }
            cursor.close();
            group.setmUnReadCount(unread);
        }
        return groups;
    }

    /**
     * Fetches the new messages of every group from the server into the local table.
     */
    public static void syncServerData() {
        for (MessageGroup group : new MessageGroupManager(AppContext.application).getAllMessageTypes()) {
            new MessageManager().syncServerData(group.getmGroup());
        }
    }

    /**
     * After delayMillis, tells React Native (event "messageCenterHot") how many stored messages are
     * unread over all groups, for the red dot.
     */
    public static void sendHotEvent(long delayMillis) {
        AppContext.getBackgroundHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int unread = 0;
                for (MessageGroup group : getGroups()) {
                    unread += group.getmUnReadCount();
                }
                AppContext.getAnalyticsApi().setProperty("messageCenterHot", unread);
            }
        }, delayMillis);
    }

    /**
     * Marks every stored message of the group type as unread, or as read when unread is false.
     */
    public static void updateGroupReadFlag(String groupType, boolean unread) {
        ContentValues values = new ContentValues();
        values.put("is_read", unread ? 0 : 1);
        AppContext.application.getContentResolver().update(GFGlobalContract.MessageCenterTable.CONTENT_URI,
                values, "type=?", new String[] {groupType});
    }
}
