/*
 * Holds one reply field's settings, fixed at construction, and returns them unchanged through
 * RemoteInputData's getters; nothing is checked or derived.
 */
package app;

import android.os.Bundle;

/**
 * The reply field a NotificationAction holds.
 */
public class ActionRemoteInput extends RemoteInputData {
    private final String resultKey;
    private final CharSequence label;
    private final CharSequence[] choices;
    private final boolean allowFreeFormInput;
    private final Bundle extras;

    /**
     * The choices array and extras bundle are stored as the very objects passed in, so a caller
     * that changes them later changes what the getters return; null arguments are kept and
     * returned as null.
     */
    public ActionRemoteInput(String resultKey, CharSequence label, CharSequence[] choices,
            boolean allowFreeFormInput, Bundle extras) {
        this.resultKey = resultKey;
        this.label = label;
        this.choices = choices;
        this.allowFreeFormInput = allowFreeFormInput;
        this.extras = extras;
    }

    @Override
    public String getResultKey() {
        return resultKey;
    }

    @Override
    public CharSequence getLabel() {
        return label;
    }

    @Override
    public CharSequence[] getChoices() {
        return choices;
    }

    @Override
    public boolean getAllowFreeFormInput() {
        return allowFreeFormInput;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
