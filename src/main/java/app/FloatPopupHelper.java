package app;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * The resize overlay of the floating keyboard, opened by a click on its drag button: a window over
 * the keyboard holding the adjust layout, whose handles resize the keyboard between half and the
 * whole screen width. The float keyboard controller shows it and places the keyboard above it.
 */
public class FloatPopupHelper implements KeyboardAdjustCallback {

    private final Context context;

    private final FloatKeyboardController controller;

    private final FloatSettings settings;

    private PopupWindow popupWindow;

    private GameKeyboardAdjustLayout adjustLayout;

    private InputFloatableView floatView;

    private final int[] location = new int[2];

    FloatPopupHelper(Context context, FloatKeyboardController controller, FloatSettings settings) {
        this.context = context;
        this.controller = controller;
        this.settings = settings;
    }

    void show(InputFloatableView floatView) {
        this.floatView = floatView;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int height = floatView.getInputKeyboardHeight();
        adjustLayout = new GameKeyboardAdjustLayout(context, this, screenWidth / 2, height / 2,
                screenWidth, height * 3 / 2);
        popupWindow = new PopupWindow(adjustLayout.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setClippingEnabled(false);
        updatePopup();
        popupWindow.showAtLocation(floatView, Gravity.TOP | Gravity.LEFT, 0, 0);
    }

    boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    void hidePopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * The top of the adjust area in the window: just below the drag button.
     */
    int getPopupTop() {
        floatView.getLocationInWindow(location);
        return location[1] + floatView.getDragButtonHeight();
    }

    /**
     * Puts the adjust area over the keyboard part of the float view.
     */
    void updatePopup() {
        if (adjustLayout != null && floatView != null) {
            floatView.getLocationInWindow(location);
            adjustLayout.updateLayout(location[0], location[1] + floatView.getDragButtonHeight(),
                    floatView.getWidth(), floatView.getInputKeyboardHeight());
        }
    }

    void relayout() {
        if (isShowing()) {
            popupWindow.update(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onAdjustFinished(int x, int width, int height, boolean hideMode) {
        controller.saveFloatSize(x, width, height, hideMode);
    }

    /**
     * Steps the current skin's keyboard alpha down by a quarter, back to opaque after the lowest.
     */
    @Override
    public void onAdjustAlpha() {
        String skinId = settings.getCurrentSkinId();
        int alpha = settings.getKeyboardAlpha(skinId);
        alpha = alpha < 0 || alpha <= 64 ? 255 : alpha - 64;
        settings.setKeyboardAlpha(skinId, alpha);
        controller.getKeyboardManager().notifyChanged();
    }

    @Override
    public void onAdjustComplete() {
        hidePopup();
    }
}
