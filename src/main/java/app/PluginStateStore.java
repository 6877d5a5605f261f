/*
 * Keeps the ids that the config marks enabled by default and applies them through the
 * PluginProcessListener. init records each such id and switches on the listener's data for it,
 * while remove and release prune that set. saveAll passes each item of a list to the listener's
 * database update, either on AsyncExecutor or on the caller's thread.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.plugin.interfaces.PluginProcessListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The plugins' saved states for PluginProcessor: the plugin config (PluginConfigParser's form)
 * switches on the pooled plugins it names enabled by default, and saveAll writes the pool's
 * plugins back to the cache.
 */
public class PluginStateStore {
    private final Context context;
    private final PluginFileReader reader;
    private final PluginProcessListener listener;
    /**
     * Guarded by this object's monitor through the synchronized methods; saveAll does not touch
     * it.
     */
    private final Set<String> enabledByDefault = new HashSet<>();

    public PluginStateStore(Context context, PluginFileReader reader, PluginProcessListener listener) {
        this.context = context;
        this.reader = reader;
        this.listener = listener;
    }

    /**
     * Repeated calls add to the set without clearing it first.
     */
    public synchronized void init(String config) {
        if (config == null) {
            return;
        }
        for (Object item : new PluginConfigParser().parse(config)) {
            ImePluginInfo info = (ImePluginInfo) item;
            if (info.getId() == null || !info.isEnable()) {
                continue;
            }
            enabledByDefault.add(info.getId());
            PluginData data = listener.getPluginData(info.getId());
            // Only plugins the listener already has data for are changed, and the id is still
            // recorded when it returns null.
            if (data != null && !data.isEnable()) {
                data.setEnable(true);
            }
        }
    }

    public void saveAll(final List<PluginData> list, boolean async) {
        // The list is read when the task runs rather than when saveAll is called, so with async
        // set it sees whatever the list holds at that time.
        Runnable save = new Runnable() {
            @Override
            public void run() {
                for (PluginData data : list) {
                    listener.updatePlugin2Db(data);
                }
            }
        };
        if (async) {
            AsyncExecutor.execute(save);
        } else {
            save.run();
        }
    }

    public synchronized void remove(PluginData data) {
        enabledByDefault.remove(data.getPluginId());
    }

    public synchronized void release() {
        enabledByDefault.clear();
    }
}
