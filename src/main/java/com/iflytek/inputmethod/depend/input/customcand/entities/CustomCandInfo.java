package com.iflytek.inputmethod.depend.input.customcand.entities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The configuration of the custom candidate bar: the resolutions its resources come in (one
 * folder each, e.g. "720"). The "config" object of the bar's JSON; CustomCandList keeps it.
 */
public class CustomCandInfo {

    private String[] resolution;

    public CustomCandInfo(JSONObject json) {
        JSONArray array = json.optJSONArray("resolution");
        if (array != null) {
            resolution = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                resolution[i] = array.optString(i);
            }
        }
    }

    public String[] getResolution() {
        return resolution;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        if (resolution != null) {
            JSONArray array = new JSONArray();
            for (String res : resolution) {
                array.put(res);
            }
            json.put("resolution", array);
        }
        return json;
    }
}
