/*
 * Sends the plugin-list request and turns its protobuf response into a NetPluginRes.
 * requestPlugins cancels any earlier stored request, builds the URL and hands PluginListListener
 * to BlcReqMgr. That listener later calls parseResponse and reports to the resultListener that the
 * constructor sets.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.BlcReqMgr;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetPluginRes;
import com.iflytek.inputmethod.blc.entity.NetPluginSummary;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos$PluginCategory;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos$PluginResItem;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos$PluginResponse;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

public class PluginListRequester {
    private RequestListener<PluginProtos$PluginResponse> listener = new PluginListListener(this);
    BlcOperationResultListener resultListener;
    private BaseBlcRequest request;
    private BlcReqMgr requestManager;

    public PluginListRequester(BlcOperationResultListener listener) {
        this.resultListener = listener;
        this.requestManager = new BlcReqMgr();
    }

    public BaseBlcRequest requestPlugins(String caller, String extra) {
        // Only one request is tracked, so starting a new one cancels the previous one.
        if (request != null) {
            request.cancel();
        }

        String blcURL = UrlAddresses.getUrlNonblocking("operationblc");
        int https = BlcConfig.getConfigValue("010080");
        if (1 == https && !TextUtils.isEmpty(blcURL) && blcURL.startsWith("http") && !blcURL.startsWith("https")) {
            blcURL = blcURL.replaceFirst("http", "https");
        }

        request = requestManager.getPlugin(blcURL, caller, extra, null, listener);
        return request;
    }

    /**
     * Cancels the request it is given, not the stored one.
     */
    public void cancelRequest(BaseBlcRequest blcRequest){
        if(blcRequest != null){
            blcRequest.cancel();
        }
    }

    BasicInfo parseResponse(PluginProtos$PluginResponse response) {
        BasicInfo basicInfo = null;
        if (response != null) {
            NetPluginRes result = new NetPluginRes();
            // Success means retCode equals 000000, ignoring case.
            result.mSuccessful = "000000".equalsIgnoreCase(response.base.retCode);
            result.mDesc = response.base.desc;
            result.mIsEnd = response.isEnd == 1;
            result.setStatUrl(response.statUrl);

            // mTotal counts items over all categories. For example, categories with 3 and 2 items
            // give 5.
            int total = 0;
            PluginProtos$PluginCategory[] categorys = response.cat;
            for (PluginProtos$PluginCategory category : categorys) {
                PluginProtos$PluginResItem[] items = category.res;
                for (PluginProtos$PluginResItem item : items) {
                    result.addPluginInfo(new NetPluginSummary(item));
                    ++total;
                }
            }
            result.mTotal = total;
            basicInfo = result;
        }
        return basicInfo;
    }

    /**
     * Finishes only the most recently stored request.
     */
    public void finishRequest(){
        if(request != null){
            request.finish();
        }
    }
}
