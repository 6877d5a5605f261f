package app;

import com.iflytek.inputmethod.depend.config.settings.SettingsConstants;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;

/**
 * The keyboard's skin settings as the decode session hands them out: the current skin, the
 * keyboard alpha stored per skin, the caps default, the game keyboard chosen per app, the
 * candidate text and key sizes and the key vibration. Kept in the "setting" store. The function keys and the font size and sound dialogs read and change them.
 */
public class FloatSettings {

    private static final String ALIAS = "setting";
    static final String KEY_CURRENT_SKIN_ID = "setting_current_skin_id";
    static final String KEY_SHIFT_LOCK_DEFAULT = "setting_shift_lock_default";
    static final String KEY_KEYBOARD_ALPHA_PREFIX = "setting_keyboard_alpha_";
    static final String KEY_GAME_KEYBOARD_PREFIX = "setting_game_keyboard_";
    static final String DEFAULT_SKIN_ID = "default";
    /**
     * The middle entries of candidate_text_size_entry_values and
     * key_font_size_entry_values_for_high, which the size dialog counts as the defaults.
     */
    static final int DEFAULT_CANDIDATE_TEXT_SIZE = 100;
    static final float DEFAULT_KEY_SIZE = 1.0f;
    static final String KEY_FLOAT_POSITION_LAND = "setting_float_position_land";
    static final String KEY_FLOAT_POSITION_PORT = "setting_float_position_port";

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

    /**
     * The candidates' text size in percent of the screen's fitting size.
     */
    public int getCandidateTextSize() {
        Integer size = ImeInitializer.getConfig(ALIAS, SettingsConstants.KEY_CANDIDATE_TEXT_SIZE_RATIO_KEY);
        return size != null ? size : DEFAULT_CANDIDATE_TEXT_SIZE;
    }

    public void setCandidateTextSize(int size) {
        ImeInitializer.setConfig(ALIAS, SettingsConstants.KEY_CANDIDATE_TEXT_SIZE_RATIO_KEY, size);
    }

    /**
     * The key size as a ratio of the layout's; no ratio is 0, so 0 means none was stored.
     */
    public float getKeySize() {
        float size = ImeInitializer.getFloat(ALIAS, SettingsConstants.KEY_FONT_SIZE_RATIO_KEY);
        return size > 0 ? size : DEFAULT_KEY_SIZE;
    }

    public void setKeySize(float size) {
        ImeInitializer.setFloat(ALIAS, SettingsConstants.KEY_FONT_SIZE_RATIO_KEY, size);
    }

    /**
     * The key-press vibration in milliseconds, 0 for none.
     */
    public int getVibrateLevel() {
        return ImeInitializer.getInt(ALIAS, SettingsConstants.KEY_VIBRATE_DURATION_KEY);
    }

    public void setVibrateLevel(int level) {
        ImeInitializer.setConfig(ALIAS, SettingsConstants.KEY_VIBRATE_DURATION_KEY, level);
    }

    /**
     * The speech language: the value of its row in the speech language dialog (0 Chinese, 2
     * English, 19/20/23/24 the translation pairs, the dialects' values), 0 until one is chosen.
     */
    public int getSpeechLanguage() {
        return ImeInitializer.getInt(ALIAS, SettingsConstants.SPEECH_LANGUAGE_KEY);
    }

    public void setSpeechLanguage(int language) {
        ImeInitializer.setConfig(ALIAS, SettingsConstants.SPEECH_LANGUAGE_KEY, language);
    }

    /**
     * Whether the keyboard floats in the app's editors: the floating keyboard is the game keyboard
     * the game keyboard key turns on per app.
     */
    public boolean supportsPackage(String packageName) {
        return ImeInitializer.getBoolean(ALIAS, KEY_GAME_KEYBOARD_PREFIX + packageName, false);
    }

    /**
     * The floating keyboard's position as fractions of the screen, per orientation; (-1, -1) while
     * none is stored.
     */
    public Pair<Float, Float> getLandFloatPosition() {
        return getFloatPosition(KEY_FLOAT_POSITION_LAND);
    }

    public Pair<Float, Float> getPortFloatPosition() {
        return getFloatPosition(KEY_FLOAT_POSITION_PORT);
    }

    public void saveLandPosition(float x, float y) {
        saveFloatPosition(KEY_FLOAT_POSITION_LAND, x, y);
    }

    public void savePortPosition(float x, float y) {
        saveFloatPosition(KEY_FLOAT_POSITION_PORT, x, y);
    }

    private Pair<Float, Float> getFloatPosition(String key) {
        String value = ImeInitializer.getConfigString(ALIAS, key);
        if (value == null) {
            return new Pair<Float, Float>(-1f, -1f);
        }
        String[] parts = value.split(",");
        return new Pair<Float, Float>(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]));
    }

    private void saveFloatPosition(String key, float x, float y) {
        ImeInitializer.setConfigString(ALIAS, key, x + "," + y);
    }
}
