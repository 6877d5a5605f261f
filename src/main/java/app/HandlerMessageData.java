package app;

import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

/**
 * What CustomCandManager hands its handler with a message: the list or entry, the listener to
 * tell when done and the change callback. CustomCandHandler reads it.
 */
public class HandlerMessageData {

    public Object data;
    public OnSimpleFinishListener listener;
    public CandidateChangeListener callback;
}
