/*
 * Tapping the update layout hides it and reloads all data, with the view receiving the result in
 * onFinish.
 */
package app;

import android.view.View;

/**
 * update layout button click listener
 */
class UpdateClickListener implements View.OnClickListener {

    final BiuBiuView view;

    UpdateClickListener(BiuBiuView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.updateLayout.setVisibility(View.GONE);
        view.dataManager.getAllData(view);
    }
}
