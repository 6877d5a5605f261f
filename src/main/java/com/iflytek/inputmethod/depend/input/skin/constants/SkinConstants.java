package com.iflytek.inputmethod.depend.input.skin.constants;

/**
 * Skin ids the keyboard knows by name.
 */
public class SkinConstants {

    public static final String DEFAULT_SKIN_ID = "default";

    public static boolean isDefaultSkin(String skinId) {
        return skinId == null || DEFAULT_SKIN_ID.equals(skinId);
    }
}
