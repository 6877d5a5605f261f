package com.iflytek.figi.osgi;

/**
 * The plug-in framework's context handed to the app's parts (FlyApp, RequestManager, the splash
 * activities, FunctionKeyHandler): they bind the services other processes host by name.
 */
public interface BundleContext {

    /**
     * Binds the service registered under serviceName (the class name of its interface) and hands
     * it to the listener; nothing happens when no such service is registered.
     */
    void bindService(String serviceName, BundleServiceListener listener);
}
