/*
 * Drives GIF playback for one menu cell by posting delayed messages to itself. Each tick redraws
 * the cell and schedules the next frame. It holds the cell weakly, and bind lets a reused cell
 * take it over. Ticking stops once the cell is gone or detached, the icon is not a GIF, the saved
 * state marks the grid animation as ended, or a type-1 GIF reports it has played out.
 */
package app;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable$GifState;

import java.lang.ref.WeakReference;

class GifFrameHandler extends Handler {

    final MenuCellAdapter adapter;
    WeakReference<ActionButton> cellRef;
    int position;

    GifFrameHandler(MenuCellAdapter adapter, ActionButton cell, int position) {
        this.adapter = adapter;
        cellRef = new WeakReference<ActionButton>(cell);
        this.position = position;
    }

    void bind(ActionButton cell, int position) {
        cellRef = new WeakReference<ActionButton>(cell);
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each tick schedules its own successor, so pending messages are dropped first to keep at
        // most one queued.
        removeCallbacksAndMessages(null);

        ActionButton cell = null;
        boolean gifGridAnimEnd = false;

        if (cellRef != null) {
            cell = cellRef.get();
        }

        if (adapter.menuArea.gifStates.containsKey(position)) {
            GifBitmapDrawable$GifState gifstate = (GifBitmapDrawable$GifState) adapter.menuArea.gifStates.get(position);
            gifGridAnimEnd = gifstate.mGifGridAnimEnd;
        }

        if (cell != null && cell.isAttached() && !gifGridAnimEnd) {

            Drawable drawable = ((Drawable) cell.getDrawablePair(0).second);
            if (drawable == null) {
                return;
            }

            if (drawable instanceof GifBitmapDrawable) {
                int drawableType = ((GifBitmapDrawable) drawable).getDrawableType();

                // Type 2 only redraws and queues nothing more. Type 1 keeps ticking at its
                // next-frame delay until it has played out.
                if (2 == drawableType) {
                    cell.invalidate();
                } else if (1 == drawableType && !((GifBitmapDrawable) drawable)
                        .isPlayOver()) {
                    ((GifBitmapDrawable) drawable).startAnim();
                    cell.invalidate();
                    sendEmptyMessageDelayed(0, ((GifBitmapDrawable) drawable).getNextFrameDelay());
                }
            }
        }

    }

}
