package app;

import android.content.Context;

import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

/**
 * What the prediction panel shows: the layout it takes the place of and the decoder's result.
 */
public class PredictionData {

    public final Context context;
    public final LayoutContainer container;
    public final LayoutAreaEvent layout;
    public final DecodeResult result;
    public final BezelLessStrategy bezelLess;
    public final DecodeSession session;

    public PredictionData(Context context, LayoutContainer container, LayoutAreaEvent layout, DecodeResult result, BezelLessStrategy bezelLess, DecodeSession session) {
        this.context = context;
        this.container = container;
        this.layout = layout;
        this.result = result;
        this.bezelLess = bezelLess;
        this.session = session;
    }
}
