package app;

/**
 * The owner's callback a suggestion source gets through SugSource.init.
 */
public interface SugCallback {
}
