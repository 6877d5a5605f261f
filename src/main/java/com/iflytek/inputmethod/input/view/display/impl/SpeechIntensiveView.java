package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The speech-intensive bar over the keyboard (window mode 4): enabled while speech input is
 * possible, told of each new editor.
 */
public class SpeechIntensiveView extends TextView {

    private EditorInfo editorInfo;
    private boolean paused;

    public SpeechIntensiveView(Context context) {
        super(context);
        setPadding(24, 12, 24, 12);
        setBackgroundColor(0xfff1f3f4);
        setTextColor(0xff202124);
    }

    public void setSpeechEnabled(boolean enabled) {
        setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    public void onStartInputView(EditorInfo info) {
        editorInfo = info;
        paused = false;
    }

    public void pause() {
        paused = true;
    }
}
