package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

/**
 * The input state the candidate bar's custom keys follow: the input type (mode 8; 9, 5 and 10
 * are the states the keyboard marks its action keys in), compact mode, the keyboard's scale, the
 * candidate bar's height, and the custom candidate list with its greetings image. FlyIME creates
 * it; KeyGroupView reads it through ImeContext.getInputState.
 */
public class InputState {

    private final InputConfig inputConfig;
    private final InputViewHandler inputViewHandler;
    private final BezelLessStrategy bezelLessStrategy;
    private final CustomCandManager customCandidate;
    private final CustomCandHandler customCandHandler;

    public InputState(InputConfig inputConfig, InputViewHandler inputViewHandler, BezelLessStrategy bezelLessStrategy,
                      CustomCandManager customCandidate, CustomCandHandler customCandHandler) {
        this.inputConfig = inputConfig;
        this.inputViewHandler = inputViewHandler;
        this.bezelLessStrategy = bezelLessStrategy;
        this.customCandidate = customCandidate;
        this.customCandHandler = customCandHandler;
    }

    /**
     * Whether the input type (mode 8) is this state.
     */
    public boolean hasState(int state) {
        return inputConfig.getMode(8) == state;
    }

    /**
     * The compact keyboard (input type 0 in category 8), where the keyboard refuses the speech key.
     */
    public boolean isAlternateMode() {
        return inputViewHandler.isCompactMode();
    }

    public float getScale() {
        return bezelLessStrategy.getScale();
    }

    public int getCandidateHeight() {
        return inputViewHandler.getCandidateHeight();
    }

    public AbsDrawable getGreetingsDrawable() {
        return customCandidate.getGreetingsDrawableInTools();
    }

    /**
     * Loads the custom candidate list for the bar that asks; that bar also shows the lists the
     * manager sends later (an edit, a notice entry).
     */
    public void requestCandList(OnSimpleFinishListener<CustomCandList> listener) {
        customCandHandler.setBarListener(listener);
        customCandidate.load(listener);
    }
}
