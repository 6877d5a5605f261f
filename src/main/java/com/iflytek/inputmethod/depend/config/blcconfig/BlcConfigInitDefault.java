/*
 * Builds the default values for the "url_blc" switch group and registers them with one
 * addMapDefault call. initDefaultConfig fills a map key by key, merges in the log-upload defaults
 * from initLogDefaultConfig part-way through, optionally logs the result, and hands the map over.
 * When a key is put twice, the later put wins, so the position of putAll matters for any key that
 * appears in both lists. BlcConfig reads these values under the same group name, though its
 * getConfigValue returns a fixed 0 or -1 for some keys whatever default is set here.
 */
package com.iflytek.inputmethod.depend.config.blcconfig;

import com.iflytek.common.util.log.Logging;
import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;
import com.iflytek.inputmethod.blc.constants.BlcConfigConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * <p>
 * @file BlcConfigInitDefault.java
 * @description 功能配置项初始化
 * </p>
 */

public class BlcConfigInitDefault extends BlcConfigConstants{
    private static final String TAG = "BlcConfig";
    private static final String CONFIG_SPLIT = ":";
    private static final String CONFIG_SEMICONLON = ";";

    /**
     * 初始化功能配置项
     */
    public static void initDefaultConfig(ConfigDataInitDefault configDataImport){
        // Values are typed as Object, so each int is boxed to Integer; every value put here is an
        // int.
        Map<String,Object> data = new HashMap<String,Object>();

        // BlcConfig counts a "0"-prefixed key as on only at exactly 1, so a 0 here means off by
        // default.
        data.put("010021", 1);
        data.put("010022", 1);
        data.put("010023", 0);
        data.put("010024", 1);
        data.put("010025", 1);
        data.put("010026", 1);
        data.put("030001", 1);
        data.put("030003", 1);
        data.put("010011", 0);
        data.put("010027", 1);
        data.put("010028", 1);
        data.put("030004", 1);
        data.put("010030", 0);
        data.put("010035", 1);
        data.put("110127", 1);
        data.put("110071", 0);
        data.put("110001", 1);
        data.put("110002", 0);
        data.put("110003", 3);
        data.put("110008", 0);
        data.put("110009", 2);
        data.put("110010", 0);
        data.put("110013", 0);
        data.put("110012", 0);
        data.put("110019", 0);
        data.put("110020", 0);
        data.put("110022", 0);
        data.put("110023", 0);
        data.put("110024", 0);
        data.put("110025", 0);
        data.put("110027", 2);
        data.put("110034", 0);
        data.put("110035", 1);
        data.put("110036", 0);
        // Defaults are not limited to 0 and 1; getConfigValue returns such values unchanged.
        data.put("110030", 7);
        data.put("110031", 7);
        data.put("110026", 0);
        data.put("110054", 0);
        data.put("110064", 0);
        data.put("110065", 1);
        data.put("110066", 1);
        data.put("110075", 0);
        data.put("110014", 0);
        data.put("110015", 0);
        data.put("110016", 0);
        data.put("110052", 2);
        data.put("110053", 2);
        data.put("110018", 3);
        data.put("110038", 0);
        // -1 is also what BlcConfig returns for an unset "1"-prefixed key.
        data.put("110039", -1);
        // getConfigValue always returns -1 for "110040", so this default of 0 does not reach that
        // method.
        data.put("110040", 0);
        data.put("110043", 0);
        data.put("110050", 0);
        data.put("110051", 0);
        data.put("110041", 0);
        data.put("110042", 0);
        data.put("110047", 0);
        data.put("110049", 1);
        data.put("210001", 1);
        data.put("110055", 0);
        data.put("110056", 0);
        data.put("110078", 0);
        data.put("010099", 0);
        data.put("010101", 0);
        data.put("110079", 0);
        data.put("010042", 1);
        data.put("110123", 2);
        data.put("110081", 1);
        data.put("110061", 0);
        data.put("010102", 1);
        data.put("110060", 0);
        data.put("110062", 0);
        data.put("110068", 1);
        data.put("110067", 0);
        data.put("110083", 0);
        data.put("110084", 7);
        data.put("110088", 0);
        data.put("110086", 1440);
        data.put("110069", 0);
        data.put("110070", 0);
        data.put("110080", 1);
        data.put("110082", 0);
        data.put("400001", 1);
        // "110087" starts at 1; setBlcConfig ignores server values for it only while -3 is stored.
        data.put("110087", 1);
        data.put("110137", 0);
        data.put("110089", 0);
        data.put("110090", 1);
        data.put("110091", 0);
        data.put("110092", 1);
        data.put("110093", 0);
        data.put("110095", -1);
        data.put("110103", 1);
        data.put("110100", 0);
        data.put("110102", 1);
        data.put("110104", 0);
        data.put("110105", 0);
        // 30 matches the value setBlcConfig stores when the server sends "110107" outside the
        // range 0 to 50.
        data.put("110107", 30);
        data.put("110110", 1);
        data.put("110106", 1);
        data.put("010037", 1);
        data.put("010038", 1);
        data.put("010039", 1);
        data.put("010041", 0);
        data.put("110112", 1);
        data.put("110108", 0);
        data.put("010040", 0);
        data.put("030005", 0);
        data.put("110118", 0);
        data.put("110121", 0);
        data.put("110115", 0);
        data.put("110120", 0);
        data.put("010043", 1);
        data.put("010045", 1);
        data.put("010046", 1);
        data.put("010047", 1);
        data.put("010048", 1);
        data.put("010050", 1);
        data.put("010051", 1);
        data.put("010082", 1);
        // nextInt(2) yields 0 or 1, picked afresh each time this method runs; these are the same
        // two values setBlcConfig accepts for "110124".
        data.put("110124", new Random().nextInt(2));
        data.put("110125", 0);
        data.put("010052", 0);
        data.put("010054", 1);
        data.put("010056", 0);
        data.put("110058", 0);
        data.put("110129", 2);
        data.put("110130", 7);
        data.put("110131", 7);
        data.put("110132", 18);
        data.put("110133", 23);
        data.put("110134", 1);
        data.put("010055", 1);
        data.put("010058", 1);
        data.put("010059", 1);
        data.put("010060", 0);
        data.put("110135", 300);
        data.put("010061", 0);
        data.put("010062", 0);
        data.put("010063", 0);
        data.put("010064", 1);
        data.put("010066", 0);
        data.put("010068", 1);
        // A server value for "110098" is also passed to CrashHelper by setBlcConfig.
        data.put("110098", 1);
        data.put("110138", 3);
        data.put("010070", 0);
        data.put("110141", 3);
        data.put("010071", 0);
        data.put("110142", 8);
        data.put("010072", 0);
        data.put("010073", 1);
        // Merged after the keys above and before those below; for a key that appears in both
        // places, the later put wins.
        data.putAll(initLogDefaultConfig());
        data.put("010075", 0);
        data.put("010076", 0);
        data.put("110144", 0);
        data.put("010077", 0);
        data.put("010074", 0);
        data.put("010078", 1);
        data.put("010079", 1);
        // "110147" is one of the keys getConfigValue forces to 0, so 24 is not what that method
        // returns.
        data.put("110147", 24);
        data.put("010080", 0);
        data.put("010084", 1);
        data.put("010086", 1);
        data.put("010085", 0);
        data.put("110148", 0);
        data.put("010087", 1);
        data.put("010088", 0);
        data.put("010089", 1);
        data.put("010090", 0);
        data.put("010095", 0);
        data.put("010097", 1);
        data.put("010109", 1);
        data.put("010114", 0);
        data.put("010115", 0);
        data.put("010116", 1);
        data.put("010117", 0);
        data.put("010124", 0);
        data.put("010112", 1);
        data.put("010111", 1);
        data.put("010113", 1);
        data.put("010110", 0);
        data.put("010119", 1);
        data.put("110149", 1440);
        data.put("110186", 1440);
        data.put("110150", -1);
        data.put("110119", 1);
        data.put("110152", 1);
        data.put("110151", 1);
        data.put("010081", 1);
        data.put("010096", 0);
        data.put("110154", 0);
        data.put("110155", 0);
        data.put("110157", 0);
        data.put("010103", 1);
        data.put("110166", 0);
        data.put("010105", 0);
        data.put("010106", 1);
        data.put("010108", 0);
        data.put("110167", 0);
        // Likewise, "110169" defaults to 1, but getConfigValue returns 0 for it.
        data.put("110169", 1);
        data.put("110171", 0);
        data.put("110174", 1);
        data.put("110172", 2);
        data.put("010123", 0);
        data.put("010121", 0);
        data.put("010122", 1);
        data.put("010126", 0);
        data.put("110181", 0);
        data.put("010130", 0);
        data.put("010127", 0);
        data.put("010135", 0);
        data.put("010136", 0);
        data.put("010138", 0);
        data.put("110184", 200);
        data.put("110183", 1);
        data.put("010139", 0);
        data.put("010140", 0);
        data.put("010141", 0);
        data.put("010144", 0);

        // Built only when debug logging is on; entries appear in HashMap order as "key:value;"
        // pairs on one log line.
        if (Logging.isDebugLogging()){
            StringBuilder sb = new StringBuilder();
            Set<Map.Entry<String,Object>> logData = data.entrySet();
            for(Map.Entry<String,Object> unit:logData ){
                sb.append(unit.getKey()).append(CONFIG_SPLIT).append(unit.getValue()).append(CONFIG_SEMICONLON);
            }
            Logging.d(TAG, sb.toString());
        }

        // Registered under "url_blc", the same group that BlcConfig reads and writes through
        // ImeInitializer.
        configDataImport.addMapDefault("url_blc", data);
    }

