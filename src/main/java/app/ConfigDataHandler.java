package app;

import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;

/**
 * The app's hook into the config stores (FlyImeConfigImport): ImeInitializer.init calls it at
 * start to register the defaults, import a config file and compact the stored data.
 */
public abstract class ConfigDataHandler {

    public abstract void doDataInitDefault(ConfigDataInitDefault configDataImport);

    public abstract void doDataCompact(ConfigDataCompact compactConfigData);

    public abstract void doDataImport(ConfigDataImporter configDataImporter);
}
