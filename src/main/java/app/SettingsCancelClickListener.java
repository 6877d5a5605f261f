package app;

import android.content.DialogInterface;

/**
 * The cancel button of SpaceSpeechPopup's space speech mode dialog: turns space speech off.
 */
public class SettingsCancelClickListener implements DialogInterface.OnClickListener {
    private final SpaceSpeechPopup popup;

    public SettingsCancelClickListener(SpaceSpeechPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        popup.onSpaceSpeechCancelled();
    }
}
