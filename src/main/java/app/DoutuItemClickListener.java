/*
 * Forwards a tap on a sticker cell to the popup controller, passing the url at that cell's current
 * adapter position.
 */
package app;

import android.view.View;

class DoutuItemClickListener implements View.OnClickListener {
    final SpeechDoutuAdapter adapter;
    final DoutuViewHolder holder;

    DoutuItemClickListener(SpeechDoutuAdapter adapter, DoutuViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A negative position means the holder no longer has a place in the list, so the tap is
        // ignored.
        if (position < 0) {
            return;
        }
        adapter.popupController.onDoutuSelected(adapter.items.get(position));
    }
}
