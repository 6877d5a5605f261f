package com.iflytek.inputmethod.depend.main.services;

/**
 * What the custom phrases need of the IME: the state of the custom phrase plugin and the decoder
 * the phrases go into. CustomPhraseCallBackImpl implements it; CustomPhraseManager and its data
 * manager use it.
 */
public interface ICustomPhraseCallBack {

    int getPluginState();

    boolean addToEngine(char[] phrase, char[] code, int frequency);

    boolean delFromEngine(char[] phrase, char[] code);
}
