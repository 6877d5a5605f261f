package com.iflytek.inputmethod.service.data.impl;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener;

/**
 * The user phrases as other processes reach it: the listener of the process that asked for an
 * operation is told its result code by RemoteUserPhraseCallback.
 */
public class RemoteUserPhrase {

    public IRemoteUserPhraseListener mOperatorListener;
}
