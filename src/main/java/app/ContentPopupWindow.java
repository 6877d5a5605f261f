package app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.inputmethod.InputConnection;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuViewCallBack;

/**
 * The popup window holding the BiuBiu panel over the keyboard panel, and the panel's link to the
 * keyboard: phrases go to the editor, back closes the window, shares go out through the system's
 * share sheet. BiuBiuPopupPresenter builds one per show.
 */
public class ContentPopupWindow implements IBiuBiuViewCallBack {

    private Context context;
    private ClipBoardSettings settings;
    private ClipBoardPanelHost panelHost;
    private BiuBiuView biuBiuView;
    private PopupWindow popupWindow;

    public ContentPopupWindow(Context context, ClipBoardSettings settings, InputController filter, ClipBoardPanelHost panelHost,
                              IBiuBiu service, BezelLessStrategy callerHost) {
        this.context = context;
        this.settings = settings;
        this.panelHost = panelHost;
        biuBiuView = new BiuBiuView(context, this, service.getBiuBiuDataManager(), callerHost);
        popupWindow = new FixedPopupWindow(context);
        popupWindow.setWidth(getInputWidth());
        popupWindow.setHeight(getDisplayHeight());
        // The panel takes no keys of its own: the editor keeps the input connection.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFF5F5F5));
        popupWindow.setContentView(biuBiuView);
    }

    public PopupWindow getView() {
        return popupWindow;
    }

    /**
     * Closes the window and sends the panel's click counts.
     */
    public void dismiss() {
        popupWindow.dismiss();
        biuBiuView.release();
    }

    @Override
    public int getInputWidth() {
        return panelHost.getInputWidth();
    }

    @Override
    public int getDisplayHeight() {
        return panelHost.getPanelHeight();
    }

    @Override
    public void commitBiuBiuContent(String content) {
        InputConnection connection = settings.getInputConnection();
        if (connection != null) {
            connection.commitText(content, 1);
        }
    }

    @Override
    public void dismissAll() {
        popupWindow.dismiss();
    }

    /**
     * Opens the share sheet with the text and link; the share counts as completed once the sheet
     * has been started.
     */
    @Override
    public void showShare(String content, String url, String title, int lockType, String popTitle, IShareCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? content : content + " " + url);
        Intent chooser = Intent.createChooser(send, popTitle);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean started;
        try {
            context.startActivity(chooser);
            started = true;
        } catch (ActivityNotFoundException e) {
            started = false;
        }
        if (callback != null) {
            callback.onShared(started);
        }
    }
}
