/*
 * Holds a sticker cell's image view and makes the cell square, scaled to the keyboard height so it
 * matches the popup's height.
 */
package app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class DoutuViewHolder extends RecyclerView.ViewHolder {
    final SpeechDoutuAdapter adapter;

    final ImageView imageView;

    public DoutuViewHolder(SpeechDoutuAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ViewGroup imageLayout = (ViewGroup) itemView.findViewById(ResourceIds.doutu_item);
        this.imageView = (ImageView) itemView.findViewById(ResourceIds.doutu_src);
        // Uses the same scaling as the popup height: a keyboard 825 tall gives 240, and one 1650
        // tall gives 480.
        int size = (int) (adapter.settings.getKeyboardHeight() / 825.0F * 240.0F);
        // Without the doutu_item container, the cell keeps its inflated size and only the image
        // view is found.
        if (imageLayout != null) {
            ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
            params.height = size;
            params.width = size;
            imageLayout.setLayoutParams(params);
        }
    }
}
