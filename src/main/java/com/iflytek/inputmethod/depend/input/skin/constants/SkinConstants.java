package com.iflytek.inputmethod.depend.input.skin.constants;

/**
 * Skin ids the keyboard knows by name.
 */
public class SkinConstants {

    public static final String DEFAULT_SKIN_ID = "default";

    public static boolean isDefaultSkin(String skinId) {
        return skinId == null || DEFAULT_SKIN_ID.equals(skinId);
    }

    /**
     * Whether the skin is the newer default white-and-black one; the default skin is that skin.
     */
    public static boolean isNewerDefaultWhiteBlackSkin(String skinId) {
        return isDefaultSkin(skinId);
    }
}
