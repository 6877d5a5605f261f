package com.iflytek.inputmethod.remote.assist;

import com.iflytek.figi.servicebus.BaseBinderService;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.impl.NoticeManagerImpl;

/**
 * The assist process's service (FlyApp's serviceNames): the AssistProcessService the other
 * processes bind through the bundle context, and the Android service FlyApp binds to keep the
 * assist process up. Its managers come with the parts that use them.
 */
public class AssistAppService extends BaseBinderService implements AssistProcessService {

    private NoticeManager mNoticeManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mNoticeManager = new NoticeManagerImpl();
    }

    @Override
    public NoticeManager getNoticeManager() {
        return mNoticeManager;
    }
}
