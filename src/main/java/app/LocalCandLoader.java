package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The built-in custom candidate keys, read from assets/custom/cand/cand.json (the same form as
 * the user's cand.ud: a "config" object with the resolution folders and the "items"). Read once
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
        } catch (JSONException e) {
            return null;
        }
        return list;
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
