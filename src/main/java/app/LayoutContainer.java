package app;

import android.graphics.Rect;
import android.util.SparseIntArray;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;

/**
 * The layout the input view shows now and where it sits in the view; the input view handler and
 * the presenter read and update it through InputView.getLayoutContainer.
 */
public class LayoutContainer {

    private LayoutAreaEvent layout;
    private int layoutType = -1;
    private final Rect displayRect = new Rect();
    private final SparseIntArray params = new SparseIntArray();
    private boolean keyboardShown = true;

    public void setLayout(LayoutAreaEvent layout, int layoutType) {
        this.layout = layout;
        this.layoutType = layoutType;
    }

    public LayoutAreaEvent getLayout() {
        return layout;
    }

    /**
     * Window mode 1 hides the keyboard.
     */
    public void updateMode(int updateFlag, InputConfig config) {
        setLayoutFlag(config.getMode(32768) != 1);
    }

    public void setDisplayRect(int left, int top, int right, int bottom) {
        displayRect.set(left, top, right, bottom);
    }

    public Rect getDisplayRect() {
        return displayRect;
    }

    public int getLayoutOffset() {
        return displayRect.left;
    }

    public void notifyInputDataChanged(int dataType, Object data) {
        if (layout != null) {
            layout.notifyInputDataChanged(dataType, data);
        }
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        if (layout != null) {
            layout.setOnItemFocusChangeListener(listener);
        }
    }

    /**
     * Param 1 set to 1 locks the keyboard.
     */
    public boolean isKeyboardLocked() {
        return params.get(1) == 1;
    }

    public void setLayoutParam(int type, int value) {
        params.put(type, value);
    }

    public boolean isGridVisible(int gridCode) {
        Grid grid = layout != null ? layout.findGrid(gridCode, true) : null;
        return grid != null && grid.isVisible();
    }

    public int getLayoutWidth() {
        return displayRect.width();
    }

    public int getLayoutHeight() {
        return displayRect.height();
    }

    public AbsDrawable getBackground() {
        return layout != null ? layout.getBackground() : null;
    }

    public KeyboardView getKeyboard() {
        return layout != null ? layout.getKeyboard() : null;
    }

    public KeyboardView getCandidate() {
        return layout != null ? layout.getCandidate() : null;
    }

    public boolean isPannelEnabled(int pannel) {
        return layout != null && LayoutType.getPannel(layoutType) == pannel;
    }

    public boolean isCandidateShown() {
        return layout != null && keyboardShown && layout.getCandidateHeight() > 0;
    }

    /**
     * -1 before any layout, 0 hidden, 1 shown.
     */
    public int getLayoutState() {
        if (layout == null) {
            return -1;
        }
        return keyboardShown ? 1 : 0;
    }

    // The layout flag: whether the layout is shown (the speech panel ad, SpeechPanelAdManager,
    // shows it under its background and keeps the old value to give back).

    public boolean getLayoutFlag() {
        return keyboardShown;
    }

    public void setLayoutFlag(boolean shown) {
        keyboardShown = shown;
        if (layout != null) {
            layout.setVisible(shown);
        }
    }
}
