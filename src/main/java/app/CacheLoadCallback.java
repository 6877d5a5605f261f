/*
 * Hands the result of an asynchronous cache load back to its PrivacyCacheImpl, which posts it to
 * the caller's listener through postCacheResult. Both errors and empty loads reach the listener as
 * a null list.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.List;

class CacheLoadCallback implements OnCacheDataLoadListener<CacheEntry> {

    final PrivacyCacheImpl owner;

    final OnFinishListener finishListener;

    CacheLoadCallback(PrivacyCacheImpl owner, OnFinishListener finishListener) {
        this.owner = owner;
        this.finishListener = finishListener;
    }

    @Override
    public void onError(Exception exception) {
        // The exception goes to crash collection only while collection is switched on. The caller
        // still gets a null result either way.
        if (exception != null && CrashHelper.isCrashCollectOpen()) {
            CrashHelper.throwCatchException(exception);
        }
        owner.postCacheResult(null, finishListener);
    }

    @Override
    public void onDataLoaded(List<CacheEntry> cloudCacheEntries, boolean isLast) {
        if (cloudCacheEntries == null || cloudCacheEntries.size() == 0) {
            owner.postCacheResult(null, finishListener);
        } else {
            owner.postCacheResult(owner.decryptContents(cloudCacheEntries), finishListener);
        }
    }
}
