/*
 * Turns function-key codes from the soft keyboard into panel switches, layout and display-style
 * changes, speech recognition, dialogs, settings screens and plugin launches. The input view,
 * input state, decode session, decoder, candidate manager and show service arrive through setters
 * after construction, and handlers that dereference one before its setter has run will fail.
 * Helpers for speech, notices, search, emoji, symbols, integral signing and version checks are
 * built lazily on first use and then reused. onFunctionKey is the central switch, and after most
 * keys it calls exitGamePanel, which re-enters onFunctionKey with the return-to-main code while a
 * game panel is up. Plugin-state changes and deferred actions are posted as messages to a lazily
 * built MessageHandler, whose pending messages release removes.
 */
package app;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.api.search.interfaces.ISmartSearchSug;
import com.iflytek.inputmethod.blc.entity.ProtocolParams;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.input.emoji.EmojiUtils;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.mode.SubMode;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.depend.integral.util.IntegralUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.input.process.biubiu.view.BiuBiuDetailActivity;
import com.iflytek.inputmethod.input.process.clipboard.view.ClipBoardDetailActivity;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;
import com.iflytek.inputmethod.input.process.ocr.OcrDetailActivity;
import com.iflytek.inputmethod.input.process.translate.TranslateDetailActivity;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.plugin.interfaces.pretend.IPluginPretendCallback;
import com.iflytek.inputmethod.plugin.interfaces.pretend.IPluginPretendManager;
import com.iflytek.inputmethod.plugin.view.PluginActivity;
import com.iflytek.inputmethod.plugin.view.PluginDefaultActivity;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.share.ShareUtils;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.libversionupdate.VersionUpdate;

import java.util.ArrayList;
import java.util.HashMap;

public final class FunctionKeyHandler implements PluginHolder {
    ImeStatusController inputState;
    private final BundleContext pluginContext;
    ClipBoardSettings inputView;
    DecodeSession decodeSession;
    Context context;
    SmartDecode smartDecoder;
    InputController candidateManager;
    IImeShow imeShowService;
    /**
     * Mode-64 value kept across symbol-category changes: onSymbolCategory stores it when category
     * 1 forces the mode to 0, and toggleSymbolLock stores each new lock state; -1 means nothing
     * has been stored yet.
     */
    private int savedLayoutState = -1;
    private SoundCallback soundSource;
    /**
     * Time of the last counted switch away from language 0, or 0 when cleared; switchLanguage logs
     * a quick switch back when the next switch comes within 5000 ms of it.
     */
    private long lastChineseToggleTime;
    /**
     * Mirror of lastChineseToggleTime for switches away from language 1, read when switching from
     * language 0.
     */
    private long lastEnglishToggleTime;
    private EmojiPanel emojiPanel;
    private KeyboardPanel keyboardPanel;
    private SymbolPanel symbolPanel;
    AssistProcessService assistService;
    private InputChannel inputChannel;
    private SearchPanel searchPanel;
    private ClipBoardManager clipboardSource;
    private IBiuBiu biuBiuSource;
    private IPluginPretendCallback pretendCallback;
    /**
     * Kept so dismissAlertDialog can close the keyboard-alpha dialog from outside; null when none
     * is open.
     */
    private Dialog alphaDialog;
    private VersionUpdate versionUpdate;
    private LayoutHelper layoutHelper;
    /**
     * Limits onEmojiConfig's failure toast to one per expression-panel opening; the -1049 key
     * clears it so the next failure toasts again.
     */
    private boolean expressionToastShown;
    private SkinPreviewPanel skinPreview;
    /**
     * Holds the last key-sound or sound-type dialog; each new dialog replaces the reference
     * without dismissing the old one.
     */
    private Dialog soundDialog;
    private SettingsStore settingsStore;
    private SugSource sugSource;
    private NoticeHandler noticeHandler;
    private RecognitionHandler recognitionHandler;
    private ISearchSugControl searchSugControl;
    private LayoutSource layoutSource;
    FloatSettings skinConfig;
    private IntegralHelper integralHelper;
    private ISmartSearchSug smartSearchSug;
    private IRemoteContactManager contactManager;
    MessageHandler messageHandler;
    private AsrInput asrInput;

    /**
     * Only the search-suggestion control and bundle context are fixed here; every other
     * collaborator comes from a setter, and the lazily built helpers capture whatever values those
     * fields hold at the moment they are first built.
     */
    public FunctionKeyHandler(ISearchSugControl control, BundleContext context) {
        searchSugControl = control;
        pluginContext = context;
    }

    /**
     * Builds and initialises the search panel once, then flips it: a hidden panel is prepared and
     * shown, a showing one is hidden. The candidate manager fills two constructor slots at once.
     */
    final void toggleSearchPanel() {
        if (searchPanel == null) {
            searchPanel = new SearchPanel(
                context,
                candidateManager,
                candidateManager,
                decodeSession,
                assistService,
                imeShowService,
                searchSugControl);
            searchPanel.init();
        }
        if (!searchPanel.isShowing()) {
            searchPanel.prepare();
            if (candidateManager != null) {
                View view = candidateManager.getInputView();
                // The show is skipped unless the input view is on screen and its window token is
                // present and alive, so a prepare can run with no show following; a later call
                // then prepares again.
                if (view != null && view.isShown() && view.getWindowToken() != null
                        && view.getWindowToken().isBinderAlive()) {
                    searchPanel.show(view);
                }
            }
        } else {
            searchPanel.hide();
        }
    }

    /**
     * Same layout switch as the layout-key branch of onFunctionKey, followed by leaving any open
     * game panel, for callers that finish a layout change outside that switch.
     */
    final void onKeyAction(int keyCode, int layout) {
        applyLayout(keyCode, layout);
        exitGamePanel();
    }

    public void hideSearchPanel() {
        if (searchPanel != null && searchPanel.isShowing()) {
            searchPanel.hide();
        }
    }

    /**
     * Also pushed into an existing recognition handler, since that handler copies the channel only
     * when it is built; before it exists the field alone is enough.
     */
    public void setInputChannel(InputChannel channel) {
        inputChannel = channel;
        if (recognitionHandler != null) {
            recognitionHandler.setInputChannel(channel);
        }
    }

    /**
     * Forwarded for the same reason as the input channel: a recognition handler that already
     * exists would otherwise keep the old source.
     */
    public void setSugSource(SugSource sugSource) {
        this.sugSource = sugSource;
        if (recognitionHandler != null) {
            recognitionHandler.setSugSource(this.sugSource);
        }
    }

    /**
     * Lazily creates the handler that receives what 1 (plugin state) and what 2 (deferred action)
     * messages; both posting paths call this first.
     */
    final void ensureMessageHandler() {
        if (messageHandler == null) {
            messageHandler = new MessageHandler(this);
        }
    }

    public void setSmartDecoder(SmartDecode decoder) {
        smartDecoder = decoder;
    }

    public void setClipboardSource(ClipBoardManager manager) {
        clipboardSource = manager;
    }

    public void setBiuBiuSource(IBiuBiu iBiuBiu) {
        biuBiuSource = iBiuBiu;
    }

    /**
     * Clearing the reference makes a second call a no-op and lets showKeyboardAlphaDialog create a
     * fresh dialog next time.
     */
    final void dismissAlertDialog() {
        if (alphaDialog != null) {
            alphaDialog.dismiss();
            alphaDialog = null;
        }
    }

    public void setAsrInput(AsrInput input) {
        asrInput = input;
    }

    @Override
    public IPluginWrapper getPluginWrapper() {
        // Null until a decode session is set; plugin lookups elsewhere go through the session
        // directly and check for null themselves.
        return decodeSession != null ? decodeSession.getPluginWrapper() : null;
    }

    /**
     * The recognition handler is built with the same wiring in four places (here,
     * startSpeechRecognition, applyCandidateAction, setEditorInfo), so whichever runs first
     * decides its collaborators. Only the input channel and suggestion source are pushed into it
     * later; other setters do not reach an existing handler. Needs candidateManager and inputView
     * to be set.
     */
    public void handleSpeechResult(SpeechResult speechResult) {
        if (recognitionHandler == null) {
            recognitionHandler = new RecognitionHandler(inputView, imeShowService, candidateManager, asrInput, decodeSession, inputState, layoutHelper,
                inputChannel, assistService);
            recognitionHandler.setSugSource(sugSource);
            recognitionHandler.setSearchSugControl(searchSugControl);
            recognitionHandler.setSettingsStore(settingsStore);
            recognitionHandler.setSpaceSpeechPopup(candidateManager.getSpaceSpeechPopup());
            recognitionHandler.setCandidateActionHandler(candidateManager.getCandidateActionHandler());
            recognitionHandler.setEditorInfo(inputView.getEditorInfo());
        }
        recognitionHandler.handleSpeechResult(speechResult);
    }

    @Override
    public CustomCandNoticeController getCustomCandNoticeController() {
        // Null when there is no session or the session has no custom-candidate object; otherwise
        // the helper held by that object.
        if (decodeSession != null && decodeSession.getCustomCandidate() != null) {
            return decodeSession.getCustomCandidate().getCustomCandHelper();
        }
        return null;
    }

    /**
     * The context used across this class comes from the view here, so the view must be set before
     * any handler that builds dialogs or intents runs. The layout helper is rebuilt once both view
     * and state exist, so the order of this and setInputState does not matter.
     */
    public void setInputView(ClipBoardSettings inputView) {
        this.inputView = inputView;
        context = this.inputView.getContext();
        updateLayoutHelper();
    }

    public void setCandidateManager(InputController candidateManager) {
        this.candidateManager = candidateManager;
        if (noticeHandler != null) {
            noticeHandler.setInputController(candidateManager);
        }
    }

    /**
     * The skin config is read from the session at once, so a null session throws here, and a
     * session replaced later also replaces skinConfig.
     */
    public void setDecodeSession(DecodeSession decodeSession) {
        this.decodeSession = decodeSession;
        skinConfig = this.decodeSession.getSkinConfig();
    }

    public void setSettingsStore(SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }

    /**
     * Any existing version updater was built with the old service, so it is torn down and
     * checkUpdate builds a new one on its next call; a live notice handler gets the new service
     * directly.
     */
    public void setAssistService(AssistProcessService service) {
        assistService = service;
        destroyVersionUpdate();
        if (noticeHandler != null) {
            noticeHandler.setAssistService(assistService);
        }
    }

    public void setContactManager(IRemoteContactManager contactManager) {
        this.contactManager = contactManager;
    }

    public void setSmartSearchSug(ISmartSearchSug smartSearchSug) {
        this.smartSearchSug = smartSearchSug;
    }

    public void setInputState(ImeStatusController inputState) {
        this.inputState = inputState;
        updateLayoutHelper();
    }

    public void setLayoutSource(LayoutSource layoutSource) {
        this.layoutSource = layoutSource;
    }

    /**
     * Needs both the input view and the input state; until both are set the helper stays null and
     * layout keys, returnToMainPanel and showPanel would fail.
     */
    private void updateLayoutHelper() {
        if (inputView != null && inputState != null) {
            layoutHelper = LayoutHelperFactory.create(inputView, inputState);
        }
    }

    /**
     * The notice handler captures the context, show service, assist service and candidate manager
     * at creation; later setters forward the last three, but not a new context.
     */
    private void ensureNoticeHandler() {
        if (noticeHandler == null) {
            noticeHandler = new NoticeHandler(context, imeShowService, assistService, candidateManager, this);
        }
    }

    /**
     * The input state decides the result; the handwriting screen tip is offered afterwards and
     * only shows once ever, for layout 52.
     */
    public int onCandidateSelect(int arrayIndex) {
        int result = inputState.selectCandidate(arrayIndex);
        showHandwriteScreenTip();
        return result;
    }

    @Override
    public void openPluginCenter() {
        // The view source extra is the string form of -101, the same source marker the other
        // menu-driven launches attach; the plugin-update notice is cleared after the launch.
        Intent it = new Intent(context, PluginActivity.class);
        it.putExtra("view_source", String.valueOf(-101));
        imeShowService.launchActivity(it);
        ensureNoticeHandler();
        noticeHandler.clearNotice(NoticeData.NoticeType.PLUGIN_UPDATE);
    }

    /**
     * Pattern shared by most settings launches: back_view is 12288, launch_view_from_type is this
     * method's own code (17920 here), and the flags are that same code unless the splash-screen
     * check is true, in which case they are 768.
     */
    public void launchResourceSettings() {
        final int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 17920;
        final Bundle bundle = new Bundle();
        bundle.putInt("back_view", 12288);
        bundle.putInt("launch_view_from_type", 17920);
        imeShowService.lanchSettings(bundle, flags);
    }

