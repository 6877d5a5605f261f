package com.iflytek.inputmethod.depend.input.customphrase;

import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;

import java.util.List;

/**
 * The stored custom phrase groups and their sync with the decoder. CustomPhraseDataManagerImpl
 * implements it.
 */
public interface ICustomPhraseDataManager {

    List<CustomPhraseGroupData> getCustomPhraseGroupDataList();

    /**
     * Stores the groups (replacing stored groups of the same name) and puts their phrases into
     * the decoder in place of the groups' earlier phrases.
     */
    void updataCustomPhrase(List<CustomPhraseGroupData> groups);
}
