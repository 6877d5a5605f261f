/*
 * Backs a grid of text cells, one per label, and shows one of them as chosen. getView builds a
 * cell or reuses one, then colors it by whether its position equals clickPosition. setClickPostion
 * only records the position; the grid's adapter contract decides when getView runs again and the
 * colors change.
 */
package com.iflytek.inputmethod.depend.input;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The key-capital choices of the font-size page (big, small, default), one cell each; the chosen
 * one is highlighted. FontSizeSettingView fills it and KeyCapitalClickListener moves the choice.
 */
public class KeyCapitalAdapter extends BaseAdapter {

    private static final int SELECTED_BACKGROUND = 0xFF3F7FD9;
    private static final int SELECTED_TEXT = Color.WHITE;
    private static final int NORMAL_BACKGROUND = 0xFFE8E8E8;
    private static final int NORMAL_TEXT = 0xFF333333;

    private final Context context;
    private final String[] labels;
    /**
     * -1 matches no position, so no cell is highlighted until setClickPostion is called.
     */
    private int clickPosition = -1;

    public KeyCapitalAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    /**
     * Highlights the cell at the position from the grid's next redraw on.
     */
    public void setClickPostion(int position) {
        clickPosition = position;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused cell still carries the text and colors of the position it last showed, so all
        // three are set on every call, not only on new cells.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : newCell();
        cell.setText(labels[position]);
        boolean selected = position == clickPosition;
        cell.setBackgroundColor(selected ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
        cell.setTextColor(selected ? SELECTED_TEXT : NORMAL_TEXT);
        return cell;
    }

    private TextView newCell() {
        TextView cell = new TextView(context);
        // The padding is 10 dp turned into pixels: density 2.0 gives 20 px on each side, and 1.5
        // gives 15 px; the int cast truncates any fraction.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(padding, padding, padding, padding);
        cell.setGravity(Gravity.CENTER);
        return cell;
    }
}
