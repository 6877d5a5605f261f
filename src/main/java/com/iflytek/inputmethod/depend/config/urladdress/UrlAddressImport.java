package com.iflytek.inputmethod.depend.config.urladdress;

import app.ConfigDataImporter;

import java.util.Map;

/**
 * Writes imported addresses (name to URL, from BlcConfigImport) into the URL table, replacing the
 * defaults of UrlAddressInitDefault.
 */
public class UrlAddressImport {

    public static void urlAddressImport(ConfigDataImporter importer, Map<String, String> urls) {
        for (Map.Entry<String, String> entry : urls.entrySet()) {
            importer.putString(entry.getKey(), entry.getValue().trim());
        }
    }
}
