/*
 * An image button drawn as two layers, a background drawable under a foreground drawable, whose
 * image opacity follows its enabled and idle state. The owning InputFloatableView registers itself
 * through setInputFloatableView. On the first draw pass after each attach to a window, the button
 * asks that view to schedule its auto-hide.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.R;

public class FloatDragButton extends ImageView implements ViewTreeObserver.OnPreDrawListener {

    private int foreColor = 0xff888888;
    private int backColor = 0xffffffff;

    private Drawable foreDrawable;
    private Drawable backDrawable;
    /**
     * Only read by updateAlpha, so changing it has no visible effect until updateAlpha is called.
     */
    private boolean inLongIdleState;

    void setInputFloatableView(InputFloatableView floatableView) {
        this.floatableView = floatableView;
    }

    private InputFloatableView floatableView;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public FloatDragButton(Context context) {
        this(context, null);
    }

    public FloatDragButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatDragButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables();
    }

    @TargetApi(21)
    public FloatDragButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDrawables();
    }

    private void initDrawables() {
        Resources resources = getResources();

        foreDrawable = resources.getDrawable(R.drawable.float_keyboard_move_fore );
        // Both layers take the alpha channel of their colour field, which is 255 for both, so they
        // start fully opaque.
        foreDrawable.setAlpha(Color.alpha(foreColor));

        backDrawable = resources.getDrawable(R.drawable.float_keyboard_move_back);
        backDrawable.setAlpha(Color.alpha(backColor));

        // The first array entry is drawn first, so the back drawable sits beneath the fore
        // drawable.
        setImageDrawable(new LayerDrawable(new Drawable[]{backDrawable, foreDrawable}));
    }


    public void setLayoutArea(int x, int y, int w, int h) {
    }

    public void setInLongIdleState(boolean value) {
        inLongIdleState = value;
    }

    /**
     * The int argument selects ImageView's setAlpha(int), which sets the image alpha on a 0 to 255
     * scale: 255 when enabled and active, 255 / 3 = 85 by integer division when idle, and 0 when
     * disabled.
     */
    public void updateAlpha() {
        if (isEnabled()) {
            if (inLongIdleState) {
                setAlpha(Color.alpha(backColor) / 3);
            } else {
                setAlpha(Color.alpha(backColor));
            }
        } else {
            setAlpha(0);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered on every attach; onPreDraw removes it again, so the callback runs once per
        // attach.
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        if (floatableView != null) {
            floatableView.scheduleAutoHide();
        }
        // Returning true lets the current frame draw as usual.
        return true;
    }
}
