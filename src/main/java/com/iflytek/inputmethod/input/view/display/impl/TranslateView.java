/*
 * Shows the translate mode as plain text in a padded light bar and dims itself while translate is
 * off. It only holds the mode manager it is given, so callers can check isModeManagerSet before
 * handing one over.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.widget.TextView;

import app.TranslateModeManager;

/**
 * The translate bar over the keyboard (window mode 2): shows the translate mode while translate
 * is enabled.
 */
public class TranslateView extends TextView {

    private TranslateModeManager modeManager;
    private boolean paused;

    public TranslateView(Context context) {
        super(context);
        setPadding(24, 12, 24, 12);
        setBackgroundColor(0xfff1f3f4);
        setTextColor(0xff202124);
    }

    public void setTranslateEnabled(boolean enabled) {
        setEnabled(enabled);
        // Full opacity when enabled and 40% when not, so the bar stays visible but looks inactive.
        setAlpha(enabled ? 1f : 0.4f);
    }

    public boolean isModeManagerSet() {
        return modeManager != null;
    }

    public void setTranslateModeManager(TranslateModeManager manager) {
        modeManager = manager;
    }

    public void setTranslateMode(int mode) {
        setText("translate " + mode);
    }

    public void pause() {
        paused = true;
    }
}
