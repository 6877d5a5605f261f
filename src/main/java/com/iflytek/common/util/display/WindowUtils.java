package com.iflytek.common.util.display;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Placement of the keyboard's popups (speech, doutu, clipboard) against their anchor view.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Fills location with the window position for a popup shown with this gravity against the
     * anchor: the anchor's place in its window moved by x and y. With Gravity.RIGHT or
     * Gravity.BOTTOM the position is measured from the anchor's right or bottom edge instead.
     */
    public static void getWindowLocation(View anchor, int[] location, int gravity, int x, int y) {
        if (anchor == null || location == null || location.length < 2) {
            return;
        }
        anchor.getLocationInWindow(location);
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            location[0] += anchor.getWidth();
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            location[1] += anchor.getHeight();
        }
        location[0] += x;
        location[1] += y;
    }

    /**
     * Lets the popup lay out over the whole screen of the editor's app, so a popup as tall as the
     * keyboard's display is not pushed aside by the status or navigation bar.
     */
    public static void adaptWindowAttribute(PopupWindow popupWindow, String packageName) {
        if (popupWindow != null) {
            popupWindow.setIsLaidOutInScreen(true);
        }
    }
}
