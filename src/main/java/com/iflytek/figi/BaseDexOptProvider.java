package com.iflytek.figi;

/**
 * The provider class named to the framework for dex optimisation of installed bundles
 * (Config.setDexOptProvider, with the action the framework reaches it by). Bundles here are
 * optimised in-process by BundleInstaller, so the class only names the slot.
 */
public class BaseDexOptProvider {
}