    /**
     * Defaults for the log-upload switches. isPUpLog reads "010001", "010002", "010005" to
     * "010008", "010029" and "010031" to "010034". With these values in place, types 0 to 5 read
     * true and types 6 and 9 to 14 read false; for example, type 3 maps to "010007", which is 1.
     */
    private static Map<String, Object> initLogDefaultConfig() {
        Map<String, Object> logData = new HashMap<String, Object>();

        logData.put("010001", 1);
        logData.put("010002", 1);
        logData.put("010003", 1);
        logData.put("010004", 1);
        logData.put("010005", 1);
        logData.put("010006", 1);
        logData.put("010007", 1);
        logData.put("010008", 0);
        logData.put("010029", 0);
        logData.put("010031", 0);
        logData.put("010032", 0);
        logData.put("010033", 0);
        logData.put("010034", 0);
        // -1 defaults here match the fallback BlcConfig uses for unset "1"-prefixed keys.
        logData.put("110004", -1);
        logData.put("110005", 2);
        logData.put("110006", -1);
        logData.put("110017", -1);
        logData.put("400002", -1);
        logData.put("400003", 40);
        logData.put("110007", 2);
        logData.put("110011", 0);
        logData.put("110028", 0);
        logData.put("110021", -1);
        logData.put("110029", -1);
        logData.put("110033", -1);
        logData.put("110037", -1);
        logData.put("010057", 0);
        logData.put("110101", 1);
        logData.put("110117", 0);
        logData.put("110140", 0);
        logData.put("110139", 1);
        logData.put("110143", 0);
        logData.put("010098", 0);
        logData.put("110153", 0);

        return logData;
    }
}
