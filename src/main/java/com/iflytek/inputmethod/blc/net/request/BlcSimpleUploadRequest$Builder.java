package com.iflytek.inputmethod.blc.net.request;

/**
 * Builds a BlcSimpleUploadRequest: the common request settings plus the file to send.
 */
public class BlcSimpleUploadRequest$Builder extends BaseBlcRequest$Builder {
    String filePath;

    public BlcSimpleUploadRequest$Builder() {
    }

    public BlcSimpleUploadRequest$Builder(BlcSimpleUploadRequest request) {
        super(request);
        this.filePath = request.mFilePath;
    }
}
