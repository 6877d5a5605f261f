package com.iflytek.inputmethod.depend.input.biubiu;

import java.util.ArrayList;
import java.util.List;

/**
 * One BiuBiu phrase group, a cell of the panel's grid: its phrases, and its lock (0 open, 1
 * unlocked by a share, 2 by a share carrying a phrase) with the share text and link.
 */
public class BiuBiuSecordCategory {

    private final String name;
    private final String code;
    private final int lockType;
    private final String shareContent;
    private final String shareUrl;
    private boolean locked;
    private final List<String> values = new ArrayList<String>();

    public BiuBiuSecordCategory(String name, String code, int lockType, String shareContent, String shareUrl) {
        this.name = name;
        this.code = code;
        this.lockType = lockType;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.locked = lockType != 0;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getLockType() {
        return lockType;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public List<String> getValues() {
        return values;
    }
}
