package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * FunctionKeyHandler's queue on the main thread: what 1 sets the plugin state (input mode 8) to
 * arg1, what 2 toggles the search panel. Keys post here so that the change runs after the key.
 */
final class MessageHandler extends Handler {

    private final FunctionKeyHandler owner;

    MessageHandler(FunctionKeyHandler owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (owner.inputState != null) {
                    owner.inputState.setMode(8, msg.arg1);
                    owner.inputState.applyMode();
                }
                break;
            case 2:
                owner.toggleSearchPanel();
                break;
            default:
                break;
        }
    }
}
