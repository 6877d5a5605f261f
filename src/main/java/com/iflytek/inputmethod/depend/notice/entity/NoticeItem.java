package com.iflytek.inputmethod.depend.notice.entity;

import org.json.JSONObject;

/**
 * One notice as the notice server sends it and NoticeManager keeps it: what it shows (prompt,
 * title, picture, texts), where it leads (action, urls, app to wake), when it is valid, and how
 * far the user has seen it. Read by the menu, the speech panel ad and the custom candidates.
 */
public class NoticeItem {
    public int mMsgId;
    public int mType;
    public int mShowId;
    public int mKeyCode;
    public int mActionId;
    public String mTitle;
    public String mPrompt;
    public String mDetail;
    public String mPicUrl;
    public String mPluginIconUrl;
    public String mOpenUrl;
    public String mBackupurl;
    public String mWakeUpPkgName;
    public String mCilentId;
    public String mAdvertising;
    public String mSpeechPanelAd;
    public String mYuyinAdConvertColor;
    public int mCandShowPos;
    public int mShowIndex;
    public long mStartTime;
    public long mEndTime;
    /**
     * When the notice reached the client; 0 when unknown.
     */
    public long mReachTime;
    public boolean mNotified;
    public boolean mPreviewed;

    /**
     * Fills the notice from the server's JSON form; absent keys keep empty values. A notice
     * without an end time never expires.
     */
    public void fromJsonObject(JSONObject json) {
        mMsgId = json.optInt("msgId");
        mType = json.optInt("type");
        mShowId = json.optInt("showId");
        mKeyCode = json.optInt("keyCode");
        mActionId = json.optInt("actionId");
        mTitle = json.optString("title");
        mPrompt = json.optString("prompt");
        mDetail = json.optString("detail");
        mPicUrl = json.optString("picUrl");
        mPluginIconUrl = json.optString("pluginIconUrl");
        mOpenUrl = json.optString("openUrl");
        mBackupurl = json.optString("backupUrl");
        mWakeUpPkgName = json.optString("wakeUpPkgName");
        mCilentId = json.optString("clientId");
        mAdvertising = json.optString("advertising");
        mSpeechPanelAd = json.optString("speechPanelAd");
        mYuyinAdConvertColor = json.optString("speechAdColor");
        mCandShowPos = json.optInt("candShowPos");
        mShowIndex = json.optInt("showIndex");
        mStartTime = json.optLong("startTime");
        mEndTime = json.optLong("endTime", Long.MAX_VALUE);
    }

    @Override
    public String toString() {
        return "NoticeItem{msgId=" + mMsgId + ", type=" + mType + ", showId=" + mShowId + ", title=" + mTitle + "}";
    }
}
