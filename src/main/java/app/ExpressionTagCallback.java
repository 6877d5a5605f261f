package app;

import android.view.View;

/**
 * Stored as the tag of an expression panel content view that does not report itself: it reports
 * that view's parts while ViewLocationCollector is open (ExpressionPageLayout.onDraw asks it).
 */
public interface ExpressionTagCallback {

    void reportLocation(View parentView);
}
