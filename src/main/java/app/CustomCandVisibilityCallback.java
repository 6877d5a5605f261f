package app;

/**
 * Callback interface for controlling the visibility of custom candidate views.
 */
public interface CustomCandVisibilityCallback {
    /**
     * Sets the visibility state of the custom candidate UI.
     *
     * @param visible {@code true} to show the view, {@code false} to hide it
     */
    void setVisible(boolean visible);
}
