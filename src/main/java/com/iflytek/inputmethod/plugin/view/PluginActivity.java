package com.iflytek.inputmethod.plugin.view;

import com.iflytek.inputmethod.common.view.PlainPageActivity;

/**
 * The plugin centre, opened by the plugin function key (extra view_source).
 */
public class PluginActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "Plugins";
    }
}
