/*
 * Opens a general share of a random line from the share string array with the URL address named
 * biubiushareurl, then logs a stat event; nothing happens without a callback.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

/**
 * share button click listener
 */
class ShareClickListener implements View.OnClickListener {

    final BiuBiuView view;

    ShareClickListener(BiuBiuView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.callBack != null) {
            // The array is loaded once and cached on the view, where onGridItemNeedUnLock reuses
            // it.
            if (view.shareContents == null) {
                view.shareContents = view.context.getResources().getStringArray(R.array.biubiu_share_content);
            }
            int index = (int) (Math.random() * view.shareContents.length);
            String shareTitle =  view.context.getString(dst.biubiu_share_share_title);
            // No result callback is passed, so this share never triggers an unlock.
            view.callBack.showShare(view.shareContents[index], UrlAddresses.getUrlNonblocking("biubiushareurl"), shareTitle, 1, view.context.getString(dst.share_popwindow_title_share), null);
            LogAgent.collectStatLog("1460", 1);
        }
    }
}
