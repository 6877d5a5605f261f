/*
 * Sends a protobuf nano message as the request body and decodes the reply into a new instance of
 * the response type. That type is not passed in: getResponseInstance reads it by reflection from
 * the first generic interface of the listener's class, so a listener must be set and must name a
 * concrete message class there. Failures in that lookup come out of parseResult as exceptions,
 * which the base class turns into error 714.
 */
package com.iflytek.inputmethod.blc.net.request;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.log.Logging;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用于ProtocolBuffer数据请求
 *
 */

public class BlcPbRequest<T extends MessageNano> extends BaseBlcRequest {

    private static final String TAG = "FlyIME_BlcPbRequest";

    MessageNano mPbBodyData;

    /**
     * Leaves the body null, so building the request body throws unless mPbBodyData is set
     * afterwards.
     */
    public BlcPbRequest(){
        super();
    }

    public BlcPbRequest(BlcPbRequest$Builder builder){
        super(builder);
        this.mPbBodyData = builder.pbBody;
    }

    @Override
    protected T parseResult(byte[] body) throws IllegalAccessException, InstantiationException {
        T result = MessageNano.mergeFrom(getResponseInstance(), body);
        if (Logging.isDebugLogging()) {
            Logging.d("OperationResultFactory", "请求url: " + mUrl + "\n请求cmd：" + mCmd + "\noperationType：" + mOperionType + "\n请求版本：" + mRequestVersion);
            Logging.d("OperationResultFactory", "返回: \n" + (result == null ? "对象转换失败，返回为空！" : result.toString()));
        }
        return result;
    }

    @Override
    protected String getBodyString() {
        String resultBodyData = null;
        try {
            // A null body or a failing toString yields null here instead of an exception.
            resultBodyData = mPbBodyData.toString();
        } catch (Exception e) {
        }
        return resultBodyData;
    }

    @Override
    protected byte[] buildRequestBody() {
        if (null == mPbBodyData) {
            throw new IllegalStateException("buildRequestBody fail,request body is empty");
        }
        // The serialized length is recorded in the monitor log before sending.
        byte[] data = MessageNano.toByteArray(mPbBodyData);
        mInterfaceMonitorLog.mRequestSize = String.valueOf(data.length);
        return data;
    }

    private T getResponseInstance() throws IllegalAccessException, InstantiationException {
        // After cancel or release the listener is null, so a late parse fails here.
        if (mRequestListener == null) {
            throw new RuntimeException("requestListener is null.");
        }
        // Example: a listener class declared as implementing RequestListener<SomeResponse> yields
        // SomeResponse, created through its no-argument constructor. A raw interface is a Class,
        // not a ParameterizedType, and is rejected. Only the first interface declared directly on
        // the listener's own class is read.
        Type[] types = mRequestListener.getClass().getGenericInterfaces();
        Type type = types[0];
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type typeT = parameterizedType.getActualTypeArguments()[0];
        Class<?> cls = (Class<?>) typeT;
        return (T) cls.newInstance();
    }

    @Override
    protected void release() {
        super.release();
        mPbBodyData = null;
    }

    @Override
    public BlcPbRequest$Builder newBuilder() {
        return new BlcPbRequest$Builder(this);
    }

}
