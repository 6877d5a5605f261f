/*
 * Puts a GridGroup row of three keys, built by KeyAdapter, inside a 300×100 GridRootView and
 * checks the geometry, the rendered pixels and what touches report. Each key draws a
 * MultiColorDrawable background chosen by key state and a centred white label. A clicked key adds
 * the key code of its cell 0 to reported. setUp does the measure and layout every test relies on.
 * touch sends events through root.dispatchTouchEvent, and draw renders the whole root into a fresh
 * bitmap.
 */
package com.iflytek.inputmethod.common.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ActionButton;
import app.CellLayoutParams;
import app.OnGridClickListener;

/** A GridRootView hosting a row of three keys: layout, drawing and what a touch reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class GridRootViewTest {

    /**
     * Opaque background colours for the normal and pressed states; pixel checks compare against
     * these exact values.
     */
    private static final int KEY_NORMAL = 0xff3366cc;
    private static final int KEY_PRESSED = 0xffcc3333;

    private GridRootView root;
    /**
     * Key codes of clicked keys in click order; an empty list means no key reported.
     */
    private final List<Integer> reported = new ArrayList<Integer>();
    private final String[] labels = {"Q", "W", "E"};
    /**
     * Matched to labels by index, so the middle key reports 119.
     */
    private final int[] codes = {113, 119, 101};

    /** Three keys: a coloured background, a white label, cell 0 holds the key code. */
    private class KeyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return labels.length;
        }

        @Override
        public Grid getGrid(int position, Grid convertGrid, GridGroup parent) {
            // Builds a fresh key on each call, ignoring convertGrid.
            ActionButton key = new ActionButton(parent.mContext);
            MultiColorDrawable background = new MultiColorDrawable();
            background.addColor(KeyState.NORMAL_SET, KEY_NORMAL);
            // The state set selects the colour; a pressed key draws KEY_PRESSED, which the pixel
            // check after ACTION_DOWN relies on.
            background.addColor(KeyState.PRESSED_SET, KEY_PRESSED);
            key.setBackground(background);
            MultiColorTextDrawable label = new MultiColorTextDrawable(new TextDrawable());
            label.setTextColor(0xffffffff);
            label.setTextSize(40);
            label.setText(labels[position]);
            // The Rect starts empty; layoutChild fills it with the label's drawing bounds.
            key.addDrawablePair(new Pair<Rect, AbsDrawable>(new Rect(), label));
            key.setKeyParams(0, new CellLayoutParams(codes[position]));
            key.setOnGridClickListener(new OnGridClickListener() {
                @Override
                public void onGridClick(Grid grid, CellLayoutParams params) {
                    reported.add(params.getKeyCode());
                }
            });
            return key;
        }

        @Override
        public void layoutChild(int position, Grid grid, int left, int top, int right, int bottom) {
            ActionButton key = (ActionButton) grid;
            key.setBounds(left, top, right, bottom);
            // The shared scratch rect holds the key bounds just long enough for measurePosition to
            // centre the label within them and write the result into pair.first.
            Grid.mTmpInvalRect.set(left, top, right, bottom);
            Pair<Rect, AbsDrawable> pair = key.getDrawablePair();
            MeasureUtils.measurePosition(pair.first, pair.second, ImageView.ScaleType.CENTER, Grid.mTmpInvalRect);
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new GridRootView(activity);
        GridGroup row = new GridGroup(activity);
        // Vertical padding of 10 and horizontal child margins of 10 give each key a 10..90 height
        // band and 10 px on each side of its share of the width.
        row.setPadding(0, 10, 0, 10);
        row.setChildMargin(10, 0, 10, 0);
        row.setAdapter(new KeyAdapter());
        root.setContentGrid(row);
        // The root is attached to the activity's window, then measure and layout are forced at
        // 300×100 so coordinates are fixed before any test.
        activity.setContentView(root, new ViewGroup.LayoutParams(300, 100));
        root.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 300, 100);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        // The event comes from a pool and is returned to it once dispatched.
        event.recycle();
    }

    private Bitmap draw() {
        // ARGB_8888 keeps alpha, so areas nothing draws on read as 0.
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void laysOutDrawsAndReportsTheTappedKey() throws Exception {
        GridGroup row = (GridGroup) root.getContentGrid();
        assertEquals(3, row.getChildCount());
        Grid second = row.getChildAt(1);
        // 300 px over 3 keys gives 100 px slots; the middle slot 100..200 minus 10 px margins is
        // 110..190, and padding leaves 10..90 vertically.
        assertEquals(new Rect(110, 10, 190, 90),
                new Rect(second.getLeft(), second.getTop(), second.getRight(), second.getBottom()));
        assertTrue(second.isAttached());

        Bitmap bitmap = draw();
        // Writes the rendering to target/grid-keys.png; the assertions read the bitmap, not this
        // file.
        File png = new File("target/grid-keys.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // (115,15) lies inside the middle key's rect; (100,50) is in the 20 px gap between the
        // first key, which ends at 90, and the middle one.
        assertEquals(KEY_NORMAL, bitmap.getPixel(115, 15));
        assertEquals(0, bitmap.getPixel(100, 50));
        int labelPixels = 0;
        // Scans a 40×40 square around the middle key's centre (150,50); more than 20 pure white
        // pixels shows the label was drawn.
        for (int x = 130; x < 170; x++) {
            for (int y = 30; y < 70; y++) {
                if (bitmap.getPixel(x, y) == 0xffffffff) {
                    labelPixels++;
                }
            }
        }
        assertTrue("the label is drawn on the key", labelPixels > 20);

        // (150,50) is the middle key's centre, so the redraw while held must show the pressed
        // colour.
        touch(MotionEvent.ACTION_DOWN, 150, 50);
        assertEquals("a pressed key draws its pressed colour", KEY_PRESSED, draw().getPixel(115, 15));
        touch(MotionEvent.ACTION_UP, 150, 50);
        assertEquals(List.of(119), reported);

        // x 100 falls in the gap, so no key takes the down or the up.
        touch(MotionEvent.ACTION_DOWN, 100, 50);
        touch(MotionEvent.ACTION_UP, 100, 50);
        assertEquals("a tap between keys reports nothing", List.of(119), reported);
    }

    @Test
    public void aTouchThatLeavesTheKeyOrIsCancelledReportsNothing() {
        // The touch goes down on the middle key, moves onto the third key (210..290) and lifts
        // there; neither key reports.
        touch(MotionEvent.ACTION_DOWN, 150, 50);
        touch(MotionEvent.ACTION_MOVE, 240, 50);
        touch(MotionEvent.ACTION_UP, 240, 50);
        // A cancelled touch on the first key reports nothing.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_CANCEL, 50, 50);
        ((ActionButton) ((GridGroup) root.getContentGrid()).getChildAt(2)).setDisabledState(true);
        // The third key, now disabled, ignores a full tap at its centre (250,50).
        touch(MotionEvent.ACTION_DOWN, 250, 50);
        touch(MotionEvent.ACTION_UP, 250, 50);
        assertEquals(List.of(), reported);
    }

    @Test
    public void aLongPressReportsTheLongPressCellAndNotTheTap() {
        ActionButton first = (ActionButton) ((GridGroup) root.getContentGrid()).getChildAt(0);
        // Makes the first key multi-cell and gives it cell 1 with code -5; cell 0 still holds 113.
        first.setSingleCell(false);
        first.setKeyParams(1, new CellLayoutParams(-5));
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        // Idling two seconds with the finger down lets the long press fire, so the following up
        // reports cell 1's -5, not cell 0's 113.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        touch(MotionEvent.ACTION_UP, 50, 50);
        assertEquals(List.of(-5), reported);
    }
}
