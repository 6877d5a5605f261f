package com.iflytek.inputmethod.depend.input.biubiu;

/**
 * The BiuBiu canned-phrase feature as the keyboard sees it: its status tells the BiuBiu function
 * key whether to open the panel (1) or the feature's detail page; the panel's popup reads its
 * phrases through the data manager.
 */
public interface IBiuBiu {

    int getBiuBiuStatus();

    IBiuBiuDataManager getBiuBiuDataManager();
}
