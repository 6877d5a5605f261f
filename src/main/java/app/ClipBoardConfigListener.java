/*
 * Reacts to changes of the clipboard_enable setting by starting or stopping clipboard monitoring
 * on the given ClipBoardManager; removals and errors are ignored.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.util.List;

/**
 * 剪切板开关配置监听
 */
class ClipBoardConfigListener implements OnOutConfigListener {

    final ClipBoardManager manager;

    ClipBoardConfigListener(ClipBoardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConfigChange(String namespace, List<String> keys) {
        // Changes to other keys are skipped, and the new value is read from Settings rather than
        // from the event.
        if (keys != null && keys.contains("clipboard_enable")) {
            if (Settings.isClipboardEnable()) {
                manager.startMonitor();
            } else {
                // 如果用户禁止了该功能，则停止监听
                manager.stopClipBoardListener();
            }
        }
    }

    @Override
    public void onConfigRemove(String namespace, List<String> keys) {
    }

    @Override
    public void onConfigError(String namespace, String key) {
    }
}
