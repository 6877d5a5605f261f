package app;

import android.view.ViewGroup;

/**
 * One popup over the keyboard as the keyboard drives it (the clipboard panel, BiuBiu, the space
 * speech popup, the speech sticker bar): its container view, events, show requests and the
 * keyboard's shown state.
 */
public interface SpeechPopupListener {

    void setContainerView(ViewGroup view);

    void onEvent(int eventType, Object values);

    void onShowRequest(int type);

    void onStateChanged(boolean isShow);
}
