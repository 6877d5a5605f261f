/*
 * Uploads one file as the raw request body and parses the UTF-8 reply through BaseResultParser,
 * creating a default parser if none was set. Its initCommonUrlParams does not call the base
 * version, so no c, v, t, cv, df or unikey parameters are added and no https upgrade happens; it
 * only sets a tag map.
 */
package com.iflytek.inputmethod.blc.net.request;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.parser.BaseResultParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于简单的单个文件上传 使用二进制流方式传输
 *
 */

public class BlcSimpleUploadRequest<T extends BasicInfo> extends BaseBlcRequest {

    private static final String TAG = "BlcSimpleUploadRequest";

    String mFilePath;

    public BlcSimpleUploadRequest(BlcSimpleUploadRequest$Builder builder){
        super(builder);
        this.mFilePath = builder.filePath;
    }

    @Override
    protected byte[] buildRequestBody() {
        if (null == mFilePath) {
            throw new IllegalStateException("buildRequestBody fail,request body is empty");
        }
        // The whole file is read into memory at once, and its length is logged as the request
        // size.
        byte[] data = FileUtils.readByteArrayFromFile(mFilePath);
        mInterfaceMonitorLog.mRequestSize = String.valueOf(data.length);
        return data;
    }

    @Override
    protected T parseResult(byte[] body) throws UnsupportedEncodingException {
        String string = new String(body, "UTF-8");
        if (mResultParser == null) {
            mResultParser = new BaseResultParser();
        }
        return (T) mResultParser.parser(mOperionType, string);
    }

    @Override
    protected String getBodyString() {
        return "文件路径：" + mFilePath;
    }

    /**
     * 上传文件不做gzip压缩及编码
     */
    @Override
    protected void initCommonUrlParams() {
        Map<String, Object> tag = new HashMap<>();
        // "no_gzip" makes BlcGzipInterceptor send no gzip headers and pass the request and
        // response bodies through unchanged.
        tag.put("no_gzip", true);
        tag.put("no_encode", true);
        this.setTag(tag);
    }

    @Override
    protected void release() {
        super.release();
        mFilePath = null;
    }

    @Override
    public BlcSimpleUploadRequest$Builder newBuilder() {
        return new BlcSimpleUploadRequest$Builder(this);
    }

}
