/*
 * Deferred step of a fragment transition that retargets the transition objects once the views are
 * known. It removes target from transition, appends the views captured by
 * FragmentTransitionSupport to sharedViews, and then leaves hiddenViews holding only target.
 */
package app;

import android.view.View;

import java.util.ArrayList;

final class ViewTransitionRunnable implements Runnable {
    final Object transition;
    final View target;
    final FragmentState fragment;
    final ArrayList enteringViews;
    final ArrayList sharedViews;
    final ArrayList hiddenViews;
    final Object transitionData;

    ViewTransitionRunnable(Object transition, View target, 
            FragmentState fragment, ArrayList enteringViews, 
            ArrayList sharedViews, ArrayList hiddenViews, 
            Object transitionData) {
        this.transition = transition;
        this.target = target;
        this.fragment = fragment;
        this.enteringViews = enteringViews;
        this.sharedViews = sharedViews;
        this.hiddenViews = hiddenViews;
        this.transitionData = transitionData;
    }

    @Override
    public void run() {
        // Whenever transition is non-null, sharedViews must be non-null too, since the captured
        // views are appended to it with addAll.
        if (transition != null) {
            TransitionUtils.removeTarget(transition, target);
            ArrayList transViews = FragmentTransitionSupport.captureTransitionViews(
                    transition, fragment, enteringViews, target);
            sharedViews.addAll(transViews);
        }
        if (hiddenViews != null) {
            // replaceTargets runs before hiddenViews is cleared because it still reads the old
            // list, swapping those targets for a one-element list holding target.
            if (transitionData != null) {
                ArrayList<View> tempViews = new ArrayList<>();
                tempViews.add(target);
                TransitionUtils.replaceTargets(transitionData, hiddenViews, tempViews);
            }
            // After this, hiddenViews contains exactly target, whether or not transitionData was
            // present.
            hiddenViews.clear();
            hiddenViews.add(target);
        }
    }
}
