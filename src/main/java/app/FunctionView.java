package app;

/**
 * A function key's view on the candidate bar (the menu, the skin, the notice entry); it shows
 * whether its panel is open (selected) and whether it has news (updated).
 */
public interface FunctionView {

    void markSelected(boolean selected);

    void markUpdated(boolean updated);
}
