package com.iflytek.inputmethod.blc.net.parser;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the JSON reply of a BlcJsonRequest or BlcSimpleUploadRequest: {"retcode": "000000",
 * "desc": "..."}. Subclasses set on a request parse the rest of their operation's reply.
 */
public class BaseResultParser {

    /**
     * The reply's status, or null when it is not a JSON object.
     */
    public Object parser(int operationType, String result) {
        try {
            JSONObject json = new JSONObject(result);
            BasicInfo info = new BasicInfo();
            info.mSuccessful = "000000".equals(json.optString("retcode"));
            info.mDesc = json.optString("desc");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
