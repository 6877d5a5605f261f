/*
 * Removes one notice from the notice manager by its message id; CustomCandNoticeController runs it
 * through AsyncExecutor when the custom candidate is deleted.
 */
package app;

import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

/**
 * Asynchronous task to remove a notice by message ID
 */
class RemoveNoticeTask implements Runnable {

    final CustomCandNoticeController owner;
    final NoticeItem notice;

    RemoveNoticeTask(CustomCandNoticeController owner, NoticeItem noticeItem) {
        this.owner = owner;
        this.notice = noticeItem;
    }

    @Override
    public void run() {
        if (owner.assistService != null) {
            NoticeManager noticeMgr = owner.assistService.getNoticeManager();
            // Does nothing if the service, manager or notice is null; the notice is the snapshot
            // taken before the controller cleared its field.
            if ((noticeMgr != null) && (notice != null)) {
                noticeMgr.removeNoticeByMsgId(notice.mMsgId);
            }
        }
    }
}
