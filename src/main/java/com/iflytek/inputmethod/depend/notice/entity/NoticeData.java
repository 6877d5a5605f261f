package com.iflytek.inputmethod.depend.notice.entity;

/**
 * A notice shown on the keyboard (menu badges, update hints). Its types are what the function
 * keys clear when the user opens the noticed page.
 */
public class NoticeData {

    /**
     * The kinds of notice, as stored in a notice's type.
     */
    public static final class NoticeType {
        public static final int PLUGIN_UPDATE = 1;
        public static final int OFFLINE_SPEECH = 2;

        private NoticeType() {
        }
    }
}
