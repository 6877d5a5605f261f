package app;

/**
 * The IME's settings as the custom phrase manager and the speech settings controller are handed
 * them; neither reads anything from it yet.
 */
public interface ConfigProvider {
}
