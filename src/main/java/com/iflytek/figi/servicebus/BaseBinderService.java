package com.iflytek.figi.servicebus;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The service each process hosts for the framework's service bus (FlyApp maps each process key to
 * one, e.g. remote.assist.AssistAppService for the assist process). It serves the service
 * interfaces it implements: BundleRegistry hosts it in-process and BundleContext.bindService
 * hands it out under those interfaces' names.
 */
public abstract class BaseBinderService extends Service {

    /**
     * Starts this service inside the running process, on the given application context.
     */
    public void attachToHost(Context context) {
        attachBaseContext(context);
        onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
