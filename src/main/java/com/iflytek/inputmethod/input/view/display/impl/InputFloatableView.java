/*
 * A linear layout holding the input content view and the drag button, wiring them to each other as
 * they are added and to a FloatKeyboardController set from outside. Drag gestures arrive through
 * the static dispatch methods and go to the controller as start, move and end; the controller also
 * supplies the floating width, location and touch region. Drag-button visibility tracks float mode
 * and whether a keyboard exists, and an idle handler is re-armed when the window becomes visible
 * or the button first draws.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.FeatureGate;
import app.FloatButtonClickListener;
import app.FloatDragTouchListener;
import app.FloatKeyboardController;
import app.FloatableIdleHandler;
import app.LayoutAreaEvent;
import app.OnSetLayoutAreaListener;
import app.ResourceIds;

public class InputFloatableView extends LinearLayout implements OnSetLayoutAreaListener {
    private InputView inputContentView;
    private FloatDragButton dragButton;

    public static FloatKeyboardController getFloatKeyboardManager(InputFloatableView view) {
        return view.floatKeyboardManager;
    }

    public static void dispatchDragMove(InputFloatableView view, int x, int y) {
        view.moveFloatTo(x, y);
    }

    /**
     * Never set inside this class; setFloatKeyboardManager must supply it before
     * isFloatKeyboardReady, fillLocation, getTouchRegion or a drag dispatch, which dereference it
     * without a check.
     */
    private FloatKeyboardController floatKeyboardManager;

    public InputFloatableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public InputFloatableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public InputFloatableView(Context context) {
        this(context, null);
    }

    public InputFloatableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onViewAdded(View child){
        super.onViewAdded(child);
        if(child.getId() == ResourceIds.input_content_view){
            inputContentView = (InputView) child;
            inputContentView.setOnSetLayoutAreaListener(this);
        }else if(child.getId() == ResourceIds.float_drag_button){
            dragButton = (FloatDragButton) child;
            dragButton.setOnClickListener(dragClickListener);
            dragButton.setInputFloatableView(this);
            // dragButton is null until this branch runs, and updateDragButtonVisibility
            // dereferences it, so the drag button must be added before attach or any layout-area
            // event.
            updateDragButtonVisibility();
        }
    }

    /**
     * Floating, the view takes the controller's width (the stored width ratio).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a controller width of 800 forces an EXACTLY 800 width spec; with no controller
        // or a width of 0 the parent's spec passes through, and the height spec is never changed.
        int width = floatKeyboardManager != null ? floatKeyboardManager.getFloatWidth() : 0;
        if (width > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Created once and kept across detach and reattach; the parent must be a ViewGroup for the
        // cast.
        if (dragTouchListener == null){
            dragTouchListener = new FloatDragTouchListener(this, (ViewGroup) getParent());
            dragButton.setOnTouchListener(dragTouchListener);
        }
        updateDragButtonVisibility();
    }
    @Override
    public void onLayoutAreaChanged(LayoutAreaEvent event) {
        updateDragButtonVisibility();
    }

    private void updateDragButtonVisibility(){
        if(FeatureGate.isFloatMode()){
            if(inputContentView != null && inputContentView.getKeyboard() != null){
                dragButton.setVisibility(View.VISIBLE);
                // Once the keyboard exists the listener is removed, so later layout-area events no
                // longer reach this view.
                inputContentView.setOnSetLayoutAreaListener(null);
            }else{
                // INVISIBLE keeps the button's space in the layout while the keyboard is missing,
                // whereas GONE outside float mode removes it.
                dragButton.setVisibility(View.INVISIBLE);
            }
        }else{
            dragButton.setVisibility(View.GONE);
        }
    }

    public void setFloatKeyboardManager(FloatKeyboardController keyboardManager) {
        this.floatKeyboardManager = keyboardManager;
    }

    public int getDragButtonHeight() {
        return dragButton.getHeight();
    }

    public int getPopupHeight() {
        return inputContentView.getPopupHeight();
    }

    public int getInputContentViewHeight() {
        return inputContentView.getHeight();
    }

    public int getInputKeyboardHeight() {
        return inputContentView.getDisplayContainer().getHeight();
    }

    public boolean isFloatKeyboardReady() {
        return floatKeyboardManager.isNormalFullscreen();
    }

    public void fillLocation(int[] location) {
        floatKeyboardManager.calcFloatLocation(this, location);
    }

    public Rect getTouchRegion() {
        return floatKeyboardManager.getTouchRect();
    }

    public void refresh() {
        updateDragButtonVisibility();
    }

    public void setDragButtonEnabled(boolean enabled, boolean touchable) {
        // Either flag enables the button; updateAlpha then picks the image alpha, which is 0 once
        // disabled.
        if (enabled || touchable) {
            dragButton.setEnabled(true);
            dragButton.setOnClickListener(dragClickListener);
            dragButton.updateAlpha();
        } else {
            dragButton.setEnabled(false);
            dragButton.updateAlpha();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            if (FeatureGate.isFloatMode()) {
                // Removes any pending message 1, sends message 2 at once and re-posts message 1
                // after 5000 ms, so each call restarts that delay; scheduleAutoHide repeats the
                // same sequence.
                idleHandler.removeMessages(1);
                idleHandler.sendEmptyMessage(2);
                idleHandler.sendEmptyMessageDelayed(1, 5 * 1000);
            }
        }
    }
    void scheduleAutoHide() {
        if (FeatureGate.isFloatMode()) {
            idleHandler.removeMessages(1);
            idleHandler.sendEmptyMessage(2);
            idleHandler.sendEmptyMessageDelayed(1, 5 * 1000);
        }
    }

    public void setLayoutArea(int x, int y, int w, int h) {
        dragButton.setLayoutArea(x, y, w, h);
    }

    public static Handler getIdleHandler(InputFloatableView view) {
        return view.idleHandler;
    }
    /**
     * Field initializers run after the superclass constructor and before any child is added, so
     * idleHandler and dragClickListener exist by the time onViewAdded and the visibility callbacks
     * use them.
     */
    private Handler idleHandler = new FloatableIdleHandler(this);
    public static FloatDragButton getDragButton(InputFloatableView view) {
        return view.dragButton;
    }

    public static void dispatchDragStart(InputFloatableView view) {
        view.hideKeyboard();
    }

    public static void dispatchDragEnd(InputFloatableView view) {
        view.showKeyboard();
    }

    private FloatDragTouchListener dragTouchListener;
    private void hideKeyboard() {
        floatKeyboardManager.onDragStart();
    }
    private void moveFloatTo(int x, int y) {
        floatKeyboardManager.onDragMove(x, y);
    }

    private void showKeyboard() {
        floatKeyboardManager.onDragEnd();
    }
    private View.OnClickListener dragClickListener = new FloatButtonClickListener(this);
}
