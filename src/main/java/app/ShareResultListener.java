package app;

/**
 * Hears how a share to QQ ended: completed with the response, failed, or cancelled. QqShareListener
 * implements it for the QQ share.
 */
public interface ShareResultListener {

    void onComplete(Object response);

    void onError(ShareResultError uiError);

    void onCancel();
}
