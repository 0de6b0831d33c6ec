package com.fongmi.android.tv.proxy;

/**
 * Holds the app's one ProxyManager.
 */
public final class ProxyManagerHolder {

    /**
     * Created once when the class loads; every caller shares this one ProxyManager.
     */
    public static final ProxyManager instance = new ProxyManager();
}
