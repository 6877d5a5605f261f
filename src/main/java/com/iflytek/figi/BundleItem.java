package com.iflytek.figi;

/**
 * A bundle to install: its package, version, where its file lies and the file's MD5, as the
 * plug-in update hands them to BundleFacade.installBundles.
 */
public class BundleItem {
    public String mPackageName;
    public int mVersion;
    public String mLocation;
    public String mMD5;
}
