/*
 * Builds a 4-column, 3-row CellGrid over a 20-cell adapter and checks which cells it creates and
 * which position a tap reports. It also checks how scrolling and dragging move the first visible
 * position one row at a time. Cells reuse a convertGrid when given one. A clicked cell adds its
 * key code, which equals its position, to the shared clicked list, so the list records every click
 * across the whole test.
 */
package com.iflytek.inputmethod.common.view.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ActionButton;
import app.CellLayoutParams;
import app.OnGridClickListener;

/** The scrolling cell grid the function menu stands on: rows in view, scrolling, drags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CellGridTest {

    /**
     * Shared by every cell's listener; entries appear in click order.
     */
    private final List<Integer> clicked = new ArrayList<Integer>();

    /** 20 cells whose key code is their position. */
    private class Cells extends BaseAdapter {
        @Override
        public int getCount() {
            return 20;
        }

        @Override
        public Grid getGrid(int position, Grid convertGrid, GridGroup parent) {
            // Reuses the cell the grid passes back when there is one; either way cell 0 is rebound
            // to the current position.
            ActionButton cell = convertGrid != null ? (ActionButton) convertGrid : new ActionButton(parent.mContext);
            cell.setKeyParams(0, new CellLayoutParams(position));
            cell.setOnGridClickListener(new OnGridClickListener() {
                @Override
                public void onGridClick(Grid grid, CellLayoutParams params) {
                    clicked.add(params.getKeyCode());
                }
            });
            return cell;
        }

        @Override
        public void layoutChild(int position, Grid grid, int left, int top, int right, int bottom) {
            grid.setBounds(left, top, right, bottom);
        }
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds an event with no meta state, its down time and event time the same instant.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void showsTheRowsInViewScrollsByRowsAndADragClicksNothing() {
        CellGrid grid = new CellGrid(RuntimeEnvironment.getApplication());
        grid.setColumnSpan(4);
        grid.setRowSpan(3);
        grid.setVerticalSpacing(10);
        grid.setBounds(0, 0, 400, 260);
        grid.setAdapter(new Cells());
        grid.layout();

        // Rows are 80 high with 10 between them: rows 0..2 fill the 260 px, 12 cells.
        assertEquals(80, grid.getColumnHeight());
        assertEquals(12, grid.getChildCount());
        assertEquals(0, grid.getFirstPosition());

        // Row 1 spans y 90..170 and, at 100 px a column, x 150 is column 1, so the tap hits
        // position 1*4+1 = 5.
        grid.touchEvent(event(MotionEvent.ACTION_DOWN, 150, 130));
        grid.touchEvent(event(MotionEvent.ACTION_UP, 150, 130));
        assertEquals(List.of(5), clicked);

        // 90 is one 80 px row plus its 10 px gap, so the grid should rest with row 1 on top, first
        // position 4.
        grid.smoothScrollBy(90, 100, false);
        // The scroll runs on the main looper; advancing it a second lets it finish before the
        // checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, grid.getFirstPosition());
        assertEquals(0, grid.getChildAt(0).getTop());

        // A 100 px upward drag, more than one 90 px row step, scrolls instead of tapping, and the
        // grid settles one row further, at first position 8.
        grid.touchEvent(event(MotionEvent.ACTION_DOWN, 150, 200));
        grid.touchEvent(event(MotionEvent.ACTION_MOVE, 150, 100));
        grid.touchEvent(event(MotionEvent.ACTION_UP, 150, 100));
        assertEquals("a drag scrolls and clicks no cell", List.of(5), clicked);
        assertEquals(8, grid.getFirstPosition());
    }
}