    @Override
    public void openOfflineSpeech() {
        // The offline-speech notice is cleared before the launch, unlike openPluginCenter which
        // clears after.
        ensureNoticeHandler();
        noticeHandler.clearNotice(NoticeData.NoticeType.OFFLINE_SPEECH);
        final int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 7168;
        final Bundle bundle = new Bundle();
        bundle.putInt("back_view", 12288);
        bundle.putInt("launch_view_from_type", 7168);
        imeShowService.lanchSettings(bundle, flags);
    }

    private void openSettingsHome() {
        // The only settings launch here with no bundle and no splash-screen check; the flag is
        // always 3840.
        imeShowService.lanchSettings(null, 3840);
    }

    private void openIntegralMall() {
        final int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 7680;
        final Bundle bundle = new Bundle();
        bundle.putInt("back_view", 12288);
        bundle.putInt("launch_view_from_type", 7680);
        imeShowService.lanchSettings(bundle, flags);
    }

    /**
     * Offline only shows a toast. Online it needs assistService, since its app config builds the
     * feedback parameters; the config value "110087" becomes 1 only when it is exactly 1, any
     * other value becomes 0. Sharing in the launched page is enabled only when a feedback fetch id
     * is stored.
     */
    private void openFeedback() {
        final boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        if (!isNetworkAvailable) {
            imeShowService.showToastTip(R.string.tip_suggestion_send_no_net);
        } else {
            AppConfig config = new AppConfig(context, assistService.getAppConfig());
            String urlstr = FeedbackUtils.getFeedbackUrl(
                    UrlAddresses.getUrlNonblocking("feedbackindexaddr"),
                    FeedbackUtils.getFeedbackParam(config,
                    BlcConfig.getConfigValue("110087") == 1 ? 1 : 0,
                            null, -1, 0));
            final boolean enableShare = !TextUtils.isEmpty(RunConfig.getFeedbackFetchId());
            CommonSettingUtils.launchMmpActivity(context, urlstr, context.getResources().getString(R.string.setting_suggestion_feedback), true, -1,
                    true, enableShare);
        }
    }

    /**
     * Uses code 1858 as in the settings-launch pattern and adds the -101 view source; the click
     * stat and the clicked flag are recorded even when the offline toast is all the user sees.
     */
    private void openAppGame() {
        final int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 1858;
        final Bundle bundle = new Bundle();
        bundle.putInt("back_view", 12288);
        bundle.putInt("launch_view_from_type", 1858);
        bundle.putString("view_source", String.valueOf(-101));
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        if (isNetworkAvailable) {
            imeShowService.lanchSettings(bundle, flags);
        } else {
            imeShowService.showToastTip(R.string.tip_suggestion_send_no_net);
        }
        StatCollector.collectOp("FT13002", "d_app_game", "menu");
        RunConfig.setAppGameClicked();
    }

    private void shareToFriends() {
        // A fixed share URL is passed with the input view's own context rather than the cached
        // context field, then the share click is recorded.
        String shareUrl = "http://www.share.example";
        ShareUtils.launchFriendShare(shareUrl, inputView.getContext());
        RunConfig.setShareClicked();
    }

    /**
     * The updater is built once with arguments 3 and false and reused for later checks until
     * setAssistService or destroy tears it down.
     */
    private void checkUpdate() {
        if (versionUpdate == null) {
            versionUpdate = VersionUpdate.create(context, assistService, 3, false);
            versionUpdate.setDisplayCallback(imeShowService);
        }
        versionUpdate.checkUpdate();
    }

    private void openExpression() {
        // Refresh code 2097152 with 0 is the same call used by several keys before switching into
        // a plugin panel; plugin state 10 is posted as a message, so it takes effect after this
        // method returns.
        candidateManager.refresh(2097152, Integer.valueOf(0));
        LogAgent.collectOpLog("FT19005");
        setPluginState(10);
        final Context ctx = context;
        // A checkSelfPermission result of 0 is the Android granted value; both storage permissions
        // must be granted before the background task may start, and only when the background
        // setting is on and the input view exists. Without them the method only logs in debug
        // builds.
        if ((PermissionCompat.checkSelfPermission(ctx, "android.permission.READ_EXTERNAL_STORAGE") == 0) &&
                (PermissionCompat.checkSelfPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)) {
            if (Logging.isDebugLogging()) {
                Logging.i("FunctionKeyHandler", "has EXTERNAL_STORAGE permission.");
            }
            if (inputView != null) {
                if (AssistSettings.isBlcBackground()) {
                    inputView.startBlcBackground();
                }
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.i("FunctionKeyHandler", "don't has EXTERNAL_STORAGE permission.");
            }
        }
    }

    private void openClipboard() {
        // Status 1 opens the clipboard plugin panel (state 18); any other status shows the
        // clipboard detail page. Requires setClipboardSource to have run.
        if (1 == clipboardSource.getClipBoardStatus()) {
            setPluginState(18);
        } else if (null != imeShowService) {
            Intent intent = new Intent(context, ClipBoardDetailActivity.class);
            imeShowService.launchActivity(intent);
        }
    }

    private void openCustomPhrase() {
        if (null != imeShowService) {
            Intent intent = new Intent(context, CustomPhraseDetailActivity.class);
            imeShowService.launchActivity(intent);
        }
    }

    private void openBiuBiu() {
        // The refresh runs even when no source is set and the method then returns without opening
        // anything.
        candidateManager.refresh(2097152, Integer.valueOf(0));
        if (biuBiuSource == null) {
            return;
        }
        // Status 1 opens the panel via plugin state 20 and clears the superscript badge; otherwise
        // the detail page is launched when a show service exists.
        if (biuBiuSource.getBiuBiuStatus() == 1) {
            LogAgent.collectOpLog("FT98001");
            RunConfig.setIsBiuBiuSuperscriptShow(false);
            setPluginState(20);
        } else if (null != imeShowService) {
            Intent intent = new Intent(context, BiuBiuDetailActivity.class);
            imeShowService.launchActivity(intent);
        }
    }

    @Override
    public void openChatBackground() {
        // Opens only when the config value "010122" is exactly 1 and a candidate manager exists;
        // the badge is cleared before plugin state 22 is posted.
        boolean isChatAccessed = BlcConfig.getConfigValue("010122") == 1;
        if (!isChatAccessed) {
            return;
        }
        if (candidateManager == null) {
            return;
        }
        RunConfig.setIsChatBgSuperscriptShow(false);
        setPluginState(22);
    }

    private void showBiuBiuGuide() {
        // Runs once: the guide flag makes later calls do nothing. The badge is switched on and
        // refresh code 32 is sent so it appears.
        if (!RunConfig.isBiuBiuGuideShow()) {
            RunConfig.setIsBiuBiuSuperscriptShow(true);
            RunConfig.setIsBiuBiuGuideShow(true);
            candidateManager.refresh(32, null);
        }
    }

    private void openOcr() {
        // Status 1 means the OCR feature can start: with camera and storage permissions it
        // launches the camera activity by class name; without them it only requests them, so the
        // user has to press the key again after granting. Any other status shows the detail page
        // and logs opcode FT10201 with source 1.
        if (Settings.getOcrStatus() == 1) {
            if (RequestPermissionUtil.checkPermission(context, "android.permission.CAMERA")
                    && RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Intent intent = new Intent();
                intent.setClassName(context, "com.iflytek.inputmethod.ocr.view.OCRCameraActivity");
                int flag = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                intent.setFlags(flag);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                imeShowService.launchActivity(intent);
            } else {
                String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                RequestPermissionHelper.simpleRequestPermissions(context, permissions);
            }
        } else {
            if (null != imeShowService) {
                Intent intent = new Intent(context, OcrDetailActivity.class);
                imeShowService.launchActivity(intent);
                HashMap<String, String> map = new HashMap<>();
                map.put("opcode", "FT10201");
                map.put("d_from", "1");
                LogAgent.collectOpLog(map);
            }
        }
    }

