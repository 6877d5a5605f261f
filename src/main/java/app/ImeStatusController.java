package app;

/**
 * The keyboard's current orientation state as the bezel and popup controllers read it; the IME
 * service implements it.
 */
public interface ImeStatusController {

    boolean isLandscape();
}
