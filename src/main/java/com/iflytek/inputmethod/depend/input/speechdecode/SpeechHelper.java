package com.iflytek.inputmethod.depend.input.speechdecode;

import android.content.Context;
import android.os.Build;

import com.iflytek.inputmethod.blc.entity.AitalkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Offline speech (aitalk) checks for the keyboard: whether the device can run the offline engine
 * and whether the server's resource is newer than the installed one. Used by AitalkResUpdateTask.
 */
public final class SpeechHelper {

    /**
     * Where the offline speech resource is installed, under the app's files; its "version" file
     * holds the installed version.
     */
    public static final String AITALK_RES_DIR = "aitalk";

    private SpeechHelper() {
    }

    /**
     * The offline engine is built for ARM only.
     */
    public static boolean isSupportOfflineSpeech(Context context) {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a resource is installed and the server's version is newer; without an installed
     * resource there is nothing to update.
     */
    public static boolean checkAitalkResUpdate(Context context, AitalkInfo aitalkInfo) {
        if (aitalkInfo == null || aitalkInfo.mVersion == null) {
            return false;
        }
        File versionFile = new File(new File(context.getFilesDir(), AITALK_RES_DIR), "version");
        if (!versionFile.isFile()) {
            return false;
        }
        String installed;
        try {
            installed = new String(Files.readAllBytes(versionFile.toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return false;
        }
        return compareVersion(aitalkInfo.mVersion, installed) > 0;
    }

    /**
     * Compares dotted versions number by number; a missing or unreadable number counts as 0.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseNumber(x[i]) : 0;
            int q = i < y.length ? parseNumber(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseNumber(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
