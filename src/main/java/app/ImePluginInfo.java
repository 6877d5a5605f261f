package app;

/**
 * One plugin as its config names it (PluginConfigParser): id, name, whether it is on by default,
 * and its menu shortcut's name and icon.
 */
public class ImePluginInfo {
    private String id;
    private String name;
    private boolean enable;
    private String menuShortcutName;
    private String menuShortcutIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getMenuShortcutName() {
        return menuShortcutName;
    }

    public String getMenuShortcutIcon() {
        return menuShortcutIcon;
    }

    public void setMenuShortcutName(String menuShortcutName) {
        this.menuShortcutName = menuShortcutName;
    }

    public void setMenuShortcutIcon(String menuShortcutIcon) {
        this.menuShortcutIcon = menuShortcutIcon;
    }
}
