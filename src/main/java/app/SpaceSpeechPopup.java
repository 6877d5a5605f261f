/*
 * Shows a popup over the keyboard during space-key speech input and commits the recognized text.
 * onShowRequest clears the text buffer and calls showPopup, which builds the window through
 * createPopupView, positions it and, when the anchor is attached, shows it and decides sendMode.
 * appendSpeechText then commits each piece at once or buffers it, and setSpeechState(3) flushes
 * gathered text through commitSpeechText, which can also send the editor action or schedule an
 * auto-send. setSpeechState and onKey switch the shown view between the volume animation, the
 * waiting animation and the move-up tip. The class acts as Drawable.Callback for both
 * VolumeDrawables, and setCompactMode flags a rebuild.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.VolumeDrawable;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

public class SpaceSpeechPopup implements Drawable.Callback, SpeechPopupListener {
    /**
     * Shared by all instances; showPopup fills it through WindowUtils.getWindowLocation and then
     * adjusts it before showing the window.
     */
    private static int[] windowLocation = new int[2];
    // Apps in which the key event after committing text is sent with a delay.
    private static final String[] unsupportedPackages = new String[]{"com.didapinche.booking", "cn.buding.martin", "com.ushaqi.zhuishushenqi", "com.Qunar", "com.taobao.trip", "com.tuniu.app.ui", "com.tongcheng.android", "com.kugou.android", "fm.qingting.qtradio", "com.baidu.tieba", "com.jiuyan.infashion", "com.qq.ac.android", "com.huajiao"};
    /**
     * The newWindowState from the previous onKey call; onKey compares against it before
     * overwriting it.
     */
    private int windowState;
    /**
     * Last value passed to setSpeechState; 0 allows the move-up tip, and 1 makes showRecordingView
     * restore the waiting image.
     */
    private int speechState;
    /**
     * Set by setCompactMode when the flag flips, making createPopupView rebuild even if a window
     * exists.
     */
    private boolean modeChanged;
    private PopupWindow popupWindow;
    private View popupView;
    private View anchorView;
    private TextView titleView;
    private TextView cancelTipView;
    private FrameLayout animationArea;
    private ImageView volumeImage;
    private ImageView waitResultImage;
    private View lowView;
    private View highView;
    private ImageView revokeImage;
    private VolumeDrawable volumeDrawable;
    private VolumeDrawable waitDrawable;
    SpeechPopupCallback callback;
    /**
     * Read without a null check in commitSpeechText, so setSpeechResultHandler must run before
     * speech state 3 is reported.
     */
    private SettingsStore speechResultHandler;
    int pendingOffset;
    /**
     * Holds text in send or compact mode until commitSpeechText commits it as one piece;
     * onShowRequest empties it.
     */
    StringBuilder pendingText = new StringBuilder();
    private float volumeScale = 1.0f;
    /**
     * Decided by shouldAutoSend each time the popup is actually shown; otherwise it keeps its
     * previous value.
     */
    private boolean sendMode = false;
    /**
     * Carries message 2 on each show and the delayed message 3 for auto-send, and runs the
     * drawables' scheduled frames.
     */
    Handler handler = new PopupMessageHandler(this);
    private Context context;
    private ClipBoardSettings inputBridge;
    private ClipBoardPanelHost layoutInfo;
    private IImeShow imeShow;
    private ImeStatusController keyboardState;
    private String targetPackage;
    private boolean compactMode;
    private int[] screenSize;
    private EventDispatcher eventDispatcher;
    private BezelLessStrategy inputViewLayout;

    /**
     * The screen size is read once here and reused by compact sizing. If reading the package
     * resource throws, a fixed package name is used instead. With a null context, targetPackage
     * stays null and isTargetEditor then returns false.
     */
    public SpaceSpeechPopup(Context context, ClipBoardSettings bridge, ClipBoardPanelHost layoutInfo, IImeShow imeShow, ImeStatusController keyboardState, EventDispatcher eventDispatcher, BezelLessStrategy inputViewLayout) {
        this.context = context;
        this.inputBridge = bridge;
        this.layoutInfo = layoutInfo;
        this.imeShow = imeShow;
        this.keyboardState = keyboardState;
        try {
            if (this.context != null) {
                this.targetPackage = this.context.getApplicationContext().getString(dst.setting_tencent_mm_package);
            }
        } catch (Exception e) {
            this.targetPackage = "com.tencent.mm";
        }
        this.compactMode = false;
        this.screenSize = new int[2];
        PhoneInfoUtils.getScreenResolution(this.context, this.screenSize);
        this.eventDispatcher = eventDispatcher;
        this.inputViewLayout = inputViewLayout;
    }

    @Override
    public void setContainerView(ViewGroup viewGroup) {
        // Dropping the window reference makes the next showPopup build a new window for this
        // anchor.
        this.anchorView = viewGroup;
        this.popupWindow = null;
    }

    @Override
    public void onEvent(int eventType, Object values) {
    }

    /**
     * Dismissing also clears the window, so the next show rebuilds both drawables with the new
     * scale.
     */
    public void setVolumeScale(float scale) {
        this.volumeScale = scale;
        dismissPopup();
    }

    @Override
    public void onShowRequest(int type) {
        // Cleared first so text buffered in an earlier session is never committed with the new
        // one.
        this.pendingText.delete(0, this.pendingText.length());
        showPopup();
    }

    /**
     * Nulling both references makes the next createPopupView inflate a fresh view and window.
     */
    public void dismissPopup() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        this.popupWindow = null;
        this.popupView = null;
    }

    @Override
    public void onStateChanged(boolean isShow) {
    }

    /**
     * Null or empty text is ignored. In send or compact mode the text waits in pendingText for
     * commitSpeechText. Otherwise it is committed straight away, or dropped if there is no
     * inputBridge.
     */
    public void appendSpeechText(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (isSendMode() || this.compactMode) {
                this.pendingText.append(text);
            } else if (this.inputBridge != null) {
                this.inputBridge.commitText(117440512, text, 0);
            }
        }
    }

    /**
     * State 3 hides the waiting image, commits what was gathered and resets the title. State 1
     * shows the waiting animation, and state 4 dismisses the window. Any other value is only
     * recorded.
     */
    public void setSpeechState(int state) {
        this.speechState = state;
        if (state == 3) {
            setWaitingVisible(false);
            commitSpeechText();
            if (this.titleView != null) {
                this.titleView.setText(dst.speech_tip_msg_recording);
            }
        } else if (state == 1) {
            setWaitingVisible(true);
            startWaitAnimation();
            if (this.titleView != null) {
                if (this.compactMode) {
                    this.titleView.setText(dst.speech_intensive_tip_msg_waiting);
                } else {
                    this.titleView.setText(dst.speech_tip_msg_waiting_result);
                }
            }
            if (this.cancelTipView != null) {
                this.cancelTipView.setText(dst.space_speech_input_wait);
            }
        } else if (state == 4 && this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    /**
     * True only for a shown view whose window token exists and whose binder is still alive, so a
     * detached anchor skips showing.
     */
    private boolean isViewAttached(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        IBinder windowToken = view.getWindowToken();
        return windowToken != null ? windowToken.isBinderAlive() : false;
    }

    /**
     * Builds the window if needed and positions it with Gravity.LEFT | Gravity.TOP.
     * If the anchor is not attached, nothing after positioning runs, and sendMode keeps its old
     * value.
     */
    public void showPopup() {
        // Must run first: the positioning below reads popupWindow, including its height in compact
        // mode.
        createPopupView();
        int bezelSize = 0;
        // On bezel-less layouts the bezel size shifts the popup's x position in every branch.
        if (this.inputViewLayout.isBezelLess()) {
            bezelSize = this.inputViewLayout.getBezelSize();
        }
        setWaitingVisible(false);
        // Compact mode places the popup its own height above the anchor's top; float mode uses no
        // vertical offset.
        if (this.compactMode) {
            WindowUtils.getWindowLocation(this.anchorView, windowLocation, Gravity.LEFT | Gravity.TOP, bezelSize, -this.popupWindow.getHeight());
        } else if (this.keyboardState == null || !this.keyboardState.isFloatMode()) {
            WindowUtils.getWindowLocation(this.anchorView, windowLocation, Gravity.LEFT | Gravity.TOP, bezelSize + this.layoutInfo.getPopupOffsetX(), this.layoutInfo.getPopupOffsetY());
        } else {
            WindowUtils.getWindowLocation(this.anchorView, windowLocation, Gravity.LEFT | Gravity.TOP, bezelSize + this.layoutInfo.getPopupOffsetX(), 0);
        }
        if (isViewAttached(this.anchorView)) {
            // With the gate on, its stored location and the parent view replace windowLocation and
            // the anchor.
            if (FeatureGate.isEnabled()) {
                int[] location = FeatureGate.getLocation();
                View parentView = this.layoutInfo.getParentView();
                FeatureGate.shown = true;
                this.popupWindow.showAtLocation(parentView, Gravity.LEFT | Gravity.TOP, location[0], location[1] + this.layoutInfo.getPopupOffsetY());
            } else {
                // For an InputView anchor, compact mode pins x at 58dp and moves y down 12dp, for
                // example 174px and 36px at density 3. Otherwise y moves down by the view's popup
                // height.
                if (this.anchorView instanceof InputView) {
                    if (this.compactMode) {
                        windowLocation[0] = CalculateUtils.convertDipOrPx(this.context, 58);
                        windowLocation[1] = windowLocation[1] + CalculateUtils.convertDipOrPx(this.context, 12);
                    } else {
                        windowLocation[1] = windowLocation[1] + ((InputView) this.anchorView).getPopupHeight();
                    }
                }
                this.popupWindow.showAtLocation(this.anchorView, Gravity.LEFT | Gravity.TOP, windowLocation[0], windowLocation[1]);
            }
            // Removing first leaves at most one message 2 queued, however often the popup is
            // shown.
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessage(2);
            if (this.titleView != null) {
                this.titleView.setText(dst.speech_tip_msg_recording);
            }
            startVolumeAnimation();
            // sendMode is set before updateCancelTip, which reads it to pick the cancel text.
            this.sendMode = shouldAutoSend();
            updateCancelTip();
        }
    }

    public void setCallback(SpeechPopupCallback speechPopupCallback) {
        this.callback = speechPopupCallback;
    }

    /**
     * Rebuilds only when no window exists or the compact flag flipped; otherwise the existing
     * views and drawables are reused.
     */
    private void createPopupView() {
        if (this.popupWindow == null || this.modeChanged) {
            this.popupView = LayoutInflater.from(this.context).inflate(Layout.speech_popup_view, null);
            this.titleView = this.popupView.findViewById(ResourceIds.space_speech_title);
            this.volumeImage = this.popupView.findViewById(ResourceIds.volume_imageview);
            this.waitResultImage = this.popupView.findViewById(ResourceIds.wait_result_imageview);
            this.cancelTipView = this.popupView.findViewById(ResourceIds.speech_view_cancel_tips);
            this.animationArea = this.popupView.findViewById(ResourceIds.speech_animation_area);
            this.revokeImage = this.popupView.findViewById(ResourceIds.revoke_imageview);
            this.lowView = this.popupView.findViewById(ResourceIds.aqc_low);
            this.highView = this.popupView.findViewById(ResourceIds.aqc_high);
            // Both drawables report to this object, so invalidateDrawable and the scheduling
            // callbacks handle their redraws; mode 1 is used for volume and mode 2 for waiting.
            this.volumeDrawable = new VolumeDrawable();
            this.volumeDrawable.setCallback(this);
            this.volumeDrawable.setMode(1);
            this.volumeDrawable.setLineWidth(3);
            this.volumeDrawable.setMinHeight(3);
            this.volumeDrawable.setStepWidth(8);
            this.volumeDrawable.scale(this.volumeScale);
            this.volumeImage.setImageDrawable(this.volumeDrawable);
            this.waitDrawable = new VolumeDrawable();
            this.waitDrawable.setCallback(this);
            this.waitDrawable.setMode(2);
            this.waitDrawable.setLineWidth(3);
            this.waitDrawable.setMinHeight(3);
            this.waitDrawable.setStepWidth(8);
            this.waitDrawable.scale(this.volumeScale);
            this.waitResultImage.setImageDrawable(this.waitDrawable);
            this.popupWindow = new FixedPopupWindow(this.context);
            // Sizing needs the window to exist, so it follows the constructor call.
            updatePopupSize();
            this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setContentView(this.popupView);
            this.popupWindow.setClippingEnabled(false);
            // Only the compact window takes focus.
            this.popupWindow.setFocusable(this.compactMode);
            this.popupWindow.setAnimationStyle(0);
            if (this.compactMode) {
                this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {
                // Integer.MIN_VALUE is 0x80000000, which as an ARGB color is black at half alpha.
                this.popupWindow.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
            }
            this.popupWindow.setOnDismissListener(new PopupDismissListener(this));
        }
    }

    /**
     * Compact example: on a 1080x2160 screen at density 3, 58dp is 174px and 10dp is 30px.
     * areaHeight = 837, so the width is 732 and the height is (int)(837 - 192.41) - 30 = 614.
     */
    private void updatePopupSize() {
        if (this.compactMode) {
            int sideMargin = CalculateUtils.convertDipOrPx(this.context, 58);
            int bottomMargin = CalculateUtils.convertDipOrPx(this.context, 10);
            int areaHeight = (int) (this.screenSize[1] * 0.3875f);
            this.popupWindow.setWidth(this.screenSize[0] - (2 * sideMargin));
            this.popupWindow.setHeight(((int) (areaHeight - (areaHeight / 4.35f))) - bottomMargin);
            return;
        }
        // Outside compact mode the window matches the keyboard width, and takes the floating
        // height when the keyboard floats.
        this.popupWindow.setWidth(this.layoutInfo.getKeyboardWidth());
        if (this.keyboardState == null || !this.keyboardState.isFloatMode()) {
            this.popupWindow.setHeight(this.layoutInfo.getKeyboardHeight());
        } else {
            this.popupWindow.setHeight(this.layoutInfo.getFloatingHeight());
        }
    }

    /**
     * Sizes and places the inflated view inside the window. The view must already carry
     * FrameLayout params, since they are cast and written without a check. Landscape and portrait
     * share the formula width = keyboard width - left - right and height = (int)(keyboard height *
     * ratio) - top; landscape also takes the bezel offset off the height first. Example: width
     * 1080, scale 1, density 3, portrait ratio 0.77 and height 800 give margins 174 and 30, so 732
     * by 586.
     */
    final void layoutPopupContent() {
        if (this.layoutInfo != null && this.popupView != null) {
            int rightMargin;
            int topMargin;
            int leftMargin;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.popupView.getLayoutParams();
            float layoutRatio = getLayoutRatio();
            if (this.keyboardState != null && this.keyboardState.isLandscape()) {
                rightMargin = (int) (CalculateUtils.convertDipOrPx(this.context, 58) * this.layoutInfo.getScale());
                topMargin = (int) (this.layoutInfo.getScale() * CalculateUtils.convertDipOrPx(this.context, 10));
                // A wide layout triples the left margin only, for example 174px on the right and
                // 522px on the left.
                leftMargin = useWideMargin() ? rightMargin * 3 : rightMargin;
                layoutParams.width = (this.layoutInfo.getKeyboardWidth() - leftMargin) - rightMargin;
                int bezelOffset = this.inputViewLayout.getBezelOffset();
                layoutParams.height = ((int) ((this.layoutInfo.getKeyboardHeight() - bezelOffset) * layoutRatio)) - topMargin;
                layoutParams.setMargins(leftMargin, topMargin, rightMargin, bezelOffset);
            } else if (this.compactMode) {
                leftMargin = CalculateUtils.convertDipOrPx(this.context, 58);
                topMargin = CalculateUtils.convertDipOrPx(this.context, 10);
                rightMargin = leftMargin;
            } else {
                rightMargin = (int) (CalculateUtils.convertDipOrPx(this.context, 58) * this.layoutInfo.getScale());
                topMargin = (int) (this.layoutInfo.getScale() * CalculateUtils.convertDipOrPx(this.context, 10));
                leftMargin = rightMargin;
            }
            // Compact mode takes the window size and sets no margins here. If landscape also
            // holds, the landscape margins set above stay and only the size is replaced.
            if (this.compactMode) {
                layoutParams.width = this.popupWindow.getWidth();
                layoutParams.height = this.popupWindow.getHeight();
            } else if (this.keyboardState == null || !this.keyboardState.isLandscape()) {
                layoutParams.width = (this.layoutInfo.getKeyboardWidth() - leftMargin) - rightMargin;
                layoutParams.height = ((int) (this.layoutInfo.getKeyboardHeight() * layoutRatio)) - topMargin;
                layoutParams.setMargins(leftMargin, topMargin, rightMargin, this.inputViewLayout.getBezelOffset());
            }
            this.popupView.setLayoutParams(layoutParams);
            if (this.titleView != null) {
                if (this.compactMode) {
                    this.titleView.setVisibility(View.VISIBLE);
                } else if ((this.keyboardState != null && (this.keyboardState.isLandscape() || this.keyboardState.isFloatMode())) || this.layoutInfo.getScale() < 0.95f) {
                    this.titleView.setVisibility(View.GONE);
                } else {
                    this.titleView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fraction of the keyboard height given to the content before the top margin is subtracted.
     * Compact mode, a missing keyboard state and unlisted modes all use 0.77.
     */
    private float getLayoutRatio() {
        if (this.keyboardState == null || this.compactMode) {
            return 0.77f;
        }
        if (this.keyboardState.isFloatMode()) {
            return 0.95f;
        }
        if (this.keyboardState.isLandscape()) {
            return this.keyboardState.getMode(16) != 5 ? 0.77f : 0.83f;
        }
        switch (this.keyboardState.getMode(16)) {
            case 0:
            case 2:
            case 3:
                return 0.77f;
            case 1:
                return 0.78f;
            case 5:
                return 0.83f;
            default:
                return 0.77f;
        }
    }

    /**
     * True when mode 16 is 3, or when it is 0 and mode 8 is 0 or 1; only the landscape branch of
     * layoutPopupContent uses it.
     */
    private boolean useWideMargin() {
        if (this.keyboardState != null) {
            switch (this.keyboardState.getMode(16)) {
                case 0:
                    int layoutMode = this.keyboardState.getMode(8);
                    return layoutMode == 0 || layoutMode == 1;
                case 3:
                    return true;
            }
        }
        return false;
    }

    /**
     * A pending result in speechResultHandler takes priority and leaves pendingText untouched.
     * Otherwise buffered text is committed; compact mode then hands off to scheduleAutoSend, and
     * send mode fires IME_ACTION_SEND on the current connection. pendingText is not emptied here;
     * onShowRequest does that.
     */
    final void commitSpeechText() {
        if (this.speechResultHandler.hasPendingResult()) {
            this.speechResultHandler.commitResult(this.inputBridge);
        } else if (this.pendingText.length() > 0 && this.inputBridge != null) {
            this.inputBridge.commitText(117440512, this.pendingText.toString(), 0);
            if (this.compactMode) {
                scheduleAutoSend();
            } else if (isSendMode()) {
                InputConnection inputConnection = this.inputBridge.getInputConnection();
                if (inputConnection != null) {
                    inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Editors from the listed packages get message 3 after 800 ms. A missing EditorInfo or any
     * other package dispatches the key event at once. inputBridge must be non-null here.
     */
    public void scheduleAutoSend() {
        EditorInfo editorInfo = this.inputBridge.getEditorInfo();
        String packageName = editorInfo != null ? editorInfo.packageName : "";
        if (!TextUtils.isEmpty(packageName)) {
            for (String pkg : unsupportedPackages) {
                if (packageName.equals(pkg)) {
                    this.handler.sendEmptyMessageDelayed(3, 800L);
                    return;
                }
            }
        }
        dispatchCancelKey();
    }

    /**
     * The pooled parameters are recycled right after dispatch, so the dispatcher must finish with
     * them during the call.
     */
    final void dispatchCancelKey() {
        if (this.eventDispatcher != null) {
            CellLayoutParams params = CellLayoutParams.obtain(3, -1001);
            this.eventDispatcher.dispatchEvent(params);
            params.recycle();
        }
    }

    public boolean isSendMode() {
        return this.sendMode;
    }

    /**
     * Needs both the auto-send setting and a matching editor.
     */
    private boolean shouldAutoSend() {
        return Settings.getSpaceSpeechAutoSend() && isTargetEditor();
    }

    /**
     * True only when the editor's package equals targetPackage, the field shows no hint text, and
     * imeOptions does not have both low bits set. With EditorInfo's action constants,
     * IME_ACTION_SEARCH (3) and IME_ACTION_PREVIOUS (7) both give 3 and are excluded, while
     * IME_ACTION_SEND (4) gives 0.
     */
    private boolean isTargetEditor() {
        if (this.inputBridge != null) {
            EditorInfo editorInfo = this.inputBridge.getEditorInfo();
            if (!(editorInfo == null || TextUtils.isEmpty(this.targetPackage) || !this.targetPackage.equals(editorInfo.packageName) || !TextUtils.isEmpty(editorInfo.hintText) || (editorInfo.imeOptions & 3) == 3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the choice only while the stored mode is -1. Returns false without a dialog when a
     * mode is set or imeShow or context is missing.
     */
    public boolean showModeSettingDialog() {
        if (this.imeShow == null || this.context == null || Settings.getSpaceSpeechMode() != -1) {
            return false;
        }
        Dialog dialog = DialogUtils.createAlertDialog(this.context, this.context.getString(dst.space_speech_setting_title), this.context.getString(dst.space_speech_setting_msg), this.context.getString(dst.space_speech_settings_open), new SettingsOpenClickListener(this), this.context.getString(dst.button_text_cancel), new SettingsCancelClickListener(this));
        this.imeShow.showDialog(dialog);
        return true;
    }

    /**
     * Ignored until the drawable exists and is visible; a negative volume disables the bars
     * instead of setting a level.
     */
    public void setVolume(int volume) {
        if (this.volumeDrawable != null && this.volumeDrawable.isVisible()) {
            if (volume < 0) {
                this.volumeDrawable.disable();
            } else {
                this.volumeDrawable.setVolume(volume);
            }
        }
    }

    /**
     * Either state hides the revoke image; waiting swaps the volume image for the waiting image.
     */
    private void setWaitingVisible(boolean waiting) {
        if (waiting) {
            if (this.volumeImage != null) {
                this.volumeImage.setVisibility(View.GONE);
            }
            if (this.waitResultImage != null) {
                this.waitResultImage.setVisibility(View.VISIBLE);
            }
            if (this.revokeImage != null) {
                this.revokeImage.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.volumeImage != null) {
            this.volumeImage.setVisibility(View.VISIBLE);
        }
        if (this.waitResultImage != null) {
            this.waitResultImage.setVisibility(View.GONE);
        }
        if (this.revokeImage != null) {
            this.revokeImage.setVisibility(View.GONE);
        }
    }

    /**
     * Stopping before starting restarts the volume animation from scratch, and the waiting
     * animation is halted so only one runs.
     */
    private void startVolumeAnimation() {
        if (this.volumeDrawable != null) {
            this.volumeDrawable.stop();
            this.volumeDrawable.start();
        }
        if (this.waitDrawable != null) {
            this.waitDrawable.stop();
        }
    }

    /**
     * The mirror of startVolumeAnimation: the wait drawable restarts and the volume drawable
     * stops.
     */
    private void startWaitAnimation() {
        if (this.volumeDrawable != null) {
            this.volumeDrawable.stop();
        }
        if (this.waitDrawable != null) {
            this.waitDrawable.stop();
            this.waitDrawable.start();
        }
    }

    final void stopAnimations() {
        if (this.volumeDrawable != null) {
            this.volumeDrawable.stop();
        }
        if (this.waitDrawable != null) {
            this.waitDrawable.stop();
        }
    }

    /**
     * Stores mode 1, confirms with a dialog when imeShow and context exist, and logs two
     * statistics.
     */
    final void onSpaceSpeechEnabled() {
        Settings.setSpaceSpeechMode(1);
        if (!(this.imeShow == null || this.context == null)) {
            this.imeShow.showDialog(DialogUtils.createAlertDialog(this.context, this.context.getString(dst.space_speech_setting_title), this.context.getString(dst.space_speech_opened_msg), null, this.context.getString(dst.smart_no_enough_iknow)));
        }
        StatCollector.collect("FT25009", "d_show", "0");
        StatCollector.collect("FT25010", "d_turn", "0");
    }

    /**
     * Stores mode 0, and through setMode followed by applyMode pushes mode 131072 = 1 to the
     * keyboard state.
     */
    final void onSpaceSpeechCancelled() {
        Settings.setSpaceSpeechMode(0);
        if (this.imeShow != null) {
            this.imeShow.showToastTip(dst.space_speech_cancelled_msg);
        }
        if (this.keyboardState != null) {
            this.keyboardState.setMode(131072, 1);
            this.keyboardState.applyMode();
        }
        StatCollector.collect("FT25009", "d_show", "1");
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // The image view showing the drawable redraws it.
        View view = drawable == this.waitDrawable ? this.waitResultImage : this.volumeImage;
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        // Drawable.Callback gives the time on the uptimeMillis clock, which is the clock
        // Handler.postAtTime expects.
        this.handler.postAtTime(runnable, when);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        this.handler.removeCallbacks(runnable);
    }

    public void setSpeechResultHandler(SettingsStore settingsStore) {
        this.speechResultHandler = settingsStore;
    }

    /**
     * Key -1362 shows the move-up tip when the window state changes while speechState is 0. Key
     * -1361 restores the recording view when the previous window state was 8. windowState is
     * overwritten only after the switch, so both checks see the previous value.
     */
    public void onKey(int keyCode, int newWindowState) {
        switch (keyCode) {
            case -1362:
                if (this.windowState != newWindowState && this.speechState == 0) {
                    showMoveUpTip();
                }
                break;
            case -1361:
                if (this.windowState == 8) {
                    showRecordingView();
                }
                break;
        }
        this.windowState = newWindowState;
    }

    /**
     * Shows the waiting image when speechState is 1 and the volume image otherwise, then restores
     * the recording title and cancel tip.
     */
    private void showRecordingView() {
        if (this.revokeImage != null) {
            this.revokeImage.setVisibility(View.GONE);
        }
        if (this.speechState == 1) {
            if (this.waitResultImage != null) {
                this.waitResultImage.setVisibility(View.VISIBLE);
            }
        } else if (this.volumeImage != null) {
            this.volumeImage.setVisibility(View.VISIBLE);
        }
        if (this.titleView != null) {
            this.titleView.setText(dst.speech_tip_msg_recording);
        }
        updateCancelTip();
    }

    private void updateCancelTip() {
        if (this.cancelTipView != null) {
            if (isSendMode()) {
                this.cancelTipView.setText(dst.space_speech_cancel_send);
            } else {
                this.cancelTipView.setText(dst.space_speech_cancel_input);
            }
        }
    }

    /**
     * Hides both animations behind the revoke image; only the title differs between send mode and
     * plain input.
     */
    private void showMoveUpTip() {
        if (this.revokeImage != null) {
            this.revokeImage.setVisibility(View.VISIBLE);
        }
        if (this.volumeImage != null) {
            this.volumeImage.setVisibility(View.GONE);
        }
        if (this.waitResultImage != null) {
            this.waitResultImage.setVisibility(View.GONE);
        }
        if (isSendMode()) {
            if (this.titleView != null) {
                this.titleView.setText(dst.space_speech_move_up_send);
            }
            if (this.cancelTipView != null) {
                this.cancelTipView.setText(dst.space_speech_input);
                return;
            }
            return;
        }
        if (this.titleView != null) {
            this.titleView.setText(dst.space_speech_move_up_input);
        }
        if (this.cancelTipView != null) {
            this.cancelTipView.setText(dst.space_speech_input);
        }
    }

    /**
     * Setting the same value again clears modeChanged, so a rebuild flagged earlier is dropped if
     * createPopupView has not run in between.
     */
    public void setCompactMode(boolean compact) {
        this.modeChanged = this.compactMode != compact;
        this.compactMode = compact;
    }

    /**
     * The stat key joins the id and the editor package; for example, statId 12 with no EditorInfo
     * gives "Z_12_". inputBridge must be non-null.
     */
    public void logSpeechStat(int statId) {
        EditorInfo editorInfo = this.inputBridge.getEditorInfo();
        LogAgent.collectStatLog("Z_" + statId + "_" + (editorInfo != null ? editorInfo.packageName : ""), 1);
    }

    /**
     * Level 1 shows only the high view, -1 only the low view, and any other value hides both.
     */
    public void updateVolumeLevelViews(int level) {
        if (this.highView != null) {
            this.highView.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
        }
        if (this.lowView != null) {
            this.lowView.setVisibility(level == -1 ? View.VISIBLE : View.GONE);
        }
    }
}
