package app;

import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * One stored privacy content of CacheStore: its save type, the encrypted bytes and the time
 * whose digest keyed the encryption. Read back by PrivacyCacheImpl.decryptContents.
 */
public class CacheEntry extends CacheSupport {

    private int saveType;
    private byte[] content;
    private long timestamp;

    public CacheEntry() {
    }

    CacheEntry(int saveType, byte[] content, long timestamp) {
        this.saveType = saveType;
        this.content = content;
        this.timestamp = timestamp;
    }

    public byte[] getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
