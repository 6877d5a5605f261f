package app;

/**
 * Switches input modes; the input view handler starts it when it is set.
 */
public interface ModeSwitcher {

    void init();
}
