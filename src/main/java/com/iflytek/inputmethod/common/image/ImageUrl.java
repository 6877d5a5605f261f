package com.iflytek.inputmethod.common.image;

/**
 * An image to fetch for a share (ShareHelper): its URL, and a local picture to share in its place
 * when the download fails (null for none).
 */
public class ImageUrl {

    private final String url;
    private final String fallbackPath;

    public ImageUrl(String url, String fallbackPath) {
        this.url = url;
        this.fallbackPath = fallbackPath;
    }

    public String getUrl() {
        return url;
    }

    public String getFallbackPath() {
        return fallbackPath;
    }
}
