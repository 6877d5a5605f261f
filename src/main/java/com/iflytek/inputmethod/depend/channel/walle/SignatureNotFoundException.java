package com.iflytek.inputmethod.depend.channel.walle;

/**
 * Thrown by SigningBlockReader when an APK has no (or a broken) APK Signing Block; PayloadReader
 * then reports no payload.
 */
public class SignatureNotFoundException extends Exception {

    public SignatureNotFoundException(String message) {
        super(message);
    }
}
