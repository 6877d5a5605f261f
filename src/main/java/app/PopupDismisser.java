package app;

/**
 * Closes every popup and dialog over the keyboard; ClipBoardCallback calls it when a clip is
 * committed or the panel is closed. The keyboard's layout host implements it.
 */
public interface PopupDismisser {

    void dismissAll();
}
