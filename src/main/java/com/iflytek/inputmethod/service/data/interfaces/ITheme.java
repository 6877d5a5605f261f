package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

/**
 * The current skin as the input view handler reads it.
 */
public interface ITheme {

    String getCurrentSkinId();

    /**
     * The skin's own style for a custom candidate key, or null when the skin has none (the key
     * then uses the bar's own styles).
     */
    default BaseStyleData getCustomCandStyle(int keyId) {
        return null;
    }

    /**
     * Whether the skin's resources are in the app's assets (a built-in skin).
     */
    default boolean isInAssets() {
        return true;
    }

    /**
     * The skin's folder for resources of this type; null when the skin has no such folder.
     */
    default String getDir(IResConfig.ResDataType resDataType, boolean landscape) {
        return null;
    }
}
