package app;

/**
 * Told each time a loaded layout has been installed in the input view.
 */
public interface LayoutListener {

    void onLayoutLoaded(LayoutAreaEvent layout);
}
