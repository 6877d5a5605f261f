package app;

/**
 * The input modes the menu reads (the keyboard's mode bits) and the menu flag: set while the
 * editor belongs to a game, so the game page is loaded. DefaultInputDataManager holds it.
 */
public class ModeManager {

    private final InputConfig inputConfig;
    private String editorPackage;

    public ModeManager(InputConfig inputConfig) {
        this.inputConfig = inputConfig;
    }

    public void setEditorPackage(String packageName) {
        editorPackage = packageName;
    }

    public int getMode(int mask) {
        return inputConfig.getMode(mask);
    }

    public boolean getMenuFlag() {
        return GameDictPackages.isGamePackage(editorPackage);
    }

    InputConfig getInputConfig() {
        return inputConfig;
    }
}
