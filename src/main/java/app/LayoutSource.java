package app;

/**
 * Gives the keyboard's layout manager; the stroke layout key asks it to enable a layout first.
 */
public interface LayoutSource {

    LayoutManager getLayoutManager();
}
