package com.iflytek.inputmethod.depend.datacollect.logutil;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

import java.util.HashMap;

/**
 * Builds the operation logs of notices: a plugin installed (or not) from a notice, a notice
 * clicked. PluginProcessor hands them to LogAgent.
 */
public final class NoticeLogUtils {

    private NoticeLogUtils() {
    }

    public static HashMap<String, String> getPluginByNoticeLog(boolean success, String opCode, String pluginId,
                                                               DownloadExtraBundle extras) {
        HashMap<String, String> log = new HashMap<>();
        log.put("opcode", opCode);
        log.put("pkg", pluginId);
        log.put("result", success ? "1" : "0");
        if (extras != null) {
            log.put("msgid", String.valueOf(extras.getInt("plugin_download_from_notice_msg_id", -1)));
        }
        return log;
    }

    public static HashMap<String, String> getNoticeClickLog(int msgId) {
        HashMap<String, String> log = new HashMap<>();
        log.put("opcode", "FT38001");
        log.put("msgid", String.valueOf(msgId));
        return log;
    }
}
