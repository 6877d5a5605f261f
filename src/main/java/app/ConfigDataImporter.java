package app;

/**
 * Writes imported config values (BlcConfigImport's iFlytekIME.cfg lines) into the "url_blc"
 * store, where BlcConfig and UrlAddresses read them; an imported value replaces a default.
 */
public class ConfigDataImporter {
    private static final String ALIAS = "url_blc";

    public void putInt(String key, int value) {
        ImeInitializer.setConfig(ALIAS, key, value);
    }

    public void putString(String key, String value) {
        ImeInitializer.setConfigString(ALIAS, key, value);
    }
}
