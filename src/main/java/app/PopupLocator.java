package app;

import android.view.View;

/**
 * Says where a keyboard popup goes: the view it is shown over and its offset in that view's
 * window. Handed to BasePopupView by whoever opens the popup.
 */
public interface PopupLocator {

    View getAnchorView();

    int getPopupX();

    int getPopupY();
}
