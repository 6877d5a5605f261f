/*
 * A grid pager that installs its own MenuPagerAdapter when constructed and keeps the horizontal
 * factor of the last scaleDrawable call.
 */
package app;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.iflytek.inputmethod.common.view.widget.GridPager;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;

public class MenuPager extends GridPager {

    MultiColorDrawable colorDrawable;

    float scaleX;
    float spacing;
    private MenuPagerAdapter pagerAdapter;
    private SparseBooleanArray selectedStates;
    int currentPage;

    public MenuPager(Context context) {
        super(context);
        selectedStates = new SparseBooleanArray();
        pagerAdapter = new MenuPagerAdapter(this);
        setAdapter(pagerAdapter);
    }


    public void scaleDrawable(float scaleX, float scaleY) {
        super.scaleDrawable(scaleX, scaleY);
        // The y factor is only passed to the superclass.
        this.scaleX = scaleX;
    }

}
