package app;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The preview of a newly chosen skin, shown over the keyboard until dismissed: a panel in the
 * skin's base colour (dark for the newer default black-and-white skin, light otherwise).
 * FunctionKeyHandler shows it after a skin change.
 */
public class SkinPreviewPanel {

    private final Context context;
    private final boolean darkSkin;
    private InputController inputController;
    private PopupWindow popup;

    public SkinPreviewPanel(Context context, boolean darkSkin) {
        this.context = context;
        this.darkSkin = darkSkin;
    }

    public void setInputController(InputController inputController) {
        this.inputController = inputController;
    }

    /**
     * Shows the preview over the keyboard's root view; nothing happens while the keyboard has no
     * window.
     */
    public void show() {
        View anchor = inputController != null ? inputController.getRootView() : null;
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        View preview = new View(context);
        preview.setBackgroundColor(darkSkin ? Color.rgb(0x30, 0x30, 0x30) : Color.rgb(0xf2, 0xf2, 0xf2));
        dismiss();
        popup = new PopupWindow(preview, ViewGroup.LayoutParams.MATCH_PARENT, anchor.getHeight());
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
