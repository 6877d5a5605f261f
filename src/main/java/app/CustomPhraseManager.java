package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhraseDataManager;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;
import com.iflytek.inputmethod.depend.main.services.ICustomPhraseCallBack;

import java.util.List;

/**
 * Custom phrase manager for managing custom phrase feature
 * Handles:
 * - Feature status management
 * - First time installation tracking
 * - Custom phrase data lifecycle (init, sync)
 */
public class CustomPhraseManager implements ICustomPhrase {
    /**
     * Custom phrase data manager
     */
    private CustomPhraseDataManagerImpl dataManager;
    /**
     * Settings configuration
     */
    private ConfigProvider settings;
    /**
     * Context
     */
    private Context context;
    private ICustomPhraseCallBack callBack;

    /**
     * Constructor with settings
     * @param settings ConfigProvider instance
     */
    public CustomPhraseManager(Context context, ConfigProvider settings, ICustomPhraseCallBack callBack) {
        this.settings = settings;
        this.context = context;
        this.callBack = callBack;
    }


    /**
     * Get custom phrase feature status from settings
     *
     * @return The current feature status
     */
    @Override
    public int getCustomPhraseStatus() {
        return RunConfig.getCustomPhraseStatus();
    }

    /**
     * Set custom phrase feature status to settings
     * @param status Status value
     */
    @Override
    public void setCustomePhraseStatus(int status) {
        RunConfig.setCustomPhraseStatus(
                status);
    }

    /**
     * Check if this is the first time the custom phrase feature is installed
     * @return true if first install, false otherwise
     */
    @Override
    public boolean isCustomPhraseFirstInstall() {
        return RunConfig.isCustomPhraseFirstInstall();
    }

    @Override
    public void setCustomPhraseFirstInstall(boolean isFirst) {
        RunConfig.setIsCustomPhraseFirstInstall(isFirst);
    }

    /**
     * Initialize custom phrase feature status
     * Syncs internal status with plugin state
     * Only updates if current status is still 0
     */
    @Override
    public void initCustomPhraseStatus() {
        // Runs only while the status is still 0. Once synced the status is 1, 2 or 3, so this
        // never runs again. Without a callback, the status stays 0.
        if (getCustomPhraseStatus() == 0 && callBack != null) {
            int pluginState = callBack.getPluginState();
            syncStatusWithPlugin(pluginState);

        }
    }

    @Override
    public ICustomPhraseDataManager getCustomPhraseDataManager() {
        // Created lazily, so deleteAllData and removeAllDataFromEngin do nothing until this has
        // been called once.
        if (dataManager == null) {
            dataManager = new CustomPhraseDataManagerImpl(this.context, callBack);
        }
        return dataManager;
    }

    /**
     * Release the data manager and delete its database data
     */
    @Override
    public void deleteAllData() {
        if (dataManager != null) {
            // Phrases are cleared from the engine first, then the database rows are deleted.
            dataManager.release();
            dataManager.deleteDBData();
        }
    }

    // Remove all custom phrases from decode engine; database data is kept
    @Override
    public void removeAllDataFromEngin() {
        if (dataManager != null) {
            dataManager.release();
        }
    }

    // Add all custom phrases to decode engine
    // Loads phrases from the data manager and syncs them to decode engine
    // Only executes if data manager exists and contains data
    @Override
    public void addAllDataToEngin() {
        // The getter creates the manager when absent, so this check always passes and the first
        // call instantiates it.
        if (getCustomPhraseDataManager() != null) {
            List<CustomPhraseGroupData> groupDatas = getCustomPhraseDataManager().getCustomPhraseGroupDataList();
            if (groupDatas != null && groupDatas.size() > 0) {
                getCustomPhraseDataManager().updataCustomPhrase(groupDatas);
            }
        }
    }




    /**
     * Synchronize internal feature status with plugin state
     *
     * State mapping:
     * - plugin state 2 -> status 1
     * - plugin state 1 -> status 2
     * - others         -> status 3
     *
     * For plugin states 2 and 1, also marks first install as false
     *
     * @param pluginState Plugin state from the callback
     */
    private void syncStatusWithPlugin(int pluginState) {
        // Map plugin state to internal status
        if (pluginState == 2) {
            // For example, plugin state 0 gives status 3 and leaves the first-install flag
            // unchanged.
            setCustomePhraseStatus(1);
        } else if (pluginState == 1) {
            setCustomePhraseStatus(2);
        } else {
            setCustomePhraseStatus(3);
        }
        if (pluginState == 2
                || pluginState == 1) {
            setCustomPhraseFirstInstall(false);
        }
    }
}
