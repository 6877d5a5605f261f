/*
 * When run, checks whether offline speech is supported and whether the given info calls for a
 * resource update. If both hold, it posts an update notice through the notice manager of the
 * owner's assist service. It keeps no state beyond the handler and info passed to its constructor.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.AitalkInfo;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

class AitalkResUpdateTask implements Runnable {
    final BlcAlertHandler owner;
    final AitalkInfo aitalkInfo;

    AitalkResUpdateTask(BlcAlertHandler owner, AitalkInfo aitalkInfo) {
        this.owner = owner;
        this.aitalkInfo = aitalkInfo;
    }

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.d("BlcAlertHandler", "handleAitalkRes");
        }
        // The update check runs only when offline speech is supported, because && stops at the
        // first false.
        if (SpeechHelper.isSupportOfflineSpeech(owner.context) && SpeechHelper.checkAitalkResUpdate(owner.context, aitalkInfo)) {
            NoticeManager noticeManager = owner.assistService.getNoticeManager();
            // If there is no notice manager, the notice is dropped without any report.
            if (noticeManager != null) {
                NoticeItem noticeItem = new NoticeItem();
                noticeItem.mPrompt = owner.context.getString(dst.offline_speech_update_prompt);
                noticeItem.mDetail = aitalkInfo.mUpdateDesc;
                noticeItem.mKeyCode = -43;
                noticeItem.mType = NoticeData.NoticeType.OFFLINE_SPEECH;
                noticeItem.mShowId = 2004;
                noticeManager.addNoticeData(noticeItem);
            }
        }
    }
}
