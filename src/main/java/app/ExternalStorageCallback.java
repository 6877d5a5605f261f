package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

/**
 * Runs once the storage permission a stroke layout needs is granted: the layout is applied.
 */
final class ExternalStorageCallback implements OnPermissionGranted {

    private final FunctionKeyHandler owner;
    private final int layout;

    ExternalStorageCallback(FunctionKeyHandler owner, int layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void doWork() {
        // Key 0 is none of the keys whose layout waits on the permission, so the layout applies.
        owner.onKeyAction(0, layout);
    }
}
