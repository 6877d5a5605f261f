package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.AitalkInfo;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;
import com.iflytek.sdk.thread.AsyncExecutor;

/**
 * Raises the alerts the server's BLC switches allow once the user has data worth them (user
 * phrase groups, custom phrases, expression pictures), and the offline speech update notice.
 * The alerts go to the assist service's NoticeManager, one per alert type. Its listeners
 * (UserGroupFinishListener, ResultListFinishListener, ExpPictureLoadListener,
 * RequestResultListener) and AitalkResUpdateTask call back into it.
 */
public class BlcAlertHandler {
    private static final String TAG = "BlcAlertHandler";

    final Context context;
    final AssistProcessService assistService;
    final CloudDataService dataService;
    OnExpPictureOperationListener pictureListener;

    public BlcAlertHandler(Context context, AssistProcessService assistService, CloudDataService dataService) {
        this.context = context;
        this.assistService = assistService;
        this.dataService = dataService;
    }

    /**
     * Adds the alert of the given type as a notice when its BLC switch is on and no alert of that
     * type is held yet. The switch's key, read as a number, is the notice's msg id.
     */
    public void showAlert(int type, String blcKey) {
        if (BlcConfig.getConfigValue(blcKey) != 1 || assistService == null) {
            return;
        }
        NoticeManager noticeManager = assistService.getNoticeManager();
        if (noticeManager == null) {
            return;
        }
        for (NoticeItem held : noticeManager.getMenuNoticeData()) {
            if (held.mType == type) {
                return;
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "showAlert type = " + type + ", key = " + blcKey);
        }
        NoticeItem alert = new NoticeItem();
        alert.mType = type;
        alert.mMsgId = Integer.parseInt(blcKey);
        noticeManager.addNoticeData(alert);
    }

    /**
     * A BLC request that succeeded: the alerts are live, so the expression pictures are checked;
     * the emoji module answers the listener once its pictures are loaded.
     */
    public void onRequestSuccess() {
        if (dataService == null || pictureListener != null) {
            return;
        }
        IEmoji emoji = dataService.getEmoji();
        if (emoji != null) {
            pictureListener = new ExpPictureLoadListener(this);
            emoji.registerPictureListener(pictureListener);
        }
    }

    /**
     * The server's offline speech resource info: the update check runs off the main thread.
     */
    public void handleAitalkRes(AitalkInfo aitalkInfo) {
        AsyncExecutor.execute(new AitalkResUpdateTask(this, aitalkInfo));
    }
}
