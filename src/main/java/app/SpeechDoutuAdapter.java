/*
 * Feeds a list of sticker urls into a RecyclerView. Each cell loads its url as an image with a
 * loading placeholder and gets a click listener that reports the url to the popup controller. The
 * typed create, bind and recycle methods are reached through the untyped RecyclerView overrides,
 * which cast to DoutuViewHolder.
 */
package app;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.inputmethod.common.image.ImageLoader;

import java.util.List;

public class SpeechDoutuAdapter extends RecyclerView.Adapter {
    List<String> items;
    SpeechDoutuPopupController popupController;
    ClipBoardPanelHost settings;
    private Context context;

    SpeechDoutuAdapter(List<String> items, Context context, SpeechDoutuPopupController controller, ClipBoardPanelHost settings) {
        this.items = items;
        this.context = context;
        this.popupController = controller;
        this.settings = settings;
    }

    public DoutuViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching the view, because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(Layout.speech_doutu_item_view, parent, false);
        return new DoutuViewHolder(this, itemView);
    }

    public void bindHolder(DoutuViewHolder holder, int position) {
        // getItemCount reports zero for a null list, and this check also keeps bind from reading
        // one.
        if (this.items != null) {
            String url = this.items.get(position);
            ImageLoader.getWrapper().load(this.context, url, R.drawable.expression_loading, holder.imageView);
            // A new listener is made on each bind; it reads the adapter position at tap time
            // rather than this position.
            holder.imageView.setOnClickListener(new DoutuItemClickListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public void recycleHolder(DoutuViewHolder holder) {
        super.onViewRecycled(holder);
        ViewRecycleHelper.recycle(holder.itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DoutuViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((DoutuViewHolder) holder);
    }
}
