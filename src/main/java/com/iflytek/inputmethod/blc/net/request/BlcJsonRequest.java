/*
 * Sends a JSON string as a UTF-8 body and parses the UTF-8 reply through BaseResultParser into a
 * BasicInfo subtype. For operation type 58, the body is DES-encrypted on the way out and decrypted
 * on the way back. Both steps use a key built by getJsonOldKey from the timestamp that
 * initCommonUrlParams saves in mTime. The tag map marks such requests so the gzip interceptor
 * leaves out its headers.
 */
package com.iflytek.inputmethod.blc.net.request;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.parser.BaseResultParser;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于Json数据请求
 *
 */

public class BlcJsonRequest<T extends BasicInfo> extends BaseBlcRequest {

    private static final String TAG = "FlyIME_BlcXmlRequest";

    String mJsonData;

    private String mTime;

    public BlcJsonRequest(BlcJsonRequest$Builder builder){
        super(builder);
        this.mJsonData = builder.jsonData;
    }

    @Override
    protected byte[] buildRequestBody() {
        if (null == mJsonData) {
            throw new IllegalStateException("buildRequestBody fail,request body is empty");
        }
        // If UTF-8 encoding fails, the error is reported and an empty body is sent.
        byte[] data = new byte[0];
        try {
            data = mJsonData.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            CrashHelper.throwCatchException(e);
        }
        // Encryption and decryption both derive the key from mTime, so the same timestamp must be
        // in place for both ends of the exchange.
        if (mOperionType == 58) {
            data = DesUtils.desEncrypt(data, getJsonOldKey(mTime));
        }
        mInterfaceMonitorLog.mRequestSize  = String.valueOf(data.length);
        return data;
    }

    @Override
    protected T parseResult(byte[] body) throws UnsupportedEncodingException {
        String string;
        if (mOperionType == 58) {
            byte[] decodedBytes = DesUtils.desDecrypt(body, getJsonOldKey(mTime));
            string = new String(decodedBytes, "UTF-8");
        } else {
            string = new String(body, "UTF-8");
        }
        if (Logging.isDebugLogging()) {
            Logging.d("OperationResultFactory", "请求url: " + mUrl + "\n请求cmd：" + mCmd + "\n请求版本：" + mRequestVersion + "\n返回: " + string);
        }
        // A parser given through setResultParser is used; otherwise a default BaseResultParser is
        // created once and reused.
        if (mResultParser == null) {
            mResultParser = new BaseResultParser();
        }
        return (T) mResultParser.parser(mOperionType, string);
    }

    @Override
    protected String getBodyString() {
        return mJsonData;
    }

    @Override
    protected void initCommonUrlParams() {
        super.initCommonUrlParams();
        mHeaders.put("Content-Type", "application/json");
        mHeaders.put("Accept-Encoding", "identity");

        // Replaces the String tag and t value set by the base with a fresh timestamp, now also
        // kept in mTime and under "time" in a tag map.
        Map<String, Object> tag = new HashMap<>();
        String now = TimeUtils.getSimpleDateFormatTime("yyyyMMddHHmmss");
        mTime = now;
        mUrlParams.put("t", now);
        tag.put("time", now);
        // For type 58, "no_gzipheader" drops the gzip headers; "no_gzip" is not set, so the
        // interceptor still compresses the encrypted body.
        if (mOperionType == 58) {
            tag.put("des_encode_json", true);
            tag.put("no_gzipheader", true);
        }
        this.setTag(tag);
    }

    /**
     * 根据时间戳生成DES密钥：前五字节固定，后三字节取时间戳后三位
     *
     * @param time
     * @return
     */
    public static byte[] getJsonOldKey(String time) {
        // time must hold at least three characters. Only bytes 5 to 7 change: they take the last
        // three characters of time, which in the yyyyMMddHHmmss format are the last minute digit
        // and both second digits. For example, a time ending in "456" gives '4', '5', '6'.
        byte[] sKeyOld = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        sKeyOld[5] = (byte) time.charAt(time.length() - 3);
        sKeyOld[6] = (byte) time.charAt(time.length() - 2);
        sKeyOld[7] = (byte) time.charAt(time.length() - 1);
        return sKeyOld;
    }

    @Override
    protected void release() {
        super.release();
        // mTime is cleared too, so a released request can no longer derive its key.
        mJsonData = null;
        mTime = null;
    }

    @Override
    public BlcJsonRequest$Builder newBuilder() {
        return new BlcJsonRequest$Builder(this);
    }

}
