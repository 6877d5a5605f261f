package com.iflytek.inputmethod.smart.api.interfaces;

/**
 * The decoder engine's status as a suggestion source receives it (SugSource.setSmartEngineStatus).
 */
public interface SmartEngineStatusInterface {
}
