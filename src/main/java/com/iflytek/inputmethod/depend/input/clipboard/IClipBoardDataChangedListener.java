package com.iflytek.inputmethod.depend.input.clipboard;

import java.util.List;

/**
 * Receives the clip history, newest first, after it was read or changed (ClipBoardView, the
 * manager page). It may be called on any thread.
 */
public interface IClipBoardDataChangedListener {

    void onFinish(List<String> list);
}
