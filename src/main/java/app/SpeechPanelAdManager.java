/*
 * Manages one notice-driven ad on the speech input panel: fetching the notice, loading its
 * picture, deciding whether it may show, swapping panel backgrounds for the main ad or opening the
 * side view, and logging views and clicks. checkNotice queues a NoticeFetchTask, which sets
 * noticeItem. That task then either downloads a file watched by AdDownloadCallback or posts to
 * AdPanelHandler, which calls loadAdImage, whose result arrives in onFinish or onError. Show
 * counts and last-show times are persisted in RunConfig and compared against BlcConfig limits.
 * isAdAvailable combines these with settings and the decoding state.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.inputmethod.common.image.NetImageLoader;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.HashMap;

public class SpeechPanelAdManager implements OnImageLoadResultListener {
    public static final String TAG = SpeechPanelAdManager.class.getSimpleName();

    private DecodeSession speechState;
    private InputView inputView;
    private InputController panelController;
    private long viewStartTime;
    private long viewEndTime;

    /**
     * The package-private fields below are read and written directly by NoticeFetchTask and
     * AdDownloadCallback.
     */
    Context context;
    /**
     * In-memory copies of the persisted show counts. showAd and dismissIfExhausted compare these,
     * while isWithinShowLimit reads RunConfig directly.
     */
    int adShowTimes;
    int sideAdShowTimes;
    /**
     * Starts at zero, so the first checkNotice call passes the interval check.
     */
    private long lastCheckTime;
    Handler handler;
    NoticeItem noticeItem;
    AssistProcessService assistService;
    DownloadHelper downloadHelper;
    AdDownloadCallback downloadCallback;
    private ViewStateListener config;
    /**
     * True while a picture load is running. isAdReady stays false until onFinish, onError or the
     * download callback clears it.
     */
    boolean imageLoading;

    /**
     * Decoded ad picture: null until onFinish accepts a bitmap, and cleared by NoticeFetchTask
     * when a new notice id arrives.
     */
    MyBitmapDrawable adBitmapDrawable;
    private AbsDrawable savedDrawable;
    /**
     * Backgrounds captured in showAd before it replaces them, available through their getters.
     */
    private AbsDrawable layoutBackground;
    private AbsDrawable keyboardBackground;
    private AbsDrawable adDrawable;
    /**
     * Container layout flag as it was before showAd forced it to true. It starts true.
     */
    private boolean layoutFlag = true;
    private boolean adVisible;
    /**
     * Set only when showAd finishes the main-ad path; getConvertColor returns a color only while
     * this is true.
     */
    private boolean adViewed;
    private NetImageLoader imageLoader;

    public SpeechPanelAdManager(Context context, AssistProcessService assistService, InputController panelController, DecodeSession speechState, ViewStateListener config) {
        this.assistService = assistService;
        this.context = context;
        this.handler = new AdPanelHandler(this);
        this.panelController = panelController;
        this.speechState = speechState;
        this.adShowTimes = RunConfig.getSpeechPanelAdShowTimes();
        this.sideAdShowTimes = RunConfig.getSpeechPanelSideAdShowTimes();
        this.config = config;
    }

    /**
     * The load key is the notice id, which onFinish compares so that a result for a replaced
     * notice is ignored. Without a notice, nothing is loaded and imageLoading stays unchanged.
     */
    final void loadAdImage() {
        if(this.noticeItem != null) {
            this.imageLoading = true;
            if(this.imageLoader == null) {
                this.imageLoader = new NetImageLoader(this.context);
            }

            this.imageLoader.loadDrawable(String.valueOf(this.noticeItem.mMsgId), this.noticeItem.mPicUrl, this);
        }
    }

    // Checks for a new notice at most once a day.
    public void checkNotice() {
        // The absolute difference is used, so a clock moved backward also needs 24 hours of
        // difference. Example: last check at t, a call at t+23h does nothing, and one at t+24h
        // queues the task.
        if(Math.abs(System.currentTimeMillis() - this.lastCheckTime) >= 86400000L) {
            if(this.assistService != null) {
                NoticeManager noticeManager = this.assistService.getNoticeManager();
                if(noticeManager != null) {
                    if(Logging.isDebugLogging()) {
                        Logging.d(TAG, "check notice");
                    }

                    // The time is recorded before the task runs, so calls made while the fetch is
                    // pending do not queue another. It is not recorded when the service or manager
                    // is missing, so the next call retries.
                    this.lastCheckTime = System.currentTimeMillis();
                    AsyncExecutor.execute(new NoticeFetchTask(this, noticeManager));
                }
            }
        }
    }

    final String getAdDir() {
        // Gives e.g. "<files dir>/advideo/". The trailing separator lets callers append a bare
        // file name.
        return FilePathUtils.getFilesDir(this.context) + File.separator + "advideo" + File.separator;
    }

    @Override
    public void onFinish(String key, Bitmap bitmap) {
        // The flag is cleared for every completion, including results whose key belongs to an
        // older notice.
        this.imageLoading = false;
        if(bitmap != null) {
            if(this.noticeItem != null) {
                // The bitmap is kept and the load logged only if the key still matches the current
                // notice id.
                if(TextUtils.equals(key, String.valueOf(this.noticeItem.mMsgId))) {
                    this.adBitmapDrawable = new MyBitmapDrawable(new BitmapDrawable(bitmap));
                    HashMap map = new HashMap();
                    map.put("opcode", "FT10601");
                    map.put("d_noticeid", "" + this.noticeItem.mMsgId);
                    LogAgent.collectOpLog(map, "oplog_settle");
                }
            }
        }
    }

    @Override
    public void onError(String key, int errorCode) {
        this.imageLoading = false;
    }

    /**
     * Ready requires a decoded bitmap, a notice with a picture URL and no load in flight.
     */
    public boolean isAdReady() {
        return this.adBitmapDrawable != null && this.noticeItem != null && !TextUtils.isEmpty(this.noticeItem.mPicUrl) && !this.imageLoading;
    }

    public void setSavedDrawable(AbsDrawable drawable) {
        this.savedDrawable = drawable;
    }

    public AbsDrawable getSavedDrawable() {
        return this.savedDrawable;
    }

    public AbsDrawable getLayoutBackground() {
        return this.layoutBackground;
    }

    public AbsDrawable getKeyboardBackground() {
        return this.keyboardBackground;
    }

    public String getPrompt() {
        // Returns an empty string rather than null when there is no notice or the ad is not
        // available. getOpenUrl and getAdMsgId follow the same rule.
        return this.noticeItem != null?(!this.isAdAvailable()?"":this.noticeItem.mPrompt):"";
    }

    public String getOpenUrl() {
        return this.noticeItem != null?(!this.isAdAvailable()?"":this.noticeItem.mOpenUrl):"";
    }

    // Show intervals from the config are counted in half hours.
    public boolean isAdAvailable() {
        // Global gates: config 110137 non-zero, doutu mode off, config 010138 not 1 or the lab
        // view closed, display style 0, FeatureGate inactive and speech keyboard mode off. Failing
        // any gate returns false with no side effects.
        if(BlcConfig.getConfigValue("110137") != 0 && !Settings.isSpeechDoutuModeOpen() && (BlcConfig.getConfigValue("010138") != 1 || RunConfig.isVoiceLabViewClosed()) && Settings.getInputDisplayStyle() == 0 && !FeatureGate.isActive() && !Settings.isSpeechKeyboardMode()) {
            // No ad while the decode session is running.
            if(this.speechState != null && this.speechState.isRunning()) {
                return false;
            } else {
                boolean available = false;
                long now = System.currentTimeMillis();
                // Each interval is a config value times 1,800,000 ms, so 110176 = 4 means more
                // than 2 hours since the last main show. Either interval elapsing is enough. The
                // product is an int, so it wraps for config values above 1193.
                if((now - RunConfig.getLastYuyinSideAdShowTime() > (long)(BlcConfig.getConfigValue("110178") * 1800000) || now - RunConfig.getLastYuyinAdShowTime() > (long)(BlcConfig.getConfigValue("110176") * 1800000)) && this.noticeItem != null) {
                    long endTime = this.noticeItem.mEndTime;
                    long startTime = this.noticeItem.mStartTime;
                    // Exhausted limits or an ended notice call dismissAd, so this query can clear
                    // noticeItem. A notice that has not started yet just yields false.
                    if(!this.isWithinShowLimit()) {
                        this.dismissAd();
                    } else if(now >= startTime && now < endTime) {
                        available = true;
                    } else if(now >= endTime) {
                        this.dismissAd();
                    }
                }

                return available;
            }
        } else {
            return false;
        }
    }

    public void clearAdBitmap() {
        this.adBitmapDrawable = null;
    }

    /**
     * Each increment is written back to RunConfig at once, so the persisted count follows the
     * field.
     */
    public void incrementAdShowTimes() {
        ++this.adShowTimes;
        RunConfig.setSpeechPanelAdShowTimes(this.adShowTimes);
    }

    public void incrementSideAdShowTimes() {
        ++this.sideAdShowTimes;
        RunConfig.setSpeechPanelSideAdShowTimes(this.sideAdShowTimes);
    }

    /**
     * Within limit while either persisted count is at or below its cap. Example: with cap 3 and
     * side cap 2, counts 4 and 2 still pass.
     */
    public boolean isWithinShowLimit() {
        return this.noticeItem != null && (RunConfig.getSpeechPanelAdShowTimes() <= BlcConfig.getConfigValue("110175") || RunConfig.getSpeechPanelSideAdShowTimes() <= BlcConfig.getConfigValue("110177"));
    }

    public int getActionId() {
        // Returns -1 when there is no notice, the ad is not visible or the doutu panel is showing.
        // In the doutu case getDoutuActionId returns the id instead.
        return this.noticeItem != null && this.isAdVisible() && !this.isDoutuShowing()?this.noticeItem.mActionId:-1;
    }

    private boolean isDoutuShowing() {
        return this.panelController != null && this.panelController.isDoutuPanelShown();
    }

    public int getDoutuActionId() {
        return this.noticeItem != null && this.isDoutuShowing()?this.noticeItem.mActionId:-1;
    }

    public boolean isAdVisible() {
        return this.adVisible;
    }

    public void setAdVisible(boolean visible) {
        this.adVisible = visible;
    }

    public void setAdDrawable(AbsDrawable drawable) {
        this.adDrawable = drawable;
    }

    public AbsDrawable getAdDrawable() {
        return this.adDrawable;
    }

    public String getAdMsgId() {
        return this.noticeItem != null?(!this.isAdAvailable()?"":"" + this.noticeItem.mMsgId):"";
    }

    public void markViewStart() {
        this.viewStartTime = System.currentTimeMillis();
    }

    /**
     * Duration is in whole seconds, e.g. 2500 ms gives 2. Below one second nothing is logged and
     * the start time stays set, so a later call measures from the same start.
     */
    public void reportViewDuration() {
        // A start of zero means no view is being timed, so calls without markViewStart log
        // nothing.
        if(this.viewStartTime != 0L) {
            this.viewEndTime = System.currentTimeMillis();
            int duration = (int)((this.viewEndTime - this.viewStartTime) / 1000L);
            if(duration > 0) {
                LogAgent.collectStatLog("1459", duration);
                this.viewStartTime = 0L;
                if(this.noticeItem != null) {
                    LogAgent.collectAdBackLog(this.buildViewLog(duration));
                }
            }
        }

    }

    private HashMap<String, String> buildViewLog(int duration) {
        HashMap map = new HashMap();
        map.put("type", "view");
        map.put("dur", "" + duration);
        map.put("landing", this.noticeItem.mOpenUrl);
        map.put("adSlot", "speech_panel_ad");
        return map;
    }

    /**
     * Requires both an open URL and a wake-up package. If the intent resolves, its activity
     * starts; otherwise the backup URL opens in a popup activity. A null intent or an empty backup
     * URL does nothing.
     */
    public void openAdLink() {
        if(this.noticeItem != null) {
            if(!TextUtils.isEmpty(this.noticeItem.mOpenUrl)) {
                if(!TextUtils.isEmpty(this.noticeItem.mWakeUpPkgName)) {
                    Intent intent = IntentUtils.getUriIntent(this.noticeItem.mOpenUrl, this.noticeItem.mWakeUpPkgName);
                    if(intent != null) {
                        if(IntentUtils.isExistIntent(this.context, intent)) {
                            this.context.startActivity(intent);
                        } else {
                            String backupUrl = this.noticeItem.mBackupurl;
                            if(!TextUtils.isEmpty(backupUrl)) {
                                CommonSettingUtils.launchMmpPopupActivity(this.context, backupUrl, false, -1);
                            }
                        }
                    }
                }
            }
        }
    }

    public String getConvertColor() {
        // A color is returned only outside speech keyboard mode, with the ad available, the main
        // ad completed by showAd and a bitmap loaded. In every other case the result is an empty
        // string.
        return Settings.isSpeechKeyboardMode()?"":(this.noticeItem != null?(!this.isAdAvailable()?"":(!this.adViewed?"":(this.adBitmapDrawable == null?"":this.noticeItem.mYuyinAdConvertColor))):"");
    }

    public AbsDrawable getReadyAdBitmap() {
        return this.adBitmapDrawable != null && this.isAdAvailable()?this.adBitmapDrawable:null;
    }

    public boolean getLayoutFlag() {
        return this.layoutFlag;
    }

    public void dismissAd() {
        // noticeItem is cleared only when the notice manager can be reached. Otherwise the notice
        // stays and later checks may call this again.
        if(this.noticeItem != null) {
            if(this.assistService != null) {
                NoticeManager noticeManager = this.assistService.getNoticeManager();
                if(noticeManager != null) {
                    noticeManager.removeListMenuItem(this.noticeItem.mMsgId);
                    this.noticeItem = null;
                }
            }
        }

    }

    public void reportAdClick(int clickType) {
        if(this.noticeItem != null) {
            HashMap map = new HashMap();
            map.put("opcode", "FT10606");
            map.put("d_noticeid", "" + this.noticeItem.mMsgId);
            // Click type 2 is logged with d_type 1, and every other type with 0.
            if(clickType == 2) {
                map.put("d_type", "1");
            } else {
                map.put("d_type", "0");
            }

            LogAgent.collectOpLog(map, "oplog_settle");
        }
    }

    public String getTitle() {
        return this.noticeItem != null?this.noticeItem.mTitle:"";
    }

    // Shows the main panel ad if allowed, otherwise falls back to the side ad.
    public void showAd() {
        // Reset on each call, so a previous main show does not carry over if this call takes the
        // side path or shows nothing.
        this.adViewed = false;
        // The main path needs a bitmap and an in-memory count strictly below cap 110175, e.g. cap
        // 3 allows shows at counts 0, 1 and 2.
        if(this.adBitmapDrawable != null && this.adShowTimes < BlcConfig.getConfigValue("110175")) {
            long now = System.currentTimeMillis();
            // Example: 110176 = 2 requires at least one hour since the last main show.
            if(now - RunConfig.getLastYuyinAdShowTime() >= (long)(BlcConfig.getConfigValue("110176") * 1800000)) {
                // Returning here also skips the side ad for this call.
                if(this.panelController == null) {
                    return;
                }

                View view = this.panelController.getInputView();
                if(view == null) {
                    return;
                }

                // The show is counted before the container check, so the count rises even when no
                // container is found.
                this.reportMainAdShow();
                this.inputView = (InputView)view;
                LayoutContainer layoutContainer = this.inputView.getLayoutContainer();
                if(layoutContainer != null) {
                    // The previous flag and background are saved before being overwritten, and the
                    // last-show time is stored only once the background is set.
                    this.layoutFlag = layoutContainer.getLayoutFlag();
                    layoutContainer.setLayoutFlag(true);
                    this.layoutBackground = layoutContainer.getBackground();
                    this.panelController.setAdBackground(this.adBitmapDrawable);
                    RunConfig.setLastYuyinAdShowTime(now);
                    KeyboardView keyboard = this.inputView.getKeyboard();
                    if(keyboard != null) {
                        this.keyboardBackground = keyboard.getBackground();
                        // The keyboard's own background is saved and replaced with a
                        // SingleColorDrawable of color 0.
                        keyboard.setBackground(new SingleColorDrawable(0));
                    }

                    this.inputView.refresh();
                    this.adViewed = true;
                    this.adVisible = true;
                }

                // Returns whether or not a container existed, so the side ad is tried only when a
                // main-ad condition fails earlier.
                return;
            }
        }

        if(this.sideAdShowTimes < BlcConfig.getConfigValue("110177")) {
            long now = System.currentTimeMillis();
            // The side ad needs its count below cap 110177 and its own interval from config 110178
            // elapsed. It then asks the controller for view 21.
            if(now - RunConfig.getLastYuyinSideAdShowTime() >= (long)(BlcConfig.getConfigValue("110178") * 1800000) && this.panelController != null) {
                this.reportSideAdShow();
                this.panelController.showView(21);
                RunConfig.setLastYuyinSideAdShowTime(now);
            }
        }

    }

    private void reportSideAdShow() {
        // The count rises before the availability check, so a show is counted even when it is not
        // logged.
        this.incrementSideAdShowTimes();
        // isAdAvailable returning true guarantees a notice, so the noticeItem reads below have one
        // to read.
        if(this.isAdAvailable()) {
            HashMap map = new HashMap();
            map.put("opcode", "FT10602");
            map.put("d_noticeid", "" + this.noticeItem.mMsgId);
            map.put("d_type", "1");
            LogAgent.collectOpLog(map, "oplog_settle");
            HashMap<String, String> backLog = new HashMap<>();
            backLog.put("type", "view");
            backLog.put("landing", this.noticeItem.mOpenUrl);
            backLog.put("adSlot", "speech_panel_side_ad");
            LogAgent.collectAdBackLog(backLog);
            this.markViewStart();
        }

    }

    private void reportMainAdShow() {
        // As with the side ad, the main count is persisted even when availability fails and
        // nothing is logged.
        this.incrementAdShowTimes();
        if(this.isAdAvailable()) {
            HashMap map = new HashMap();
            map.put("opcode", "FT10602");
            map.put("d_noticeid", "" + this.noticeItem.mMsgId);
            map.put("d_type", "0");
            LogAgent.collectOpLog(map, "oplog_settle");
            this.markViewStart();
        }

    }

    public void dismissIfExhausted() {
        // Dismisses only when both in-memory counts exactly equal their caps. Counts past a cap do
        // not match, and nothing happens while the doutu panel or the ad is on screen.
        if(this.noticeItem != null && this.adShowTimes == BlcConfig.getConfigValue("110175") && this.sideAdShowTimes == BlcConfig.getConfigValue("110177")) {
            if(!this.isDoutuShowing() && !this.isAdVisible()) {
                this.dismissAd();
            }
        }

    }
}
