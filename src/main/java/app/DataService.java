package app;

import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.IMenu;

import java.util.HashSet;
import java.util.Set;

/**
 * The data service the menu reads: its menu data, the matched skin resources, the gesture
 * navigation feature and the valid custom keys. DefaultInputDataManager holds it.
 */
public class DataService {

    private final MenuDataImpl menuData;
    private final Set<Integer> validCustoms = new HashSet<Integer>();

    public DataService(MenuDataImpl menuData) {
        this.menuData = menuData;
    }

    public IMenu getMenu() {
        return menuData;
    }

    MenuDataImpl getMenuData() {
        return menuData;
    }

    public DataService getResManager() {
        return this;
    }

    public DataService getFeatureManager() {
        return this;
    }

    public DataService getCustomManager() {
        return this;
    }

    public ResData getMatchRes(boolean visible) {
        return menuData.getMatchRes(visible);
    }

    /** Gesture navigation can be switched by the keyboard from Android 10 on. */
    public boolean isAvailable() {
        return android.os.Build.VERSION.SDK_INT >= 29;
    }

    public boolean isValidCustom(int keyCode) {
        return validCustoms.contains(keyCode);
    }

    public void setCustomValid(int keyCode, boolean valid) {
        if (valid) {
            validCustoms.add(keyCode);
        } else {
            validCustoms.remove(keyCode);
        }
    }
}
