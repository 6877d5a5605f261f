package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 2 (the game keyboard's one-time guide): a touch outside leaves it open; its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameKeyboardGuideTest {

    @Test
    public void guideClosesOnlyByItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        ShadowLooper.idleMainLooper();
        GameKeyboardGuideView guide = new GameKeyboardGuideView(activity, null, new PopupLocator() {
            @Override
            public View getAnchorView() {
                return anchor;
            }

            @Override
            public int getPopupX() {
                return 0;
            }

            @Override
            public int getPopupY() {
                return 0;
            }
        });
        guide.show();
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isShowing());

        View root = guide.guideView.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, -50, -50, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isShowing());

        guide.guideView.findViewById(ResourceIds.game_keyboard_guide_know_btn).performClick();
        assertFalse(guide.isShowing());
    }
}
