package app;

import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;

/**
 * Drawable helpers for keys.
 */
public class DrawableUtils {

    /**
     * Redraws the key so its drawable starts from the frame settings just copied onto it.
     */
    public static void applyAnimation(ActionButton view, boolean isLand) {
        view.invalidate();
    }

    /**
     * Gives the key the skin's background: the first of the drawable resources.
     */
    public static void applyBackground(ActionButton view, int[] drawableIds) {
        if (drawableIds != null && drawableIds.length > 0) {
            view.setBackground(new ResDrawable(view.mContext, drawableIds[0]));
        }
    }
}
