package app;

/**
 * The translate mode as the translate view and the input view handler use it.
 */
public interface TranslateModeManager {

    int getMode();

    void setEnabled(boolean enabled);
}
