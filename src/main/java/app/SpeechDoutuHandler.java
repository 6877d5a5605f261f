/*
 * Delivers the search timeout to SpeechDoutuProcessor on the handler's thread and ends the round
 * with showNoResult. The processor is held weakly, so a pending message doesn't keep it alive and
 * does nothing once the processor is gone.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.log.Logging;

import java.lang.ref.WeakReference;

class SpeechDoutuHandler extends Handler {
    /**
     * startSearch posts this code with a 7-second delay, and it is removed when results or no
     * result arrive.
     */
    static final int MESSAGE_TIMEOUT = 1;

    private WeakReference<SpeechDoutuProcessor> processorRef;

    SpeechDoutuHandler(SpeechDoutuProcessor processor) {
        this.processorRef = new WeakReference<SpeechDoutuProcessor>(processor);

    }

    @Override
    public void handleMessage(Message msg) {
        if (this.processorRef != null && msg != null) {
            SpeechDoutuProcessor processor = this.processorRef.get();
            if (processor != null) {
                switch (msg.what) {
                    case MESSAGE_TIMEOUT:
                        if (Logging.isDebugLogging()) {
                            Logging.d("SpeechDoutuProcessor", "doutu timeout");
                        }
                        processor.showNoResult();
                    default:
                }
            }
        }
    }
}
