package com.iflytek.inputmethod.remote;

import com.iflytek.figi.servicebus.BaseBinderService;

/**
 * The framework's service of the aitalk process (FlyApp's serviceNames); it serves the service
 * interfaces that process offers, as they come.
 */
public class AitalkProcessService extends BaseBinderService {
}
