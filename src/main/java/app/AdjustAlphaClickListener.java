/*
 * Forwards a click on the layout's alpha button to its callback's onAdjustAlpha, reading the
 * listener field at click time.
 */
package app;

import android.view.View;

class AdjustAlphaClickListener implements View.OnClickListener {
    final GameKeyboardAdjustLayout layout;

    AdjustAlphaClickListener(GameKeyboardAdjustLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.listener.onAdjustAlpha();
    }
}
