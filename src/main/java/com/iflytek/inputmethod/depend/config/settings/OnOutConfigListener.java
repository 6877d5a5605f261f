package com.iflytek.inputmethod.depend.config.settings;

import java.util.List;

/**
 * Told when keys it was registered for change in a config store (Settings.registerDataListener);
 * ClipBoardConfigListener follows "clipboard_enable" with it. The namespace is the store alias.
 */
public interface OnOutConfigListener {

    void onConfigChange(String namespace, List<String> keys);

    void onConfigRemove(String namespace, List<String> keys);

    void onConfigError(String namespace, String key);
}
