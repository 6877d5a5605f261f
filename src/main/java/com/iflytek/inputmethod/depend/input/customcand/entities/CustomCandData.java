package com.iflytek.inputmethod.depend.input.customcand.entities;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The custom candidate bar as plain data: its config and its keys. CustomCandList converts to
 * and from it; each CustomCandEntry wraps one of its items.
 */
public class CustomCandData {

    private CustomCandInfo customCandInfo;
    private List<CustomCandItem> items;

    public void setCustomCandInfo(CustomCandInfo info) {
        customCandInfo = info;
    }

    public CustomCandInfo getCustomCandInfo() {
        return customCandInfo;
    }

    public void add(CustomCandItem item) {
        if (items == null) {
            items = new ArrayList<CustomCandItem>();
        }
        items.add(item);
    }

    public List<CustomCandItem> getItems() {
        return items;
    }

    /**
     * One key of the bar: its ids and codes, its name and description, whether the user chose it
     * (selected) and whether it can show (valid), the plugin it belongs to, and the text style a
     * skin gave it. Written to the bar's JSON and to parcels.
     */
    public static class CustomCandItem {

        public int mKeyId;
        public int mKeyCode;
        public int mLongPressCode;
        public int mType;
        public int mShowType;
        public boolean mSelect;
        public boolean mIsValid = true;
        public String mName;
        public String mDesc;
        public String mPluginId;
        public String mImgPath;
        public String mText;
        public float mTextSize;
        public int mTextColor;
        public String mTTFPath;

        public CustomCandItem() {
        }

        public CustomCandItem(Parcel in) {
            mKeyId = in.readInt();
            mKeyCode = in.readInt();
            mLongPressCode = in.readInt();
            mType = in.readInt();
            mShowType = in.readInt();
            mSelect = in.readInt() != 0;
            mIsValid = in.readInt() != 0;
            mName = in.readString();
            mDesc = in.readString();
            mPluginId = in.readString();
            mImgPath = in.readString();
        }

        /**
         * Reads the keys toJsonObject writes; a missing key keeps its default (valid, not
         * selected, no long-press code).
         */
        public CustomCandItem(JSONObject json) {
            mKeyId = json.optInt("keyId");
            mKeyCode = json.optInt("keyCode");
            mLongPressCode = json.optInt("longPressCode");
            mType = json.optInt("type");
            mShowType = json.optInt("showType");
            mSelect = json.optBoolean("select");
            mIsValid = json.optBoolean("valid", true);
            mName = json.optString("name", null);
            mDesc = json.optString("desc", null);
            mPluginId = json.optString("pluginId", null);
            mImgPath = json.optString("imgPath", null);
        }

        public JSONObject toJsonObject() {
            JSONObject json = new JSONObject();
            try {
                json.put("keyId", mKeyId);
                json.put("keyCode", mKeyCode);
                json.put("longPressCode", mLongPressCode);
                json.put("type", mType);
                json.put("showType", mShowType);
                json.put("select", mSelect);
                json.put("valid", mIsValid);
                json.putOpt("name", mName);
                json.putOpt("desc", mDesc);
                json.putOpt("pluginId", mPluginId);
                json.putOpt("imgPath", mImgPath);
            } catch (JSONException e) {
                // only thrown for non-finite numbers, which no field holds
            }
            return json;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mKeyId);
            dest.writeInt(mKeyCode);
            dest.writeInt(mLongPressCode);
            dest.writeInt(mType);
            dest.writeInt(mShowType);
            dest.writeInt(mSelect ? 1 : 0);
            dest.writeInt(mIsValid ? 1 : 0);
            dest.writeString(mName);
            dest.writeString(mDesc);
            dest.writeString(mPluginId);
            dest.writeString(mImgPath);
        }
    }
}
