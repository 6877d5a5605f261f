/*
 * Deferred step of a fragment transition. It restores view state between the two FragmentState
 * values through FragmentTransitionSupport, passing false as the last flag, and then records where
 * sharedView now sits on screen.
 */
package app;

import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.view.View;

final class ViewRestoreRunnable implements Runnable {
    final FragmentState fromState;
    final FragmentState toState;
    final boolean isReverse;
    final ArrayMap sharedNamedViews;
    final View sharedView;
    final Rect sharedRect;

    ViewRestoreRunnable(FragmentState fromState, FragmentState toState, boolean isReverse, ArrayMap sharedNamedViews, View sharedView, Rect sharedRect) {
        this.fromState = fromState;
        this.toState = toState;
        this.isReverse = isReverse;
        this.sharedNamedViews = sharedNamedViews;
        this.sharedView = sharedView;
        this.sharedRect = sharedRect;
    }

    @Override
    public void run() {
        FragmentTransitionSupport.restoreViewState(fromState, toState, isReverse, sharedNamedViews, false);
        // sharedRect is written in place, so any holder of the same Rect sees the new bounds.
        // Without a shared view it keeps its old contents.
        if (sharedView != null) {
            TransitionUtils.getBoundsOnScreen(sharedView, sharedRect);
        }
    }
}
