/*
 * Supplies the configuration handler's three callbacks. doDataInitDefault registers default values
 * for API addresses, feature switches, run settings, settings and input-assistant settings, in
 * that order. doDataImport loads key-value pairs from a configuration file through
 * BlcConfigImport, and doDataCompact does nothing.
 */
package com.iflytek.inputmethod.depend.config;

import android.content.Context;

import app.ConfigDataHandler;
import app.ConfigDataCompact;
import app.ConfigDataImporter;

import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfigImport;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfigInitDefault;
import com.iflytek.inputmethod.depend.config.settings.AssistSettingsInitDefault;
import com.iflytek.inputmethod.depend.config.settings.RunConfigInitDefault;
import com.iflytek.inputmethod.depend.config.settings.SettingInitDefault;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddressInitDefault;

/**
 * <p>
 * Description:Ime配置文件导入工具
 * </p>
 */
public class FlyImeConfigImport extends ConfigDataHandler {
    private Context mContext;

    public FlyImeConfigImport(Context context) {
        // Keeps the application context rather than the one passed in, so this handler does not
        // hold an Activity or other short-lived Context alive.
        mContext = context.getApplicationContext();
    }

    @Override
    public void doDataInitDefault(ConfigDataInitDefault configDataImport) {
        //api地址初始化
        UrlAddressInitDefault.initDefaultUrl(mContext, configDataImport);
        //功能配置项初始化
        BlcConfigInitDefault.initDefaultConfig(configDataImport);
        // 安装_运行设置项
        RunConfigInitDefault.initDefaultSetting(configDataImport);
        // 设置_设置项
        SettingInitDefault.initDefaultSetting(configDataImport, mContext);
        // 设置_输入助手
        AssistSettingsInitDefault.initDefaultSetting(configDataImport);
    }

    @Override
    public void doDataCompact(ConfigDataCompact compactConfigData) {

    }

    @Override
    public void doDataImport(ConfigDataImporter configDataImporter) {
        // The import reads iFlytekIME.cfg from the private file directory and deletes it after a
        // successful pass, so a second call finds nothing to import.
        BlcConfigImport.importConfig(mContext, configDataImporter);
    }
}
