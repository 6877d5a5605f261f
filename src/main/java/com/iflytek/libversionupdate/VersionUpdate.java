package com.iflytek.libversionupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import app.R;

/**
 * The "check for update" of the app, started from the keyboard's menu: without network it says
 * so, with network it opens the app's page in the app store, where a newer version shows.
 */
public class VersionUpdate {

    private final Context context;
    private final AssistProcessService assistService;
    private final int from;
    private final boolean silent;
    private IImeShow display;

    private VersionUpdate(Context context, AssistProcessService assistService, int from, boolean silent) {
        this.context = context;
        this.assistService = assistService;
        this.from = from;
        this.silent = silent;
    }

    public static VersionUpdate create(Context context, AssistProcessService assistService, int from, boolean silent) {
        return new VersionUpdate(context, assistService, from, silent);
    }

    /**
     * Where the check shows its tip and opens the store page: the keyboard's window.
     */
    public void setDisplayCallback(IImeShow display) {
        this.display = display;
    }

    public void checkUpdate() {
        if (display == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (!silent) {
                display.showToastTip(R.string.tip_suggestion_send_no_net);
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        display.launchActivity(intent);
    }

    public void destory() {
        display = null;
    }
}
