package app;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest$RequestType;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugSpeechDoutuCallback;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos$Item;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos$SearchSugRequest;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos$SearchSugResponse;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search suggestion control FlyIME hands to the function keys: the speech keys close its
 * suggestions before speech starts, and the speech doutu mode searches stickers through it, a BLC
 * call to the operation server whose hits go to the doutu callback on the main thread.
 */
public class SearchSugController implements ISearchSugControl {

    /**
     * The callers name no command number for the search; the server stand-in answers it under
     * this one.
     */
    public static final String CMD_SEARCH_SUG = "100097";
    static final int TYPE_SEARCH_SUG = 97;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ISearchSugSpeechDoutuCallback doutuCallback;

    @Override
    public void processSearchSugKeyEvent(String action, String extra, ISearchSmartSugWord word) {
    }

    /**
     * No suggestion popup is shown over this keyboard: there is nothing to close.
     */
    @Override
    public void dismissSearchSug() {
    }

    @Override
    public void collectSearchSugCandidateLog(int position, String word) {
    }

    @Override
    public void setSearchSugSpeechDoutuCallback(ISearchSugSpeechDoutuCallback callback) {
        doutuCallback = callback;
    }

    /**
     * A failed call reports no hits.
     */
    @Override
    public boolean startSearchSugRequest(int type, final String keyword) {
        String url = UrlAddresses.getUrlNonblocking("operationblc");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(keyword)) {
            return false;
        }
        SearchSugProtos$SearchSugRequest body = new SearchSugProtos$SearchSugRequest();
        body.base = ClientInfoManager.getCommonProtos(null, null);
        body.type = type;
        body.keyword = keyword;
        BlcPbRequest request = new BlcPbRequest$Builder().listener(new RequestListener<SearchSugProtos$SearchSugResponse>() {
            @Override
            public void onSuccess(SearchSugProtos$SearchSugResponse result, long requestId) {
                report(keyword, result != null ? Arrays.asList(result.items) : new ArrayList<SearchSugProtos$Item>());
            }

            @Override
            public void onError(FlyNetException e, long requestId) {
                report(keyword, new ArrayList<SearchSugProtos$Item>());
            }

            @Override
            public void onComplete(long requestId) {
            }
        }).url(url).operionType(TYPE_SEARCH_SUG).version("2.0").cmd(CMD_SEARCH_SUG).body(body)
                .method(NetRequest$RequestType.POST).build();
        RequestManager.addRequest(request);
        return true;
    }

    private void report(final String keyword, final List<SearchSugProtos$Item> items) {
        mainHandler.post(() -> {
            if (doutuCallback != null) {
                doutuCallback.notifySearchSugResult(keyword, items);
            }
        });
    }
}
