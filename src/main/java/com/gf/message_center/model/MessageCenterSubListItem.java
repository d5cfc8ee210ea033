package com.gf.message_center.model;

import android.text.Html;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One message of the message centre. Items sort newest first by time, so after a sort the first
 * item carries the latest time of its page.
 */
public class MessageCenterSubListItem implements Comparable<MessageCenterSubListItem> {
    private String mTitle;
    private String mMsgContent;
    private String mId;
    private String mUid;
    private String mCtype;
    private String mCtime;
    private long mTime;
    private boolean mIsRead;
    private String mType;
    private String mFlag;
    private boolean mIsLocalClicked;
    private JSONObject mExtern;

    public MessageCenterSubListItem(String title, String content, String msgId, String uid,
                                    String ctype, String ctime, long time, boolean isRead) {
        this.mTitle = title;
        this.mMsgContent = content;
        this.mId = msgId;
        this.mUid = uid;
        this.mCtype = ctype;
        this.mCtime = ctime;
        this.mTime = time;
        this.mIsRead = isRead;
    }

    @Override
    public int compareTo(MessageCenterSubListItem another) {
        return Long.compare(another.mTime, mTime);
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmMsgContent() {
        return mMsgContent;
    }

    public String getmId() {
        return mId;
    }

    public String getmUid() {
        return mUid;
    }

    public String getmCtype() {
        return mCtype;
    }

    public String getmCtime() {
        return mCtime;
    }

    public long getmTime() {
        return mTime;
    }

    public boolean ismIsRead() {
        return mIsRead;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String type) {
        this.mType = type;
    }

    public String getmFlag() {
        return mFlag;
    }

    public void setmFlag(String flag) {
        this.mFlag = flag;
    }

    public boolean ismIsLocalClicked() {
        return mIsLocalClicked;
    }

    public void setmIsLocalClicked(boolean isLocalClicked) {
        this.mIsLocalClicked = isLocalClicked;
    }

    public JSONObject getExtern() {
        return mExtern;
    }

    public void setExtern(JSONObject extern) {
        this.mExtern = extern;
    }

    /** The day of the message's time, "yyyy-MM-dd". */
    public String getmDayTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(mTime));
    }

    /** The hour and minute of the message's time, "HH:mm". */
    public String getmHourTime() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(mTime));
    }

    /** The content as a list item shows it: plain text, without the markup. */
    public String getmItemContent() {
        return mMsgContent == null ? "" : Html.fromHtml(mMsgContent).toString().trim();
    }
}
