/*
 * Reads a property through reflection on android.os.SystemProperties and caches whether it is 1.
 * startWatching has to come before stopWatching. It reads the value once, then registers a
 * callback that refreshes the cache when properties change; stopWatching removes that same
 * callback.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;

import java.lang.reflect.Method;

/**
 * Tracks whether the system property sys.quickreplay.running equals 1. The value is re-read on
 * every query and, between startWatching and stopWatching, whenever system properties change.
 */
final class QuickReplayChecker
{
    private boolean replayRunning;

    /**
     * The callback registered by startWatching, kept so removal is given the same instance.
     */
    private Runnable watcher;

    void startWatching()
    {
        refreshState();
        watcher = new QuickReplayCallback(this);
        changeCallback("addChangeCallback", watcher);
    }

    /**
     * Removes the property watch startWatching registered.
     */
    void stopWatching()
    {
        changeCallback("removeChangeCallback", watcher);
        watcher = null;
    }

    /**
     * Calls the named static method by reflection; for a static method the receiver argument is
     * ignored. Any failure is printed and then swallowed.
     */
    private void changeCallback(String methodName, Runnable callback)
    {
        try
        {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod(methodName, Runnable.class);
            method.invoke(clazz, callback);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    void refreshState()
    {
        String value = null;
        try
        {
            Class<?> classZ = Class.forName("android.os.SystemProperties");
            Method method = classZ.getMethod("get", String.class);
            value = (String) method.invoke(null, "sys.quickreplay.running");
        }
        catch (Exception e)
        {
            if (Logging.isDebugLogging())
            {
                e.printStackTrace();
            }
        }
        // An empty or unreadable value counts as not running. A non-numeric value makes parseInt
        // throw NumberFormatException.
        if (TextUtils.isEmpty(value))
        {
            replayRunning = false;
        }
        else
        {
            replayRunning = Integer.parseInt(value) == 1;
        }
    }

    boolean isQuickReplayRunning()
    {
        refreshState();
        return replayRunning;
    }
}
