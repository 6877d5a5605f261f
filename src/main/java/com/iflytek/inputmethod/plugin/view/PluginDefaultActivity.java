package com.iflytek.inputmethod.plugin.view;

import com.iflytek.inputmethod.common.view.PlainPageActivity;

/**
 * A plugin's default page (extras key_plugin_package, key_view_type).
 */
public class PluginDefaultActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "Plugin";
    }
}
