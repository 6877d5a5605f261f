package app;

/**
 * What CustomCandNoticeController hands the handler with a message: itself and the list or entry
 * the message is about. CustomCandHandler reads it.
 */
public class MessageHolder<T> {

    public CustomCandNoticeController owner;
    public T payload;
}
