package com.iflytek.inputmethod.depend.config.urladdress;

import app.ImeInitializer;

/**
 * The app's server addresses by name ("operationblc", "login", "biubiushareurl", ...), kept in
 * the "url_blc" store: UrlAddressInitDefault registers the defaults and an imported value
 * (UrlAddressImport) replaces one. Read by the network requests and the share and login pages.
 */
public class UrlAddresses {
    private static final String ALIAS = "url_blc";

    /**
     * Returns the address at once from the store, or null for an unknown name.
     */
    public static String getUrlNonblocking(String name) {
        return ImeInitializer.getConfigString(ALIAS, name);
    }
}
