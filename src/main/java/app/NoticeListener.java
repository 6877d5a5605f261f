/*
 * Callback interface for notice events, per-notice count changes, visibility changes and notice
 * item selection.
 */
package app;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

public interface NoticeListener {
    void onNoticeEvent(int event, String noticeId, String params);

    void onCountChanged(String noticeId, int count);

    void onVisibilityChanged(boolean isVisiable);

    void onNoticeSelected(NoticeItem item, boolean consumeDispatch);
}
