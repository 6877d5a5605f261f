package com.iflytek.inputmethod.depend.assist.appconfig.interfaces;

/**
 * The app's identity as the assist process hands it to the other processes (version, channel,
 * user id); AppConfig wraps it for the URLs of the web pages.
 */
public interface AppconfigAidl {

    String getVersion();

    String getChannelId();

    String getUserId();
}
