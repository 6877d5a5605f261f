package com.iflytek.inputmethod.liboem;

/**
 * The action of a key that ImeOemChecker.handleProcessForOem held back for the consent dialog; it
 * runs once the user agrees.
 */
public interface IHandleProcess {

    void process();
}
