/*
 * Wraps a ViewPager that fills this frame, one page per adapter in the pages list. The pager
 * adapter builds a fresh GridView when the pager asks for a page, gives it the column count, that
 * page's ListAdapter and the shared click listener, and removes it when the pager drops that page.
 * The page count is pages.size() at each getCount call. Callers reach the pager through
 * getDoutuViewPager.
 */
package com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.center;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.iflytek.inputmethod.common.support.v4.view.ViewPager;

import java.util.List;

import app.ResourceIds;

/**
 * The centre of a picture page of the expression panel (expression_picture_center_content): a
 * pager of picture grids, one grid (expression_doutu_page_grid_view) for each adapter it is given,
 * their taps going to the listener given.
 * ExpressionPanel builds it for the gif and doutu tabs.
 */
public class DoutuContentView extends FrameLayout {

    private final ViewPager viewPager;

    public DoutuContentView(Context context, final List<? extends ListAdapter> pages, final int columns,
                            final AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        // The fixed id lets code find this view by id within the page.
        setId(ResourceIds.expression_picture_center_content);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The grid returned by instantiateItem is its own key, so identity marks the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Grids are never reused, so a page dropped and rebuilt starts at its top again.
                GridView grid = new GridView(container.getContext());
                // Every page's grid carries the same id.
                grid.setId(ResourceIds.expression_doutu_page_grid_view);
                grid.setNumColumns(columns);
                grid.setAdapter(pages.get(position));
                grid.setOnItemClickListener(itemClickListener);
                // The grid must be in the container before it is returned, or the pager shows an
                // empty page.
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView from instantiateItem for the dropped page.
                container.removeView((View) object);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getDoutuViewPager() {
        return viewPager;
    }
}
