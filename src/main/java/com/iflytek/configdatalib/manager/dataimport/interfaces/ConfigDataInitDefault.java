package com.iflytek.configdatalib.manager.dataimport.interfaces;

import java.util.Map;

/**
 * Receives the default values of a config store while a ConfigDataHandler registers its defaults
 * (FlyImeConfigImport and the *InitDefault tables). A stored value always wins over a default.
 */
public interface ConfigDataInitDefault {

    /**
     * Registers defaults for the store registered under {@code alias}; values are Integer,
     * Long, Float, Boolean or String.
     */
    void addMapDefault(String alias, Map<String, Object> defaults);
}
