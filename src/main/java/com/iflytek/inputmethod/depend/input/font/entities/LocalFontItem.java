package com.iflytek.inputmethod.depend.input.font.entities;

/**
 * A font on the device: its id (its folder's name), its font file's name and where it came from
 * (the Hanyi fonts load through their own proxy). FontProxyFactory reads it.
 */
public class LocalFontItem {

    private String id;
    private String ttfFileName;
    private String source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTtfFileName() {
        return ttfFileName;
    }

    public void setTtfFileName(String ttfFileName) {
        this.ttfFileName = ttfFileName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
