package com.iflytek.inputmethod.depend.assist.services;

/**
 * The assist process's contacts, as the IME holds them for its candidate context.
 */
public interface IRemoteContactManager {
}
