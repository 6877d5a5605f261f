package app;

import android.view.View;

/**
 * A panel shown in place of the keyboard (the prediction panel, layout panel 6).
 */
public interface KeyboardPanel {

    void setData(PredictionData data);

    View getView();

    void setShown(boolean shown);

    void notifyInputDataChanged(int dataType);
}
