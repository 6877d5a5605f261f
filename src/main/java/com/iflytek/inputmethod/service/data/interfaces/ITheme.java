package com.iflytek.inputmethod.service.data.interfaces;

/**
 * The current skin as the input view handler reads it.
 */
public interface ITheme {

    String getCurrentSkinId();

    /**
     * Whether the current skin is one built into the app's assets (not a downloaded one).
     */
    boolean isInAssets();
}
