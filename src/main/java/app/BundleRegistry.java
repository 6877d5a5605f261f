/*
 * Resolves an interface name to a hosted service object. It scans the class names in
 * RuntimeConfig.serviceNames, then loads and creates the first class that implements the
 * interface. That instance is attached to the application and cached by class name in hosted.
 * Later binds reuse the cached instance, and a found service reaches the listener through a post
 * to the main looper.
 */
package app;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.servicebus.BaseBinderService;

import java.util.HashMap;
import java.util.Map;

/**
 * The framework's service bus and the bundle context it hands out. Each process's service
 * (RuntimeConfig.serviceNames, e.g. AssistAppService for the assist process) is hosted here
 * in-process on first use; bindService finds the one serving the named interface and hands it to
 * the listener on the main thread, as a bound service arrives.
 */
public class BundleRegistry implements BundleContext {
    private static final String TAG = "BundleRegistry";

    private final android.app.Application application;
    private final Map<String, BaseBinderService> hosted = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BundleRegistry(android.app.Application application) {
        this.application = application;
    }

    @Override
    public void bindService(String serviceName, final BundleServiceListener listener) {
        // The lookup runs on the caller's thread and only the callback is deferred, so even a
        // caller on the main thread hears back after this returns. When nothing matches, the
        // listener is never called.
        final Object service = findService(serviceName);
        if (service == null) {
            Logging.w(TAG, "no service registered as " + serviceName);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onServiceConnected(service);
            }
        });
    }

    private synchronized Object findService(String serviceName) {
        if (RuntimeConfig.serviceNames == null) {
            return null;
        }
        for (String className : RuntimeConfig.serviceNames.values()) {
            BaseBinderService host = hosted.get(className);
            if (host == null) {
                try {
                    Class<?> type = Class.forName(className);
                    // A class that does not serve this name is not cached, so it is loaded again
                    // on each later lookup.
                    if (!implementsInterface(type, serviceName)) {
                        continue;
                    }
                    // newInstance needs a public no-argument constructor. Any failure to load or
                    // create the class is logged, and the scan moves on to the next name.
                    host = (BaseBinderService) type.newInstance();
                } catch (Exception e) {
                    Logging.e(TAG, "can't host " + className, e);
                    continue;
                }
                host.attachToHost(application);
                hosted.put(className, host);
            } else if (!implementsInterface(host.getClass(), serviceName)) {
                continue;
            }
            return host;
        }
        return null;
    }

    /**
     * Compares full names against the interfaces declared on the class and on each superclass.
     * Interfaces that those interfaces extend are not searched.
     */
    private static boolean implementsInterface(Class<?> type, String name) {
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            for (Class<?> itf : t.getInterfaces()) {
                if (itf.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
