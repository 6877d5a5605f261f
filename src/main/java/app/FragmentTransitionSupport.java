package app;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a fragment transition that the deferred runnables take (ViewRestoreRunnable,
 * ViewTransitionRunnable): telling the shared-element callback that the shared views start or end
 * their move, and collecting the views an exit transition moves.
 */
final class FragmentTransitionSupport {

    private FragmentTransitionSupport() {
    }

    /**
     * Calls onSharedElementStart (isStart) or onSharedElementEnd of the entering side's callback
     * (the leaving fragment's when popping) with the shared names and views.
     */
    static void restoreViewState(FragmentState inFragment, FragmentState outFragment, boolean isPop,
                                 ArrayMap sharedElements, boolean isStart) {
        SharedElementCallbackBase callback = isPop ? outFragment.enterTransitionCallback : inFragment.enterTransitionCallback;
        if (callback == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        List<View> views = new ArrayList<>();
        int count = sharedElements == null ? 0 : sharedElements.size();
        for (int i = 0; i < count; i++) {
            names.add((String) sharedElements.keyAt(i));
            views.add((View) sharedElements.valueAt(i));
        }
        if (isStart) {
            callback.onSharedElementStart(names, views, null);
        } else {
            callback.onSharedElementEnd(names, views, null);
        }
    }

    /**
     * The visible views of the fragment that the transition moves (transition groups whole, other
     * groups by their children), less the shared ones; when there are any, nonExistentView is added
     * and all become the transition's targets.
     */
    static ArrayList captureTransitionViews(Object transition, FragmentState fragment, ArrayList sharedElements,
                                            View nonExistentView) {
        ArrayList<View> views = null;
        if (transition != null) {
            views = new ArrayList<>();
            if (fragment.view != null) {
                captureTransitioningViews(views, fragment.view);
            }
            if (sharedElements != null) {
                views.removeAll(sharedElements);
            }
            if (!views.isEmpty()) {
                views.add(nonExistentView);
                TransitionUtils.addTargets(transition, views);
            }
        }
        return views;
    }

    private static void captureTransitioningViews(ArrayList<View> views, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup && !((ViewGroup) view).isTransitionGroup()) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                captureTransitioningViews(views, group.getChildAt(i));
            }
        } else if (!views.contains(view)) {
            views.add(view);
        }
    }
}
