/*
 * Sends bundle-layer requests. init applies the shared HTTP client configs and binds the assist
 * service once. addRequest stamps each request with an id and runs it on a background executor
 * through RequestTask. The Context from the latest init is kept for other classes, for example
 * BaseBlcRequest when it fills its monitor log.
 */
package com.iflytek.inputmethod.blc.net.manager;

import android.content.Context;

import app.BlcAssistServiceListener;
import app.BundleFacade;
import app.RequestTask;

import com.iflytek.common.lib.net.manager.HttpClientManager;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.net.config.BlcNetConfigFactory;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.sdk.thread.AsyncExecutor;

/**
 * Bundle层网络请求管理类
 *
 */

public class RequestManager {

    /**
     * Last id handed out, read and written only under SYNC_LOCK to detect two requests in the same
     * millisecond.
     */
    private static long lastRequestid = 0;
    private static final byte[] SYNC_LOCK = new byte[0];
    private static boolean initialized = false;
    private static Context sContext = null;

    private static BundleServiceListener mAssistServiceListener = new BlcAssistServiceListener();

    public synchronized static void init(Context context) {
        sContext = context;
        // Later calls only replace the stored Context; client configs and the service binding are
        // set up once.
        if (!initialized) {
            HttpClientManager.setClientConfigs(BlcNetConfigFactory.getBlcClientConfigs());
            BundleFacade.getBundleContext().bindService(AssistProcessService.class.getName(),mAssistServiceListener);
            initialized = true;
        }
    }

    /**
     * 是否屏蔽该请求
     *
     * @return <code>true</code> 需要屏蔽请求 <code>false</code> 不屏蔽请求
     */
    private static boolean blockRequest(BaseBlcRequest request) {
        return false;
    }

    /**
     * 添加网络请求
     *
     * @param request
     * @return 本次请求requestId
     */
    public static long addRequest(BaseBlcRequest request) {
        // 0 is returned for a null or blocked request, which never reaches the executor.
        long requestId = 0L;
        if (request == null) {
            return requestId;
        }
        if (blockRequest(request)) {
            return requestId;
        }
        requestId = System.currentTimeMillis();
        synchronized (SYNC_LOCK) {
            // Example: if two requests both read 5000 ms, the second gets 5000 plus a random
            // offset below 100000, such as 5000 + 4213 = 9213.
            if (requestId == lastRequestid) {
                requestId = requestId + (int) (Math.random() * 100000D);
            }
            lastRequestid = requestId;
            // The id is set before the task is queued, so it is already on the request when it
            // runs.
            request.setRequestId(requestId);
        }
        AsyncExecutor.execute(new RequestTask(request));
        return requestId;
    }

    public static Context getContext() {
        return sContext;
    }
}
