/*
 * Builds the platform popup window that hosts the clipboard list. The constructor asks the
 * clipboard manager for a view wired to a new ClipBoardCallback that points back at this window,
 * then sizes and configures the popup. The controller shows it through getPopupWindow and closes
 * it through dismiss.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

public class ClipBoardPopupWindow
{
    protected ClipBoardView clipView;
    
    protected PopupWindow popupWindow;
    
    public ClipBoardPopupWindow(Context context, InputMethodHolder inputConnection, PopupDismisser holder,
                                ClipBoardPanelHost keyboardInfo, ImeContext imeInputManager, IImeShow imeShow,
                                ClipBoardManager clipManager, BezelLessStrategy layoutConfig)
    {
        // The manager must return a ClipBoardView or the cast throws. The callback is created
        // before clipView is assigned, so it cannot reach the view during this call.
        clipView =
                        (ClipBoardView)clipManager.getClipBoardView(new ClipBoardCallback(this, inputConnection, holder,
                                                                                          keyboardInfo, imeShow,
                                                                                          clipManager, context));
        popupWindow = new FixedPopupWindow(context);
        if (layoutConfig.isBezelLess())
        {
            // Bezel-less width leaves a bezel on each side, e.g. display width 1080 with bezel 24
            // gives 1032; the height loses the bezel offset.
            popupWindow.setWidth(keyboardInfo.getDisplayWidth() - layoutConfig.getBezelSize() * 2);
            popupWindow.setHeight(keyboardInfo.getDisplayHeight() - layoutConfig.getBezelOffset());
        }
        else
        {
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(keyboardInfo.getDisplayHeight());
        }
        // 弹窗不需要与输入法交互
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(clipView);
        // With clipping off, the window may be placed partly outside the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88888888));
        WindowUtils.adaptWindowAttribute(popupWindow, PackageUtils.getAppPackageName(inputConnection.getEditorInfo()));
    }
    
    public PopupWindow getPopupWindow()
    {
        return popupWindow;
    }
    
    public void dismiss()
    {
        popupWindow.dismiss();
    }
}
