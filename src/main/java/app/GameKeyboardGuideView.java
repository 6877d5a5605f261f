/*
 * Popup that shows the game keyboard guide layout. It stays open when touched outside and closes
 * only when its acknowledge button is clicked, which onClick checks by id.
 */
package app;

import android.content.Context;
import android.view.View;

public class GameKeyboardGuideView extends BasePopupView {

    public GameKeyboardGuideView(Context context, InputController controller, PopupLocator locator) {
        super(context, controller, locator);
    }

    @Override
    protected View createView() {
        // The inflated view is also kept in the base class's guideView field.
        guideView = inflater.inflate(Layout.game_keyboard_guide, null);
        guideView.findViewById(ResourceIds.game_keyboard_guide_know_btn)
            .setOnClickListener(this);
        
        return guideView;
    }

    @Override
    protected int getPriority() {
        return 15;
    }

    @Override
    protected boolean isDismissOnOutsideTouch() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.game_keyboard_guide_know_btn) {
            dismiss();
        }
    }
}
