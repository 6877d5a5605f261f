package com.iflytek.inputmethod.depend.input.customphrase;

/**
 * The custom phrase feature: its status (1 on, 2 installed but off, 3 unavailable, 0 not yet
 * synced with the plugin), its first-install flag and its data. CustomPhraseManager implements it.
 */
public interface ICustomPhrase {

    int getCustomPhraseStatus();

    void setCustomePhraseStatus(int status);

    boolean isCustomPhraseFirstInstall();

    void setCustomPhraseFirstInstall(boolean isFirst);

    void initCustomPhraseStatus();

    ICustomPhraseDataManager getCustomPhraseDataManager();

    void deleteAllData();

    void removeAllDataFromEngin();

    void addAllDataToEngin();
}
