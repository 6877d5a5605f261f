package com.iflytek.inputmethod.depend.main.services;

/**
 * The keyboard side ClipBoardManager calls for its guide and its start status;
 * ClipBoardCallBackImpl answers it.
 */
public interface IClipBoardCallBack {

    void scrollToClipBoard();

    void showClipBoardGuide();

    boolean isPannelMainShow();

    boolean isPannelMenuShow();

    void jumpToMenuView();

    int getPluginState();
}
