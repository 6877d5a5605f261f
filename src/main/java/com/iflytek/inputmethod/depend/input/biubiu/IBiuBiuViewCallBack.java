package com.iflytek.inputmethod.depend.input.biubiu;

/**
 * What the BiuBiu panel asks of the keyboard around it: its size, committing a phrase, closing
 * the panel and sharing. The panel's popup window implements it.
 */
public interface IBiuBiuViewCallBack {

    int getInputWidth();

    int getDisplayHeight();

    void commitBiuBiuContent(String content);

    void dismissAll();

    void showShare(String content, String url, String title, int lockType, String popTitle, IShareCallback callback);

    /**
     * Told whether a share asked for through showShare was completed.
     */
    interface IShareCallback {

        void onShared(boolean success);
    }
}
