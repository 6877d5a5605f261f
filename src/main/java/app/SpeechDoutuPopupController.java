/*
 * Shows a keyboard-wide popup of sticker results over the input view and commits the sticker the
 * user picks. The processor calls attach with the loader, status, itself and a result set, then
 * calls onShowRequest, which runs updatePopup. updatePopup checks state and storage permission,
 * hides any current popup, reuses or builds the content view and window, then positions and shows
 * it at the anchor. setContainerView, reset and onSizeChanged drop the window, so the next show
 * rebuilds it with current sizes.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.util.Set;

public class SpeechDoutuPopupController implements SpeechPopupListener {
    /**
     * Static scratch array that receives the computed x and y; every instance shares it.
     */
    private static int[] location = new int[2];

    private PopupWindow popupWindow;
    Context context;
    private ImeContext candidateData;
    private DoutuLoader doutuLoader;
    private SpeechDoutuContainer contentView;
    private ExpressionCallback callback;
    private Set<String> results;
    /**
     * Set when the last updatePopup found storage permission missing; it blocks showAtAnchor until
     * a later check passes.
     */
    private boolean permissionDenied = false;
    private ImeStatusController speechState;
    private View anchorView;
    /**
     * Fixed when createPopup runs, and reused by showAtAnchor for vertical centring.
     */
    private int popupHeight;
    private IImeShow imeShow;
    private SpeechDoutuProcessor processor;
    private InputController inputHost;

    public SpeechDoutuPopupController(Context context, ImeContext candidateData, IImeShow imeShow, InputController inputHost) {
        this.callback = new ExpressionNotSupportedCallback(this);
        this.context = context;
        this.candidateData = candidateData;
        this.imeShow = imeShow;
        this.inputHost = inputHost;
    }

    /**
     * Must be called before onShowRequest. Null results make updatePopup return without showing
     * anything.
     */
    void attach(DoutuLoader doutuLoader, ImeStatusController speechState, SpeechDoutuProcessor processor, Set<String> results) {
        this.doutuLoader = doutuLoader;
        this.speechState = speechState;
        this.processor = processor;
        this.results = results;
    }

    /**
     * Re-runs updatePopup only while the popup is visible, so the current state and attached
     * results replace the ones on screen.
     */
    public void refresh() {
        if (popupWindow != null && popupWindow.isShowing()) {
            updatePopup();
        }
    }

    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showAtAnchor() {
        // Showing needs a built window that is not showing, no permission denial and an anchor;
        // otherwise nothing happens.
        if (popupWindow != null && !popupWindow.isShowing() && !permissionDenied && anchorView != null) {
            // The vertical offset centres the popup in the keyboard; for example, a keyboard of 825
            // and a popup of 240 give (825-240)/2 = 292.
            WindowUtils.getWindowLocation(anchorView, location, Gravity.LEFT | Gravity.TOP, inputHost.getKeyboardLeft(), (int) (0.5 * (inputHost.getKeyboardHeight() - popupHeight)));
            // Shows only when the anchor is visible and its window token's binder is alive, so a
            // detached anchor gets no popup.
            if (isViewAttached(anchorView)) {
                if (anchorView instanceof InputView) {
                    // An InputView anchor adds its own popup height to y.
                    location[1] += ((InputView) anchorView).getPopupHeight();
                }
                popupWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, location[0], location[1]);
            }
        }
    }

    private void createPopup() {
        popupWindow = new FixedPopupWindow(context);
        // The container gets the results attached at build time; later rounds pass new ones
        // through setKeywords.
        contentView = new SpeechDoutuContainer(popupWindow, context, candidateData, inputHost, this, results);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Scales 240 by the keyboard height over 825: for example, a keyboard 1650 tall gives 480.
        // DoutuViewHolder sizes its cells the same way.
        popupHeight = (int) (inputHost.getKeyboardHeight() / 825.0F * 240.0F);
        popupWindow.setHeight(popupHeight);
        // The width ends as the keyboard width because this call comes after the MATCH_PARENT one.
        popupWindow.setWidth(inputHost.getKeyboardWidth());
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(contentView);
    }

    private void updatePopup() {
        // Returns without doing anything when results, status or processor are not attached, when
        // input is hidden, or when the mode is off.
        if (candidateData == null || results == null || speechState == null || !speechState.isInputShown() || processor == null) {
            return;
        }
        if (!processor.isSpeechDoutuOpen()) {
            return;
        }
        if (!RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Hides the popup first and sets permissionDenied, so showAtAnchor stays blocked while
            // the dialog is up.
            hide();
            permissionDenied = true;
            String title = context.getString(dst.request_external_storage_permission_content_speech_doutu);
            String contentText = context.getString(dst.request_external_storage_permission_again_content_speech_doutu);
            PermissionRequestDialog requestExternalStorageDialog = new PermissionRequestDialog(context, imeShow, title, contentText);
            requestExternalStorageDialog.show();
        } else {
            permissionDenied = false;
            // Hiding is required because showAtAnchor only shows a window that isn't showing; this
            // also re-positions the popup each time.
            hide();
            // After setContainerView only popupWindow is null, so this branch still rebuilds.
            if (popupWindow != null && contentView != null) {
                contentView.setKeywords(results);
            } else {
                createPopup();
            }
            showAtAnchor();
        }
    }

    private boolean isViewAttached(View view) {
        boolean attached = false;
        if (view != null && view.isShown()) {
            IBinder token = view.getWindowToken();
            if (token != null) {
                attached = token.isBinderAlive();
            }
        }
        return attached;
    }

    /**
     * When the loader can't commit the url, callback shows a toast; the count and the log grow
     * only when isCommitSucceeded reports success.
     */
    public void onDoutuSelected(String url) {
        doutuLoader.commitExpression(url, true, callback);
        if (doutuLoader.isCommitSucceeded()) {
            LogAgent.collectOpLog("FT91003", null, "oplog_speechdoutu");
            Settings.setSpeechDoutCount(Settings.getSpeechDoutuCount() + 1);
        }
    }


    @Override
    public void setContainerView(ViewGroup viewGroup) {
        hide();
        anchorView = viewGroup;
        popupWindow = null;
    }

    @Override
    public void onEvent(int eventCode, Object data) {
    }

    @Override
    public void onShowRequest(int state) {
        updatePopup();
    }

    @Override
    public void onStateChanged(boolean visible) {
    }

    /**
     * The size argument is ignored; reset makes the next build recompute the height from the
     * current keyboard.
     */
    public void onSizeChanged(float size) {
        reset();
    }

    public void reset() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        popupWindow = null;
        // Both are cleared so that updatePopup's reuse branch can't run on a stale view.
        contentView = null;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void cancelProcessor() {
        if (processor != null) {
            processor.onCancelInput();
        }
    }
}
