package com.gf.message_center.model;

/**
 * One message group (a message type) with its config and the summary of its stored messages.
 */
public class MessageGroup {
    private String mGroup;
    private String mGroupName;
    private String mNameT;
    private String mPushLockFlag;
    private String mGroupConfigVer;
    private long mUiPriority;
    private String mLatestDescrption;
    private String mLatestUpdateTime;
    private boolean mIgnorePush;
    private long mLatestItemTime;
    private int mUnReadCount;
    private int mCount;

    public MessageGroup(String group, String groupName) {
        this.mGroup = group;
        this.mGroupName = groupName;
    }

    public String getmGroup() {
        return mGroup;
    }

    public String getmGroupName() {
        return mGroupName;
    }

    public String getmNameT() {
        return mNameT;
    }

    public void setmNameT(String nameT) {
        this.mNameT = nameT;
    }

    public String getmPushLockFlag() {
        return mPushLockFlag;
    }

    public void setmPushLockFlag(String pushLockFlag) {
        this.mPushLockFlag = pushLockFlag;
    }

    public String getmGroupConfigVer() {
        return mGroupConfigVer;
    }

    public void setmGroupConfigVer(String groupConfigVer) {
        this.mGroupConfigVer = groupConfigVer;
    }

    public long getmUiPriority() {
        return mUiPriority;
    }

    public void setmUiPriority(long uiPriority) {
        this.mUiPriority = uiPriority;
    }

    public String getmLatestDescrption() {
        return mLatestDescrption;
    }

    public void setmLatestDescrption(String latestDescrption) {
        this.mLatestDescrption = latestDescrption;
    }

    public String getmLatestUpdateTime() {
        return mLatestUpdateTime;
    }

    public void setmLatestUpdateTime(String latestUpdateTime) {
        this.mLatestUpdateTime = latestUpdateTime;
    }

    public boolean ismIgnorePush() {
        return mIgnorePush;
    }

    public void setmIgnorePush(boolean ignorePush) {
        this.mIgnorePush = ignorePush;
    }

    public long getmLatestItemTime() {
        return mLatestItemTime;
    }

    public void setmLatestItemTime(long latestItemTime) {
        this.mLatestItemTime = latestItemTime;
    }

    public int getmUnReadCount() {
        return mUnReadCount;
    }

    public void setmUnReadCount(int unReadCount) {
        this.mUnReadCount = unReadCount;
    }

    public int getmCount() {
        return mCount;
    }

    public void setmCount(int count) {
        this.mCount = count;
    }
}
