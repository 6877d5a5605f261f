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
        // The position is read when the click happens, so a rebound holder commits the item it
        // currently shows.
        adapter.popupController.onDoutuSelected(adapter.items.get(holder.getAdapterPosition()));
    }
}
