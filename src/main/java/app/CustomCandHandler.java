package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

/**
 * The main-thread handler CustomCandManager and its notice controller post to: 7 a loaded list to
 * its listener, 8 the current list to the bar, 14 an updated list (kept and shown), 15 a reloaded
 * list (kept and shown), 18 the notice is ready (its image loads), 19 insert the notice entry,
 * 20 a show (arg2 1, 2) or delete (arg2 3) request for the notice entry, 21 and 22 the change
 * callback for a list or an entry. The IME service creates it with the manager.
 */
public class CustomCandHandler extends Handler {

    private CustomCandManager manager;
    private OnSimpleFinishListener<CustomCandList> barListener;

    public CustomCandHandler() {
        super(Looper.getMainLooper());
    }

    public void setManager(CustomCandManager manager) {
        this.manager = manager;
    }

    /**
     * The bar that shows the current list (the candidate bar's KeyGroupView).
     */
    public void setBarListener(OnSimpleFinishListener<CustomCandList> barListener) {
        this.barListener = barListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 7: {
                HandlerMessageData info = (HandlerMessageData) msg.obj;
                if (info.listener != null) {
                    info.listener.onFinish(info.data);
                }
                break;
            }
            case 8:
                showOnBar(manager.getCurrentCand());
                break;
            case 14: {
                Object data;
                OnSimpleFinishListener listener = null;
                if (msg.obj instanceof HandlerMessageData) {
                    data = ((HandlerMessageData) msg.obj).data;
                    listener = ((HandlerMessageData) msg.obj).listener;
                } else {
                    data = ((MessageHolder<Object>) msg.obj).payload;
                }
                CustomCandList list = (CustomCandList) data;
                manager.setCurrentCand(list);
                showOnBar(list);
                if (listener != null) {
                    listener.onFinish(list);
                }
                break;
            }
            case 15: {
                CustomCandList list = (CustomCandList) msg.obj;
                manager.setCurrentCand(list);
                showOnBar(list);
                break;
            }
            case 18:
                ((CustomCandNoticeController) msg.obj).onFinish(null);
                break;
            case 19: {
                MessageHolder<Object> holder = (MessageHolder<Object>) msg.obj;
                holder.owner.insertCandidate(msg.arg1, (CustomCandEntry) holder.payload);
                break;
            }
            case 20: {
                MessageHolder<Object> holder = (MessageHolder<Object>) msg.obj;
                holder.owner.onCandidateOperation(msg.arg2 == 3 ? 3 : 1, msg.arg1, null);
                break;
            }
            case 21: {
                HandlerMessageData info = (HandlerMessageData) msg.obj;
                info.callback.onCandidateListChanged((CustomCandList) info.data);
                break;
            }
            case 22: {
                HandlerMessageData info = (HandlerMessageData) msg.obj;
                info.callback.onCandidateChanged((CustomCandEntry) info.data);
                break;
            }
            default:
                break;
        }
    }

    private void showOnBar(CustomCandList list) {
        if (barListener != null) {
            barListener.onFinish(list);
        }
    }
}
