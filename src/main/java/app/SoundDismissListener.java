package app;

/**
 * Handed to the sound type view, which keeps it for the dialog's dismissal.
 */
final class SoundDismissListener implements SoundAdjustDismissListener {

    private final FunctionKeyHandler owner;

    SoundDismissListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }
}
