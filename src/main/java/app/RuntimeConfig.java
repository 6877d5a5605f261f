package app;

import android.app.Application;

import com.iflytek.figi.osgi.ProtocolVersion;

import java.util.List;
import java.util.Map;

/**
 * The plug-in framework's settings for the running process, filled from FlyApp's Config by
 * BundleFacade.applyConfig and BundleBootstrap.init, and read across the framework.
 */
public class RuntimeConfig {
    public static Application application;
    public static boolean enabled;
    public static boolean needKillSelf;
    public static FigiLogCollector logCollect;
    public static String loadingActivityName;
    public static String processName;
    public static String persistentProcessName;
    public static boolean isPersistentProcess;
    public static String packagePrefix;
    public static String dexOptAction;
    public static ProtocolVersion libVersion;
    public static Map<String, ProtocolVersion> apiVersions;
    public static Map<String, String> serviceNames;
    public static Map<String, String> activityNames;
    public static List<String> activityBlackList;
}
