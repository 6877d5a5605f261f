package stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's answers to XML and JSON BLC calls that no command claims: the status
 * "000000" and a description of what the call carried, or an error status for a body it cannot
 * read.
 */
final class BlcReplies {

    private static final String BOUNDARY = "=====iflytek_ydhl_ossp2.0_blc1.0_nextpart=====";
    private static final Pattern ACTION = Pattern.compile("<action>(.*?)</action>", Pattern.DOTALL);
    private static final Pattern PARAMS = Pattern.compile("<params>(.*)</params>", Pattern.DOTALL);
    private static final Pattern PARAM = Pattern.compile("<([A-Za-z_][\\w.-]*)>(.*?)</\\1>", Pattern.DOTALL);

    private BlcReplies() {
    }

    static byte[] jsonStatus(LocalBlcServer.Call call) {
        JSONObject reply = new JSONObject();
        try {
            try {
                JSONObject request = new JSONObject(new String(call.body, StandardCharsets.UTF_8));
                reply.put("retcode", "000000");
                reply.put("desc", "cmd " + call.params.get("c") + ": " + request.length() + " fields");
            } catch (JSONException e) {
                reply.put("retcode", "000001");
                reply.put("desc", "body is not JSON");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    static byte[] xmlStatus(LocalBlcServer.Call call) {
        String xml;
        int parts = 0;
        String type = String.valueOf(call.header("Content-Type"));
        if (type.startsWith("multipart/")) {
            List<String> contents = LocalBlcServer.split(call.body, BOUNDARY);
            xml = contents.isEmpty() ? "" : new String(contents.get(0).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            parts = Math.max(0, contents.size() - 1);
        } else if (call.params.containsKey("cmd") && call.body.length >= 4) {
            // The old format: the XML's length, the XML, then one data block.
            ByteBuffer packet = ByteBuffer.wrap(call.body);
            int length = packet.getInt();
            xml = new String(call.body, 4, Math.min(length, call.body.length - 4), StandardCharsets.UTF_8);
            parts = call.body.length - 4 > length ? 1 : 0;
        } else {
            xml = new String(call.body, StandardCharsets.UTF_8);
        }
        Matcher action = ACTION.matcher(xml);
        String desc;
        String code;
        if (action.find()) {
            int params = 0;
            Matcher block = PARAMS.matcher(xml);
            if (block.find()) {
                Matcher param = PARAM.matcher(block.group(1));
                while (param.find()) {
                    params++;
                }
            }
            code = "000000";
            desc = action.group(1) + ": " + params + " params, " + parts + " parts";
        } else {
            code = "000001";
            desc = "no action in request";
        }
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><retcode>" + code + "</retcode><desc>"
                + desc + "</desc></response>").getBytes(StandardCharsets.UTF_8);
    }
}
