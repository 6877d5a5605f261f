/*
 * Shows the clipboard panel as a popup over the keyboard whenever a show request arrives. The
 * constructor supplies context and popup host, configure supplies the input, sizing and manager
 * objects, and setContainerView supplies the anchor. All of these must be in place before show
 * runs: it reads layoutConfig and keyboardInfo, and in bezel-less mode the anchor too. Each show
 * builds a fresh ClipBoardPopupWindow, and onDismiss closes it and drops the reference.
 */
package app;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

public class ClipBoardPopupController
    implements PopupWindow.OnDismissListener, SpeechPopupListener, PopupEventListener
{
    private Context context;
    
    private PopupHost popupHost;
    
    private PopupDismisser layoutHost;
    
    private InputMethodHolder inputConnection;
    
    private ClipBoardPanelHost keyboardInfo;
    
    private ClipBoardPopupWindow popupWindow;
    
    private ImeContext imeInputManager;
    
    private IImeShow imeShow;
    
    private ViewGroup anchorView;
    
    private ClipBoardManager clipManager;
    
    private BezelLessStrategy layoutConfig;
    
    public ClipBoardPopupController(Context context, PopupHost popupHost)
    {
        this.context = context;
        this.popupHost = popupHost;
    }
    
    public void configure(InputMethodHolder inputConnection, PopupDismisser layoutHost, ClipBoardPanelHost keyboardInfo,
                          ImeContext imeInputManager, IImeShow imeShow, ClipBoardManager clipManager,
                          BezelLessStrategy layoutConfig)
    {
        this.imeInputManager = imeInputManager;
        this.keyboardInfo = keyboardInfo;
        this.inputConnection = inputConnection;
        this.layoutHost = layoutHost;
        this.imeShow = imeShow;
        this.clipManager = clipManager;
        this.layoutConfig = layoutConfig;
    }
    
    public void show()
    {
        // A new window is built on every call and replaces the previous reference without
        // dismissing it.
        popupWindow = new ClipBoardPopupWindow(context, inputConnection, layoutHost, keyboardInfo, imeInputManager,
                                               imeShow, clipManager, layoutConfig);
        if (layoutConfig.isBezelLess())
        {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            // Bezel-less mode places the popup at the container's position in its window, e.g. a
            // container at (0, 1200) passes x 0 and y 1200.
            popupHost.showPopupAtLocation(anchorView, popupWindow.getPopupWindow(), 18, 49, location[0],
                                          location[1], this);
        }
        else
        {
            // Otherwise the display height is passed negated as the vertical offset, e.g. 780
            // becomes -780.
            popupHost.showPopup(popupWindow.getPopupWindow(), 0, -keyboardInfo.getDisplayHeight(), this);
        }
    }
    
    @Override
    public void onDismiss()
    {
        if (popupWindow != null)
        {
            popupWindow.dismiss();
        }
        // Cleared so the next show starts from a new window.
        popupWindow = null;
    }
    
    @Override
    public void onEvent(int eventType, Object values)
    {
    }
    
    @Override
    public void onShowRequest(int type)
    {
        show();
    }
    
    @Override
    public void onStateChanged(boolean isShow)
    {
    }
    
    @Override
    public void setContainerView(ViewGroup view)
    {
        anchorView = view;
    }
}
