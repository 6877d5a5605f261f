package app;

/**
 * Holds the collector the plug-in framework's log lines go to (set by BundleFacade.applyConfig);
 * framework parts log through it.
 */
public class LogCollectManager {
    private static final LogCollectManager INSTANCE = new LogCollectManager();

    private FigiLogCollector logCollect;

    public static LogCollectManager getInstance() {
        return INSTANCE;
    }

    public void setLogCollect(FigiLogCollector logCollect) {
        this.logCollect = logCollect;
    }

    public void collect(String tag, String message) {
        FigiLogCollector collector = logCollect;
        if (collector != null) {
            collector.collect(tag, message);
        }
    }
}
