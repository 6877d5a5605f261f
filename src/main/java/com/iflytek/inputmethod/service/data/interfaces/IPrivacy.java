package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.List;

/**
 * The privacy cache data module: per save type, the contents stored encrypted on disk.
 * Implemented by PrivacyCacheImpl.
 */
public interface IPrivacy {

    /**
     * Loads the contents of a save type off the caller's thread; the listener gets them (null
     * when there are none or the load failed) on the main thread.
     */
    void getCacheContentByType(int saveType, OnFinishListener<List<String>> finishListener);

    /**
     * null when there are none.
     */
    List<String> getCacheContentByTypeSync(int saveType);

    void clearCacheContent(int saveType);

    /**
     * clear drops the save type's earlier contents first.
     */
    void insertCacheContent(int saveType, String content, boolean clear);
}
