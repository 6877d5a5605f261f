package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Puts the ratio drawable of the loaded layout over the space key (the speech volume shown on
 * it). The IME service gives it to the input view handler.
 */
public class SpaceKeyRatioDrawable implements RatioDrawableHandler {

    private InputView inputView;
    private AbsDrawable drawable;
    private ActionButton shownOn;

    @Override
    public void setInputView(InputView inputView) {
        this.inputView = inputView;
        shownOn = null;
    }

    @Override
    public void setRatioDrawable(AbsDrawable drawable) {
        this.drawable = drawable;
        reload();
    }

    @Override
    public void reload() {
        if (drawable == null || inputView == null || inputView.getKeyboard() == null) {
            return;
        }
        Grid space = inputView.getKeyboard().findKey(KeyCodeUtils.KEYCODE_SPACE);
        if (space instanceof ActionButton && space != shownOn) {
            shownOn = (ActionButton) space;
            shownOn.addDrawablePair(new Pair<Rect, AbsDrawable>(new Rect(space.getLeft(), space.getTop(), space.getRight(), space.getBottom()), drawable));
        }
    }
}
