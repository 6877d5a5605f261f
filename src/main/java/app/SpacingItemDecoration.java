package app;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of a horizontal row of items (the speech sticker bar): the first item keeps the edge
 * spacing on its left, every item the item spacing on its right, the last one the edge spacing.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int edgeSpacing;
    private final int itemSpacing;
    private final int count;

    public SpacingItemDecoration(int edgeSpacing, int itemSpacing, int count) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? edgeSpacing : 0;
        outRect.right = position == count - 1 ? edgeSpacing : itemSpacing;
    }
}
