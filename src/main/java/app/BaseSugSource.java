package app;

/**
 * Base type of the suggestion sources (SugSource extends it).
 */
public interface BaseSugSource {
}
