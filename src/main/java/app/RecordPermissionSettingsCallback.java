package app;

import android.content.DialogInterface;

/**
 * After the app info page has been opened for the record permission (after two denials), the
 * keyboard hides so that the page shows.
 */
final class RecordPermissionSettingsCallback implements DialogInterface.OnClickListener {

    private final FunctionKeyHandler owner;

    RecordPermissionSettingsCallback(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.inputView.hideSoftWindowAndHandleNotice();
    }
}
