/*
 * Tracks the binding to an encode service for the shared helper. On connect it wraps the binder
 * with IEncodeService.Stub.asInterface and sets mBound. On disconnect it clears both, so code
 * using the helper must check mBound or test the interface for null before calling the service.
 */
package app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.codescan.encoding.IEncodeService;
import com.iflytek.inputmethod.share.ShareHelper;

public class EncodeServiceConnection implements ServiceConnection {
    final ShareHelper helper;

    public EncodeServiceConnection(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logging.d(ShareHelper.TAG, "onServiceDisconnected!");
        this.helper.mIEncodeService = null;
        this.helper.mBound = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logging.d(ShareHelper.TAG, "onServiceConnected!");
        this.helper.mIEncodeService = IEncodeService.Stub.asInterface(service);
        this.helper.mBound = true;
    }
}
