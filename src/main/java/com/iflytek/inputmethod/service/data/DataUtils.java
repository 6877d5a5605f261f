package com.iflytek.inputmethod.service.data;

import com.iflytek.inputmethod.service.data.entity.ResData;

/**
 * Matches the screen to the resolution folders a resource set comes in. CustomCandManager uses
 * it to pick the folder of the custom candidate bar's images.
 */
public class DataUtils {

    /**
     * The folder among resolutions (numbers such as "1280", "720", compared with the screen's
     * short side) that best fits a w x h screen: the largest not above the short side, else the
     * smallest. The result goes into res (a new one when null); landscape only says which way the
     * screen is held, so the short side is the same either way.
     */
    public static ResData getResData(int w, int h, ResData res, String[] resolutions, boolean landscape) {
        if (res == null) {
            res = new ResData();
        }
        int shortSide = Math.min(w, h);
        String best = null;
        int bestValue = -1;
        String smallest = null;
        int smallestValue = Integer.MAX_VALUE;
        if (resolutions != null) {
            for (String resolution : resolutions) {
                int value;
                try {
                    value = Integer.parseInt(resolution.trim());
                } catch (NumberFormatException e) {
                    continue;
                }
                if (value <= shortSide && value > bestValue) {
                    best = resolution;
                    bestValue = value;
                }
                if (value < smallestValue) {
                    smallest = resolution;
                    smallestValue = value;
                }
            }
        }
        res.matched_dir = best != null ? best : smallest;
        return res;
    }
}
