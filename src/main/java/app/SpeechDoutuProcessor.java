/*
 * Turns speech recognition text into sticker searches while a persisted mode is open, and switches
 * that mode with spoken open and close commands. handleInput strips punctuation and acts on
 * commands. For the first keyword of a round it stores the keyword in lastResult and starts a
 * remote suggestion search with a 7-second timeout. Remote hits go to showResults. An empty remote
 * answer falls back to DoutuLoader.searchExpressions, whose ExpPictureLoadCallback ends in
 * showResults or showNoResult, and the timeout and failures also end in showNoResult. reset clears
 * lastResult so that a later keyword can search again.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugSpeechDoutuCallback;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos$Item;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class SpeechDoutuProcessor implements ISearchSugSpeechDoutuCallback {

    /**
     * 表情超时等待时间
     */
    private static final int EXPRESSION_TIMEOUT = 7 * 1000;

    /**
     * 模式-普通上屏
     */
    private static final int MODE_NORMAL = 2;

    /**
     * 模式-语音斗图
     */
    private static final int MODE_SPEECH_DOUTU = 1;

    /**
     * Upper limit on distinct urls kept from one result list, both here and in
     * ExpPictureLoadCallback.
     */
    static final int MAX_SIZE = 10;

    private Context context;
    private ISearchSugControl searchSugControl;
    private DoutuLoader doutuLoader;
    private SpeechDoutuPopupController popupController;
    /**
     * Phrases read from resources; a keyword matches when it starts with one of them, so extra
     * words after the command still count.
     */
    private String openCommand;
    private String closeCommand;
    private ImeStatusController speechEnabler;
    private SpeechDoutuSettings speechSettings;

    private IImeShow imeShow;
    /**
     * Set to true when a search starts or results show, and to false by showNoResult;
     * handleInput's local variable of the same name is separate.
     */
    private boolean busy;
    private SpeechDoutuHandler timeoutHandler;

    private InputController inputHost;

    /**
     * The full keyword of the current round; while it is non-null, further keywords start no
     * search. It is also logged as d_res.
     */
    private String lastResult;
    /**
     * MODE_SPEECH_DOUTU or MODE_NORMAL, taken from the persisted setting at construction and
     * re-synced by resolveMode.
     */
    private int mode;

    /**
     * Set once showNoResult has ended a round. It makes later showNoResult calls do nothing and
     * stops showResults from displaying, until startSearch or handleInput clears it.
     */
    private boolean resultFinished;

    private LoadCallback<List<ExpPictureData>> loadCallback = new ExpPictureLoadCallback(this);

    public SpeechDoutuProcessor(Context context, ImeContext candidateHost,
                                AssistProcessService dataService, IImeShow imeShow, ClipBoardSettings settings, InputController inputHost, SpeechDoutuSettings speechSettings, ImeStatusController speechEnabler) {
        this.context = context;
        this.speechSettings = speechSettings;
        this.imeShow = imeShow;
        this.doutuLoader = new DefaultDoutuLoader(context, candidateHost, dataService, imeShow, settings);
        this.inputHost = inputHost;
        mode = Settings.isSpeechDoutuModeOpen() ? MODE_SPEECH_DOUTU : MODE_NORMAL;
        this.openCommand = context.getString(dst.speech_doutu_open_command);
        this.closeCommand = context.getString(dst.speech_doutu_close_command);
        this.speechEnabler = speechEnabler;
        // May be null; every use of popupController checks for that.
        popupController = this.inputHost.getSpeechDoutuPopup();
    }

    /**
     * Clearing lastResult lets the next handleInput start a new search.
     */
    public void reset() {
        lastResult = null;
        dismissPopup();
    }

    /**
     * Does nothing when the mode is already open; otherwise it hides any popup, persists the mode
     * and notifies the panel.
     */
    public void enableSpeechDoutu() {
        if (mode != MODE_SPEECH_DOUTU) {
            dismissPopup();
            mode = MODE_SPEECH_DOUTU;
            Settings.setSpeechDoutuModeOpen(true);
            speechSettings.refreshModeView();
            speechSettings.onDoutuModeOpened();
        }
    }

    public void disableSpeechDoutu() {
        if (mode != MODE_NORMAL) {
            dismissPopup();
            mode = MODE_NORMAL;
            Settings.setSpeechDoutuModeOpen(false);
            // Also sends event 128 to the input host, which enableSpeechDoutu does not do.
            inputHost.onEvent(128, null);
            speechSettings.refreshModeView();
        }
    }

    public void onCancelInput() {
        if (speechSettings != null) {
            // Forwards key code -1066 to the panel; SpeechDoutuPopupController.cancelProcessor
            // reaches this method.
            speechSettings.processKey(-1066);
        }
    }

    /**
     * Returns MODE_NORMAL, leaving mode untouched, when the panel reports the feature disabled.
     * Otherwise, a config value of 0 for key 010086 forces and persists MODE_NORMAL once and sends
     * event 128, and any other value re-reads the persisted flag into mode.
     */
    private int resolveMode() {
        int result = MODE_NORMAL;
        if (!speechSettings.isSpeechDoutuDisabled()) {
            if (BlcConfig.getConfigValue("010086") == 0 && mode != MODE_NORMAL) {
                mode = MODE_NORMAL;
                Settings.setSpeechDoutuModeOpen(false);
                inputHost.onEvent(128, null);
            } else if (BlcConfig.getConfigValue("010086") != 0) {
                mode = Settings.isSpeechDoutuModeOpen() ? MODE_SPEECH_DOUTU : MODE_NORMAL;
            }
            result = mode;
        }
        return result;
    }

    public boolean isAvailable() {
        // Needs a network and a config value of exactly 1. With a value of 2, resolveMode can
        // still keep the mode open from the persisted flag, but auto-open is refused.
        return NetworkUtils.isNetworkAvailable(context) && BlcConfig.getConfigValue("010086") == 1;
    }

    /**
     * Returns true when the feature takes the keyword: always while the mode is open and the
     * stripped keyword is non-empty, or when the keyword opened the mode; otherwise it returns
     * false.
     */
    public boolean handleInput(String keyword, int source, boolean decodeFinished) {
        boolean busy = false;

        // A finished decode from source 2 with no stored keyword ends the round with no result;
        // resultFinished is cleared first so that showNoResult's guard lets it run.
        if (lastResult == null && decodeFinished && source == 2) {
            resultFinished = false;
            showNoResult();
        }

        if (TextUtils.isEmpty(keyword)) {
            return busy;
        }

        // The two passes drop at most two leading marks: "!,hi" becomes "hi", but "!!!hi" keeps
        // "!hi".
        keyword = stripLeadingPunctuation(keyword);

        // 如果首字符为标点,去掉首字符
        keyword = stripLeadingPunctuation(keyword);
        if (TextUtils.isEmpty(keyword)) {
            // While the mode is open, input that was only punctuation still counts as consumed; for
            // example ",," is empty after both strips. With the mode off it goes to the editor.
            return isSpeechDoutuOpen();
        }
        // 语音刷表情模式检测到开关指令    来源 语音识别结果
        // With the mode off, only an open command is acted on; anything else returns false.
        if (!isSpeechDoutuOpen()) {
            // Auto-open is refused while the magic keyboard shows, when there is no network, or
            // when the config value is not 1.
            if (canAutoOpen() && isOpenCommand(keyword)) {
                // 打开语音刷表情模式开关
                enableSpeechDoutu();
                Map<String, String> params = new TreeMap<String, String>();
                params.put("d_scene", String.valueOf(2));
                params.put("opcode", "FT91001");

                LogAgent.collectOpLog(null, params, "oplog_speechdoutu");
                busy = true;
            }
            return busy;
        }
        // 语音刷表情模式检测到关闭指令
        if (isCloseCommand(keyword)) {
            // 关闭语音刷表情模式,不收集日志
            disableSpeechDoutu();
        } else if (lastResult == null) {
            // 非上屏状态才可以执行查表情
            lastResult = keyword;
            // Marks the processor busy until showNoResult clears it.
            this.busy = true;
            // Display and search use at most 20 characters, so a 25-character keyword is cut to
            // its first 20, while lastResult keeps the full text for logging.
            if (keyword.length() > 20) {
                keyword = keyword.substring(0, 20);
            }
            speechSettings.showRecognizedText(keyword);
            startSearch(keyword);
        }

        // Reached for a close command, for a new search, or for a keyword dropped because a round
        // is still active.
        busy = true;
        return busy;
    }

    /**
     * Removes one leading ASCII or full-width comma, period, question mark or exclamation mark;
     * null and empty strings pass through unchanged.
     */
    private String stripLeadingPunctuation(String string) {
        if (!TextUtils.isEmpty(string)) {
            if (string.startsWith(",") || string.startsWith(".") || string.startsWith("?") || string.startsWith("!")
                    || string.startsWith("，") || string.startsWith("。") || string.startsWith("？") || string.startsWith("！")) {
                string = string.substring(1);
            }
        }
        return string;
    }

    /**
     * Without storage permission it only shows the permission dialog, and no search starts.
     * Otherwise it registers this object as the result callback, clears resultFinished for a new
     * round and sends request type 4. A refused request ends the round at once; an accepted one
     * restarts the 7-second timeout.
     */
    private void startSearch(String keyword) {
        if (checkStoragePermission()) {
            searchSugControl.setSearchSugSpeechDoutuCallback(this);
            // Created on the first search and reused afterwards.
            if (timeoutHandler == null) {
                timeoutHandler = new SpeechDoutuHandler(this);
            }
            resultFinished = false;
            if (!searchSugControl.startSearchSugRequest(4, keyword)) {
                showNoResult();
            } else {
                // Removing the old message first leaves one pending timeout, measured from the
                // latest request.
                timeoutHandler.removeMessages(SpeechDoutuHandler.MESSAGE_TIMEOUT);
                timeoutHandler.sendEmptyMessageDelayed(SpeechDoutuHandler.MESSAGE_TIMEOUT, EXPRESSION_TIMEOUT);
            }
        }
    }

    /**
     * An empty keyword ends the round; otherwise the local loader's answer comes back through
     * loadCallback.
     */
    private void loadDoutuFallback(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showNoResult();
        } else {
            doutuLoader.searchExpressions(keyword, loadCallback);
        }
    }

    /**
     * Delegates to resolveMode, so this query can also rewrite mode and the persisted flag.
     */
    public boolean isSpeechDoutuOpen() {
        return resolveMode() == MODE_SPEECH_DOUTU;
    }

    private boolean canAutoOpen() {
        if (RunConfig.isMagicKeyboardShowing()) {
            return false;
        }
        return isAvailable();
    }

    /**
     * Matches by prefix, so extra words after the command still match; a null keyword never
     * matches.
     */
    private boolean isOpenCommand(String left) {
        return left != null && left.startsWith(openCommand);
    }

    private boolean isCloseCommand(String left) {
        return left != null && left.startsWith(closeCommand);
    }

    public void dismissPopup() {
        if (popupController != null) {
            popupController.hide();
        }
    }

    /**
     * remote is true for search-suggestion hits and false for loader results, logged as d_from 1
     * or 2. Results are ignored unless input is shown and the panel reports the mode open, and an
     * empty set becomes showNoResult. After a round has finished, a late result only cancels the
     * timeout.
     */
    final void showResults(Set<String> result, boolean remote) {
        if (speechEnabler.isInputShown() && speechSettings.isSpeechDoutuModeOpen()) {
            if (result.isEmpty()) {
                showNoResult();
            } else {
                timeoutHandler.removeMessages(SpeechDoutuHandler.MESSAGE_TIMEOUT);
                if (!resultFinished) {
                    busy = true;
                    // Hides any earlier popup so that the newly attached results are shown from a
                    // fresh state.
                    dismissPopup();
                    speechSettings.onDoutuSearchDone();
                    if (popupController != null) {
                        // Must attach before onShowRequest, because updatePopup reads the
                        // attached results and processor.
                        popupController.attach(doutuLoader, speechEnabler, this, result);
                        popupController.onShowRequest(0);
                    }

                    //d_res：识别结果  d_search：是否有候选表情包   d_from：1-搜索建议结果  2-表情加载结果
                    Map<String, String> params = new TreeMap<String, String>();
                    params.put("d_search", String.valueOf(1)); // 是否有候选表情包  1.有候选表情包   0.无候选表情包
                    params.put("opcode", "FT91002");
                    params.put("d_from", String.valueOf(remote ? 1 : 2));
                    params.put("d_res", lastResult);

                    LogAgent.collectOpLog(null, params, "oplog_speechdoutu");
                }
            }
        }
    }

    /**
     * Runs at most once per round because of resultFinished; it cancels the timeout, clears busy
     * and hides the popup.
     */
    final void showNoResult() {
        if (speechEnabler.isInputShown() && speechSettings.isSpeechDoutuModeOpen()
                && !resultFinished) {
            resultFinished = true;
            if (timeoutHandler != null) {
                timeoutHandler.removeMessages(SpeechDoutuHandler.MESSAGE_TIMEOUT);
            }
            busy = false;
            if (popupController != null) {
                // Null results make any later updatePopup, such as one from refresh, return before
                // showing old stickers.
                popupController.attach(doutuLoader, speechEnabler, this, null);
            }
            dismissPopup();
            speechSettings.onDoutuSearchDone();

            //d_res：识别结果  d_search：是否有候选表情包   d_from：1-搜索建议结果  2-表情加载结果
            Map<String, String> params = new TreeMap<String, String>();
            params.put("d_search", String.valueOf(0)); // 是否有候选表情包  1.有候选表情包   0.无候选表情包
            params.put("opcode", "FT91002");
            params.put("d_from", String.valueOf(2));
            params.put("d_res", lastResult);

            LogAgent.collectOpLog(null, params, "oplog_speechdoutu");
        }
    }

    public void setSearchSugControl(ISearchSugControl control) {
        this.searchSugControl = control;
    }

    @Override
    public void notifySearchSugResult(String keyword, List<SearchSugProtos$Item> items) {
        if (items == null || items.isEmpty()) {
            loadDoutuFallback(keyword);
        } else {
            Set<String> keywords = new TreeSet<String>();
            for (SearchSugProtos$Item item : items) {
                if (item != null && item.actionparam != null) {
                    keywords.add(item.actionparam);
                    if (keywords.size() >= MAX_SIZE) {
                        break;
                    }
                }
            }
            showResults(keywords, true);
        }
    }

    /**
     * Shows the storage permission dialog and returns false when WRITE_EXTERNAL_STORAGE is not
     * granted.
     */
    private boolean checkStoragePermission() {
        if (!RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String title = context.getString(dst.request_external_storage_permission_content_speech_doutu);
            String contentText = context.getString(dst.request_external_storage_permission_again_content_speech_doutu);
            PermissionRequestDialog requestExternalStorageDialog = new PermissionRequestDialog(context, imeShow, title, contentText);
            requestExternalStorageDialog.show();
            return false;
        }
        return true;
    }

    public boolean isBusy() {
        return busy;
    }
}
