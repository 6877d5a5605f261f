package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

/**
 * Takes the plug-in framework's log lines (FlyApp hands it to FIGI's Config; DebugLog and
 * LogCollectManager pass lines on to it) and writes them to the app's log and its log agent.
 */
public class FigiLogCollector {
    private static final String TAG = "FIGI";
    private final Context context;

    public FigiLogCollector(Context context) {
        this.context = context;
    }

    public void collect(String tag, String message) {
        Logging.i(TAG, tag + ": " + message);
        LogAgent.collectLog(context, TAG, tag + ": " + message);
    }
}
