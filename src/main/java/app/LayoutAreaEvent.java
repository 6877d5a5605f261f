package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;

/**
 * The root grid of a loaded layout: the candidate bar on top, the keyboard under it. The layout
 * loader builds it, the input view shows it.
 */
public class LayoutAreaEvent extends GridGroup {

    private final KeyboardView candidate;
    private final KeyboardView keyboard;
    private final int candidateHeight;
    private final int keyboardHeight;
    private Grid menu;
    private KeyGroupView customCandidate;

    public LayoutAreaEvent(Context context, KeyboardView candidate, KeyboardView keyboard, int candidateHeight, int keyboardHeight) {
        super(context);
        this.candidate = candidate;
        this.keyboard = keyboard;
        this.candidateHeight = candidateHeight;
        this.keyboardHeight = keyboardHeight;
        addGrid(candidate);
        addGrid(keyboard);
    }

    public KeyboardView getCandidate() {
        return candidate;
    }

    public KeyboardView getKeyboard() {
        return keyboard;
    }

    /**
     * The height the layout asks for: candidate bar and keyboard.
     */
    public int getLayoutHeight() {
        return candidateHeight + keyboardHeight;
    }

    /**
     * Shows the function menu in the keyboard's place (the logo key), or the keyboard again
     * (null).
     */
    public void showMenu(Grid menuGrid) {
        if (menuGrid != null && menu != menuGrid) {
            menu = menuGrid;
            addGrid(menuGrid);
        }
        if (menu != null) {
            menu.setVisible(menuGrid != null);
        }
        keyboard.setVisible(menuGrid == null);
        requestLayout();
    }

    public boolean isMenuShown() {
        return menu != null && menu.isVisible();
    }

    public int getCandidateHeight() {
        return candidateHeight;
    }

    /**
     * The custom candidate keys, shown in the candidate bar while it holds no candidates.
     */
    public void setCustomCandidate(KeyGroupView customCandidate) {
        this.customCandidate = customCandidate;
        addGrid(customCandidate);
    }

    public KeyGroupView getCustomCandidate() {
        return customCandidate;
    }

    @Override
    public void layout() {
        int left = mX + mPadding.left;
        int right = mX + mWidth - mPadding.right;
        candidate.setBounds(left, mY, right, mY + candidateHeight);
        keyboard.setBounds(left, mY + candidateHeight, right, mY + mHeight);
        if (customCandidate != null) {
            customCandidate.setBounds(left, mY, right, mY + candidateHeight);
            customCandidate.setVisible(candidate.getChildCount() == 0);
        }
        // The areas are laid out every time: a move without a size change moves their keys too.
        super.layout();
        candidate.layout();
        keyboard.layout();
        if (customCandidate != null) {
            customCandidate.layout();
        }
        if (menu != null) {
            menu.setBounds(left, mY + candidateHeight, right, mY + mHeight);
            menu.layout();
        }
    }
}
