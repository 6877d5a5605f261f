package com.iflytek.inputmethod.liboem;

/**
 * Shows the word dialog; ImeOemChecker.handleShowWordDialog calls it at once or after consent.
 */
public interface IshowWordDialog {

    void showWordDialog(String token, boolean showFlag);
}
