package app;

import android.view.View;

/**
 * A fragment as its transitions see it: its root view and the shared-element callbacks for
 * entering and exiting. ViewRestoreRunnable and ViewTransitionRunnable hand it to
 * FragmentTransitionSupport.
 */
class FragmentState {

    View view;
    SharedElementCallbackBase enterTransitionCallback;
    SharedElementCallbackBase exitTransitionCallback;
}
