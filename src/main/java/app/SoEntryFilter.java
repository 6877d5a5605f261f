package app;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Picks a bundle file's native libraries (the entries under BundlePaths' lib folder) when
 * BundleInstaller unzips them.
 */
public class SoEntryFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("lib/armeabi/") && name.endsWith(".so");
    }
}
