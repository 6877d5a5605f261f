package com.iflytek.inputmethod.blc.entity;

/**
 * The server's word on the offline speech (aitalk) resource: its latest version and what the
 * update brings. BlcAlertHandler hands it to AitalkResUpdateTask, which asks SpeechHelper whether
 * it is newer than the installed resource.
 */
public class AitalkInfo extends BasicInfo {
    public String mVersion;
    public String mUpdateDesc;
}
