/*
 * Entry point of the clipboard feature: it decides from the stored status and plugin state whether
 * to run ClipBoardMonitor, stores each new clip through ClipBoardDataManager, and routes it to the
 * guide or to a phrase, sensitive or link checker through ClipBoardHandler. The handler is created
 * only in startMonitor, so clips reported before then are stored but never routed.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataChangedListener;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataListener;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataManager;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;
import com.iflytek.inputmethod.depend.main.services.IClipBoardCallBack;

import java.util.Collections;
import java.util.regex.Pattern;

/**
 * 剪切板功能的入口类
 */

public class ClipBoardManager implements IClipBoard, IClipBoardDataListener {

    private Context context;
    private IClipBoardCallBack callBack;

    private ClipBoardHandler handler;

    private SensitiveChecker sensitiveChecker;
    private PhraseChecker phraseChecker;
    private LinkChecker linkChecker;

    private ClipBoardMonitor monitor;

    private IClipBoardDataManager dataManager;

    public ClipBoardManager(Context context, IClipBoardCallBack callBack, SensitiveChecker sensitiveChecker,
                            PhraseChecker phraseChecker, LinkChecker linkChecker) {
        this.context = context;
        this.callBack = callBack;
        dataManager = new ClipBoardDataManager(this.context);
        this.sensitiveChecker = sensitiveChecker;
        this.phraseChecker = phraseChecker;
        this.linkChecker = linkChecker;
        // Toggling clipboard_enable later calls startMonitor or stopClipBoardListener on this
        // manager.
        Settings.registerDataListener(Collections.singletonList("clipboard_enable"),
                new ClipBoardConfigListener(this));
    }

    @Override
    public int getClipBoardStatus() {
        return RunConfig.getClipboardStatus();
    }

    @Override
    public void setClipBoardStatus(int status) {
        RunConfig.setClipboardStatus(status);
    }

    @Override
    public void startClipBoardListener() {
        int status = getClipBoardStatus();
        if (1 == status) {
            startMonitor();
        } else if (0 == status) {
            if (callBack != null) {
                int pluginState = callBack.getPluginState();
                applyStatus(pluginState);
            }
        }
    }

    @Override
    public void stopClipBoardListener() {
        if (monitor != null) {
            monitor.stop();
        }
    }

    /**
     * Does nothing while the setting is disabled. The monitor is built once and reused, but each
     * call builds a new handler, which then receives later routed messages.
     */
    void startMonitor() {
        if (Settings.isClipboardEnable()) {
            if (monitor == null) {
                if (context != null) {
                    monitor = new ClipBoardMonitor(context, this);
                }
            }
            if (monitor != null) {
                monitor.start();
                handler = new ClipBoardHandler(this, sensitiveChecker, phraseChecker, linkChecker);
            }
        }
    }

    /**
     * Plugin state 0 gives status 1 and monitoring; 1 gives status 2, no monitoring, and marks
     * first show and guide as done; any other value gives status 1 and monitoring with both flags
     * set. The stored status is no longer 0 afterwards, so later startClipBoardListener calls skip
     * this step.
     */
    private void applyStatus(int pluginState) {
        boolean startMonitor = false;
        if (0 == pluginState) {
            setClipBoardStatus(1);
            startMonitor = true;
        } else if (1 == pluginState) {
            setClipBoardStatus(2);
            startMonitor = false;
            RunConfig.setIsClipboardFirstShow(true);
            RunConfig.setIsClipboardGuideShow(true);
        } else {
            setClipBoardStatus(1);
            startMonitor = true;
            RunConfig.setIsClipboardFirstShow(true);
            RunConfig.setIsClipboardGuideShow(true);
        }
        if (startMonitor) {
            startMonitor();
        }
    }

    @Override
    public void deleteAllData() {
        if (dataManager != null) {
            dataManager.deleteAllData(null);
        }
    }

