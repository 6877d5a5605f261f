/*
 * Background job queued by SpeechPanelAdManager.checkNotice that fetches the notice of type 0x40b
 * and installs it on the manager. It stops on a missing or expired notice, or on one whose id
 * matches the current notice. When it replaces a notice, it deletes that notice's downloaded file.
 * When the id differs from the one stored in RunConfig, it resets the persisted show counts and
 * times. It then either downloads mSpeechPanelAd through a lazily created helper, if the notice
 * has no picture URL, or posts message 1 so the manager's handler loads the picture.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import java.io.File;

class NoticeFetchTask implements Runnable {
    final SpeechPanelAdManager adPanel;
    final NoticeManager noticeManager;

    NoticeFetchTask(SpeechPanelAdManager adPanel, NoticeManager noticeManager) {
        this.adPanel = adPanel;
        this.noticeManager = noticeManager;
    }

    @Override
    public void run() {
        NoticeItem newNotice = noticeManager.getlNoticeDataByType(0x40b);
        if (newNotice == null) return;
        if (System.currentTimeMillis() >= newNotice.mEndTime) return;
        if (adPanel.noticeItem != null) {
            if (adPanel.noticeItem.mMsgId == newNotice.mMsgId) return;
            // Remove the previously downloaded ad file.
            String old = adPanel.noticeItem.mSpeechPanelAd;
            if (!TextUtils.isEmpty(old)) {
                // The local file name is the part after the last slash, e.g. "a/b/x.png" gives
                // "x.png" under getAdDir(). A path ending in a slash yields no name, so nothing is
                // deleted.
                int idx = old.lastIndexOf("/");
                if (idx + 1 < old.length()) {
                    String filename = old.substring(idx + 1, old.length());
                    String filePath = adPanel.getAdDir() + filename;
                    java.io.File f = new java.io.File(filePath);
                    if (f.isFile()) {
                        FileUtils.deleteFile(f);
                    }
                }
            }
        }
        adPanel.noticeItem = newNotice;
        int msgId = adPanel.noticeItem.mMsgId;
        // Counters reset only for an id not already stored in RunConfig, so a notice seen before
        // keeps its show counts and last-show times.
        if (msgId != RunConfig.getSpeechAdMsgID()) {
            RunConfig.setSpeechAdMsgID(msgId);
            RunConfig.setSpeechPanelAdShowTimes(0);
            RunConfig.setSpeechPanelSideAdShowTimes(0);
            RunConfig.setLastYuyinAdShowTime(0);
            RunConfig.setLastYuyinSideAdShowTime(0);
            adPanel.adBitmapDrawable = null;
        }
        // Reloads the in-memory counts from RunConfig so they match either the reset values or the
        // stored ones.
        adPanel.adShowTimes = RunConfig.getSpeechPanelAdShowTimes();
        adPanel.sideAdShowTimes = RunConfig.getSpeechPanelSideAdShowTimes();

        if (TextUtils.isEmpty(adPanel.noticeItem.mPicUrl)) {
            AssistProcessService asvc = adPanel.assistService;
            // The helper and callback are created once and then reused. Binding the callback to
            // type 45 lets its status events clear imageLoading when the download below ends.
            if (asvc.getDownloadHelper() != null && adPanel.downloadHelper == null) {
                adPanel.downloadHelper = new DownloadHelperImpl(adPanel.context, asvc.getDownloadHelper());
                if (adPanel.downloadCallback == null) {
                    adPanel.downloadCallback = new AdDownloadCallback(adPanel);
                }
                adPanel.downloadHelper.bindObserver(45, adPanel.downloadCallback);
            }
            if (adPanel.downloadHelper != null) {
                adPanel.downloadHelper.download(45, "", "",
                        adPanel.noticeItem.mSpeechPanelAd, adPanel.getAdDir(),
                        262156, "");
            }
        } else {
            // With a picture URL, loading moves to the main-looper handler instead of running on
            // this worker thread.
            adPanel.handler.sendEmptyMessage(1);
        }
    }
}
