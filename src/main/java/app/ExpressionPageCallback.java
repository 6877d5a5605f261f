package app;

import android.view.View;

/**
 * A content view of the expression panel that reports where its parts are while
 * ViewLocationCollector is open (ExpressionPageLayout.onDraw asks it).
 */
public interface ExpressionPageCallback {

    void reportLocation(View parentView);
}
