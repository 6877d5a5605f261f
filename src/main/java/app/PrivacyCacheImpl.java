/*
 * Stores strings per save type in a CacheStore as DES-encrypted bytes and reads them back. Each
 * insert takes the current time in milliseconds, derives an eight-byte key from it and stores that
 * timestamp beside the ciphertext, so a read can rebuild each entry's key. Asynchronous reads go
 * through CacheLoadCallback and postCacheResult, and the listener is reached later in
 * onHandleMessage. Synchronous reads return the list directly.
 */
package app;

import android.content.Context;
import android.os.Message;

import com.iflytek.common.util.security.DesUtils;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IPrivacy;

import java.util.ArrayList;
import java.util.List;

public class PrivacyCacheImpl extends AbsDataImpl implements IPrivacy {
    private static final int MSG_TYPE_LOAD_CACHE_CONTENT_FINISH = 1;

    private CacheStore cacheStore;

    @Override
    public Object get() {
        return asPrivacy();
    }

    public PrivacyCacheImpl(Context context, CloudDataService cloudService, CacheStore cloudStore) {

        super(context, cloudService, cloudStore);

        this.cacheStore = cloudStore;

    }

    @Override
    public void handleBusinessEntity(IBusinessEntity businessEntity) {

    }

    public IPrivacy asPrivacy() {

        return this;

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onHandleMessage(int msgWhat, Message msg) {

        switch (msgWhat) {

            case MSG_TYPE_LOAD_CACHE_CONTENT_FINISH: {

                // msg.obj is the MessageData built in postCacheResult. The listener receives false
                // first and then the decrypted list, which is null after an error or an empty
                // load.
                MessageData<List<String>> data = (MessageData<List<String>>) msg.obj;

                ((OnFinishListener<List<String>>) data.listener).onFinish(false, data.result, null);

            }

            break;

        }

    }

    @Override
    public void getCacheContentByType(int saveType, OnFinishListener<List<String>> finishListener) {

        cacheStore.loadCacheAsync(saveType, new CacheLoadCallback(this, finishListener));

    }

    @Override
    public List<String> getCacheContentByTypeSync(int saveType) {
        // An empty or null load returns null rather than an empty list.
        List<CacheEntry> cacheEntries = cacheStore.loadCache(saveType);
        if (cacheEntries != null && cacheEntries.size() > 0) {
            return decryptContents(cacheEntries);
        }
        return null;
    }

    /**
     * Each entry is decrypted with the key rebuilt from its own stored timestamp. Entries whose
     * decryption yields null are dropped, so the result can be shorter than the input, or even
     * empty.
     */
    List<String> decryptContents(List<CacheEntry> cacheEntries) {
        List<String> result = new ArrayList<>(cacheEntries.size());
        for (CacheEntry entry : cacheEntries) {
            byte[] desKey = buildDesKey(entry.getTimestamp());
            byte[] decrypted = DesUtils.desDecrypt(entry.getContent(), desKey);
            if (decrypted != null) {
                result.add(new String(decrypted));
            }
        }
        return result;
    }

    /**
     * Takes the first eight bytes of the MD5-encoded decimal timestamp string; a shorter encoding
     * leaves the remaining bytes zero. For example, timestamp 1000 becomes md5Encode("1000"), and
     * its first eight bytes form the key. Inserts and reads must derive the key identically, or
     * stored entries can no longer be read.
     */
    byte[] buildDesKey(long timestamp) {
        byte[] desKey = Md5Utils.md5Encode(String.valueOf(timestamp)).getBytes();
        byte[] tempDesKey = new byte[8];
        int length = desKey.length <= 8 ? desKey.length : 8;
        System.arraycopy(desKey, 0, tempDesKey, 0, length);
        return tempDesKey;
    }

    void postCacheResult(List<String> content, OnFinishListener<List<String>> finishListener) {
        MessageData<List<String>> data = new MessageData<>();
        data.result = content;
        data.listener = finishListener;
        postMessage(MSG_TYPE_LOAD_CACHE_CONTENT_FINISH, data);
    }

    @Override
    public void clearCacheContent(int saveType) {

        cacheStore.clearCache(saveType);

    }

    @Override
    public void insertCacheContent(int saveType, String content, boolean clear) {

        // This one timestamp both keys the encryption and is stored with the entry, so the same
        // value must reach insertCache.
        long timeStamp = System.currentTimeMillis();

        byte[] desKey = buildDesKey(timeStamp);

        byte[] encrypContent = DesUtils.desEncrypt(content.getBytes(), desKey);

        cacheStore.insertCache(saveType, encrypContent, clear, timeStamp);

    }

}
