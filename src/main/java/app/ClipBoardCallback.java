/*
 * Adapts the clipboard view's callback interface onto the services a popup is built with. A chosen
 * entry is committed through the input holder, closing goes to the dismisser, and sizes come from
 * the panel host. Dialogs and activity launches go through the IME show service, and the listener
 * on/off switch goes to the clipboard manager. The holder, dismisser, panel host and show service
 * are null-checked: sizes then become 0 and the other calls do nothing. clipManager and owner are
 * used without a check.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

class ClipBoardCallback implements IClipBoardViewCallBack
{
    /**
     * The popup window that owns this callback; its clipView is read back in
     * updateClipBoardStatus.
     */
    final ClipBoardPopupWindow owner;
    final InputMethodHolder inputConnection;
    final PopupDismisser keyboardView;
    final ClipBoardPanelHost displayInfo;
    final IImeShow imeShow;
    final ClipBoardManager clipManager;
    final Context context;
    
    ClipBoardCallback(ClipBoardPopupWindow owner, InputMethodHolder inputConnection, PopupDismisser holder,
                      ClipBoardPanelHost keyboardInfo, IImeShow imeShow, ClipBoardManager clipManager, Context context)
    {
        this.owner = owner;
        this.inputConnection = inputConnection;
        this.keyboardView = holder;
        this.displayInfo = keyboardInfo;
        this.imeShow = imeShow;
        this.clipManager = clipManager;
        this.context = context;
    }
    
    @Override
    public boolean isClipboardFirstShow()
    {
        return RunConfig.isClipboardFirstShow();
    }
    
    @Override
    public void setClipBoardViewFirstShow()
    {
        // Stores true in the run-config flag that isClipboardFirstShow reads back.
        RunConfig.setIsClipboardFirstShow(true);
    }
    
    @Override
    public void commitClipBoardContent(String content)
    {
        if (inputConnection != null)
        {
            inputConnection.commitText(0, content, 0);
        }
    }
    
    @Override
    public void dismissAll()
    {
        if (keyboardView != null)
        {
            keyboardView.dismissAll();
        }
    }
    
    @Override
    public int getInputWidth()
    {
        return displayInfo == null ? 0 : displayInfo.getInputWidth();
    }
    
    @Override
    public int getDisplayHeight()
    {
        return displayInfo == null ? 0 : displayInfo.getDisplayHeight();
    }
    
    @Override
    public boolean isNightModeEnable()
    {
        return Settings.isNightModeEnable();
    }
    
    @Override
    public void showDialogNotDismissPopWindow(Dialog dialog)
    {
        if (imeShow != null)
        {
            imeShow.showDialogNotDismissPopWindow(dialog);
        }
    }
    
    @Override
    public void updateClipBoardStatus(boolean enable)
    {
        if (enable)
        {
            clipManager.startClipBoardListener();
        }
        else
        {
            clipManager.stopClipBoardListener();
        }
        // The popup creates this callback before the manager hands back the view, so
        // owner.clipView is null until the ClipBoardPopupWindow constructor assigns it; this
        // method must not run during that construction.
        owner.clipView.refreshView();
    }
    
    @Override
    public void jumpToManagerPage()
    {
        if (imeShow != null)
        {
            Intent intent = new Intent();
            // An explicit intent by class name inside the context's package. NEW_TASK lets it
            // start outside an existing activity task, and SINGLE_TOP with CLEAR_TOP brings a
            // running instance to the front instead of stacking another copy.
            intent.setClassName(context,
                                "com.iflytek.inputmethod.input.view.display.clipboard.ClipBoardManagerActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            imeShow.launchActivity(intent);
        }
    }
}
