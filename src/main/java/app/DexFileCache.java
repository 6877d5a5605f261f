/*
 * Process-wide map from package name to a loaded DexFile, guarded by the class lock. A later put
 * for the same package replaces the earlier entry.
 */
package app;

import dalvik.system.DexFile;

import java.util.HashMap;
import java.util.Map;

public class DexFileCache {

    private static Map<String, DexFile> dexFiles = new HashMap<>();

    public synchronized static void putDexFile(String packageName, DexFile dexFile) {
        dexFiles.put(packageName, dexFile);
    }

    public synchronized static DexFile getDexFile(String packageName) {
        return dexFiles.get(packageName);
    }

}
