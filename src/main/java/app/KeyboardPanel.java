package app;

import android.view.View;

/**
 * The panel shown in place of the keyboard in layout panel 6: the predictions and the
 * expressions. The function keys tell it which entry opened the expressions.
 */
public interface KeyboardPanel {

    void setData(PredictionData data);

    View getView();

    void setShown(boolean shown);

    void notifyInputDataChanged(int dataType);

    void recordEntry(ExpressionEntry entry);
}
