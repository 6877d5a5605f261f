package com.iflytek.inputmethod.depend.notice.impl;

import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The assist process's NoticeManager (AssistAppService creates it): the notices held in arrival
 * order. Called from the keyboard's worker threads and the main thread alike, so every access
 * locks the list.
 */
public class NoticeManagerImpl implements NoticeManager {

    private final List<NoticeItem> mNotices = new ArrayList<>();

    /**
     * Stamps the arrival time on a notice that has none.
     */
    @Override
    public synchronized void addNoticeData(NoticeItem item) {
        removeNoticeByMsgId(item.mMsgId);
        if (item.mReachTime == 0) {
            item.mReachTime = System.currentTimeMillis();
        }
        mNotices.add(item);
    }

    @Override
    public synchronized NoticeItem getlNoticeDataByType(int type) {
        for (NoticeItem item : mNotices) {
            if (item.mType == type) {
                return item;
            }
        }
        return null;
    }

    @Override
    public synchronized void removeNoticeByMsgId(int msgId) {
        Iterator<NoticeItem> iterator = mNotices.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().mMsgId == msgId) {
                iterator.remove();
            }
        }
    }

    @Override
    public synchronized void removeListMenuItem(int msgId) {
        removeNoticeByMsgId(msgId);
    }

    @Override
    public synchronized List<NoticeItem> getMenuNoticeData() {
        return new ArrayList<>(mNotices);
    }
}
