package app;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * The text cells of the expression panel's emoji and emoticon pages (ExpressionPanel): one item a
 * cell, in the theme's text colour.
 */
public class EmoticonGridAdapter extends BaseAdapter {

    private final String[] items;
    private final int textColor;
    private final int cellHeight;

    public EmoticonGridAdapter(String[] items, int textColor, int cellHeight) {
        this.items = items;
        this.textColor = textColor;
        this.cellHeight = cellHeight;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(textColor);
        cell.setText(items[position]);
        return cell;
    }

    /**
     * Reports the cells the grid shows now, by their position in the items.
     */
    public void reportLocation(GridView gridView, View parentView) {
        for (int i = 0; i < gridView.getChildCount(); i++) {
            ViewLocationCollector.collect("emoticon_" + (gridView.getFirstVisiblePosition() + i), gridView.getChildAt(i), parentView);
        }
    }
}
