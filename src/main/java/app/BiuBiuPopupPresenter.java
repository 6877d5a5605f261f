/*
 * Builds a ContentPopupWindow from the collaborators passed to setup and hands its view to
 * PopupHost, registering itself as the dismiss listener so the window is torn down when the host
 * popup closes. setup must come before show, since show passes those fields straight into the new
 * window and reads panelHost's height. Each show request builds a fresh window.
 */
package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;

public class BiuBiuPopupPresenter implements PopupWindow.OnDismissListener, SpeechPopupListener, PopupEventListener {

    private ContentPopupWindow contentPopupWindow;

    private ClipBoardPanelHost panelHost;
    private ClipBoardSettings settings;
    private IBiuBiu service;
    private InputController filter;
    private BezelLessStrategy callerHost;
    private PopupHost popupHost;
    private View anchorView;
    private Context context;

    public BiuBiuPopupPresenter(Context context, PopupHost popupHost) {
        this.context = context;
        this.popupHost = popupHost;
    }

    public void setup(ClipBoardSettings settings, InputController filter, ClipBoardPanelHost panelHost, IBiuBiu service, BezelLessStrategy callerHost) {
        this.panelHost = panelHost;
        this.settings = settings;
        this.filter = filter;
        this.service = service;
        this.callerHost = callerHost;
    }

    public void show() {
        contentPopupWindow = new ContentPopupWindow(context, settings, filter, panelHost, service, callerHost);
        // The last offset argument is the panel height negated, for example -300 for a 300-pixel
        // panel.
        popupHost.showPopup(contentPopupWindow.getView(), 20, 0, -panelHost.getPanelHeight(), this);
    }

    @Override
    public void onDismiss() {
        // Clearing the reference after dismissing lets the next show start from a new window.
        if (contentPopupWindow != null)
            contentPopupWindow.dismiss();
        contentPopupWindow = null;
    }

    @Override
    public void onEvent(int message, Object data) {
    }

    @Override
    public void onShowRequest(int requestCode) {
        show();
    }

    @Override
    public void onStateChanged(boolean isShow) {
    }

    @Override
    public void setContainerView(ViewGroup rootView) {
        anchorView = rootView;
    }

}
