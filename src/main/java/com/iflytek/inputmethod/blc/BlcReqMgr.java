package com.iflytek.inputmethod.blc;

import com.iflytek.common.lib.net.request.NetRequest$RequestType;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos$PluginRequest;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos$PluginResponse;

/**
 * Sends the BLC operations of the plugin centre: the plugin list (PluginListRequester).
 */
public class BlcReqMgr {
    /**
     * The plugin list's operation type, as its listener reports it.
     */
    static final int TYPE_PLUGIN = 38;
    /**
     * The callers name no command number for the plugin list; the server stand-in answers it
     * under this one.
     */
    public static final String CMD_GET_PLUGIN = "100038";

    /**
     * Queues the plugin-list request; the reply goes to the listener.
     */
    public BaseBlcRequest getPlugin(String url, String caller, String extra, String moreId,
                                    RequestListener<PluginProtos$PluginResponse> listener) {
        PluginProtos$PluginRequest body = new PluginProtos$PluginRequest();
        body.base = ClientInfoManager.getCommonProtos(null, null);
        if (caller != null) {
            body.caller = caller;
        }
        if (extra != null) {
            body.extra = extra;
        }
        if (moreId != null) {
            body.moreId = moreId;
        }
        BlcPbRequest request = new BlcPbRequest$Builder().listener(listener).url(url).operionType(TYPE_PLUGIN)
                .version("2.0").cmd(CMD_GET_PLUGIN).body(body).method(NetRequest$RequestType.POST).build();
        RequestManager.addRequest(request);
        return request;
    }
}
