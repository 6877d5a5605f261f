package app;

/**
 * Told when the input view gets a new layout in its layout area.
 */
public interface OnSetLayoutAreaListener {

    void onLayoutAreaChanged(LayoutAreaEvent event);
}
