package app;

import android.view.View;

/**
 * What the keyboard's controllers and function keys ask of the running IME: sizes, its views and
 * windows, relayouts, data refreshes and the candidates (with the keyboard's sizes of
 * ClipBoardPanelHost, which the popups over it read). The IME service implements it.
 */
public interface InputController extends ClipBoardPanelHost {

    int getDisplayWidth();

    /**
     * Lays the loaded keyboard out again with the current sizes.
     */
    void relayout();

    /**
     * Hands a refresh (a data type) with its data to the keyboard's views and controllers.
     */
    void refresh(int type, Object data);

    /**
     * Redraws the letter keys in the stored key-capital style.
     */
    void refreshKeyCapital();

    View getDecorView();

    View getRootView();

    boolean isFullscreenMode();

    View getInputView();

    /**
     * The keys' view of the keyboard, or null before the input view exists.
     */
    View getKeyboardView();

    /**
     * A view of the keyboard by its id, or null when the keyboard has none.
     */
    View findView(int id);

    /**
     * The candidate the bar has selected (the first one while composing), or -1.
     */
    int getSelectedCandidateIndex();

    boolean hasSelectedCandidate();

    /**
     * Commits the selected candidate; false when none is selected.
     */
    boolean commitSelectedCandidate();

    /**
     * Commits candidate index of the current composition; false when there is no such candidate.
     */
    boolean commitCandidate(int index);

    /**
     * Shows the candidates in view mode (mode 32); from tells where the change came from.
     */
    void changeCandidateMode(int from, int mode);

    /**
     * Closes the popups over the keyboard; type tells which change closes them.
     */
    void dismissPopups(int type);

    /**
     * Whether the keyboard takes no panel changes now (its keys are locked).
     */
    boolean isBusy();

    CandidatePopup getCandidatePopup();

    FloatingController getFloatingController();

    CandidateActionHandler getCandidateActionHandler();

    /**
     * The speech popup over the space key, or null before the input view exists.
     */
    SpaceSpeechPopup getSpaceSpeechPopup();

    void setNightMode(boolean nightMode);

    void setGameKeyboard(boolean on);

    /**
     * Puts the keyboard into (or out of) its key customising state.
     */
    void setCustomizing(boolean customizing);

    /**
     * Applies the stored display style (normal, one-handed, ...) to the keyboard.
     */
    void updateDisplayStyle();

    // The speech doutu mode: its sticker bar, the keyboard's left edge, events to the popups.

    SpeechDoutuPopupController getSpeechDoutuPopup();

    int getKeyboardLeft();

    /**
     * An event for the popups over the keyboard (128: the speech doutu mode closed).
     */
    void onEvent(int eventType, Object data);

    /**
     * Ends the composition, as when the keyboard's settings change under it.
     */
    void resetInput();

    /**
     * Shows the decoder's candidates again.
     */
    void refreshCandidates();

    /**
     * Shows or hides the keys.
     */
    void setKeyboardVisible(boolean visible);

    // The speech panel ad (SpeechPanelAdManager): the sticker bar's state, the ad under the
    // layout, and its side view.

    /**
     * Whether the speech doutu sticker bar is showing.
     */
    boolean isDoutuPanelShown();

    /**
     * Puts the drawable as the background of the shown layout (null takes it away).
     */
    void setAdBackground(com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable drawable);

    /**
     * Shows the input view's view of the id (a mode view) when it has one.
     */
    void showView(int id);
}
