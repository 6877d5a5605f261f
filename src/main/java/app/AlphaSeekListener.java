package app;

import android.view.View;
import android.widget.SeekBar;

/**
 * The keyboard transparency SeekBar: the bar runs inverted (progress = 255 - alpha), and each
 * move stores the alpha for the current skin and shows it on the keyboard at once.
 */
final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final FunctionKeyHandler owner;

    AlphaSeekListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int alpha = 255 - progress;
        owner.skinConfig.setKeyboardAlpha(owner.skinConfig.getCurrentSkinId(), alpha);
        applyKeyboardAlpha(owner, alpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Shows the alpha (0-255) on the keyboard view; -1 stands for the session's default.
     */
    static void applyKeyboardAlpha(FunctionKeyHandler owner, int alpha) {
        int value = alpha == -1 ? owner.decodeSession.getDefaultKeyboardAlpha() : alpha;
        View keyboard = owner.candidateManager.getKeyboardView();
        if (keyboard != null) {
            keyboard.setAlpha(value / 255f);
        }
    }
}
