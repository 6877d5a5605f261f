package app;

/**
 * Told where the floating keyboard is; the float keyboard controller implements it.
 */
public interface FloatViewListener {

    void setFloatBounds(int left, int top, int right, int bottom);
}
