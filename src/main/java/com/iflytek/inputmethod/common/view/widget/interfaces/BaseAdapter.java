package com.iflytek.inputmethod.common.view.widget.interfaces;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;

import java.util.ArrayList;

/**
 * The adapter contract of the grid groups: it tells how many grids there are, makes or rebinds
 * the grid for a position and places it. KeyGridAdapter and MenuCellAdapter extend it; the group
 * it is set on relays out when notifyDataSetChanged is called.
 */
public abstract class BaseAdapter {

    private final ArrayList<GridGroup> mObservers = new ArrayList<GridGroup>();

    public abstract int getCount();

    /**
     * @param position the adapter position
     * @param convertGrid a grid made earlier to rebind, or null for a new one
     * @param parent the group that will hold the grid
     */
    public abstract Grid getGrid(int position, Grid convertGrid, GridGroup parent);

    public abstract void layoutChild(int position, Grid grid, int left, int top, int right, int bottom);

    public void notifyDataSetChanged() {
        for (int i = 0; i < mObservers.size(); i++) {
            mObservers.get(i).requestLayout();
        }
    }

    public void registerObserver(GridGroup group) {
        if (!mObservers.contains(group)) {
            mObservers.add(group);
        }
    }

    public void unregisterObserver(GridGroup group) {
        mObservers.remove(group);
    }
}
