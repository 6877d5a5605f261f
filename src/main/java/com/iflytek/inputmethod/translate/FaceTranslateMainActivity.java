package com.iflytek.inputmethod.translate;

import com.iflytek.inputmethod.common.view.PlainPageActivity;

/**
 * The face translate page, opened by class name from its function key while it is on.
 */
public class FaceTranslateMainActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "Face translate";
    }
}
