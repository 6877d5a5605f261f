package com.iflytek.inputmethod.depend.input.emoji.send;

import android.content.Context;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * Sends an emoji image to a chat app (WeChat, QQ, TIM); the senders in depend.input.emoji.send
 * extend it (they name it without an import, so it lives beside them), each with the app's own share path.
 */
public abstract class EmojiQQMMHandler {

    protected IImeShow mShowService;
    protected Context mContext;

    public EmojiQQMMHandler(IImeShow showService, Context context) {
        mShowService = showService;
        mContext = context;
    }

    /**
     * Shares the image file at expPath to the app; false when nothing was sent.
     */
    public abstract boolean sendImageToQQMM(String expPath);
}