    private void openTranslate() {
        // Status 1 launches the translate activity by class name with the same single-top,
        // new-task, clear-top flags as OCR; any other status shows the detail page.
        if (Settings.getFaceTranslateStatus() == 1) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.iflytek.inputmethod.translate.FaceTranslateMainActivity");
            int flag = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP;
            intent.setFlags(flag);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            imeShowService.launchActivity(intent);
        } else {
            if (null != imeShowService) {
                Intent intent = new Intent(context, TranslateDetailActivity.class);
                imeShowService.launchActivity(intent);
            }
        }
    }

    @Override
    public void openUserCenter() {
        // Needs assistService, which the login path reads its app config from; without it the key
        // does nothing.
        if (assistService == null) {
            return;
        }
        final boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        if (!isNetworkAvailable) {
            imeShowService.showToastTip(R.string.tip_suggestion_send_no_net);
        } else {
            // The user counts as logged in only when the run config says so and the stored user id
            // is non-null and not "0"; for example a logged-in flag with id "0" falls through to
            // the login page.
            boolean isLogin = RunConfig.isUserLogin();
            if (isLogin) {
                String userId = AssistSettings.getString("setting_user_id");
                if (userId == null || userId.equals("0")) {
                    isLogin = false;
                }
            }
            if (isLogin) {
                final int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 16896;
                Bundle bundle = new Bundle();
                bundle.putInt("back_view", 12288);
                bundle.putInt("launch_view_from_type", 16896);
                imeShowService.lanchSettings(bundle, flags);
            } else {
                // The login page URL is built from the login address, the stored account and the
                // package name; nothing opens when the app config or the URL is missing.
                AppconfigAidl appConfig = assistService.getAppConfig();
                if (appConfig != null) {
                    String loginUrl = UrlAddresses.getUrlNonblocking("login");
                    if (loginUrl != null) {
                        AppConfig appConfig2 = new AppConfig(context, appConfig);
                        String urlstr = ProtocolParams.basePackUrl(ProtocolParams.buildUrlParams(loginUrl,
                                AssistSettings.getString("setting_user_account"),
                                context.getPackageName(), appConfig2));
                        String title = context.getString(R.string.app_name);
                        CommonSettingUtils.launchLoginActivity(context, urlstr, title, false);
                    }
                }
            }
        }
    }

    private void openEditAssociation() {
        // Clears notice 1014 before posting plugin state 14, so the badge for this entry goes away
        // when the panel opens.
        candidateManager.refresh(2097152, Integer.valueOf(0));
        ensureNoticeHandler();
        noticeHandler.clearNoticeById(1014);
        setPluginState(14);
    }

    private void openAppRecommend() {
        // Same launch pattern with code 1857; the click flag is set and the stat collected whether
        // or not the network allows the launch.
        final int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 1857;
        StatCollector.collectOp("FT13002", "d_app_main", "menu");

        if (NetworkUtils.isNetworkAvailable(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_come_from", "from_menu_click");
            bundle.putString("view_source", String.valueOf(-101));
            bundle.putInt("back_view", 12288);
            bundle.putInt("launch_view_from_type", 1857);
            imeShowService.lanchSettings(bundle, flags);
        } else {
            imeShowService.showToastTip(R.string.tip_suggestion_send_no_net);
        }
        RunConfig.setAppRecommendClicked();
    }

    /**
     * isUpdate travels as a bundle flag so the opened page can show update details; the hot-word
     * source extra marks the menu as origin.
     */
    private void openNotifyUpdate(boolean isUpdate) {
        final int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 1873;
        Bundle bundle = new Bundle();
        bundle.putString("view_source", String.valueOf(-101));
        bundle.putBoolean("notify_action_extra_need_show_update_info", isUpdate);
        bundle.putInt("back_view", 12288);
        bundle.putInt("launch_view_from_type", 1873);
        bundle.putInt(ActionKey.HOTWORD_FROM, ActionKey.HOTWORD_FROM_MENU);
        imeShowService.lanchSettings(bundle, flags);
    }

    private void openResourceRecommend() {
        int launchViewFromType;
        // The launch type depends on the network: 1810 when online, 1809 when offline, and the
        // flags follow it unless the splash check forces 768.
        if (NetworkUtils.isNetworkAvailable(context)) {
            launchViewFromType = 1810;
        } else {
            launchViewFromType = 1809;
        }
        final int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : launchViewFromType;
        collectMenuStat();
        Bundle bundle = new Bundle();
        bundle.putInt("back_view", 12288);
        bundle.putInt("launch_view_from_type", launchViewFromType);
        imeShowService.lanchSettings(bundle, flags);
    }

    private void openFontShop() {
        // Unlike most launches there is no bundle and no splash check; the font-shop icon is
        // marked clicked before launching with 18176.
        LogAgent.collectStatLog("1409", 1);
        RunConfig.setFontShopIconClicked(true);
        imeShowService.lanchSettings(null, 18176);
    }

    /**
     * One opcode with a field name that differs by network state: d_recommend online, d_local
     * offline, both valued "menu".
     */
    private void collectMenuStat() {
        HashMap<String, String> fieldValues = new HashMap<>();
        fieldValues.put("opcode", "FT13001");
        if (NetworkUtils.isNetworkAvailable(context)) {
            fieldValues.put("d_recommend", "menu");
        } else {
            fieldValues.put("d_local", "menu");
        }
        LogAgent.collectOpLog(fieldValues);
    }

    /**
     * Every path returns true. PluginHolderUtils records each key before dispatch. Keys that leave
     * exitGame false, and the early return for layout key -1322, skip exitGamePanel so a game
     * panel stays open.
     */
    public boolean onFunctionKey(int keyCode, int extra, Object data) {
        // set for keys after which an open game panel is left
        boolean exitGame = false;
        PluginHolderUtils.record(keyCode);
        switch (keyCode) {
            // Notice keys (-9997, -9996, -1377, -1376, -57, -49, -16) are handed with their data
            // to the notice handler, built on first use.
            case -9997:
                ensureNoticeHandler();
                noticeHandler.handleAction(keyCode, data);
                exitGame = true;
                break;
            case -9996:
                ensureNoticeHandler();
                noticeHandler.handleAction(keyCode, data);
                exitGame = true;
                break;
            case -9995:
                // extra is the index into the decode session's search-suggestion words.
                selectSearchSug(extra);
                exitGame = true;
                break;
            case -9994:
                postDeferredAction();
                exitGame = true;
                break;
            case -9988:
                // Only the refresh with 2097152 and 0, the same refresh the plugin-panel openers
                // send first.
                candidateManager.refresh(2097152, Integer.valueOf(0));
                exitGame = true;
                break;
            case -9987:
            case -1388:
            case -1387:
            case -1385:
            case -1384:
            case -1383:
            case -1382:
            case -1379:
            case -1378:
            case -1374:
            case -1373:
            case -1372:
            case -1371:
            case -1370:
            case -1369:
            case -1368:
            case -1362:
            case -1361:
            case -1360:
            case -1125:
            case -1124:
            case -1123:
            case -1122:
            case -1121:
            case -1120:
            case -1119:
            case -1116:
            case -1114:
            case -1113:
            case -1112:
            case -1111:
            case -1097:
            case -1095:
            case -1081:
            case -1076:
            case -1073:
            case -1068:
            case -1067:
            case -1066:
            case -1065:
            case -1064:
                // Every speech key dismisses popups with code 1 before startSpeechRecognition,
                // which decides between the permission path and a direct start from the key code.
                candidateManager.dismissPopups(1);
                startSpeechRecognition(keyCode);
                exitGame = true;
                break;
            case -9985:
                showCustomControl();
                exitGame = true;
                break;
            case -2044:
                enterFilterMode();
                exitGame = true;
                break;
            case -2043:
                exitFilterMode();
                exitGame = true;
                break;
            case -1398:
                if (context != null) {
                    LogAgent.collectStatLog("1522", 1);
                    String urlstr = UrlAddresses.getUrlNonblocking("integralcenter");
                    CommonSettingUtils.launchMmpActivity(context, urlstr, false, true, 0);
                }
                exitGame = true;
                break;
            case -1397:
                if (candidateManager != null) {
                    RunConfig.setIsCloseTaskSideView();
                    candidateManager.dismissPopups(24);
                    LogAgent.collectStatLog("1523", 1);
                }
                exitGame = true;
                break;
            case -1386:
                // Restarts speech with argument 2 only when a recognition handler already exists;
                // otherwise only the game-panel exit happens.
                if (recognitionHandler != null) {
                    recognitionHandler.restartSpeech(2);
                }
                exitGame = true;
                break;
            case -1377:
                ensureNoticeHandler();
                noticeHandler.handleAction(keyCode, data);
                exitGame = true;
                break;
            case -1376:
                ensureNoticeHandler();
                noticeHandler.handleAction(keyCode, data);
                exitGame = true;
                break;
            case -1375:
                // Does nothing unless the state allows going back; a panel is closed first, and
                // only outside a panel does it return to the main keyboard.
                if (inputState.canGoBack()) {
                    if (inputState.isInPanel()) {
                        inputState.closePanel();
                    } else {
                        inputState.returnToMain();
                    }
                }
                exitGame = true;
                break;
            case GameDictPackages.KEYCODE_GAME_KEYBOARD: {
                // Re-enters onFunctionKey with -1010 to return to the main panel, using a pooled
                // params object for its extra and data and recycling it afterwards, before the
                // game keyboard is toggled.
                CellLayoutParams params = CellLayoutParams.obtain();
                params.setKeyCode(-1010);
                onFunctionKey(-1010, ConvertUtils.getInt(params.getExtra()), params.getData());
                params.recycle();
                LogAgent.collectStatLog("1386", 1);
                toggleGameKeyboard();
                exitGame = true;
                break;
            }
            case -1366:
                // Without a skin config this key does nothing but leave the game panel.
                if (skinConfig == null) {
                    exitGame = true;
                    break;
                }
                // The stat is logged only while the long-press guide is unshown and the skin is
                // one of the newer default ones; the guide flag itself is not set here.
                if (!RunConfig.isEditLongpressGuideShown()
                        && SkinConstants.isNewerDefaultWhiteBlackSkin(skinConfig.getCurrentSkinId())) {
                    LogAgent.collectStatLog("1369", 1);
                }
                returnToMainPanel();
                exitGame = true;
                break;
            case -1341:
            case -1340:
            case -1339:
            case -1338:
            case -1337:
            case -1336:
            case -1330:
            case -1329:
            case -1328:
            case -1327:
            case -1326:
            case -1325:
            case -1324:
            case -1323:
            case -1322: {
                // Keys -1337 and -1322 are not in the mapping table, so they get layout 0.
                int layoutID = mapFunctionKeyToLayout(keyCode);
                // When the stored layout id is 2, key -1322 asks the layout manager to enable
                // layout 0 and hands the rest to a callback; the method returns at once, without
                // applyLayout or the game-panel exit.
                if (-1322 == keyCode && 2 == RunConfig.getLayoutID()) {
                    if (layoutSource != null && layoutSource.getLayoutManager() != null) {
                        layoutSource.getLayoutManager().enableLayout(0, new LayoutCallback(this, keyCode, layoutID));
                    }
                    return true;
                }
                applyLayout(keyCode, layoutID);
                exitGame = true;
                break;
            }
            case -1335: {
                // data must be a String array holding at least the old symbol, its nickname and
                // its content, in that order.
                String[] customSymbol = (String[]) data;
                openCustomSymbolEditor(customSymbol[0], customSymbol[1], customSymbol[2]);
                exitGame = true;
                break;
            }
            case -1334:
                // Display-style keys: -1334 and -1308 set style 0 and -1333 sets 2.
                setDisplayStyle(0);
                exitGame = true;
                break;
            case -1333:
                setDisplayStyle(2);
                exitGame = true;
                break;
            case -1309:
                // Toggles between 1 and 2: style 1 becomes 2, any other style becomes 1.
                setDisplayStyle(Settings.getInputDisplayStyle() != 1 ? 1 : 2);
                exitGame = true;
                break;
            case -1308:
                setDisplayStyle(0);
                exitGame = true;
                break;
            case -1302:
                openSettingsHome();
                exitGame = true;
                break;
            case -1237:
                openLayoutSettings();
                exitGame = true;
                break;
            case -1229:
                // extra carries the symbol category; 4 opens the emoji panel instead.
                onSymbolCategory(extra);
                exitGame = true;
                break;
            case -1220:
            case -1205:
            case -1203:
            case -1200:
                openSymbolPanel(keyCode);
                exitGame = true;
                break;
            case -1204:
                openEmoticon();
                exitGame = true;
                break;
            case -1201:
            case -1062:
            case -1047:
                showMorePanel();
                exitGame = true;
                break;
            case -1118:
                showQuickSymbols(true);
                exitGame = true;
                break;
            case -1117:
                showQuickSymbols(false);
                exitGame = true;
                break;
            case -1110:
                showPinyinTip();
                exitGame = true;
                break;
            case -1096:
                toggleAssociativeUnfold();
                exitGame = true;
                break;
            case -1079:
                exitGame = true;
                break;
            case -1078:
                showPanel(4);
                exitGame = true;
                break;
            case -1077:
                toggleDictionary();
                exitGame = true;
                break;
            case -1074:
                // -1074 and -1069 both clear composing text, but only -1074 logs stat 1314.
                clearComposing(-1074);
                exitGame = true;
                break;
            case -1072:
                onHideKey();
                exitGame = true;
                break;
            case -1071:
                onSpaceKey();
                exitGame = true;
                break;
            case -1069:
                clearComposing(-1069);
                exitGame = true;
                break;
            case -1061:
            case -1060:
            case -1059:
            case -1058:
            case -1057:
            case -1056:
            case -1055:
            case -1054:
            case -1053:
                switchLanguage();
                exitGame = true;
                break;
            case -1051:
                showEditPanel();
                exitGame = true;
                break;
            case -1049:
                // Opens the expression panel (6), records the toolbar entry when a keyboard panel
                // is set, and resets the toast flag so onEmojiConfig may toast again.
                candidateManager.dismissPopups(1);
                if (keyboardPanel != null) {
                    keyboardPanel.recordEntry(ExpressionEntry.toolbar_expression);
                }
                switchPanel(6);
                expressionToastShown = false;
                LogAgent.collectStatLog("1121", 1);
                exitGame = true;
                break;
            case -1048:
                toggleHandwriteFull();
                exitGame = true;
                break;
            case -1046:
                imeShowService.showSystemSwitcherDialog();
                exitGame = true;
                break;
            case -1045:
                candidateManager.dismissPopups(1);
                switchPanel(5);
                exitGame = true;
                break;
            case -1044:
            case -1043:
            case -1042:
            case -1041:
            case -1040:
            case -1039:
            case -1038:
            case -1037:
            case -1036:
            case -1035:
            case -1034:
            case -1033:
            case -1032:
            case -1031:
            case -1030:
            case -1029:
            case -1028:
                onLayoutKey(keyCode);
                exitGame = true;
                break;
            case -1022: {
                RunConfig.setExpressionAddLight(false);
                // The launch type comes from extra while the flags use 1888; extra 1891 logs
                // FT36004 and any other extra FT30002. The expression light flag is cleared first.
                int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 1888;
                Bundle bundle = new Bundle();
                bundle.putString("view_source", String.valueOf(-101));
                bundle.putInt("back_view", 12288);
                bundle.putInt("launch_view_from_type", extra);
                imeShowService.lanchSettings(bundle, flags);
                if (extra == 1891) {
                    LogAgent.collectOpLog("FT36004");
                } else {
                    LogAgent.collectOpLog("FT30002");
                }
                StatCollector.collectOp("FT13005", "d_emoji", "expression");
                exitGame = true;
                break;
            }
            case -1021:
            case -1018:
            case -1017:
            case -1016:
                toggleCaps();
                exitGame = true;
                break;
            case -1020:
            case -1019:
                toggleSymbolLock();
                exitGame = true;
                break;
            case -1015:
                changeCandidateMode(3, extra);
                exitGame = true;
                break;
            case -1014:
                changeCandidateMode(1, extra);
                exitGame = true;
                break;
            case -1013:
                changeCandidateMode(2, extra);
                exitGame = true;
                break;
            case -1012:
                changeCandidateMode(0, extra);
                exitGame = true;
                break;
            case -1011:
                onCloudKey();
                exitGame = true;
                break;
            case -1010:
                returnToMainPanel();
                exitGame = true;
                break;
            case -1009:
                hideKeyboard();
                exitGame = true;
                break;
            case -1007:
                smartDecoder.delete(0);
                collectDeleteStat();
                exitGame = true;
                break;
            case -1006:
            case -66:
                // The settings page opens only when the candidate view mode (32) is 0; otherwise
                // the key only leaves the game panel.
                if (inputState.getMode(32) == 0) {
                    launchInputSettings();
                }
                exitGame = true;
                break;
            case -1005:
                showPanel(3);
                exitGame = true;
                break;
            case -1004:
                showPanel(1);
                exitGame = true;
                break;
            case -1003:
                showPanel(2);
                exitGame = true;
                break;
            case -1002:
                showPanel(0);
                exitGame = true;
                break;
            case -1001:
                onSwitchKey(keyCode);
                exitGame = true;
                break;
            case -77:
                openChatBackground();
                exitGame = true;
                break;
            case -76: {
                // -76 logs opcode FT10302 with source 2 and opens the user center; -62 reaches the
                // same place logging stat 1330.
                HashMap<String, String> map = new HashMap<>();
                map.put("opcode", "FT10302");
                map.put("d_from", "2");
                LogAgent.collectOpLog(map);
                openUserCenter();
                exitGame = true;
                break;
            }
            case -75: {
                HashMap<String, String> map = new HashMap<>();
                map.put("opcode", "FT10304");
                map.put("d_from", "1");
                LogAgent.collectOpLog(map);
                String urlstr = UrlAddresses.getUrlNonblocking("integralmall");
                // One timestamp is shared by the base parameters and the signature, so both must
                // come from the same value.
                String timestamp = "" + System.currentTimeMillis();
                String comjs = IntegralUtils.getBaseParams(context, timestamp, assistService);
                // Empty base parameters send the user to the user center instead; this break
                // leaves exitGame false, so a game panel stays open.
                if (TextUtils.isEmpty(comjs)) {
                    openUserCenter();
                    break;
                }
                if (integralHelper == null) {
                    integralHelper = new IntegralHelper(context, pluginContext, this, candidateManager, integralHelper, assistService);
                }
                // The mall URL is the address, then "?", the base parameters, then "&sign=" and
                // the signature from the integral helper.
                CommonSettingUtils.launchMmpActivity(context,
                        urlstr + "?" + comjs + "&sign=" + integralHelper.sign(context, timestamp, assistService), false, true, 0);
                break;
            }
            case -74:
                // Integral actions get the raw data; exitGame stays false here.
                if (integralHelper == null) {
                    integralHelper = new IntegralHelper(context, pluginContext, this, candidateManager, integralHelper, assistService);
                }
                integralHelper.handle(data);
                break;
            case -72:
                openTranslate();
                exitGame = true;
                break;
            case -71:
                openOcr();
                exitGame = true;
                break;
            case -70:
                GuideLauncher.launch(context);
                exitGame = true;
                break;
            case -69:
                openBiuBiu();
                exitGame = true;
                break;
            case -68:
                openCustomPhrase();
                exitGame = true;
                break;
            case -67:
                openFontShop();
                exitGame = true;
                break;
            case -63:
                launchResourceSettings();
                exitGame = true;
                break;
            case -62:
                LogAgent.collectStatLog("1330", 1);
                openUserCenter();
                exitGame = true;
                break;
            case -59:
                openEditAssociation();
                exitGame = true;
                break;
            case -58:
                launchClipboardSettings();
                exitGame = true;
                break;
            case -57:
                ensureNoticeHandler();
                noticeHandler.handleAction(keyCode, data);
                exitGame = true;
                break;
            case -56:
                openAppGame();
                exitGame = true;
                break;
            case -55:
                // Single-hand mode needs portrait, language mode other than 3 and a wide enough
                // screen; when refused the method toasts or silently returns false.
                if (!canUseSingleHandMode()) {
                    exitGame = true;
                    break;
                }
                // Toggles between 0 and 2: any non-zero style becomes 0, style 0 becomes 2.
                setDisplayStyle(Settings.getInputDisplayStyle() != 0 ? 0 : 2);
                exitGame = true;
                break;
            case -54:
                launchCustomCandidateSettings();
                exitGame = true;
                break;
            case -49:
                ensureNoticeHandler();
                noticeHandler.handleAction(keyCode, data);
                exitGame = true;
                break;
            case -45:
                // data for -45 is a TypedPayload wrapping PluginData; -44 carries a package name
                // string that is looked up first.
                handlePluginLaunch((PluginData) ((TypedPayload) data).data, keyCode);
                exitGame = true;
                break;
            case -44:
                launchPluginByPackage((String) data, keyCode);
                exitGame = true;
                break;
            case -43:
                openOfflineSpeech();
                exitGame = true;
                break;
            case -42:
                StatCollector.collectOp("FT13003", "d_plus", "menu");
                LogAgent.collectStatLog("1510", 1);
                openPluginCenter();
                exitGame = true;
                break;
            case -41:
                toggleSpaceSpeech(extra);
                exitGame = true;
                break;
            case -40:
                showPinyinCloudDialog();
                exitGame = true;
                break;
            case -38:
                showHcrCloudDialog();
                exitGame = true;
                break;
            case -36:
                showKeyboardAlphaDialog();
                exitGame = true;
                break;
            case -34:
                toggleNightMode(extra);
                exitGame = true;
                break;
            case -33:
                showKeySoundDialog();
                exitGame = true;
                break;
            case -32:
                showSoundTypeDialog();
                exitGame = true;
                break;
            case -31:
                showFontSizeDialog();
                exitGame = true;
                break;
            case -23: {
                // The update flag is true only when data is a TypedPayload; the notify page opens
                // before the notice handler sees the key.
                boolean isUpdate = data instanceof TypedPayload && data != null;
                StatCollector.collectOp("FT13004", "d_word_plus", "menu");
                openNotifyUpdate(isUpdate);
                ensureNoticeHandler();
                noticeHandler.handleAction(keyCode, data);
                exitGame = true;
                break;
            }
            case -22:
                openClipboard();
                exitGame = true;
                break;
            case -21:
                onTraditionalToggle(extra);
                exitGame = true;
                break;
            case -20: {
                // When the OEM check wants its dialog, that dialog is shown instead of the
                // expression panel and exitGame stays false.
                if (ImeOemChecker.getInstance().isShowImeOemDialog()) {
                    Dialog dialog = ImeOemChecker.getInstance().createOemDialogForInputView(context);
                    imeShowService.showDialog(dialog);
                    break;
                }
                openExpression();
                exitGame = true;
                break;
            }
            case -19:
                // Panel 10 is switched to without leaving the game panel.
                switchPanel(10);
                break;
            case -17:
                openIntegralMall();
                exitGame = true;
                break;
            case -16:
                ensureNoticeHandler();
                noticeHandler.handleAction(keyCode, data);
                exitGame = true;
                break;
            case -13:
                openFeedback();
                exitGame = true;
                break;
            case -10:
                openAppRecommend();
                exitGame = true;
                break;
            case -9:
                checkUpdate();
                exitGame = true;
                break;
            case -8:
                shareToFriends();
                exitGame = true;
                break;
            case -7:
                showPhraseCollect();
                exitGame = true;
                break;
            case -6:
                openResourceRecommend();
                ensureNoticeHandler();
                noticeHandler.handleAction(keyCode, data);
                exitGame = true;
                break;
            case -4:
                showHandwriteAreaDialog();
                exitGame = true;
                break;
            case -3:
                launchInputSettingsFromMenu();
                exitGame = true;
                break;
            case -2:
                // The notice state is set to 1; the BiuBiu guide is offered only when no notice is
                // pending, and panel 9 opens without leaving the game panel.
                AssistSettings.setNoticeState(1);
                ensureNoticeHandler();
                if (!noticeHandler.hasPendingNotice()) {
                    showBiuBiuGuide();
                }
                switchPanel(9);
                break;
            default:
                // Unknown codes still leave an open game panel.
                exitGame = true;
                break;
        }
        if (exitGame) {
            exitGamePanel();
        }
        return true;
    }

    private void postDeferredAction() {
        // Posts what 2 with zero arguments so the action runs after the current key handling
        // returns.
        ensureMessageHandler();
        messageHandler.obtainMessage(2, 0, 0).sendToTarget();
    }

    /**
     * The held space speech key is let go, above the cancel line when windowState is 8.
     */
    public void onSpeechKeyReleased(int windowState) {
        // No-op until a recognition handler has been built by a speech key, result, candidate
        // action or editor info.
        if (recognitionHandler != null) {
            recognitionHandler.stopSpeech(windowState);
        }
    }

    public void onFunctionKeyAction(int keyCode, int extra) {
        // The candidate action handler gets the first chance at the key; only keys it refuses go
        // to the space-speech popup. Requires the action handler to exist whenever a candidate
        // manager is set.
        if (candidateManager != null) {
            if (candidateManager.getCandidateActionHandler().accepts(keyCode, extra)) {
                applyCandidateAction(keyCode);
            } else {
                final SpaceSpeechPopup popupManager = candidateManager.getSpaceSpeechPopup();
                if (popupManager != null) {
                    popupManager.onKey(keyCode, extra);
                }
            }
        }
    }

    private void selectSearchSug(int index) {
        if (decodeSession != null) {
            ArrayList<ISearchSmartSugWord> words = decodeSession.getSearchSugWords();
            // Requires a non-empty list and an index below its size; the word is sent to the
            // control with event type "8".
            if (words != null && words.size() != 0 && index < words.size()) {
                ISearchSmartSugWord word = words.get(index);
                if (word != null && searchSugControl != null) {
                    searchSugControl.processSearchSugKeyEvent("8", null, word);
                }
            }
        }
    }

    private void openCustomSymbolEditor(String oldSymbol, String oldNickname, String oldContent) {
        // Skips when the editor activity is already in front, which keeps repeated presses from
        // stacking launches.
        if (PhoneInfoUtils.isActivityRunFront(context, "CustomSymbolEditActivity")) {
            return;
        }
        int inputType = inputState.getMode(8);
        // Opens only for input types 0 and 3; language mode 1 marks English input, which picks
        // stat 1242 over 1241.
        if (inputType == 0 || inputType == 3) {

            Intent intent = new Intent();
            intent.setClassName(context, "com.iflytek.inputmethod.setting.container.CustomSymbolEditActivity");
            boolean isSwitchEng = (inputState.getMode(4) == 1);
            intent.putExtra("is_english_input_mode", isSwitchEng);
            intent.putExtra("original_symbol", oldSymbol);
            intent.putExtra("custom_show_name", oldNickname);
            intent.putExtra("custom_input_content", oldContent);
            int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            intent.setFlags(flag);

            if (isSwitchEng) {
                LogAgent.collectStatLog("1242", 1);
            } else {
                LogAgent.collectStatLog("1241", 1);
            }
            imeShowService.launchActivity(intent);
        }
    }

    /**
     * Returns true only in portrait, with language mode other than 3, and screen width at least
     * 480; e.g. width 720 passes, 320 returns false with no toast.
     */
    private boolean canUseSingleHandMode() {
        boolean result = false;
        if (inputState.isLandscape()) {
            imeShowService.showToastTip(R.string.land_support_single_mode);
        } else if (inputState.getMode(4) == 3) {
            imeShowService.showToastTip(R.string.donot_support_single_mode);
        } else {
            int[] size = new int[2];
            PhoneInfoUtils.getScreenResolution(context, size);
            if (size[0] >= 480) {
                result = true;
            }
        }
        return result;
    }

    private void setDisplayStyle(int style) {
        int preStyle = Settings.getInputDisplayStyle();
        // Unchanged styles return early, so no relayout or toast happens.
        if (preStyle == style) {
            return;
        }
        boolean restorePopup = false;
        final CandidatePopup candidatePopup = candidateManager.getCandidatePopup();
        boolean preCandShown = (candidatePopup != null && candidatePopup.isShowing());
        // Switching to style 0 dismisses a showing candidate popup; any other target style
        // remembers it and reshows it after the relayout.
        if (preCandShown) {
            if (style == 0) {
                candidatePopup.dismiss();
            } else {
                restorePopup = true;
            }
        }

        boolean restoreFloating = false;
        final FloatingController floatingController = candidateManager.getFloatingController();
        boolean floatingViewShown = (floatingController != null && floatingController.isShowing());
        if (floatingViewShown) {
            if (style == 0) {
                floatingController.dismiss();
            } else {
                restoreFloating = true;
            }
        }

        // The new style is saved before the relayout, the session notice, the style update and the
        // two refreshes (2097152, then 1048704).
        Settings.setInputDisplayStyle(style);
        candidateManager.relayout();
        decodeSession.onDisplayStyleChanged();
        candidateManager.updateDisplayStyle();
        candidateManager.refresh(2097152, null);
        candidateManager.refresh(1048704, null);
        if (style == 0) {
            imeShowService.showToastTip(R.string.display_left_right_layout_exit);
        }
        // Popups dismissed for style 0 never get restorePopup or restoreFloating set, so they stay
        // closed.
        if (restorePopup && candidatePopup != null) {
            candidatePopup.show(0);
        }
        if (restoreFloating && floatingController != null) {
            floatingController.show(0);
        }
    }

    private void showPinyinTip() {
        // Without a decode result nothing happens; with one the tip is shown when present and the
        // decoder is reset either way.
        DecodeResult decodeResult = decodeSession.getDecodeResult();
        if (decodeResult != null) {
            CandidateMenu keySession = new CandidateMenu(context, inputState, new CandidateContext(inputView, imeShowService, smartDecoder,
                decodeSession, assistService, contactManager));
            String pinyinTip = decodeResult.getPinyinTip();
            if (pinyinTip != null) {
                keySession.showTip(-1, pinyinTip);
            }
            smartDecoder.reset();
        }
    }

    private void openEmoticon() {
        // In float mode the symbol panel opens on category 4 instead; otherwise the emoji panel
        // opens unless the candidate view mode is 1, after committing and resetting the decoder.
        if (!inputState.isFloatMode()) {
            ensureEmojiPanel();
            if (inputState.getMode(32) != 1) {
                inputView.commit(true);
                smartDecoder.inputText(null, candidateManager.getSelectedCandidateIndex(), 0);
                smartDecoder.reset();
                if (keyboardPanel != null) {
                    keyboardPanel.recordEntry(ExpressionEntry.mainpanel_emotion);
                }
                switchPanel(6);
            }
        } else {
            openSymbolPanel(-1204);
        }
    }

    private void launchInputSettings() {
        // Same launch pattern with code 1824 as launchInputSettingsFromMenu.
        int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 1824;
        Bundle bundle = new Bundle();
        bundle.putInt("back_view", 12288);
        bundle.putInt("launch_view_from_type", 1824);
        imeShowService.lanchSettings(bundle, flags);
    }

    public void showSkinPreview(GuideFlags flags) {
        // Flag bit 1 is consumed: it is cleared and the candidates are wiped instead of showing a
        // preview. Otherwise any old preview is dismissed and replaced by a new one built for the
        // current skin.
        smartDecoder.reset();
        if (flags != null && flags.has(1)) {
            flags.clear(1);
            inputView.clearCandidate();
        } else {
            if (skinPreview != null) {
                skinPreview.dismiss();
            }
            skinPreview = new SkinPreviewPanel(context, SkinConstants.isNewerDefaultWhiteBlackSkin(skinConfig.getCurrentSkinId()));
            skinPreview.setInputController(candidateManager);
            skinPreview.show();
        }
    }

    public void dismissSkinPreview() {
        if (skinPreview != null) {
            skinPreview.dismiss();
            skinPreview = null;
        }
        // After the preview closes, function view 4002 is marked updated when input type is 5.
        if (inputState.getMode(8) == 5) {
            FunctionView view = (FunctionView) candidateManager.findView(4002);
            if (view != null) {
                view.markUpdated(true);
            }
        }
    }

    private void onSwitchKey(int keyCode) {
        int candidateView = inputState.getMode(32);
        // The selected candidate is committed when one is selected and the candidate view mode is
        // 0; only if that fails, or is not tried, does the decoder get key -1001 and the stats
        // below run.
        if (candidateManager.getSelectedCandidateIndex() < 0 || candidateView != 0 || !candidateManager.commitSelectedCandidate()) {
            smartDecoder.inputKeyCode(-1001);
            if (inputState.isInPanel()) {
                StatCollector.collectStat("FT25020", "d_click", "1");
            } else {
                if (1 == RunConfig.getLayoutID()) {
                    int category = inputState.getMode(16);
                    int language = inputState.getMode(4);
                    int view = inputState.getMode(32);
                    // With stored layout id 1: category 0 or 6, language 0 and view 1 logs stat
                    // 1315; category 1, language 0 and view 1 logs 1316; other combinations log
                    // nothing.
                    if (category != 0 && category != 6 || language != 0 || view != 1) {
                        if (category == 1 && language == 0 && view == 1) {
                            LogAgent.collectStatLog("1316", 1);
                            if (Logging.isDebugLogging()) {
                                Logging.i("FunctionKeyHandler", "collect stat log 1316");
                            }
                        }
                    } else {
                        LogAgent.collectStatLog("1315", 1);
                        if (Logging.isDebugLogging()) {
                            Logging.i("FunctionKeyHandler", "collect stat log 1315");
                        }
                    }
                }
                if (smartDecoder != null) {
                    smartDecoder.resetNumberCommit(0);
                }
            }
        }
    }

    private void toggleAssociativeUnfold() {
        DecodeResult result = decodeSession.getDecodeResult();
        // Skipped while the result is a contact or search-suggestion prediction; otherwise mode
        // 2048 and the stored setting are flipped together and applied.
        if (result == null || !SmartResultType.isContactPredict(result.getResultType())
                && !SmartResultType.isSearchSuggestionPredict(result.getResultType())) {
            if (Settings.isAssociativeWordUnfoldEnable()) {
                inputState.setMode(2048, 0);
                Settings.setAssociativeWordUnfoldEnable(false);
            } else {
                inputState.setMode(2048, 1);
                Settings.setAssociativeWordUnfoldEnable(true);
            }
            inputState.applyMode();
        }
    }

    private void enterFilterMode() {
        // Pending cloud requests are cancelled before filter 6 is set; the channel gets -2044.
        smartDecoder.cancelCloudRequest();
        smartDecoder.filter(6);
        if (inputChannel != null) {
            inputChannel.input(-2044, 33, -1);
        }
    }

    private void exitFilterMode() {
        // Filter 0 restores normal decoding; the channel gets -2043 so it can track the mode.
        smartDecoder.filter(0);
        if (inputChannel != null) {
            inputChannel.input(-2043, 33, -1);
        }
    }

    private void onSymbolCategory(int category) {
        if (category == 4) {
            ensureEmojiPanel();
            if (keyboardPanel != null) {
                keyboardPanel.recordEntry(ExpressionEntry.symbolpanel_emtion);
            }
            switchPanel(6);
        } else {
            if (category == 1) {
                // Category 1 saves mode 64 and forces it to 0; a later category restores it only
                // if the saved value was 1. For example mode 1, pick category 1 (saved 1, mode 0),
                // then category 2 restores mode 1.
                savedLayoutState = inputState.getMode(64);
                inputState.setMode(64, 0);
                inputState.applyMode();
            } else if (savedLayoutState == 1) {
                inputState.setMode(64, savedLayoutState);
                inputState.applyMode();
            }
            // Refresh codes 8 and 16 follow the category change so the symbol views reload.
            decodeSession.getSymbolData().setCategory(category);
            candidateManager.refresh(8, null);
            candidateManager.refresh(16, null);
        }
    }

    /**
     * Always returns true. Emoticon items open the emoji panel; other items update the emoji data
     * and refresh with codes 32768 and 65536.
     */
    public boolean onEmojiConfig(EmojiConfigItem item) {
        if (item.isEmoticonType()) {
            ensureEmojiPanel();
            if (keyboardPanel != null) {
                keyboardPanel.recordEntry(ExpressionEntry.mainpanel_emotion);
            }
            switchPanel(6);
        } else {
            EmojiData emojiData = decodeSession.getEmojiData();
            // A failed item toasts once per panel opening: without storage permission a fixed
            // load-failed message, otherwise a message chosen by the item's error code.
            if (!item.isMatch() && !expressionToastShown) {
                if (!RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    imeShowService.showToastTip(R.string.expression_load_failed_toast_tip);
                } else {
                    imeShowService.showToastTip(EmojiUtils.getToastTip(item.getErrorcode()));
                }
                expressionToastShown = true;
            }
            emojiData.update(item);
            candidateManager.refresh(32768, item);
            candidateManager.refresh(65536, item);
        }
        return true;
    }

    private void showMorePanel() {
        // Commits the composition and resets the decoder before panel 3, the same sequence
        // showEditPanel uses for panel 7.
        inputView.commit(true);
        smartDecoder.inputText(null, candidateManager.getSelectedCandidateIndex(), 0);
        smartDecoder.reset();
        switchPanel(3);
    }

    private void showEditPanel() {
        inputView.commit(true);
        smartDecoder.inputText(null, candidateManager.getSelectedCandidateIndex(), 0);
        smartDecoder.reset();
        switchPanel(7);
    }

    private void openSymbolPanel(int keyCode) {
        // Runs outside a panel, or inside one while mode 4096 is neither 0 nor 1.
        if (inputState == null || !inputState.isInPanel()
                || inputState.getMode(4096) != 0 && inputState.getMode(4096) != 1) {
            inputView.commit(true);
            smartDecoder.inputText(null, candidateManager.getSelectedCandidateIndex(), 0);
            smartDecoder.reset();
            SymbolData symbolData = decodeSession.getSymbolData();
            int category;
            // -1205 uses category 5 and -1204 category 4; other keys choose by input: primary
            // input 5, secondary 17, non-Chinese 3, Chinese 20.
            switch (keyCode) {
                case -1205:
                    category = 5;
                    break;
                case -1204:
                    category = 4;
                    break;
                default:
                    if (isPrimaryInput()) {
                        category = 5;
                    } else if (isSecondaryInput()) {
                        category = 17;
                    } else if (!isChineseInput()) {
                        category = 3;
                    } else {
                        category = 20;
                    }
                    break;
            }
            symbolData.setCategory(category);
            if (inputState.isInPanel()) {
                StatCollector.collectStat("FT25020", "d_click", "4");
            }
            switchPanel(4);
            // Mode 64 is 1 in float mode; otherwise 0 for category 5 and 1 for the rest.
            if (inputState.isFloatMode()) {
                inputState.setMode(64, 1);
            } else if (category == 5) {
                inputState.setMode(64, 0);
            } else {
                inputState.setMode(64, 1);
            }
            inputState.applyMode();
        }
    }

    private boolean isPrimaryInput() {
        return inputState.getMode(1) == 1;
    }

    private boolean isSecondaryInput() {
        return inputState.getMode(1) == 2;
    }

    private boolean isChineseInput() {
        // Input type 7 never counts as Chinese; other types ask SubMode about the language mode.
        return inputState.getMode(8) == 7 ? false : SubMode.isChineseMethod(inputState.getMode(4));
    }

    private void startSpeechRecognition(int keyCode) {
        if (recognitionHandler == null) {
            recognitionHandler = new RecognitionHandler(inputView, imeShowService, candidateManager, asrInput, decodeSession, inputState, layoutHelper,
                inputChannel, assistService);
            recognitionHandler.setSugSource(sugSource);
            recognitionHandler.setSearchSugControl(searchSugControl);
            recognitionHandler.setSettingsStore(settingsStore);
            recognitionHandler.setSpaceSpeechPopup(candidateManager.getSpaceSpeechPopup());
            recognitionHandler.setCandidateActionHandler(candidateManager.getCandidateActionHandler());
            recognitionHandler.setEditorInfo(inputView.getEditorInfo());
        }
        // For keys -1360, -1388, -1361 and -1362 with space-speech mode -1, speech starts without
        // the permission check; every other case goes through RECORD_AUDIO.
        if (keyCode != -1360 && keyCode != -1388 && keyCode != -1361 && keyCode != -1362
                || Settings.getSpaceSpeechMode() != -1) {
            if (RequestPermissionUtil.checkPermission(context, "android.permission.RECORD_AUDIO")) {
                if (keyCode != -1081) {
                    // Key -1081 keeps the search suggestions open; other speech keys dismiss them
                    // first.
                    searchSugControl.dismissSearchSug();
                }
                recognitionHandler.startSpeech(keyCode);
            } else if (!ImeOemChecker.getInstance().isShowImeOemDialog()) {
                // Under two recorded denials a normal permission dialog is shown; from two on,
                // e.g. after a second refusal, the dialog sends the user to the app's info page.
                // Nothing is shown while the OEM dialog is pending.
                if (RunConfig.getRecordPermissionDeniedTimes() < 2) {
                    Dialog dialog = RequestPermissionHelper.requestPermissions(context,
                            context.getString(R.string.request_record_permission_title),
                            context.getString(R.string.request_record_permission_content),
                            context.getString(R.string.request_permission_button_text),
                            new String[]{"android.permission.RECORD_AUDIO"}, new RecordPermissionCallback(this));
                    imeShowService.showDialog(dialog);
                } else {
                    Dialog dialog = RequestPermissionHelper.requestPermissionsToAppInfo(context,
                            context.getString(R.string.request_record_permission_title),
                            context.getString(R.string.request_record_permission_again_content),
                            context.getString(R.string.request_permission_button_text), 0,
                            new RecordPermissionSettingsCallback(this));
                    imeShowService.showDialog(dialog);
                }
            }
        } else {
            searchSugControl.dismissSearchSug();
            recognitionHandler.startSpeech(keyCode);
        }
    }

    private void applyCandidateAction(int keyCode) {
        if (recognitionHandler == null) {
            recognitionHandler = new RecognitionHandler(inputView, imeShowService, candidateManager, asrInput, decodeSession, inputState, layoutHelper,
                inputChannel, assistService);
            recognitionHandler.setSugSource(sugSource);
            recognitionHandler.setSearchSugControl(searchSugControl);
            recognitionHandler.setSettingsStore(settingsStore);
            recognitionHandler.setSpaceSpeechPopup(candidateManager.getSpaceSpeechPopup());
            recognitionHandler.setCandidateActionHandler(candidateManager.getCandidateActionHandler());
            recognitionHandler.setEditorInfo(inputView.getEditorInfo());
        }
        // The key is passed on to the recognition handler, built first if needed.
        recognitionHandler.handleCandidateAction(keyCode);
    }

    private void onLayoutKey(int keyCode) {
        // The layout helper handles the key; only positive stat ids are reported.
        layoutHelper.onKey(keyCode);
        int statId = layoutHelper.getStatId(keyCode);
        if (statId > 0) {
            StatCollector.collectOp("FT31001", "d_button", Integer.toString(statId));
        }
    }

    private void collectDeleteStat() {
        // Delete stats are reported only for input type 5 and a positive id.
        if (inputState.getMode(8) == 5) {
            int statId = layoutHelper.getStatId(-1007);
            if (statId > 0) {
                StatCollector.collectOp("FT31001", "d_button", Integer.toString(statId));
            }
        }
    }

    private void toggleTraditionalChinese() {
        // The toast reflects the new state, then the setting is stored and the decoder switched
        // before refresh 2097152.
        boolean enable = !Settings.isTraditionalChinese();
        if (enable) {
            imeShowService.showToastTip(R.string.toast_settings_traditional_chinese_opened);
        } else {
            imeShowService.showToastTip(R.string.toast_settings_traditional_chinese_closed);
        }
        Settings.setTraditionalChinese(enable);
        smartDecoder.setTraditional(enable);
        candidateManager.refresh(2097152, null);
    }

    private void toggleDictionary() {
        // The decoder is reset before the toggle; the toast reports the state returned by the
        // toggle.
        smartDecoder.reset();
        if (inputState.toggleDictionary()) {
            imeShowService.showToastTip(R.string.dictionary_on);
        } else {
            imeShowService.showToastTip(R.string.dictionary_off);
        }
    }

    private void onCloudKey() {
        if (inputState.isCloudAvailable()) {
            // With cloud available and smart suggestions off, more than one cloud result shows the
            // cloud result at position 1; otherwise the pinyin cloud query is retried.
            if (smartSearchSug != null && !smartSearchSug.isSmartSearchSugOn()
                    && smartDecoder.getSmartDecodeResult().getCloudResultsCount() > 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 1);
                candidateManager.refresh(16384, bundle);
            } else {
                smartDecoder.retryPinyinCloud();
            }
        }
        int language = inputState.getMode(4);
        if (inputChannel != null && inputState.getMode(8) == 0 && (language == 2 || language == 0)) {
            inputChannel.input(-1011, 33, -1);
        }
        // Language 2 outside candidate views 2 and 3 opens panel 8, anything else panel 1; neither
        // resets the decoder in switchPanel.
        if (language == 2 && inputState.getMode(32) != 2 && inputState.getMode(32) != 3) {
            switchPanel(8);
        } else {
            switchPanel(1);
        }
    }

    private void returnToMainPanel() {
        // The layout helper is reset first; input type 5 reports the -1010 stat when positive.
        layoutHelper.reset();
        int inputType = inputState.getMode(8);
        int language = inputState.getMode(4);
        if (inputType == 5) {
            int statId = layoutHelper.getStatId(-1010);
            if (statId > 0) {
                StatCollector.collectOp("FT31001", "d_button", Integer.toString(statId));
            }
        }
        // Input types other than 1 and 8 commit and reset; for 1 and 8 the composition is kept,
        // and filter 6 is set when language is 0 or 2 and mode 256 is 1.
        if (inputType != 1 && inputType != 8) {
            inputView.commit(true);
            smartDecoder.reset();
        } else {
            int cloudState = inputState.getMode(256);
            if ((language == 0 || language == 2) && cloudState == 1) {
                smartDecoder.filter(6);
            }
        }
        inputState.returnToMain();
        if (smartDecoder != null) {
            smartDecoder.resetNumberCommit(0);
        }
        // Clears the selection that switchPanel put on view 1229 for panel 9.
        FunctionView view = (FunctionView) candidateManager.findView(1229);
        if (view != null) {
            view.markSelected(false);
        }
        showCloudResult(inputType, language);
    }

    private void showCloudResult(int inputType, int language) {
        // Shows the first cloud result, position 0, only for input type 1, language 0, smart
        // suggestions off and at least one cloud result.
        if (inputType == 1 && language == 0 && smartSearchSug != null && !smartSearchSug.isSmartSearchSugOn()
                && smartDecoder.getSmartDecodeResult().getCloudResultsCount() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("pos", 0);
            candidateManager.refresh(16384, bundle);
        }
    }

    private void switchPanel(int panel) {
        // Panels 0, 1 and 8 keep the decoder state; any other panel resets it. Panels 10, 5 and 9
        // also mark function views 4000, 4002 and 1229 selected.
        if (panel != 0 && panel != 1 && panel != 8) {
            smartDecoder.reset();
        }
        if (panel == 10) {
            FunctionView view = (FunctionView) candidateManager.findView(4000);
            if (view != null) {
                view.markSelected(true);
            }
        } else if (panel == 5) {
            FunctionView view = (FunctionView) candidateManager.findView(4002);
            if (view != null) {
                view.markSelected(true);
            }
        } else if (panel == 9) {
            FunctionView view = (FunctionView) candidateManager.findView(1229);
            if (view != null) {
                view.markSelected(true);
            }
        }
        inputState.setPanel(panel);
    }

    private void toggleHandwriteFull() {
        // While the game keyboard is on only a hint is shown; otherwise category 5 becomes 4 and
        // any other category becomes 5.
        if (GestureNavigationUtils.isGameKeyboardOn()) {
            ToastUtils.show(context, R.string.game_kayboard_no_full_hcr_hint, false);
        } else {
            int category = inputState.getMode(16) == 5 ? 4 : 5;
            inputState.setMode(16, category);
            inputState.applyMode();
        }
    }

    private void toggleCaps() {
        int caps = inputState.getMode(128);
        int next;
        // Mode 128 cycles 1 to 2 and 2 to 0; from 0 or any other value it goes to 1 when shift
        // lock is the skin default, else to 2. The decoder is set to uppercase only when the new
        // value is 2.
        if (caps == 1) {
            next = 2;
        } else if (caps == 2) {
            next = 0;
        } else if (skinConfig.isShiftLockDefault()) {
            next = 1;
        } else {
            next = 2;
        }
        smartDecoder.setEnglishUpperCase(next == 2);
        inputState.setMode(128, next);
        inputState.applyMode();
    }

    private void onSpaceKey() {
        boolean addSpace = true;
        DecodeResult result = decodeSession.getDecodeResult();
        int candidateView = inputState.getMode(32);
        if (result != null && result.getCandidateWordCount() != 0) {
            // Branch for language 1, category 1, mode 256 value 2 and a smart-decode result:
            // commit the selected candidate and add a space unless auto-space is on and the word
            // is longer than one character, e.g. "ok" with auto-space on gets no space here.
            if (inputState.getMode(4) == 1 && inputState.getMode(16) == 1 && inputState.getMode(256) == 2
                    && SmartResultType.isSmartDecodeType(result.getResultType())) {
                int index = candidateManager.getSelectedCandidateIndex();
                if (index >= 0) {
                    ICandidateWord candidateWord = result.getCandidateWord(index);
                    if (candidateWord != null && candidateWord.getWord() != null && candidateWord.getWord().length() > 1) {
                        addSpace = false;
                    }
                }
                candidateManager.commitSelectedCandidate();
                if (!Settings.isAutoAddSpaceEnable()) {
                    smartDecoder.inputText(" ", -1, 0);
                    return;
                }
                if (addSpace) {
                    smartDecoder.inputText(" ", -1, 0);
                }
                return;
            }
            // With candidates, space commits the selection when space-select-predict is on or the
            // candidate view is not 2; otherwise it falls through to a plain space.
            if (Settings.isSpaceSelectPredictEnable() || candidateView != 2) {
                candidateManager.commitSelectedCandidate();
                if (inputChannel != null) {
                    inputChannel.input(-1071, 33, 0);
                }
                return;
            }
        } else {
            // With no candidates, an unfinished spelling is committed as fixed text, then a
            // selected candidate is committed; the channel gets -1071 with argument 0 in both
            // cases.
            if (result != null && !result.isSpellEmpty()) {
                smartDecoder.commitFixedText();
                if (inputChannel != null) {
                    inputChannel.input(-1071, 33, 0);
                }
                return;
            }
            if (candidateManager.hasSelectedCandidate()) {
                candidateManager.commitSelectedCandidate();
                if (inputChannel != null) {
                    inputChannel.input(-1071, 33, 0);
                }
                return;
            }
        }
        // Plain space: decoder state and choice are reset, the composition committed without
        // selection, one space inserted and -1071 sent with argument -1.
        smartDecoder.reset();
        smartDecoder.resetChoice();
        inputView.commit(false);
        inputView.commitText(0, " ", 0);
        if (inputChannel != null) {
            inputChannel.input(-1071, 33, -1);
        }
    }

    private void switchLanguage() {
        // Stats are counted only in category 1; other categories clear both timestamps. A switch
        // back within 5000 ms logs the "1" variant and clears the timestamp; e.g. leaving language
        // 0 from view 1 at t and leaving language 1 at t+3000 logs FT76001 "1".
        if (inputState.getMode(16) == 1) {
            int language = inputState.getMode(4);
            if (language == 0) {
                if (System.currentTimeMillis() - lastEnglishToggleTime <= 5000L) {
                    StatCollector.collectOp("FT76002", "d_eng", "1");
                    lastEnglishToggleTime = 0L;
                } else if (inputState.getMode(32) == 1) {
                    StatCollector.collectOp("FT76001", "d_chi", "0");
                    lastChineseToggleTime = System.currentTimeMillis();
                } else {
                    lastChineseToggleTime = 0L;
                }
            } else if (language == 1) {
                if (System.currentTimeMillis() - lastChineseToggleTime <= 5000L) {
                    StatCollector.collectOp("FT76001", "d_chi", "1");
                    lastChineseToggleTime = 0L;
                } else if (inputState.getMode(32) == 1) {
                    StatCollector.collectOp("FT76002", "d_eng", "0");
                    lastEnglishToggleTime = System.currentTimeMillis();
                } else {
                    lastEnglishToggleTime = 0L;
                }
            }
        } else {
            lastEnglishToggleTime = 0L;
            lastChineseToggleTime = 0L;
        }
        // The decoder is reset and composition committed before the switch; arriving at language 3
        // forces display style 0.
        smartDecoder.reset();
        inputView.commit(true);
        inputState.switchLanguage();
        if (inputState.getMode(4) == 3) {
            setDisplayStyle(0);
        }
    }

    private boolean showPanel(int panel) {
        // Panel 4 commits the selected candidate, other panels pass the panel to commitCandidate;
        // the layout helper opens the panel only when that commit returns false. Always returns
        // true.
        if (panel == 4 ? !candidateManager.commitSelectedCandidate() : !candidateManager.commitCandidate(panel)) {
            layoutHelper.openPanel(panel);
        }
        return true;
    }

    public boolean showPanelIfIdle(int panel) {
        // Returns false without opening anything while the candidate manager is busy.
        return !candidateManager.isBusy() ? showPanel(panel) : false;
    }

    private void changeCandidateMode(int mode, int from) {
        // Only modes 3 and 1 are reported to the input channel, with their key codes -1015 and
        // -1014.
        candidateManager.changeCandidateMode(from, mode);
        if (mode == 3) {
            if (inputChannel != null) {
                inputChannel.input(-1015, 33, -1);
            }
        } else if (mode == 1 && inputChannel != null) {
            inputChannel.input(-1014, 33, -1);
        }
    }

    private void onHideKey() {
        // In float mode inside a sub-panel, speech is started with -1066 when a handler exists and
        // the main view returns; a shown input view is hidden; otherwise Android key code 4, the
        // back key, is sent.
        if (inputState.isFloatMode() && isInSubPanel()) {
            if (recognitionHandler != null) {
                recognitionHandler.startSpeech(-1066);
            }
            inputState.returnToMain();
        } else if (inputView.isInputViewShown()) {
            inputView.hideSoftWindowAndHandleNotice();
        } else {
            inputView.getInputMethodService().sendDownUpKeyEvents(4);
        }
    }

    private boolean isInSubPanel() {
        // Input type 2 counts as a sub-panel even outside a panel.
        return inputState.isInPanel() || inputState.getMode(8) == 2;
    }

    private void hideKeyboard() {
        inputView.hideSoftWindowAndHandleNotice();
    }

    private void clearComposing(int keyCode) {
        // The channel gets -1069 before its session is finished; the search-suggestion log gets
        // type 2 with an empty string.
        smartDecoder.clear();
        if (inputChannel != null) {
            inputChannel.input(-1069, 33, -1);
            inputChannel.finishSession();
        }
        if (searchSugControl != null) {
            searchSugControl.collectSearchSugCandidateLog(2, "");
        }
        if (keyCode == -1074) {
            LogAgent.collectStatLog("1314", 1);
            if (Logging.isDebugLogging()) {
                Logging.i("FunctionKeyHandler", "collect stat log 1314");
            }
        }
    }

    private void toggleSymbolLock() {
        // Mode 64 becomes 1 from 0 and 0 from any other value; the new value is saved so a later
        // onSymbolCategory restore uses it.
        int state = inputState.getMode(64) == 0 ? 1 : 0;
        savedLayoutState = state;
        inputState.setMode(64, state);
        inputState.applyMode();
    }

    public void setImeShowService(IImeShow imeShowService) {
        this.imeShowService = imeShowService;
        if (noticeHandler != null) {
            // An existing notice handler gets the new service; one built later reads the field.
            noticeHandler.setImeShow(imeShowService);
        }
    }

    public boolean handleKeyEvent(CellLayoutParams params) {
        // Hands the key to the emoji panel and returns its result.
        ensureEmojiPanel();
        return emojiPanel.handleKey(params.getKeyCode(), params.getExtra(), params.getData());
    }

    private void ensureEmojiPanel() {
        if (emojiPanel == null) {
            // Built from the input view's context with the current collaborators; the assist
            // service is copied once at creation.
            emojiPanel = new EmojiPanel(inputView.getContext(),
                imeShowService, candidateManager, decodeSession);
            emojiPanel.setAssistService(assistService);
        }
    }

    public boolean onKeyDown(CellLayoutParams params) {
        boolean result = true;
        // The symbol panel is built once with the collaborators present at that time; later
        // setters do not reach it.
        if (symbolPanel == null) {
            symbolPanel = new SymbolPanel(context);
            symbolPanel.setInputView(inputView);
            symbolPanel.setInputState(inputState);
            symbolPanel.setInputController(candidateManager);
            symbolPanel.setDecodeSession(decodeSession);
            symbolPanel.setSmartDecode(smartDecoder);
        }
        switch (params.getKeyCode()) {
            case -2007:
                inputState.returnToMain();
                break;
            case -2006:
                // Outside input type 0 this key returns to the main panel; inside it deletes with
                // mode 3.
                if (inputState.getMode(8) != 0) {
                    inputState.returnToMain();
                    break;
                }
                smartDecoder.delete(3);
                break;
            case -2005:
                symbolPanel.deleteSymbol();
                break;
            case -2004:
                onSpaceKey();
                break;
            case -2003:
                break;
            case -2001:
                // Commits with 1 outside float mode and 0 inside it, at position 1, then tells the
                // recognition handler a candidate was committed.
                symbolPanel.commit(!inputState.isFloatMode() ? 1 : 0, 1);
                if (recognitionHandler != null) {
                    recognitionHandler.onCandidateCommitted();
                }
                break;
            case -1: {
                // data is an Integer position; null means position 0.
                int position = params.getData() != null ? ((Integer) params.getData()).intValue() : 0;
                symbolPanel.commit(params.getExtra(), position);
                if (recognitionHandler != null) {
                    recognitionHandler.onCandidateCommitted();
                }
                break;
            }
            default:
                // Symbol switch keys return to main when input type is already 4, otherwise reopen
                // the symbol panel; any other unknown key makes the result false.
                if (KeyCode.isSymbolSwitchKey(params.getKeyCode())) {
                    if (inputState.getMode(8) == 4) {
                        inputState.returnToMain();
                        break;
                    }
                    openSymbolPanel(params.getKeyCode());
                    break;
                }
                result = false;
                break;
        }
        return result;
    }

    private void showPinyinCloudDialog() {
        int pinyinCloudSetting = Settings.getPinyinCloudSetting();
        // The stored value -2 means the config value "110018" is used; negatives become 0, e.g. -2
        // with config 1 selects the entry valued "1". The entries are the shared handwriting cloud
        // arrays.
        if (pinyinCloudSetting == -2) {
            pinyinCloudSetting = BlcConfig.getConfigValue("110018");
        }
        int value = pinyinCloudSetting < 0 ? 0 : pinyinCloudSetting;
        String[] values = context.getResources().getStringArray(R.array.handwrite_cloud_setting_entry_values);
        int index = indexOfValue(String.valueOf(value), values);
        Dialog dialog = DialogUtils.createSingleChoiceDialog(context,
                context.getString(R.string.setting_pinyin_cloud),
                R.array.handwrite_cloud_setting_entries,
                index, new PinyinCloudCallback(this, values));

        imeShowService.showDialog(dialog, true);
    }

    private void showHcrCloudDialog() {
        int typeSetting = Settings.getHcrCloudSetting();
        // Here -1 is the fallback marker and "110002" the config key; the rest follows
        // showPinyinCloudDialog.
        if (typeSetting == -1) {
            typeSetting = BlcConfig.getConfigValue("110002");
        }
        int value = typeSetting < 0 ? 0 : typeSetting;
        String[] values = context.getResources().getStringArray(R.array.handwrite_cloud_setting_entry_values);
        int index = indexOfValue(String.valueOf(value), values);

        final Dialog dialog = DialogUtils.createSingleChoiceDialog(context,
                context.getString(R.string.handwrite_cloud_setting_title),
                R.array.handwrite_cloud_setting_entries,
                index, new CloudChoiceCallback(this, values));

        imeShowService.showDialog(dialog, true);
    }

    private void showKeyboardAlphaDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(Layout.setting_keyboard_alpha_dialog_layout, null);
        int alpha = skinConfig.getKeyboardAlpha(skinConfig.getCurrentSkinId());
        // Alpha -1 means the session default is used. The bar runs 0 to 229 and is inverted:
        // progress = 255 - alpha, so alpha 255 gives 0 and alpha 26 gives 229.
        int value = alpha == -1 ? decodeSession.getDefaultKeyboardAlpha() : alpha;
        SeekBar seekBar = (SeekBar) layout.findViewById(ResourceIds.setting_keyboard_alpha_seekbar);
        seekBar.setMax(229);
        seekBar.setProgress(255 - value);
        seekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));

        alphaDialog = DialogUtils.createNotDimEnabledDialog(context, context.getString(R.string.setting_keyboard_alpha_dialog_title),
                layout, context.getString(R.string.button_text_confirm), null, null, null);

        alphaDialog.setOnCancelListener(new AlphaCancelListener(this));

        int[] size = new int[2];
        PhoneInfoUtils.getScreenResolution(context, size);
        View container = candidateManager.getKeyboardView();
        Window window = alphaDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (container != null) {
            // The dialog is offset by a third of (keyboard height minus screen height), e.g.
            // keyboard 600 on a 1920 screen gives y = -440. It is shown only when the keyboard
            // view exists, though the field keeps it either way.
            layoutParams.y = (container.getHeight() - size[1]) * 1 / 3;
            window.setAttributes(layoutParams);
            imeShowService.showDialog(alphaDialog);
        }
    }

    private void launchCustomCandidateSettings() {
        // Unavailable custom candidates only get an explanatory toast; otherwise settings open
        // with 4096 and no bundle.
        if (!decodeSession.getCustomCandidate().isAvailable()) {
            imeShowService.showToastTip(R.string.setting_custom_cand_summary);
        } else {
            imeShowService.lanchSettings(null, 4096);
        }
    }

    private void launchClipboardSettings() {
        // Same launch pattern with code 8704 plus the -101 view source.
        final int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 8704;

        Bundle bundle = new Bundle();
        bundle.putInt("back_view", 12288);
        bundle.putInt("launch_view_from_type", 8704);
        bundle.putString("view_source", String.valueOf(-101));
        imeShowService.lanchSettings(bundle, flags);
    }

    private void showHandwriteAreaDialog() {
        final String[] values;
        int value;
        if (GestureNavigationUtils.isGameKeyboardOn()) {
            value = Settings.getHcrFloatKeyboardSetting();
            // Stored value 2 is shown as 1. With the game keyboard on, the options are just "0"
            // and "1" with their own labels; otherwise the resource arrays supply values and
            // labels.
            value = value == 2 ? 1 : value;
            values = new String[]{String.valueOf(0), String.valueOf(1)};
        } else {
            value = Settings.getHcrKeyboardSetting();
            value = value == 2 ? 1 : value;
            values = context.getResources().getStringArray(R.array.handwrite_area_setting_entry_values);
        }
        int index = indexOfValue(String.valueOf(value), values);

        Dialog dialog;
        HandwriteAreaCallback listener = new HandwriteAreaCallback(this, values);
        if (GestureNavigationUtils.isGameKeyboardOn()) {
            String[] strings = new String[]{context.getString(R.string.handwrite_close),
                    context.getString(R.string.handwrite_keyboard)};
            dialog = DialogUtils.createSingleChoiceDialog(context,
                    context.getString(R.string.handwrite_area_setting_title),
                    strings, index,
                    listener);
        } else {
            dialog = DialogUtils.createSingleChoiceDialog(context, context.getString(R.string.handwrite_area_setting_title),
                    R.array.handwrite_area_setting_entries, index,
                    listener);
        }

        imeShowService.showDialog(dialog, true);
    }

    @Override
    public void setPluginState(int state) {
        ensureMessageHandler();
        // Posted as what 1 with the state in arg1; the message handler applies it, and release
        // removes any not yet handled.
        messageHandler.obtainMessage(1, state, 0).sendToTarget();
    }

    private void toggleNightMode(int key) {
        final boolean isNightMode;
        // The toast reports the new state; the stored flag and the candidate manager are updated
        // before the two refreshes that carry the key.
        if (Settings.isNightModeEnable()) {
            imeShowService.showToastTip(R.string.toast_settings_nigth_mode_closed);
            Settings.setNightModeEnable(false);
            isNightMode = false;
        } else {
            imeShowService.showToastTip(R.string.toast_settings_nigth_mode_opened);
            Settings.setNightModeEnable(true);
            isNightMode = true;
        }
        candidateManager.setNightMode(isNightMode);
        candidateManager.refresh(8388608, Integer.valueOf(key));
        candidateManager.refresh(2097152, Integer.valueOf(key));
    }

    private void showQuickSymbols(boolean group) {
        final int mode = inputState.getMode(32);
        // Quick symbols replace the candidate list only in candidate view 0 or 2.
        if (mode == 0 || mode == 2) {
            inputView.setCandidateList(StringUtils.getQuickSymbols(group), 0);
        }
    }

    private void onTraditionalToggle(int key) {
        toggleTraditionalChinese();
        candidateManager.refresh(8388608, Integer.valueOf(key));
    }

    private void toggleSpaceSpeech(int key) {
        // Mode -1 counts as off: the key enables it and logs the first-turn stat. Mode 1 disables.
        // Mode 131072 is set opposite: 0 when enabled, 1 when disabled.
        int lastSpaceMode = Settings.getSpaceSpeechMode();
        if (lastSpaceMode == -1) {
            StatCollector.collectStat("FT25010", "d_turn", "1");
        }
        boolean enable = (1 != lastSpaceMode);
        Settings.setSpaceSpeechMode(enable ? 1 : 0);
        if (enable) {
            inputState.setMode(131072, 0);
            imeShowService.showToastTip(R.string.space_speech_open_tips);
        } else {
            inputState.setMode(131072, 1);
            imeShowService.showToastTip(R.string.space_speech_close_tips);
        }
        inputState.applyMode();
        candidateManager.refresh(8388608, Integer.valueOf(key));
    }

    private void showFontSizeDialog() {
        FontSizeSettingView settingView = new FontSizeSettingView(context, skinConfig, candidateManager);
        Dialog dialog = DialogUtils.createCustomDialog(context, context.getString(R.string.setting_font_size_style), settingView.getView(),
                context.getString(R.string.button_text_confirm), null, null, null);
        imeShowService.showDialog(dialog, true);
    }

    private void showKeySoundDialog() {
        // Built with the current sound source and assist service; the dialog replaces the
        // soundDialog reference.
        VibrateSettingView settingView = new VibrateSettingView(context, skinConfig, candidateManager, soundSource, assistService);
        soundDialog = DialogUtils.createCustomDialog(context, context.getString(R.string.setting_key_sound_vibrate), settingView.getView(),
                context.getString(R.string.candidate_text_tip_confirm), null, null, null);
        imeShowService.showDialog(soundDialog, true);
    }

    private void showSoundTypeDialog() {
        SoundAdjustView adjustView = new SoundAdjustView(context, isMusicKeyboardEnabled(), soundSource, assistService);
        soundDialog = DialogUtils.createCustomDialog(context, context.getString(R.string.setting_sound_type_adjust), adjustView.getView(),
                context.getString(R.string.candidate_text_tip_confirm), null, null, null);
        imeShowService.showDialog(soundDialog, true);
        // The dismiss listener is attached after the dialog is shown.
        adjustView.setOnDialogDismissListener(new SoundDismissListener(this));
    }

    private void showPhraseCollect() {
        setPluginState(9);
    }

    private void launchInputSettingsFromMenu() {
        // Same launch as launchInputSettings, for the menu entry.
        final int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 1824;
        Bundle bundle = new Bundle();
        bundle.putInt("back_view", 12288);
        bundle.putInt("launch_view_from_type", 1824);
        imeShowService.lanchSettings(bundle, flags);
    }

    private void openLayoutSettings() {
        final int flags = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768 : 2048;
        Bundle bundle = new Bundle();
        bundle.putInt("back_view", 12288);
        bundle.putInt("launch_view_from_type", 2048);
        imeShowService.lanchSettings(bundle, flags);
    }

    public void applyLayout(int keyCode, int layout) {
        candidateManager.dismissPopups(2);
        // Keys -1325, -1338 and -1339 (layouts 35, 39, 35) need storage permission; without it a
        // request dialog is shown carrying the layout, and no dialog appears when the helper
        // returns null.
        if (keyCode != -1325 && keyCode != -1338 && keyCode != -1339
                || StoragePermissions.isGranted(context)) {
            inputState.switchLayout(layout);
            // Language 3 forces style 0; key -1327 (layout 52) may show the handwriting tip once.
            if (inputState.getMode(4) == 3) {
                setDisplayStyle(0);
            }
            if (keyCode == -1327) {
                showHandwriteScreenTip();
            }
        } else {
            Dialog dlg = RequestPermissionHelper.requestExternalStoragePermission(context,
                    context.getString(R.string.request_external_storage_permission_title),
                    context.getString(R.string.request_external_storage_permission_content_bihua),
                    context.getString(R.string.request_permission_button_text),
                    context.getString(R.string.request_external_storage_permission_again_content_bihua),
                    RunConfig.getExternalStoragePermissionDeniedTimes(), new ExternalStorageCallback(this, layout));
            if (dlg != null) {
                imeShowService.showDialog(dlg);
            }
        }
    }

    private boolean showHandwriteScreenTip() {
        boolean result = false;
        // Shown once ever, only for layout 52; the flag is set before showing. Returns whether it
        // was shown.
        if (!RunConfig.isHandWriteScreenDialogRef()
                && inputState.getLayout() == 52) {
            RunConfig.setHandWriteScreenDialogRef(true);
            String title = context.getString(R.string.setting_ref_title);
            String message = context.getString(R.string.handwrite_area_setting_title_toast);
            String positive = context.getString(R.string.button_text_iknown);
            Dialog dialog = DialogUtils.createAlertDialog(context, title, message, null, positive);
            imeShowService.showDialog(dialog, true);
            result = true;
        }
        return result;
    }

    /**
     * Unlisted codes, including -1337 and -1322, map to 0; -1341 and -1328 both give 16, and -1339
     * and -1325 both give 35.
     */
    private int mapFunctionKeyToLayout(int keyCode) {
        int result = 0;
        switch (keyCode) {
            case -1341:
                result = 16;
                break;
            case -1340:
                result = 22;
                break;
            case -1339:
                result = 35;
                break;
            case -1338:
                result = 39;
                break;
            case -1336:
                result = 6;
                break;
            case -1330:
                result = 17;
                break;
            case -1329:
                result = 18;
                break;
            case -1328:
                result = 16;
                break;
            case -1327:
                result = 52;
                break;
            case -1326:
                result = 53;
                break;
            case -1325:
                result = 35;
                break;
            case -1324:
                result = 1;
                break;
            case -1323:
                result = 2;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Returns the first exact match, or 0 when current is null or absent, so the dialog then
     * preselects the first entry.
     */
    private int indexOfValue(String current, String[] values) {
        for (int i = 0; i < values.length; ++i) {
            if (current != null && current.equals(values[i])) {
                return i;
            }
        }
        return 0;
    }

    public void setSoundSource(SoundCallback source) {
        soundSource = source;
    }

    private void launchPluginByPackage(String packageName, int keyCode) {
        // Nothing happens without a plugin wrapper; a package with no data yields null, which
        // handlePluginLaunch ignores.
        if (decodeSession.getPluginWrapper() != null) {
            PluginData data = decodeSession.getPluginWrapper().getPluginData(packageName);
            handlePluginLaunch(data, keyCode);
        }
    }

    private void handlePluginLaunch(PluginData pd, int keyCode) {
        if (pd != null) {
            String packageName = pd.getPackageName();
            // Third-party APK plugins open directly: an installed app gets an explicit component
            // with the editor's field id and commit support, or its launch intent when no class
            // path is set; a green-installed one opens by package. All other cases go to
            // launchPlugin.
            if (pd.getSummary().isThirdApkPlugin()) {
                boolean isInstalled = PackageUtils.isPackageInstalled(context, packageName);
                if (isInstalled) {
                    String className = pd.getSummary().mClassPath;
                    if (className != null) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(packageName, className));
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_editorinfo_filedid", inputView.getEditorInfo().fieldId);
                        bundle.putBoolean("key_is_support_commit", true);
                        intent.putExtras(bundle);
                        imeShowService.launchActivity(intent);
                    } else {
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        imeShowService.launchActivity(intent);
                    }
                    return;
                } else if (GreenPluginUtils.isGreenInstallByPackageName(packageName)) {
                    GreenPluginUtils.openApkByPkgName(packageName);
                    return;
                }
            }
            launchPlugin(pd, packageName, keyCode);
        }
    }

    private void launchPlugin(PluginData pluginData, String packageName, int keyCode) {
        // Disabled plugins open the detail page.
        if (!pluginData.getSummary().isEnable()) {
            openPluginDetail(packageName, pluginData, keyCode);
            return;
        }

        String path = pluginData.getPath();
        // A missing plugin path only toasts, with an empty name when the summary has none.
        boolean isPluginExists = FileUtils.isExist(path);
        if (!isPluginExists) {
            String name = pluginData.getSummary().mPluginName;
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            name = String.format(context.getString(R.string.files_plugin_dir_lost), name);
            imeShowService.showToastTip(name);
        } else {
            IPluginWrapper plugiScheduler = decodeSession.getPluginWrapper();
            // No wrapper or no loaded plugin falls back to the detail page.
            if (plugiScheduler == null) {
                openPluginDetail(packageName, pluginData, keyCode);
                return;
            }
            IPlugin plugin = plugiScheduler.getPlugin(packageName);
            if (plugin == null) {
                openPluginDetail(packageName, pluginData, keyCode);
                return;
            }
            bindPretendCallback(plugin, packageName);
            // Only the one package matched in bindPretendCallback launches its own activity, and
            // only when the plugin implements the manager interface; every other package opens the
            // detail page.
            if (TextUtils.equals("com.iflytek.inputmethod.pretend", packageName)) {
                if (plugin instanceof IPluginPretendManager) {
                    ((IPluginPretendManager) plugin).launchPluginPretendActivity();
                }
            } else {
                openPluginDetail(packageName, pluginData, keyCode);
            }
        }
    }

    private void bindPretendCallback(IPlugin plugin, String packageName) {
        // Only for that package is the callback set, reusing one instance once it exists.
        if (TextUtils.equals("com.iflytek.inputmethod.pretend", packageName)) {
            if (!(pretendCallback instanceof IPluginPretendCallback)) {
                pretendCallback = new PretendCallback();
            }
            plugin.setCallback(pretendCallback);
        }
    }

    private void openPluginDetail(String packageName, PluginData pluginData, int keyCode) {
        // The handwriting-effect plugin opens the default view; all others open the detail view
        // with a notice download origin.
        if (!isHandwriteEffectPlugin(packageName, pluginData.getVersion(), keyCode)) {
            Intent intent = new Intent(context, PluginDetailActivity.class);
            intent.putExtra("key_plugin_package", packageName);
            intent.putExtra("key_view_type", "DetailView");
            intent.putExtra("download_origin", "from_notice_plugin");
            imeShowService.launchActivity(intent);
        } else {
            Intent intent = new Intent(context, PluginDefaultActivity.class);
            intent.putExtra("key_plugin_package", packageName);
            intent.putExtra("key_view_type", "DefaultView");
            imeShowService.launchActivity(intent);
        }
    }

    private boolean isHandwriteEffectPlugin(String packageName, float version, int keyCode) {
        // True only for that package at version 7.0 or higher and keys other than -45; e.g.
        // version 6.5 gives false and the detail page.
        return (packageName.equals("com.iflytek.inputmethod.handwriteeffect")
                && keyCode != -45 && version >= 7.0f);
    }

    private boolean isMusicKeyboardEnabled() {
        // False when the wrapper, plugin data or summary is missing; otherwise the summary's
        // enable state.
        boolean enabled = false;
        final IPluginWrapper plugin = decodeSession.getPluginWrapper();
        if (plugin != null) {
            final PluginData pd = plugin.getPluginData("com.iflytek.inputmethod.musickeyboard");
            if (pd != null) {
                final PluginSummary ps = pd.getSummary();
                if (ps != null) {
                    enabled = ps.isEnable();
                }
            }
        }
        return enabled;
    }

    public void forwardLayoutEvent(int f1, int f2, int width, int height, int x, int y, int fid) {
        // Layout events reach speech only after the recognition handler exists.
        if (recognitionHandler != null) {
            recognitionHandler.onLayout(f1, f2, width, height, x, y, fid);
        }
    }

    public void setKeyboardPanel(KeyboardPanel keyboardPanel) {
        this.keyboardPanel = keyboardPanel;
    }

    public void destroy() {
        // Tears down the updater and notice handler; release separately covers recognition and
        // pending messages.
        destroyVersionUpdate();
        if (noticeHandler != null) {
            noticeHandler.destroy();
        }
    }

    private void destroyVersionUpdate() {
        if (versionUpdate != null) {
            versionUpdate.destory();
            versionUpdate = null;
        }
    }

    public void setEditorInfo(EditorInfo editorInfo) {
        // Built here with the usual wiring, minus the editor info, which is set right after from
        // the argument.
        if (recognitionHandler == null) {
            recognitionHandler = new RecognitionHandler(inputView, imeShowService, candidateManager, asrInput, decodeSession, inputState, layoutHelper,
                inputChannel, assistService);
            recognitionHandler.setSugSource(sugSource);
            recognitionHandler.setSearchSugControl(searchSugControl);
            recognitionHandler.setSettingsStore(settingsStore);
            recognitionHandler.setSpaceSpeechPopup(candidateManager.getSpaceSpeechPopup());
            recognitionHandler.setCandidateActionHandler(candidateManager.getCandidateActionHandler());
        }
        recognitionHandler.setEditorInfo(editorInfo);
    }

    public void release() {
        if (noticeHandler != null) {
            noticeHandler.release();
        }
        if (recognitionHandler != null) {
            recognitionHandler.release();
        }
        if (messageHandler != null) {
            // Messages 1 and 2 are the only codes this class posts, so no queued plugin state or
            // deferred action runs afterwards.
            messageHandler.removeMessages(1);
            messageHandler.removeMessages(2);
        }
    }

    public void pause() {
        if (recognitionHandler != null) {
            recognitionHandler.pause();
        }
    }

    public void resume() {
        if (recognitionHandler != null) {
            recognitionHandler.resume();
        }
    }

    private void exitGamePanel() {
        // Input types 9 and 10 are game panels. The nested dispatch of -1010 ends with its own
        // exitGamePanel call, so returning to main must move the input type off 9 and 10 for the
        // recursion to stop.
        if ((inputState.getMode(8) == 9 || inputState.getMode(8) == 10)) {
            CellLayoutParams params = CellLayoutParams.obtain();
            params.setKeyCode(-1010);
            onFunctionKey(-1010, ConvertUtils.getInt(params.getExtra()), params.getData());
            params.recycle();
        }
    }

    private void toggleGameKeyboard() {
        // Needs the context to be the input method service with a known editor package; otherwise
        // nothing changes.
        if (!(context instanceof InputMethodService)) {
            return;
        }
        EditorInfo ei = ((InputMethodService) context).getCurrentInputEditorInfo();
        String packageName = null;
        if (ei != null) {
            packageName = ei.packageName;
        }
        if (packageName == null) {
            return;
        }
        // Mode and layout are reapplied before the flip; the toast reports the new state, and the
        // per-app setting is written only when auto mode is off.
        inputState.applyMode();
        inputState.reloadLayout();
        candidateManager.relayout();
        if (GestureNavigationUtils.isGameKeyboardOn()) {
            imeShowService.showToastTip(R.string.toast_settings_game_keyboard_closed);
            if (!GestureNavigationUtils.isAutoEnabled()) {
                skinConfig.setGameKeyboardEnabled(packageName, false);
            }
            candidateManager.setGameKeyboard(false);
        } else {
            imeShowService.showToastTip(R.string.toast_settings_game_keyboard_opened);
            if (!GestureNavigationUtils.isAutoEnabled()) {
                skinConfig.setGameKeyboardEnabled(packageName, true);
            }
            candidateManager.setGameKeyboard(true);
        }
    }

    private void showCustomControl() {
        // Puts the candidate manager into customizing mode and logs stat 1428.
        candidateManager.setCustomizing(true);
        LogAgent.collectStatLog("1428", 1);
    }

}
