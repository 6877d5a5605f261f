package com.iflytek.inputmethod.share;

import android.content.Context;
import android.content.Intent;

/**
 * Shares from the keyboard through the system's share sheet; the "share to friends" function key
 * shares the app's link.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Opens the share sheet with the link as plain text, as a new task (the IME has none).
     */
    public static void launchFriendShare(String url, Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
