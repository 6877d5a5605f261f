/*
 * Builds a horizontal row of equal-width text tabs, one per category, rebuilt from scratch on each
 * setBiuBiuDatas call. A tap only forwards the tab's index to the panel set as listener.
 * Highlighting changes only when selectTab is called: the chosen tab turns white, the others grey,
 * and the chosen tab's label is refreshed from the category given. A label ends in a bullet while
 * its category's isSuperscriptShow is set.
 */
package com.iflytek.inputmethod.input.process.biubiu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuFirstCategory;

import java.util.List;

import app.BiuBiuPanel;

/**
 * The BiuBiu panel's row of tabs, one per category; a tapped tab is selected through the panel.
 * A tab not opened yet carries a dot. Inflated from the biubiu_menu layout for BiuBiuView.
 */
public class BiuBiuTabView extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0xFFD0D0D0;

    private BiuBiuPanel tabChangeListener;

    public BiuBiuTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabChangeListener(BiuBiuPanel listener) {
        tabChangeListener = listener;
    }

    public void setBiuBiuDatas(List<BiuBiuFirstCategory> categories) {
        removeAllViews();
        // Each listener captures its own final copy of the index, so tab 2 always reports 2.
        for (int i = 0; i < categories.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.BLACK);
            tab.setBackgroundColor(NORMAL_COLOR);
            tab.setText(tabText(categories.get(i)));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before a listener is set, a tap does nothing.
                    if (tabChangeListener != null) {
                        tabChangeListener.selectCategory(index);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, so four tabs in 400 px get 100 px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public void selectTab(int index, BiuBiuFirstCategory category) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
        // An index past the last tab only leaves every tab grey; no label changes.
        if (index < getChildCount()) {
            ((TextView) getChildAt(index)).setText(tabText(category));
        }
    }

    private static String tabText(BiuBiuFirstCategory category) {
        // The bullet follows a space, so a category named "Hot" shows "Hot •".
        return category.isSuperscriptShow ? category.getName() + " \u2022" : category.getName();
    }
}
