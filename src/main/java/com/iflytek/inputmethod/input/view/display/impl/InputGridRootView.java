/*
 * A grid root view for the input display, named "InputView", that also holds the input view and a
 * popup dispatcher set from outside. While certain popups show it declines touch-down events. It
 * can recolour every key's highlight and set layout direction from a locale, and its measure falls
 * back to the screen width and a small fixed height when the specs give zero.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.DataDispatcher;
import app.R;

import com.iflytek.inputmethod.common.view.widget.GridRootView;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * 输入显示界面。
 */
public class InputGridRootView extends GridRootView {

    public InputGridRootView(Context context) {
        super(context);
    }

    public InputGridRootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputGridRootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InputGridRootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        super.initView();

        this.setName("InputView");
    }

    public void setInputView(View inputView) {
        this.inputView = inputView;
    }

    public View getInputView() {
        return inputView;
    }

    private View inputView;

    public void setPopupManager(DataDispatcher popupManager) {
        this.popupManager = popupManager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // popupManager must be set before the first touch, because it is dereferenced on every
        // ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_DOWN && popupManager.isPopupShowing()) {
            final int type = popupManager.getPopupType();
            if ((type == 1)
                    || (type == 2)
                    || (type == 6)) {
                // Returning false for the DOWN while popup type 1, 2 or 6 shows means this view
                // does not receive the rest of that gesture.
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    private DataDispatcher popupManager;

    /**
     * Keys are laid out in the direction of the locale's script.
     */
    public void updateLocale(java.util.Locale locale) {
        // A right-to-left locale gives LAYOUT_DIRECTION_RTL; any other gives LAYOUT_DIRECTION_LTR.
        setLayoutDirection(android.text.TextUtils.getLayoutDirectionFromLocale(locale));
    }

    /**
     * The colour the keys' drawables use for their highlighted state.
     */
    public void setHighLightColor(int color) {
        // Only a content grid that is a LayoutAreaEvent is walked; otherwise nothing changes and
        // no redraw is requested. Keys without a drawable pair or a second drawable are skipped.
        if (getContentGrid() instanceof app.LayoutAreaEvent) {
            app.LayoutAreaEvent layout = (app.LayoutAreaEvent) getContentGrid();
            for (java.util.List<app.ActionButton> row : layout.getKeyboard().getRows()) {
                for (app.ActionButton key : row) {
                    if (key.getDrawablePair() != null && key.getDrawablePair().second != null) {
                        key.getDrawablePair().second.setHighLightColor(color);
                    }
                }
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int oldWidth = 0;
        if (getContentGrid() != null) {
            oldWidth = getContentGrid().getWidth();
        }

        // getDefaultSize returns the previous grid width for an UNSPECIFIED spec and the spec size
        // otherwise; for example, UNSPECIFIED with no grid gives 0, which then falls back to the
        // screen width.
        int width = getDefaultSize(oldWidth, widthMeasureSpec);
        if (width <= 0) {
            width = DisplayUtils.getScreenWidth(getContext());
        }

        int oldHeight = 0;
        if (getContentGrid() != null) {
            oldHeight = getContentGrid().getHeight();
        }

        int height = getDefaultSize(oldHeight, heightMeasureSpec);
        if (height <= 0) {
            height = (int) getResources().getDimension(R.dimen.DIP_5);
        }

        setMeasuredDimension(width, height);
    }
}
