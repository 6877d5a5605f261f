/*
 * Builds GameKeyboardAdjustLayout with a callback that logs each call as a string, lays its root
 * out in a fixed 1000 by 1000 frame, drives the right handle with raw touch events, then clicks
 * the two text buttons. find walks the view tree to pick views by tag, background colour or text,
 * so the test needs no view ids. updateLayout and a layout pass come before any touch, and calls
 * is read by index, so the resize report has to be the first entry.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The game keyboard's adjust overlay: its right handle resizes the area up to the
 * maximum, where the side borders take the limit colour, and letting go reports the new size; the
 * alpha and done buttons reach the callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameKeyboardAdjustTest {

    /**
     * Callback calls in the order they happen; the assertions read it by index.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void handleResizesWithinLimitsAndButtonsReachTheCallback() {
        Context context = RuntimeEnvironment.getApplication();
        GameKeyboardAdjustLayout adjust = new GameKeyboardAdjustLayout(context, new KeyboardAdjustCallback() {
            @Override
            public void onAdjustFinished(int x, int width, int height, boolean hideMode) {
                calls.add("finished " + x + " " + width + "x" + height);
            }

            @Override
            public void onAdjustAlpha() {
                calls.add("alpha");
            }

            @Override
            public void onAdjustComplete() {
                calls.add("complete");
            }
        }, 300, 200, 800, 500);
        ViewGroup root = (ViewGroup) adjust.getView();
        adjust.updateLayout(100, 0, 600, 400);
        layout(root);

        // The right handle is the view tagged ResizeEdge.RIGHT; get(0) fails the test at once if
        // no view carries that tag.
        View right = find(root, v -> v.getTag() == ResizeEdge.RIGHT).get(0);
        // The press starts at x 700, the right edge of an area at x 100 that is 600 wide, and the
        // move drags it 300 pixels right to x 1000.
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 700, 200, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1000, 200, 0));
        int limit = context.getResources().getColor(R.color.game_keyboard_min_max_border_color);
        // Exactly two views, the side borders, must carry the limit colour once the width is
        // capped.
        assertEquals(2, find(root, v -> colorOf(v) == limit).size());
        layout(root);
        right.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 1000, 200, 0));
        // A 300 pixel drag would make the width 900, yet the report reads 800 at the same x 100
        // and height 400, so the width stopped at its cap and only the release produced a report.
        assertEquals("finished 100 800x400", calls.get(0));

        String alphaText = context.getString(R.string.game_keyboard_adjust_alpha);
        String doneText = context.getString(R.string.game_keyboard_adjust_complete);
        // Buttons are found by their visible string resources, so the lookup follows any change to
        // those texts.
        find(root, v -> v instanceof TextView && alphaText.equals(((TextView) v).getText().toString())).get(0).performClick();
        find(root, v -> v instanceof TextView && doneText.equals(((TextView) v).getText().toString())).get(0).performClick();
        assertEquals(3, calls.size());
        // Exactly one call each, alpha before complete, after the resize report.
        assertTrue(calls.get(1).equals("alpha") && calls.get(2).equals("complete"));
    }

    /**
     * Exact 1000 by 1000 specs give every pass the same frame, so touch coordinates keep their
     * meaning.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 1000);
    }

    private static int colorOf(View v) {
        Drawable background = v.getBackground();
        // Views without a ColorDrawable background, null included, count as colour 0.
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }

    private interface Match {
        boolean test(View v);
    }

    private static List<View> find(View view, Match match) {
        // Depth-first preorder: the view itself is tested before its children, which are visited
        // in index order.
        List<View> found = new ArrayList<>();
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), match));
            }
        }
        return found;
    }
}
