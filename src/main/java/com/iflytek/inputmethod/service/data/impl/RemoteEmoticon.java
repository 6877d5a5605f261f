package com.iflytek.inputmethod.service.data.impl;

/**
 * The emoticon data as other processes reach it: each operation they ask for reports its result
 * code to their IRemoteEmoticonListener through RemoteEmoticonListenerCallback or
 * RemoteEmoticonOperateCallback, which keep the RemoteEmoticon they were made for.
 */
public class RemoteEmoticon {
}
