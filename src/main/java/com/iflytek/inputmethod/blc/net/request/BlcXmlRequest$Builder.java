package com.iflytek.inputmethod.blc.net.request;

import com.iflytek.inputmethod.blc.entity.ContentInfo;
import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;

import java.util.List;
import java.util.Map;

/**
 * Builds a BlcXmlRequest: the common request settings plus the XML params, the parts to send
 * after them, the action name and whether the old API format is used.
 */
public class BlcXmlRequest$Builder extends BaseBlcRequest$Builder {
    boolean mOldApiRequest;
    List<UploadFileDataInfo> mUploadFiles;
    Map<String, Object> mPostParams;
    ContentInfo[] mContentInfos;
    String mCmdName;

    public BlcXmlRequest$Builder() {
    }

    /**
     * Copies a request's settings; its content parts are private to it and are not copied.
     */
    public BlcXmlRequest$Builder(BlcXmlRequest request) {
        super(request);
        this.mOldApiRequest = request.mOldApiRequest;
        this.mUploadFiles = request.mUploadFileDataInfoList;
        this.mPostParams = request.mPostParams;
        this.mCmdName = request.mCmdName;
    }
}
