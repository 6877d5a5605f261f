package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

/**
 * A result and the listener it goes to, carried in a Message from a data module's worker to
 * its main-thread handler (PrivacyCacheImpl.postCacheResult and onHandleMessage).
 */
public class MessageData<T> {

    public T result;

    public OnFinishListener listener;
}
