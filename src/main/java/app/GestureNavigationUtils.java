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

    public static boolean isEnabled() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_navBarInteractionMode", "integer", "android");
        return id != 0 && system.getInteger(id) == NAV_BAR_MODE_GESTURAL;
    }
}
