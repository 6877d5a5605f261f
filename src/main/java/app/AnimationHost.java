package app;

import com.iflytek.inputmethod.input.animation.keyboard.KeyboardAnimationManager;

/**
 * The keyboard's animation side: it keeps the keyboard's KeyboardAnimationManager, which the key
 * animations of the candidate bar (KeyGroupView) report to. ImeContext holds it.
 */
public class AnimationHost {

    private final KeyboardAnimationManager keyboardAnimationManager = new KeyboardAnimationManager();

    public AnimationHost getAnimationController() {
        return this;
    }

    public KeyboardAnimationManager getKeyboardAnimationManager() {
        return keyboardAnimationManager;
    }
}
