/*
 * Turns the numbered messages posted by BiuBiuView into UI work on that view: 1 stores loaded
 * categories and refreshes, 2 and 6 show a tip, 3 hides the tip, 4 hides the update layout and 5
 * hides the board button. The view is held both strongly through view and weakly through viewRef,
 * and each message is acted on only while the weak referent is still reachable.
 */
package app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuFirstCategory;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * message handler
 */
class BiuBiuHandler extends Handler {

    final BiuBiuView view;

    private WeakReference<BiuBiuView> viewRef;

    BiuBiuHandler(BiuBiuView view, BiuBiuView bv) {
        this.view = view;
        viewRef = new WeakReference<BiuBiuView>(bv);
    }

    @Override
    public void handleMessage(Message msg) {
        BiuBiuView bv = viewRef.get();
        if (bv != null) {
            switch (msg.what) {
                case 1:
                    // The list is stored on view before refreshData runs, because refreshData
                    // reads categories back from that field.
                    view.categories = (List<BiuBiuFirstCategory>) msg.obj;
                    if (view.categories != null) {
                        bv.refreshData();
                    }
                    break;
                case 2:
                    bv.showTips(View.VISIBLE, view.context.getString(dst.biubiu_grid_bottom_fast_tip));
                    break;
                case 3:
                    bv.setTipsVisiable(View.GONE);
                    break;
                case 4:
                    bv.hideUpdateLayout();
                    break;
                case 5:
                    bv.hideBoardButton();
                    break;
                case 6:
                    bv.showTips(View.VISIBLE, view.context.getString(dst.biubiu_grid_bottom_finish_tip));
                    break;
                default:
                    break;
            }
        }
    }
}
