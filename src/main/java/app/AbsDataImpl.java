package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.sdk.dbcache.DataCache;

/**
 * Base of the app's data modules (PrivacyCacheImpl): keeps the context, the data service and the
 * module's cache, and hands messages posted from any thread to onHandleMessage on the main thread.
 */
public abstract class AbsDataImpl {

    protected final Context mContext;
    protected final CloudDataService mCloudDataService;
    protected final DataCache<?> mDataCache;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg.what, msg);
        }
    };

    public AbsDataImpl(Context context, CloudDataService cloudDataService, DataCache<?> dataCache) {
        this.mContext = context;
        this.mCloudDataService = cloudDataService;
        this.mDataCache = dataCache;
    }

    /**
     * The module's interface for its callers.
     */
    public abstract Object get();

    public abstract void handleBusinessEntity(IBusinessEntity businessEntity);

    protected abstract void onHandleMessage(int msgWhat, Message msg);

    protected void postMessage(int msgWhat, Object obj) {
        mHandler.obtainMessage(msgWhat, obj).sendToTarget();
    }
}
