package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Frees what a recycled list item view holds (SpeechDoutuAdapter): its images are dropped.
 */
public final class ViewRecycleHelper {

    private ViewRecycleHelper() {
    }

    public static void recycle(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycle(group.getChildAt(i));
            }
        }
    }
}
