/*
 * Runs clipboard follow-up work on the main thread: ClipBoardManager posts a what-code with the
 * formatted text or raw link, and the handler passes it to the matching checker or asks the
 * manager to show its guide. The checkers are held directly and the manager weakly, so only the
 * guide message depends on the manager still being reachable.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 剪切板的消息处理类
 */
class ClipBoardHandler extends Handler {

    /**
     * ClipBoardManager.onDataChanged posts at most one of these codes per clipboard change.
     */
    final static int CHECK_SENSITIVE = 0x03;
    final static int PROVIDE_PHRASE = 0x02;
    final static int SHOW_GUIDE = 0x01;
    final static int CHECK_LINK = 0x04;

    private WeakReference<ClipBoardManager> managerRef;

    private SensitiveChecker sensitiveChecker;
    private PhraseChecker phraseChecker;
    private LinkChecker linkChecker;

    ClipBoardHandler(ClipBoardManager manager, SensitiveChecker sensitiveChecker, PhraseChecker phraseChecker,
                     LinkChecker linkChecker) {
        // Messages always run on the main thread, whatever thread posts them.
        super(Looper.getMainLooper());
        managerRef = new WeakReference<ClipBoardManager>(manager);
        this.sensitiveChecker = sensitiveChecker;
        this.phraseChecker = phraseChecker;
        this.linkChecker = linkChecker;
    }

    @Override
    public void handleMessage(Message msg) {
        ClipBoardManager manager = managerRef.get();
        String content;
        String link;
        // Unknown codes and missing checkers are ignored.
        switch (msg.what) {
        case CHECK_LINK:
            if (linkChecker != null) {
                link = (String)msg.obj;
                linkChecker.handle(link);
            }
            break;
        case PROVIDE_PHRASE:
            if (phraseChecker != null) {
                content = (String) msg.obj;
                phraseChecker.handle(content);
            }
            break;
        case SHOW_GUIDE:
            if (manager != null) {
                manager.showGuide();
            }
            break;
        case CHECK_SENSITIVE:
            if (sensitiveChecker != null) {
                content = (String) msg.obj;
                sensitiveChecker.handle(content);
            }
            break;
        }
    }
}
