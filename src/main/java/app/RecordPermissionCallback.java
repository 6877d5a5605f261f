package app;

import android.content.DialogInterface;

/**
 * After the record permission request has been started from its dialog, the keyboard hides so
 * that the permission page shows.
 */
final class RecordPermissionCallback implements DialogInterface.OnClickListener {

    private final FunctionKeyHandler owner;

    RecordPermissionCallback(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.inputView.hideSoftWindowAndHandleNotice();
    }
}
