package app;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;

import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

/**
 * The storage permission request the speech doutu mode shows over the keyboard before it
 * searches or shows stickers; its button asks the system for the permission.
 */
public class PermissionRequestDialog {
    private final Context context;
    private final IImeShow imeShow;
    private final String title;
    private final String content;

    public PermissionRequestDialog(Context context, IImeShow imeShow, String title, String content) {
        this.context = context;
        this.imeShow = imeShow;
        this.title = title;
        this.content = content;
    }

    public void show() {
        Dialog dialog = RequestPermissionHelper.requestPermissions(context, title, content,
                context.getString(R.string.request_permission_button_text),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        imeShow.showDialog(dialog);
    }
}
