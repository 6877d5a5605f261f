package app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataListener;

/**
 * Listens to the system clipboard for ClipBoardManager: each new primary clip that holds text is
 * passed to the listener while the monitor is started.
 */
class ClipBoardMonitor implements ClipboardManager.OnPrimaryClipChangedListener {

    private final Context context;

    private final IClipBoardDataListener listener;

    private final ClipboardManager clipboard;

    private boolean started;

    ClipBoardMonitor(Context context, IClipBoardDataListener listener) {
        this.context = context;
        this.listener = listener;
        this.clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    void start() {
        if (!started && clipboard != null) {
            clipboard.addPrimaryClipChangedListener(this);
            started = true;
        }
    }

    void stop() {
        if (started) {
            clipboard.removePrimaryClipChangedListener(this);
            started = false;
        }
    }

    /**
     * Takes the latest clip off the system clipboard, so it can no longer be pasted.
     */
    void deleteLatest() {
        if (clipboard == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            clipboard.clearPrimaryClip();
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        if (text != null && text.length() > 0) {
            listener.onDataChanged(text.toString());
        }
    }
}
