package com.iflytek.inputmethod.depend.input.clipboard;

import android.app.Dialog;

/**
 * What the clipboard panel (ClipBoardView, ClipBoardSettingsPanel) asks of the keyboard:
 * ClipBoardCallback answers it.
 */
public interface IClipBoardViewCallBack {

    boolean isClipboardFirstShow();

    void setClipBoardViewFirstShow();

    void commitClipBoardContent(String content);

    void dismissAll();

    int getInputWidth();

    int getDisplayHeight();

    boolean isNightModeEnable();

    void showDialogNotDismissPopWindow(Dialog dialog);

    void updateClipBoardStatus(boolean enable);

    void jumpToManagerPage();
}
