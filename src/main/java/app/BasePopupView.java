package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over the keyboard built from a subclass's view: shown where its PopupLocator says,
 * dismissed by an outside touch unless the subclass says otherwise. Subclasses (the game
 * keyboard's guide) give the view, the priority of the popup and the click handling.
 */
public abstract class BasePopupView implements View.OnClickListener {

    protected final Context context;

    protected final InputController controller;

    protected final PopupLocator locator;

    protected final LayoutInflater inflater;

    protected View guideView;

    private PopupWindow popupWindow;

    public BasePopupView(Context context, InputController controller, PopupLocator locator) {
        this.context = context;
        this.controller = controller;
        this.locator = locator;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract View createView();

    protected abstract int getPriority();

    protected abstract boolean isDismissOnOutsideTouch();

    public void show() {
        if (isShowing()) {
            return;
        }
        popupWindow = new PopupWindow(createView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        boolean outside = isDismissOnOutsideTouch();
        popupWindow.setOutsideTouchable(outside);
        popupWindow.setFocusable(outside);
        if (outside) {
            // A PopupWindow sees outside touches only with a background.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        } else {
            // A touch outside that still reaches the popup is kept from dismissing it.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE;
                }
            });
        }
        popupWindow.showAtLocation(locator.getAnchorView(), Gravity.TOP | Gravity.LEFT,
                locator.getPopupX(), locator.getPopupY());
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
