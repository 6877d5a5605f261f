package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Places the loaded layout in the input view: full width, narrowed on both sides by the bezel
 * strategy's bezel, at its own height. The input view handler asks it after loads and changes.
 */
public class LayoutPresenter {

    private final BezelLessStrategy bezelLess;
    private InputView inputView;

    public LayoutPresenter(BezelLessStrategy bezelLess) {
        this.bezelLess = bezelLess;
    }

    public void setInputView(InputView inputView) {
        this.inputView = inputView;
    }

    public void updateLayout(InputConfig config, int offset, Rect displayRect, boolean reset) {
        if (inputView == null) {
            return;
        }
        LayoutContainer container = inputView.getLayoutContainer();
        LayoutAreaEvent layout = container.getLayout();
        if (layout == null) {
            return;
        }
        int bezel = bezelLess.getBezelSize();
        layout.setPadding(bezel, 0, bezel, 0);
        layout.requestLayout();
        int width = inputView.getWidth() > 0 ? inputView.getWidth() : inputView.getResources().getDisplayMetrics().widthPixels;
        container.setDisplayRect(bezel, 0, width - bezel, layout.getLayoutHeight());
        inputView.getDispatchView().requestLayout();
        inputView.getDispatchView().invalidate();
    }
}
