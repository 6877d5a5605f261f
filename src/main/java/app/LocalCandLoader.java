package app;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandInfo;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The built-in custom candidate keys, read from assets/custom/cand/cand.json (the same form as
 * the user's cand.ud: a "config" object with the resolution folders and the "items", each with
 * the text styles its label is drawn in). Read once
 * and kept until clearCache. CustomCandManager loads the bar from it.
 */
public class LocalCandLoader {

    static final String ASSET_PATH = "custom/cand/cand.json";

    private final Context context;
    private String json;

    public LocalCandLoader(Context context) {
        this.context = context;
    }

    /**
     * The config of the built-in list; null when the file is missing or unreadable.
     */
    public CustomCandInfo loadInfo() {
        String content = read();
        if (content == null) {
            return null;
        }
        try {
            JSONObject config = new JSONObject(content).optJSONObject("config");
            return config != null ? new CustomCandInfo(config) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A fresh list of the built-in keys (each call gives new entries, so callers may edit it);
     * null when the file is missing or unreadable. The images of the keys are in the matched
     * resolution folder, which CustomCandManager.getDir names.
     */
    public CustomCandList loadCandidates(String matchedDir) {
        String content = read();
        if (content == null) {
            return null;
        }
        CustomCandList list = new CustomCandList();
        try {
            list.parseJson(content);
            JSONArray items = new JSONObject(content).getJSONArray("items");
            for (int i = 0; i < items.length() && i < list.getItemCount(); i++) {
                JSONArray styles = items.getJSONObject(i).optJSONArray("styles");
                if (styles != null) {
                    list.getItem(i).setStyles(loadStyles(styles));
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return list;
    }

    /**
     * A key's text styles: its label, size (dp) and colour. A switch key has two, the closed
     * one first.
     */
    private BaseStyleData[] loadStyles(JSONArray array) throws JSONException {
        BaseStyleData[] styles = new BaseStyleData[array.length()];
        for (int i = 0; i < styles.length; i++) {
            JSONObject json = array.getJSONObject(i);
            MultiTextForeStyle style = new MultiTextForeStyle();
            style.setText(json.getString("text"));
            style.setFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) json.getDouble("size"),
                    context.getResources().getDisplayMetrics()));
            int color = Color.parseColor(json.getString("color"));
            style.setNormalColor(color);
            style.setPressedColor(color);
            styles[i] = style;
        }
        return styles;
    }

    public void clearCache() {
        json = null;
    }

    private synchronized String read() {
        if (json == null) {
            try (InputStream in = context.getAssets().open(ASSET_PATH)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
                json = out.toString("utf-8");
            } catch (IOException e) {
                return null;
            }
        }
        return json;
    }
}
