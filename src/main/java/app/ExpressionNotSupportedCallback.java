/*
 * Shows a toast from the controller's context when a picked expression is not supported; the url
 * argument is unused.
 */
package app;

import com.iflytek.common.util.display.ToastUtils;

class ExpressionNotSupportedCallback implements ExpressionCallback {
    final SpeechDoutuPopupController owner;

    ExpressionNotSupportedCallback(SpeechDoutuPopupController owner) {
        this.owner = owner;
    }

    @Override
    public void onNotSupported(String url) {
        ToastUtils.show(owner.context, dst.expression_nosupport, false);
    }
}
