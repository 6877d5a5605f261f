package com.iflytek.inputmethod.plugin.view;

import com.iflytek.inputmethod.common.view.PlainPageActivity;

/**
 * A plugin's detail page (extras key_plugin_package, key_view_type, download_origin).
 */
public class PluginDetailActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "Plugin";
    }
}
