package app;

/**
 * Hears how a share to QQ or a QQ login ended: completed with the response, failed, or cancelled.
 * QqShareListener implements it for the QQ share, QqLoginCallback for the login.
 */
public interface ShareResultListener {

    void onComplete(Object response);

    void onError(ShareResultError uiError);

    void onCancel();
}
