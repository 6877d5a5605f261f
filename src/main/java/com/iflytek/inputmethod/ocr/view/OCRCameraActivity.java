package com.iflytek.inputmethod.ocr.view;

import com.iflytek.inputmethod.common.view.PlainPageActivity;

/**
 * The OCR camera page, opened by class name from the OCR function key while OCR is on.
 */
public class OCRCameraActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "OCR camera";
    }
}
