package com.iflytek.inputmethod.depend.notice.api;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import java.util.List;

/**
 * The assist process's store of notices (menu notices, panel ads, update hints). The keyboard's
 * controllers reach it through AssistProcessService.getNoticeManager(): the speech panel and the
 * menu read it, the custom candidates and the menu remove what they have shown, the alert handler
 * adds the notices it raises.
 */
public interface NoticeManager {

    /**
     * Adds a notice, replacing a held one with the same msg id.
     */
    void addNoticeData(NoticeItem item);

    /**
     * The first held notice of the given type, asked from the notice server when none is held
     * (so called off the main thread); null when there is none.
     */
    NoticeItem getlNoticeDataByType(int type);

    void removeNoticeByMsgId(int msgId);

    /**
     * Removes a notice shown in the menu (or in a panel) once it is used up.
     */
    void removeListMenuItem(int msgId);

    /**
     * The notices the menu shows, in the order they arrived.
     */
    List<NoticeItem> getMenuNoticeData();
}
