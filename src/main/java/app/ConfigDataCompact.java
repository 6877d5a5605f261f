package app;

/**
 * Handed to ConfigDataHandler.doDataCompact at start. FlyImeConfigImport compacts nothing, so it
 * offers no operations.
 */
public class ConfigDataCompact {
}
