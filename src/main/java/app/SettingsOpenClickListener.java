package app;

import android.content.DialogInterface;

/**
 * The "open" button of SpaceSpeechPopup's space speech mode dialog: turns space speech on.
 */
public class SettingsOpenClickListener implements DialogInterface.OnClickListener {
    private final SpaceSpeechPopup popup;

    public SettingsOpenClickListener(SpaceSpeechPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        popup.onSpaceSpeechEnabled();
    }
}
