package app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import java.util.regex.Pattern;

/**
 * ClipBoardManager's follow-up for a copied secret (a verification code, card or ID number): it
 * is taken off the system clipboard once the history has it, so other apps can't read it there.
 * Created by the IME service and handed to the manager.
 */
public class SensitiveChecker {

    private static final Pattern NUMBER = Pattern.compile("(?<!\\d)\\d{6,19}(?!\\d)");

    private final Context context;

    public SensitiveChecker(Context context) {
        this.context = context;
    }

    boolean check(String content) {
        return NUMBER.matcher(content).find();
    }

    /**
     * Clears the system clipboard if it still holds this text.
     */
    void handle(String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        if (text != null && content.equals(ClipBoardTextFormatter.format(text.toString()))) {
            if (Build.VERSION.SDK_INT >= 28) {
                clipboard.clearPrimaryClip();
            } else {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
            }
        }
    }
}
