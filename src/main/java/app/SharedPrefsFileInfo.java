package app;

/**
 * One SharedPreferences file the config library manages: its short alias (e.g. "setting"), its
 * file name (e.g. "preferences.xml") and its open mode. FlyApp lists them for SharedPrefsFilesProvider.
 */
public class SharedPrefsFileInfo {
    private final String alias;
    private final String fileName;
    private final int mode;

    public SharedPrefsFileInfo(String alias, String fileName, int mode) {
        this.alias = alias;
        this.fileName = fileName;
        this.mode = mode;
    }

    public String getAlias() {
        return alias;
    }

    public String getFileName() {
        return fileName;
    }
}
