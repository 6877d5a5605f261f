package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

import app.InputViewHandler;
import app.KeyboardView;
import app.LayoutAreaEvent;
import app.LayoutContainer;
import app.OnSetLayoutAreaListener;
import app.PopupColorManager;
import app.ResourceIds;

/**
 * The keyboard's content view (input_content_view): the mode views (translate 2, speech-intensive
 * 4, a panel) stacked over the grid root that shows the loaded layout. Bound to the input view
 * handler, which installs layouts and switches modes in it.
 */
public class InputView extends LinearLayout {

    private final LayoutContainer layoutContainer = new LayoutContainer();
    private final SparseArray<View> modeViews = new SparseArray<>();
    private InputGridRootView gridRoot;
    private PopupColorManager popupColorManager;
    private OnSetLayoutAreaListener layoutAreaListener;
    private InputViewHandler touchHandler;
    private View panelView;
    private boolean handlerGesture;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getId() == ResourceIds.input_grid_root) {
            gridRoot = (InputGridRootView) child;
            gridRoot.setInputView(this);
        }
    }

    /**
     * Touches on the grid root go through the handler, which picks the area that owns the
     * gesture.
     */
    public void setTouchHandler(InputViewHandler handler) {
        touchHandler = handler;
    }

    /**
     * A gesture that starts on the mode views above the grid root stays with them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handlerGesture = touchHandler != null && gridRoot.getVisibility() == VISIBLE
                    && event.getY() >= gridRoot.getTop();
        }
        if (handlerGesture) {
            MotionEvent local = MotionEvent.obtain(event);
            local.offsetLocation(0, -gridRoot.getTop());
            touchHandler.handleTouch(local);
            local.recycle();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setPopupViewColorManager(PopupColorManager manager) {
        popupColorManager = manager;
    }

    public void setOnSetLayoutAreaListener(OnSetLayoutAreaListener listener) {
        layoutAreaListener = listener;
    }

    public LayoutContainer getLayoutContainer() {
        return layoutContainer;
    }

    public InputGridRootView getDisplayContainer() {
        return gridRoot;
    }

    public View getDispatchView() {
        return gridRoot;
    }

    public KeyboardView getKeyboard() {
        return layoutContainer.getKeyboard();
    }

    public KeyboardView getCandidate() {
        return layoutContainer.getCandidate();
    }

    public View getModeView(int mode) {
        return modeViews.get(mode);
    }

    /**
     * 0 the keyboard alone, 1 the keyboard hidden, 2 the translate view over it, 4 the
     * speech-intensive view over it; 3 and 5 show the keyboard alone. A view is created the
     * first time its mode is asked for.
     */
    public void switchMode(int mode) {
        for (int i = 0; i < modeViews.size(); i++) {
            modeViews.valueAt(i).setVisibility(modeViews.keyAt(i) == mode ? VISIBLE : GONE);
        }
        if ((mode == 2 || mode == 4) && modeViews.get(mode) == null) {
            View view = mode == 2 ? new TranslateView(getContext()) : new SpeechIntensiveView(getContext());
            modeViews.put(mode, view);
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        gridRoot.setVisibility(mode == 1 ? GONE : VISIBLE);
    }

    public void setKeyboardShown(boolean shown) {
        gridRoot.setVisibility(shown ? VISIBLE : GONE);
        if (panelView != null && shown) {
            panelView.setVisibility(GONE);
        }
    }

    public void setPanelView(View view) {
        if (panelView != null && panelView != view) {
            removeView(panelView);
        }
        panelView = view;
        if (view != null && view.getParent() == null) {
            // A panel that asks for a height (the expression panel) keeps it.
            ViewGroup.LayoutParams own = view.getLayoutParams();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, own != null ? own.height : LayoutParams.WRAP_CONTENT));
        }
        if (view != null) {
            view.setVisibility(VISIBLE);
            gridRoot.setVisibility(GONE);
        }
    }

    /**
     * Shows the layout in the grid root at its own height.
     */
    public void setInputLayout(LayoutAreaEvent layout, int position) {
        layoutContainer.setLayout(layout, layout.getID());
        gridRoot.setContentGrid(layout);
        gridRoot.getLayoutParams().height = layout.getLayoutHeight();
        gridRoot.requestLayout();
        if (layoutAreaListener != null) {
            layoutAreaListener.onLayoutAreaChanged(layout);
        }
    }

    public void clearViews() {
        layoutContainer.setLayout(null, -1);
        gridRoot.setContentGrid(null);
    }

    public void applySkin(AbsDrawable keyboardSkin, AbsDrawable candidateSkin) {
        KeyboardView keyboard = getKeyboard();
        if (keyboard != null) {
            keyboard.setBackground(keyboardSkin);
        }
        KeyboardView candidate = getCandidate();
        if (candidate != null) {
            candidate.setBackground(candidateSkin);
        }
        invalidate();
        gridRoot.invalidate();
    }

    /**
     * Letter labels in capitals for type 0, in small letters for type 1; for the default type
     * (2) in capitals unless showLower.
     */
    public void setCapitalType(int type, boolean showLower) {
        boolean upper = type == 0 || (type != 1 && !showLower);
        KeyboardView keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        for (java.util.List<app.ActionButton> row : keyboard.getRows()) {
            for (app.ActionButton key : row) {
                int code = key.getKeyParams(0).getKeyCode();
                if (code > 0 && Character.isLetter(code) && key.getDrawablePair() != null
                        && key.getDrawablePair().second instanceof com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable) {
                    String label = new String(Character.toChars(upper ? Character.toUpperCase(code) : Character.toLowerCase(code)));
                    ((com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable) key.getDrawablePair().second).setText(label);
                }
            }
        }
        gridRoot.invalidate();
    }

    /**
     * Popups over the keyboard may use the candidate bar's height.
     */
    public int getPopupHeight() {
        LayoutAreaEvent layout = layoutContainer.getLayout();
        return layout != null ? layout.getCandidateHeight() : 0;
    }

    /**
     * Draws the view and its layout again, as after its backgrounds changed (the speech panel
     * ad).
     */
    public void refresh() {
        invalidate();
        gridRoot.invalidate();
    }
}
