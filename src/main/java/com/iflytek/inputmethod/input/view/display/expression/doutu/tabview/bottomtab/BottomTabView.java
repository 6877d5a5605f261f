package com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.bottomtab;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.ViewLocationCollector;

/**
 * The row of category tabs under a picture page of the expression panel
 * (expression_picture_bottom_tab); ExpressionPageLayout.onDraw asks it where its tabs are.
 */
public class BottomTabView extends LinearLayout {

    public BottomTabView(Context context) {
        super(context);
    }

    public void reportLocation(View parentView) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewLocationCollector.collect("bottom_tab_" + i, getChildAt(i), parentView);
        }
    }
}