    @Override
    public void deleteData(int id) {
        if (dataManager != null) {
            dataManager.deleteData(id, null);
        }
    }

    @Override
    public void deleteData(int[] ids, IClipBoardDataChangedListener listener) {
        if (dataManager != null) {
            dataManager.deleteData(ids, listener);
        }
    }

    @Override
    public void getAllContent(IClipBoardDataChangedListener listener) {
        if (dataManager != null) {
            dataManager.getAllData(listener);
        }
    }

    @Override
    public View getClipBoardView(IClipBoardViewCallBack callBack) {
        // Every call builds a new view sharing this manager's data manager.
        return new ClipBoardView(context, callBack, dataManager);
    }

    @Override
    public IClipBoardDataManager getClipBoardDataManager() {
        return dataManager;
    }

    @Override
    public void deleteLatestData() {
        if (monitor != null) {
            monitor.deleteLatest();
        }
    }

    @Override
    public void onDataChanged(String content) {
        if (null != content) {
            String formatted = ClipBoardTextFormatter.format(content);
            boolean shouldHandle = !isFiltered(formatted);
            if (shouldHandle) {
                storeContent(formatted);
            }
            if (handler != null && formatted != null) {
                if (shouldShowGuide()) {
                    handler.sendEmptyMessage(ClipBoardHandler.SHOW_GUIDE);
                } else if (phraseChecker != null && phraseChecker.matches(formatted)) {
                    Message m = Message.obtain();
                    m.what = ClipBoardHandler.PROVIDE_PHRASE;
                    m.obj = formatted;
                    handler.sendMessage(m);
                } else if (sensitiveChecker != null && sensitiveChecker.check(formatted)) {
                    Message m = Message.obtain();
                    m.what = ClipBoardHandler.CHECK_SENSITIVE;
                    m.obj = formatted;
                    handler.sendMessage(m);
                } else if (shouldHandle && linkChecker != null && linkChecker.isLink(content)) {
                    Message m = Message.obtain();
                    m.what = ClipBoardHandler.CHECK_LINK;
                    m.obj = content;
                    handler.sendMessage(m);
                }
            }
        }
    }

    private void storeContent(String content) {
        if (dataManager != null) {
            dataManager.addData(content);
        }
    }

    /**
     * The condition is checked again because the panel may have changed after the message was
     * posted. Saving the guide flag at the end makes the guide appear only once.
     */
    final void showGuide() {
        if (shouldShowGuide()) {
            if (callBack.isPannelMainShow()) {
                callBack.jumpToMenuView();
                RunConfig.setIsClipboardSuperscriptShow(true);
            } else {
                callBack.scrollToClipBoard();
            }
            callBack.showClipBoardGuide();
            RunConfig.setIsClipboardGuideShow(true);
        }
    }

    private boolean shouldShowGuide() {
        return !RunConfig.isClipboardGuideShow() && callBack != null && (callBack.isPannelMainShow() || callBack.isPannelMenuShow());
    }

    /**
     * Filtering needs a nonzero remote switch and the user setting on; an empty configured regex
     * falls back to a built-in pattern, and the word close turns matching off. Newlines are
     * stripped because Pattern.matches must match the whole string and . does not cross line
     * breaks.
     */
    private boolean isFiltered(String content) {
        if (BlcConfig.getConfigValue("110188") == 0) {
            return false;
        }
        if (!Settings.isClipBoardFilterSettingOpen()) {
            return false;
        }
        String regex = BlcConfig.getConfigValueString("110189");
        content = content.replaceAll("\n", "");
        if (TextUtils.isEmpty(regex)) {
            regex = ".*(\\$|\u300a|\uffe5|\u20ac|\u20b4|\u20b0 |\u00a2)(\\w{10,12})(\\$|\u300a|\uffe5|\u20ac|\u20b4|\u20b0 |\u00a2).*";
        }
        if (!regex.equalsIgnoreCase("close") && Pattern.matches(regex, content)) {
            return true;
        }
        return false;
    }
}
