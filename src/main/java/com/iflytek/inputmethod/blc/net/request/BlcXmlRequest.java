/*
 * Sends a command to the server as an XML body, optionally packed together with binary content,
 * and turns the UTF-8 reply into a typed result chosen by the request's operation type. The
 * constructor copies its settings from a builder. initCommonUrlParams sets the headers, the URL
 * timestamp and the tag flags, and stores that same timestamp in mTime for buildRequestBody to
 * pack into new-format bodies. parseResult decodes the reply, and release clears the per-request
 * state.
 */
package com.iflytek.inputmethod.blc.net.request;

import android.text.TextUtils;

import com.iflytek.common.util.data.ArrayUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.ContentInfo;
import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;
import com.iflytek.inputmethod.blc.impl.BlcResultHelper;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.net.utils.RequestDataUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlcXmlRequest<T extends BasicInfo> extends BaseBlcRequest {

    private static final String TAG = "FlyIME_BlcXmlRequest";
    /**
     * When true, the request uses the old format: a "cmd" URL parameter, only the first content
     * block in the body, and tag flags that turn off gzip and turn on des_encode.
     */
    boolean mOldApiRequest;
    List<UploadFileDataInfo> mUploadFileDataInfoList;
    Map<String, Object> mPostParams;
    protected String mCmdName;
    private String mXmlData;
    private ContentInfo[] mContentInfos;
    private String mTime;
    private String mResultData;

    @Override
    protected byte[] buildRequestBody() {
        byte[] postData;
        // A null params map fails fast. An empty map still gets packed into XML.
        if (mPostParams == null) {
            throw new IllegalStateException("buildRequestBody fail,request body is empty");
        }
        // A non-empty mCmdName overrides mCmd as the XML action name.
        String action = TextUtils.isEmpty(mCmdName) ? mCmd : mCmdName;
        mXmlData = ClientInfoManager.packXmlData(action, mPostParams);
        ContentInfo[] infos;
        // Explicit content infos take priority over content built from the upload file list.
        if (mContentInfos != null) {
            infos = mContentInfos;
        } else {
            infos = RequestDataUtils.getContentInfo(mUploadFileDataInfoList);
        }

        if (mOldApiRequest) {
            // The old format carries at most one binary block, the first entry's data. With no
            // infos, only the XML is packed.
            byte[] reqData = infos != null ? infos[0].mData : null;
            postData = RequestDataUtils.packOldData(mXmlData, reqData, false);
        } else {
            postData = RequestDataUtils.packNewContent(mXmlData, mTime, infos);
        }

        // Records the packed body size in bytes for the interface monitor log.
        mInterfaceMonitorLog.mRequestSize = String.valueOf(postData.length);
        return postData;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected T parseResult(byte[] data) throws UnsupportedEncodingException {
        // The decoded text is kept so that getResultData can return the raw reply after parsing.
        mResultData = new String(data, "UTF-8");
        if (Logging.isDebugLogging()) {
            Logging.d("OperationResultFactory", "请求url: " + mUrl
                    + "\n请求cmd：" + mCmd
                    + "\noperationType：" + mOperionType
                    + "\n请求版本：" + mRequestVersion
                    + "\n返回: " + mResultData);
        }

        // The cast is unchecked, so the caller's T must match what BlcResultHelper builds for
        // mOperionType, or a ClassCastException follows at the caller.
        return (T) BlcResultHelper.obtain(mOperionType, mResultData);
    }

    @Override
    protected String getBodyString() {
        return mXmlData;
    }

    public String getResultData() {
        return mResultData;
    }

    @Override
    protected void initCommonUrlParams() {
        super.initCommonUrlParams();

        // With no attachments the body is plain binary. Otherwise it is multipart, and its
        // boundary string must match the one the packing utilities write between parts.
        if (ArrayUtils.isEmpty(mUploadFileDataInfoList) && ArrayUtils.isEmpty(mContentInfos)) {
            mHeaders.put("Content-Type", "binary/octet-stream");
        } else {
            mHeaders.put("Content-Type", "multipart/mixed;boundary=\"=====iflytek_ydhl_ossp2.0_blc1" +
                    ".0_nextpart=====\"");
        }

        Map tag = new HashMap<String, Object>();
        // A fourteen-digit timestamp, down to the second, shared by the "t" URL parameter, the tag
        // and mTime so that all three agree.
        String time = TimeUtils.getSimpleDateFormatTime("yyyyMMddHHmmss");
        mUrlParams.put("t", time);
        tag.put("time", time);
        mTime = time;
        tag.put("no_gzip", mOldApiRequest);
        // The gzip header is always suppressed, while gzip and des_encode follow the old/new
        // format choice.
        tag.put("no_gzipheader", true);
        tag.put("des_encode", mOldApiRequest);

        // The old API expects the command under "cmd", so the common "c" parameter is replaced.
        if (mOldApiRequest) {
            mUrlParams.remove("c");
            mUrlParams.put("cmd", mCmd);
        }

        setTag(tag);
    }

    @Override
    protected void release() {
        super.release();
        mXmlData = null;
        mUploadFileDataInfoList = null;
        mContentInfos = null;
        mPostParams = null;
        mTime = null;
        mCmdName = null;
        mResultData = null;
    }

    @Override
    public BlcXmlRequest$Builder newBuilder() {
        return new BlcXmlRequest$Builder(this);
    }

    public BlcXmlRequest(BlcXmlRequest$Builder builder) {
        super(builder);

        this.mOldApiRequest = builder.mOldApiRequest;
        this.mUploadFileDataInfoList = builder.mUploadFiles;
        this.mPostParams = builder.mPostParams;
        this.mContentInfos = builder.mContentInfos;
        this.mCmdName = builder.mCmdName;
    }
}
