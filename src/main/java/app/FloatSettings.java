package app;

/**
 * The keyboard's skin settings as the decode session hands them out: the current skin, the
 * keyboard alpha stored per skin, the caps default, and the game keyboard chosen per app. Kept in
 * the "setting" store. The function keys and the font size and sound dialogs read and change them.
 */
public class FloatSettings {

    private static final String ALIAS = "setting";
    static final String KEY_CURRENT_SKIN_ID = "setting_current_skin_id";
    static final String KEY_SHIFT_LOCK_DEFAULT = "setting_shift_lock_default";
    static final String KEY_KEYBOARD_ALPHA_PREFIX = "setting_keyboard_alpha_";
    static final String KEY_GAME_KEYBOARD_PREFIX = "setting_game_keyboard_";
    static final String DEFAULT_SKIN_ID = "default";

    public String getCurrentSkinId() {
        String skinId = ImeInitializer.getConfigString(ALIAS, KEY_CURRENT_SKIN_ID);
        return skinId != null ? skinId : DEFAULT_SKIN_ID;
    }

    /**
     * Whether the caps key locks capitals on its first press.
     */
    public boolean isShiftLockDefault() {
        return ImeInitializer.getBoolean(ALIAS, KEY_SHIFT_LOCK_DEFAULT, false);
    }

    /**
     * The keyboard alpha (0-255) stored for the skin, or -1 when the skin has none.
     */
    public int getKeyboardAlpha(String skinId) {
        Integer alpha = ImeInitializer.getConfig(ALIAS, KEY_KEYBOARD_ALPHA_PREFIX + skinId);
        return alpha != null ? alpha : -1;
    }

    /**
     * Stores the keyboard alpha for the skin; -1 removes it, so that the default applies.
     */
    public void setKeyboardAlpha(String skinId, int alpha) {
        if (alpha == -1) {
            ImeInitializer.removeConfig(ALIAS, KEY_KEYBOARD_ALPHA_PREFIX + skinId);
        } else {
            ImeInitializer.setConfig(ALIAS, KEY_KEYBOARD_ALPHA_PREFIX + skinId, alpha);
        }
    }

    public void setGameKeyboardEnabled(String packageName, boolean enabled) {
        ImeInitializer.setBoolean(ALIAS, KEY_GAME_KEYBOARD_PREFIX + packageName, enabled);
    }
}
