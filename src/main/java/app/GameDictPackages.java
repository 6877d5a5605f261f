package app;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The game apps the menu shows its game page in, and the menu key codes dropped while gesture
 * navigation is on (the game keyboard item, whose edge swipes clash with it). Read by
 * MenuDataLoader and DefaultInputDataManager.
 */
public class GameDictPackages {

    /** The key code of the game keyboard item. */
    static final int KEYCODE_GAME_KEYBOARD = -1367;

    public static final Set<Integer> FILTERED_KEY_CODES = new HashSet<Integer>(Arrays.asList(KEYCODE_GAME_KEYBOARD));

    private static final Set<String> PACKAGES = new HashSet<String>(Arrays.asList(
            "com.tencent.tmgp.sgame", "com.tencent.tmgp.pubgmhd", "com.netease.hyxd", "com.miHoYo.Yuanshen"));

    public static boolean isGamePackage(String packageName) {
        return packageName != null && PACKAGES.contains(packageName);
    }
}
