/*
 * Loads configuration pairs into a ConfigDataImporter from the one-shot file iFlytekIME.cfg in the
 * app's private directory. Each "key:value" line whose value parses as an int goes to putInt; any
 * other value goes to putString and is also collected for UrlAddressImport, which runs once after
 * all lines are read. The file is deleted only when parsing and address import both finish. An
 * exception stops the pass and leaves the file for a later call, but the streams are still closed
 * and stage timings are logged in debug builds.
 */
package com.iflytek.inputmethod.depend.config.blcconfig;

import android.content.Context;
import android.os.SystemClock;

import app.ConfigDataImporter;
import app.DebugLog;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddressImport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * @file BlcConfigImport.java
 * @description 功能配置项导入
 * </p>
 */
public class BlcConfigImport {
    private static final String TAG = "BlcConfig";
    private static final String CONFIG_SPLIT = ":";

    /**
     * 从文件中导入配置项
     */
    public static void importConfig(Context context,final ConfigDataImporter importer) {
        // With no private directory, nothing is read.
        String privateFilePath = FilePathUtils.getPrivateFileDir(context);
        if (privateFilePath != null){
            Map<String, String> urls = new HashMap<String, String>();
            long totalStartTime = SystemClock.uptimeMillis();
            long startTime = SystemClock.uptimeMillis();
            long addCostTime = 0;
            long parseCostTime = 0;
            long deleteCostTime = 0;
            long addrAddrImportTime = 0; // for url address importer
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "initConfig begin time = " + startTime);
            }
            // Ensures the file name is joined after a separator rather than glued onto the
            // directory's last segment.
            if (!privateFilePath.endsWith(File.separator)) {
                privateFilePath = privateFilePath + File.separator;
            }
            final String strIn = privateFilePath + "iFlytekIME.cfg";
            File fileIn = new File(strIn);
            // A missing file, or a directory with that name, only produces a debug log.
            if (fileIn.exists() && fileIn.isFile()) {
                FileInputStream fis = null;
                InputStreamReader inputStreamReader = null;
                BufferedReader reader = null;
                try {
                    long bufferCreateEndTime = SystemClock.uptimeMillis();
                    fis = new FileInputStream(strIn);
                    // No charset is given, so bytes are decoded with the platform default.
                    inputStreamReader = new InputStreamReader(fis);
                    // 初始化输入流
                    reader = new BufferedReader(inputStreamReader, 32768);
                    addCostTime = SystemClock.uptimeMillis() - bufferCreateEndTime;
                    String line;
                    String[] strArray;
                    long analysisBegin = SystemClock.uptimeMillis();
                    long analysisEnd;
                    while ((line = reader.readLine()) != null) {
                        // Split at the first ':' only, so a URL value keeps its own ':'. A line
                        // with no ':' gives one part and is skipped by the length check below.
                        strArray = line.split(CONFIG_SPLIT, 2);
                        if (strArray != null && strArray.length == 2) {
                            if (Logging.isDebugLogging()) {
                                Logging.i(TAG, strArray[0] + CONFIG_SPLIT + strArray[1]);
                            }
                            try {
                                // "110107:45" is stored with putInt as 45. A value such as "abc",
                                // " 45" with a leading space, or a number outside int range fails
                                // to parse and is stored as a string. A repeated key is put again,
                                // and in urls the later line wins.
                                int val = Integer.parseInt(strArray[1]);
                                importer.putInt(strArray[0], val);
                            } catch (NumberFormatException e) {
                                importer.putString(strArray[0], strArray[1]);
                                urls.put(strArray[0], strArray[1]);
                            }
                        }

                    }
                    analysisEnd = SystemClock.uptimeMillis();
                    parseCostTime = analysisEnd - analysisBegin;
                    long addressImportStart = SystemClock.uptimeMillis();
                    // 进行地址导入
                    UrlAddressImport.urlAddressImport(importer, urls);
                    long addressImportEnd = SystemClock.uptimeMillis();
                    addrAddrImportTime = addressImportEnd - addressImportStart;
                    long tempTime = SystemClock.uptimeMillis();
                    File deleteFile = new File(strIn);
                    // Removing the file makes the import one-shot; the result of delete is not
                    // checked.
                    deleteFile.delete();
                    long tempEndTime = SystemClock.uptimeMillis();
                    deleteCostTime = tempEndTime - tempTime;
                } catch (Exception e) {
                    // 导入失败时在finally中关闭流并记录耗时
                } finally {
                    // Each stream is closed on its own, so whichever ones were opened get closed
                    // even if a later constructor threw.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                    if (inputStreamReader != null) {
                        try {
                            inputStreamReader.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                        }
                    }
                    // Stage costs stay 0 for stages that were not reached, so the debug line of a
                    // failed pass shows where it stopped.
                    long total_cost = SystemClock.uptimeMillis()-totalStartTime;
                    if (DebugLog.isDebug()) {
                        DebugLog.log(TAG, "total cost:" + total_cost + " IO : " + addCostTime
                                + " analy : " + parseCostTime + " Addr Import : " + addrAddrImportTime
                                + " delete : " + deleteCostTime);
                    }
                }
            } else {
                if (DebugLog.isDebug()) {
                    DebugLog.log(TAG, "config file not exists will return directly at: " + System.currentTimeMillis());
                }
            }
        }
    }
}
