package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stands in for the app's notice server: reads the type asked for ({"type": n}) and answers
 * {"retcode": "000000", "notices": [...]} with the notices of data/notice/notices.json (a JSON
 * array in NoticeItem's JSON form) of that type whose time window has not ended. No file gives
 * no notices; a body that is not JSON gives retcode "000001".
 */
final class NoticeCommand implements LocalBlcServer.Command {

    /**
     * The client's NoticeManagerImpl.CMD_GET_NOTICE.
     */
    static final String CMD = "100510";

    @Override
    public byte[] answer(LocalBlcServer.Call call) throws IOException {
        JSONObject reply = new JSONObject();
        try {
            int type;
            try {
                type = new JSONObject(new String(call.body, StandardCharsets.UTF_8)).getInt("type");
            } catch (JSONException e) {
                reply.put("retcode", "000001");
                reply.put("desc", "body is not a notice request");
                return reply.toString().getBytes(StandardCharsets.UTF_8);
            }
            JSONArray notices = new JSONArray();
            File file = new File(call.dataDir, "notice/notices.json");
            if (file.isFile()) {
                JSONArray all = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                long now = System.currentTimeMillis();
                for (int i = 0; i < all.length(); i++) {
                    JSONObject notice = all.getJSONObject(i);
                    if (notice.optInt("type") == type && notice.optLong("endTime", Long.MAX_VALUE) > now) {
                        notices.put(notice);
                    }
                }
            }
            reply.put("retcode", "000000");
            reply.put("desc", notices.length() + " notices of type " + type);
            reply.put("notices", notices);
        } catch (JSONException e) {
            throw new IOException("data/notice/notices.json is not a JSON array of notices", e);
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
