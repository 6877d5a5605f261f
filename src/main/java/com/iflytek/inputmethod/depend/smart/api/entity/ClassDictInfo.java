package com.iflytek.inputmethod.depend.smart.api.entity;

/**
 * A class (topic) dictionary as the decoder describes it: its name, its version and the file it
 * comes from. SmartDecode hands these out for loaded and for not yet loaded dictionary files; the
 * game dictionary check compares their versions with the server's.
 */
public class ClassDictInfo {

    private final String dictName;
    private final int dictVersion;
    private final String path;

    public ClassDictInfo(String dictName, int dictVersion, String path) {
        this.dictName = dictName;
        this.dictVersion = dictVersion;
        this.path = path;
    }

    public String getDictName() {
        return dictName;
    }

    public int getDictVersion() {
        return dictVersion;
    }

    public String getPath() {
        return path;
    }
}
