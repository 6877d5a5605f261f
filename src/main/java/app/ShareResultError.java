package app;

/**
 * Why a share to QQ failed, handed to ShareResultListener.onError.
 */
public class ShareResultError {

    public String errorMessage;
}
