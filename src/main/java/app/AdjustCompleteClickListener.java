/*
 * Forwards a click on the layout's complete button to the callback's onAdjustComplete; the
 * callback is read when the click happens.
 */
package app;

import android.view.View;

class AdjustCompleteClickListener implements View.OnClickListener {
    final GameKeyboardAdjustLayout layout;

    AdjustCompleteClickListener(GameKeyboardAdjustLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.listener.onAdjustComplete();
    }
}
