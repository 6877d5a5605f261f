package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.service.data.module.animation.AnimationStyleData;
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

    /**
     * The skin's animation of one key (its key id) in an animation style, or null when the skin
     * animates none (the built-in skin draws only the candidate bar's speech key this way). The
     * candidate bar's keys ask with layout -1.
     */
    default AnimationStyleData getAnimationStyle(int layoutId, int keyId, int styleId) {
        return null;
    }

    /**
     * The skin's group animation of a style that ripples over keys including this one, or null
     * when it has none.
     */
    default AnimationStyleData getGroupAnimationStyle(int keyId, int styleId) {
        return null;
    }
}
