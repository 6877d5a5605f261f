/*
 * Runs clipboard view updates on the handler's looper thread and holds the view only weakly, so a
 * pending message does not keep it alive. Messages that arrive after the view has been collected
 * are dropped.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

class ClipBoardViewHandler extends Handler
{
    private WeakReference<ClipBoardView> viewRef;
    
    ClipBoardViewHandler(ClipBoardView clipView)
    {
        viewRef = new WeakReference<ClipBoardView>(clipView);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg)
    {
        ClipBoardView clipView = viewRef.get();
        if (clipView != null)
        {
            switch (msg.what)
            {
                case MSG_UPDATE_LIST:
                    // For this code, obj is the list copy built in ClipBoardView.onFinish.
                    clipView.updateClipList((List<String>)msg.obj);
                    break;
                case MSG_UPDATE_BACK_DESCRIPTION:
                    clipView.updateBackDescription();
                    break;
                default:
                    break;
            }
        }
    }
    
    static final int MSG_UPDATE_BACK_DESCRIPTION = 2;
    
    static final int MSG_UPDATE_LIST = 1;
}
