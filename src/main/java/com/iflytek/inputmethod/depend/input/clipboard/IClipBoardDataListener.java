package com.iflytek.inputmethod.depend.input.clipboard;

/**
 * Told of each new text on the system clipboard; ClipBoardMonitor calls ClipBoardManager.
 */
public interface IClipBoardDataListener {

    void onDataChanged(String content);
}
