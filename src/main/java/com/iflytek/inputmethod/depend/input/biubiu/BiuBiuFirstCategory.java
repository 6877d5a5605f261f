package com.iflytek.inputmethod.depend.input.biubiu;

import java.util.ArrayList;
import java.util.List;

/**
 * One BiuBiu tab: its name and its phrase groups. The superscript flag marks a tab not opened yet.
 */
public class BiuBiuFirstCategory {

    public boolean isSuperscriptShow;

    private final String name;

    private final List<BiuBiuSecordCategory> values = new ArrayList<BiuBiuSecordCategory>();

    public BiuBiuFirstCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<BiuBiuSecordCategory> getValues() {
        return values;
    }
}
