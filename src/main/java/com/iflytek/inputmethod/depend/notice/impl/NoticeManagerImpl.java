package com.iflytek.inputmethod.depend.notice.impl;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;
import com.iflytek.inputmethod.blc.net.request.SimplePostRequest;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The assist process's NoticeManager (AssistAppService creates it): the notices held in arrival
 * order. A type asked for and not held is fetched from the notice server (the BLC address,
 * command CMD_GET_NOTICE, body {"type": n}, reply {"retcode", "notices": [...]}), which blocks
 * the asking worker thread. Called from the keyboard's worker threads and the main thread alike,
 * so every access to the list locks it.
 */
public class NoticeManagerImpl implements NoticeManager {

    /**
     * The BLC command under which the notice server answers notices by type.
     */
    public static final String CMD_GET_NOTICE = "100510";
    private static final long FETCH_TIMEOUT_SECONDS = 10;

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
    public NoticeItem getlNoticeDataByType(int type) {
        NoticeItem held = findByType(type);
        if (held != null) {
            return held;
        }
        for (NoticeItem item : fetchNotices(type)) {
            addNoticeData(item);
        }
        return findByType(type);
    }

    private synchronized NoticeItem findByType(int type) {
        for (NoticeItem item : mNotices) {
            if (item.mType == type) {
                return item;
            }
        }
        return null;
    }

    /**
     * Asks the notice server for the notices of a type; none when there is no address, the
     * request fails or the reply can't be read.
     */
    private List<NoticeItem> fetchNotices(int type) {
        final List<NoticeItem> result = new ArrayList<>();
        String url = UrlAddresses.getUrlNonblocking("operationblc");
        if (url == null) {
            return result;
        }
        final CountDownLatch done = new CountDownLatch(1);
        SimplePostRequest request = new SimplePostRequest();
        request.setListener(new SimpleRequestListener() {
            @Override
            public void onSuccess(byte[] data, long requestId) {
                try {
                    JSONObject reply = new JSONObject(new String(data, StandardCharsets.UTF_8));
                    JSONArray notices = reply.optJSONArray("notices");
                    for (int i = 0; notices != null && i < notices.length(); i++) {
                        NoticeItem item = new NoticeItem();
                        item.fromJsonObject(notices.getJSONObject(i));
                        result.add(item);
                    }
                } catch (JSONException e) {
                    result.clear();
                }
            }

            @Override
            public void onError(FlyNetException e, long requestId) {
                done.countDown();
            }

            @Override
            public void onComplete(long requestId) {
                done.countDown();
            }
        });
        request.post(url + (url.contains("?") ? "&" : "?") + "c=" + CMD_GET_NOTICE,
                ("{\"type\":" + type + "}").getBytes(StandardCharsets.UTF_8));
        try {
            if (!done.await(FETCH_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                request.cancel();
                return new ArrayList<>();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new ArrayList<>();
        }
        return result;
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
