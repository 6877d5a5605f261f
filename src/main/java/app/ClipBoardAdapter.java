/*
 * Adapts a ClipDataSource to a list view, asking the source for the count and each item on every
 * call. Item ids are the row positions. Each row is a TextView, built once and then reused with
 * new text.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of ClipBoardView's list: one clip each, cut to two lines, read from the view's
 * ClipDataSource.
 */
class ClipBoardAdapter extends BaseAdapter {

    private final Context context;

    private final ClipDataSource source;

    ClipBoardAdapter(Context context, ClipDataSource source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public int getCount() {
        return source.getCount();
    }

    @Override
    public Object getItem(int position) {
        return source.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so after a delete the ids of later rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows come from this adapter, so each one is a TextView.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            // The 12dp padding is converted to pixels, for example 36 px at density 3, and applied
            // on all four sides.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setMaxLines(2);
            row.setEllipsize(TextUtils.TruncateAt.END);
            row.setTextColor(context.getResources().getColor(R.color.clipboard_item_text));
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The text is set on every call, because a reused row still shows its previous clip.
        row.setText(source.getItem(position));
        return row;
    }
}
