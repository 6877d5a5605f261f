package app;

/**
 * The popup of candidates shown over the keyboard; a display style change closes it or shows it
 * again.
 */
public interface CandidatePopup {

    boolean isShowing();

    void show(int position);

    void dismiss();
}
