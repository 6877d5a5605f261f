package com.iflytek.inputmethod.service.data.interfaces;

/**
 * The resource configuration of a skin or of the custom candidate bar; its types name the kinds
 * of resource files a style loads (fonts, images). CustomCandManager and CustomCandEntry use them.
 */
public interface IResConfig {

    /**
     * The kinds of resource files, each in its own folder.
     */
    enum ResDataType {
        ttf,
        png
    }
}
