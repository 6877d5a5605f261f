package app;

import android.widget.PopupWindow;

/**
 * What a popup shown through PopupHost hands the host: the host tells it when the popup is
 * dismissed. ClipBoardPopupController and BiuBiuPopupPresenter implement it.
 */
public interface PopupEventListener extends PopupWindow.OnDismissListener {
}
