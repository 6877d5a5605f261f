package app;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Whether TalkBack (touch exploration) is on; MenuDataLoader then moves the items it supports
 * to the front.
 */
class AccessibilityHelper {

    private final Context context;

    AccessibilityHelper(Context context) {
        this.context = context;
    }

    boolean isTalkBackOn() {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
