/*
 * Places a popup relative to an anchor view, picking its placement by a feature gate; calls made
 * while already showing or without an anchor are ignored.
 */
package app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;

public class AnchoredPopupWindow extends SharePopupWindow {

    public AnchoredPopupWindow(Context context) {
        super(context);
    }

    public void showAnchored(View anchorView) {
        if(isShowing() || null == anchorView) {
            return;
        }
        // When the gate is on, clipping is turned off and the popup drops below the anchor, offset
        // by its height; otherwise it sits at the window's bottom-left.
        if (FeatureGate.isEnabled()) {
            setClippingEnabled(false);
            showAsDropDown(anchorView, 0, anchorView.getHeight());
        } else {
            showAtLocation(anchorView, Gravity.BOTTOM|Gravity.LEFT, 0, 0);
        }
    }
}
