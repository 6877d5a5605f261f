package app;

import android.widget.PopupWindow;

import com.iflytek.inputmethod.input.view.display.impl.InputGridRootView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Keeps the popup shown over the keyboard and its type (1, 2 and 6 take the keyboard's touches);
 * a new layout closes it. The keyboard's grid root asks it before taking a touch.
 */
public class DataDispatcher {

    private InputView inputView;
    private PopupWindow popup;
    private int popupType;

    public void setInputView(InputView inputView) {
        this.inputView = inputView;
        ((InputGridRootView) inputView.getDispatchView()).setPopupManager(this);
    }

    public void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
        popupType = 0;
    }

    public boolean isPopupShowing() {
        return popup != null && popup.isShowing();
    }

    public int getPopupType() {
        return popupType;
    }

    /**
     * Data type -1 (a new layout) closes the popup.
     */
    public void notifyInputDataChanged(int dataType, Object data) {
        if (dataType == -1) {
            dismissPopup();
        }
    }
}
