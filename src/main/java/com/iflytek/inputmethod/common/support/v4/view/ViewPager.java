package com.iflytek.inputmethod.common.support.v4.view;

import android.content.Context;

/**
 * The app's own pager: the support library's ViewPager under the app's package. The expression
 * panel's picture pages (DoutuContentView) page through their grids with it.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }
}
