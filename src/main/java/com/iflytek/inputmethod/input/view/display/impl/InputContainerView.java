/*
 * Outermost layout of the input area, holding at most one child and placing it with help from the
 * InputFloatableView it picked up when that child was added. When isFloatableMode is true, this
 * view wraps the child and lays it at its own origin. Otherwise it fills the size it was given and
 * places the child at the location computed by the float keyboard controller, lifting it in
 * portrait float mode when its bottom plus a bottom margin would pass the root view.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.BezelLessStrategy;
import app.FeatureGate;
import app.ResourceIds;

import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * UI显示区的最外层布局。
 */
public class InputContainerView extends ViewGroup {

    /**
     * One static scratch array shared by all instances, refilled by fillFloatableLocation before
     * each non-floatable layout reads it.
     */
    private static int[] locationOffset = new int[2];

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    public InputContainerView(Context context) {
        this(context, null);
    }

    public InputContainerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public InputContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onViewAdded(View child){
        // floatableView is set only here, and isFloatableMode and fillFloatableLocation
        // dereference it, so a child with this id must be added before the first measure or
        // layout.
        if(child.getId() == ResourceIds.input_floatable_layout){
            floatableView = (InputFloatableView)child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        if (childCount > 1) {
            throw new RuntimeException("Only ONE child was allowed in this layout!");
        }
        if (isFloatableMode()) {
            //float mode, using View.AT_MOST to measure
            if (childCount > 0) {
                View child = getChildAt(0);
                // The child may be at most as large as the offered size; measureChildWithMargins
                // then subtracts this view's padding and the child's margins from that limit.
                int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
                int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
                measureChildWithMargins(child, childWidthSpec, 0, childHeightSpec, 0);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                setMeasuredDimension(w, h);
            } else {
                setMeasuredDimension(0, 0);
            }
        } else {
            //fullscreen mode, child measured with View.AT_MOST, this view takes the full given size
            if (childCount > 0) {
                View child = getChildAt(0);
                int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
                int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
                measureChildWithMargins(child, childWidthSpec, 0, childHeightSpec, 0);
            }
            // Unlike floatable mode, the container ignores the child's size and takes the full
            // offered size, so it covers the area while the child sits inside it.
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(w, h);
        }
    }

    private boolean isFloatableMode() {
        return floatableView.isFloatKeyboardReady();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() <= 0)
            return;
        View child = getChildAt(0);
        if (isFloatableMode()) {
            //float mode
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        } else {
            // The controller writes the child's left and top into locationOffset; right and bottom
            // add the measured size to them.
            fillFloatableLocation(locationOffset);
            int left = locationOffset[0];
            int top = locationOffset[1];
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();

            int bottomMargin = 0;
            if (!DisplayUtils.isLandScape(getContext())) {
                if (FeatureGate.isFloatMode()) {
                    int rootViewHeight = getRootView().getHeight();
                    int navigationHeight = DisplayUtils.getNavigationBarHeight(getContext());

                    if (DisplayUtils.isHideNavigationBarEnable(getContext())) {
                        // Position value 1 is compared as it stands; with a hidden navigation bar,
                        // only that case gets the fixed margin of 48.
                        if (DisplayUtils.getKeyboardPosition(getContext()) == 1) {
                            bottomMargin = 48;
                        }
                    } else {
                        if (navigationHeight > 0) {
                            bottomMargin = navigationHeight;
                        }
                    }
                    //只有键盘底部加上导航栏高度超出根视图时才上移
                    if (bottomMargin <= 0 || bottom + bottomMargin <= rootViewHeight) {
                        // Example: top 1500, bottom 2200, a 130 navigation bar and a root height
                        // of 2300 give 2330 > 2300, so the child is lifted by 130 to span 1370 to
                        // 2070; with a root height of 2400 it stays put.
                        bottomMargin = 0;
                    }
                }
            }
            // Only top and bottom shift; left and right keep the controller's position and the
            // measured width.
            child.layout(locationOffset[0], locationOffset[1] - bottomMargin, right, bottom - bottomMargin);
        }
    }

    private void fillFloatableLocation(int[] location) {
        floatableView.fillLocation(location);
    }

    /**
     * Children added without params get wrap_content in both directions.
     */
    protected InputContainerView.LayoutParams createDefaultLayoutParams() {
        return new InputContainerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new InputContainerView.LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new InputContainerView.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params pass, so any other params are rebuilt through
        // generateLayoutParams(ViewGroup.LayoutParams), which keeps the source's width and height.
        return p instanceof InputContainerView.LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private BezelLessStrategy bezelLessManager;

    public void setBezelLessManager(BezelLessStrategy bezelLessManager) {
        this.bezelLessManager = bezelLessManager;
    }
    private InputFloatableView floatableView;
}
