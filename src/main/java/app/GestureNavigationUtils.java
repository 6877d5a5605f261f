package app;

import android.content.res.Resources;

/**
 * Whether the system navigates by gestures instead of a button bar; the candidate keys and the
 * menu leave out what the gesture area would cover.
 */
public class GestureNavigationUtils {

    /**
     * The system's navigation bar interaction mode: 2 is gestural.
     */
    private static final int NAV_BAR_MODE_GESTURAL = 2;

    /**
     * The game keyboard's current state, as the IME service last switched it.
     */
    private static boolean gameKeyboardOn;

    public static boolean isGameKeyboardOn() {
        return gameKeyboardOn;
    }

    public static void setGameKeyboardOn(boolean on) {
        gameKeyboardOn = on;
    }

    /**
     * Whether the game keyboard follows the app by itself (setting "setting_game_keyboard_auto");
     * then no per-app choice is stored.
     */
    public static boolean isAutoEnabled() {
        return ImeInitializer.getBoolean("setting", "setting_game_keyboard_auto", false);
    }

    public static boolean isEnabled() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_navBarInteractionMode", "integer", "android");
        return id != 0 && system.getInteger(id) == NAV_BAR_MODE_GESTURAL;
    }
}
