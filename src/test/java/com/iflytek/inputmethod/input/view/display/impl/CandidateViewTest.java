/*
 * Creates the input method service with Robolectric and measures its candidates view with
 * unspecified specs, so any size comes from the view itself. The expected height is the real
 * screen height minus the status bar and navigation bar heights. The test checks that the measured
 * width equals the screen width and that the measured height equals that positive value. It also
 * checks that the static CandidateView.getCandidateViewHeight() reports the same height.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The service's candidates view measures to the candidate size: the screen width by the height above the bars. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CandidateViewTest {

    @Test
    public void measuresToTheCandidateSize() {
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        View view = ime.onCreateCandidatesView();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int expectedHeight = DisplayUtils.getRealScreenHeight(ime) - DisplayUtils.getStatusBarHeight(ime)
                - DisplayUtils.getNavigationBarHeight(ime);
        assertEquals(DisplayUtils.getScreenWidth(ime), view.getMeasuredWidth());
        assertEquals(expectedHeight, view.getMeasuredHeight());
        assertTrue(expectedHeight > 0);
        assertEquals(expectedHeight, CandidateView.getCandidateViewHeight());
    }
}
