/*
 * Click handler for one entry of FriendShareAdapter. It reports the captured position and AppInfo
 * to the adapter's mListener, together with the adapter's mFrom as read at click time.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.share.AppInfo;
import com.iflytek.inputmethod.share.FriendShareAdapter;

public class ShareItemClickListener implements View.OnClickListener {
        final AppInfo appInfo;
        final int position;
        final FriendShareAdapter firendShareAdapter;

        public ShareItemClickListener(FriendShareAdapter fsa, int position, AppInfo appInfo) {
            this.firendShareAdapter = fsa;
            this.position = position;
            this.appInfo = appInfo;
        }

        @Override
        public void onClick(View v) {
            // A null mListener makes the click do nothing.
            if (firendShareAdapter.mListener != null) {
                firendShareAdapter.mListener.onItemClick(this.position, this.appInfo, firendShareAdapter.mFrom);
            }
        }
    }
