package app;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives PluginProcessor's results (what 1 install, 2 enable, 3 uninstall, 4 disable, obj the
 * PluginCallbackResult) on its looper and hands them to its callback.
 */
public class ResultHandler extends Handler {

    public ResultHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
