package app;

import android.content.DialogInterface;

/**
 * Cancelling the transparency dialog puts back the alpha the skin had when the dialog opened.
 */
final class AlphaCancelListener implements DialogInterface.OnCancelListener {

    private final FunctionKeyHandler owner;
    private final int originalAlpha;

    AlphaCancelListener(FunctionKeyHandler owner) {
        this.owner = owner;
        originalAlpha = owner.skinConfig.getKeyboardAlpha(owner.skinConfig.getCurrentSkinId());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.skinConfig.setKeyboardAlpha(owner.skinConfig.getCurrentSkinId(), originalAlpha);
        AlphaSeekListener.applyKeyboardAlpha(owner, originalAlpha);
        owner.dismissAlertDialog();
    }
}
