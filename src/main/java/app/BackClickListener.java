/*
 * Click handler for the back button that asks the owning view's callback to dismiss everything,
 * doing nothing when no callback was supplied.
 */
package app;

import android.view.View;

/**
 * back button click listener
 */
class BackClickListener implements View.OnClickListener {

    final BiuBiuView view;

    BackClickListener(BiuBiuView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.callBack != null) {
            view.callBack.dismissAll();
        }
    }
}
