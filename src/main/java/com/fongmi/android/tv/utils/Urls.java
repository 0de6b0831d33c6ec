package com.fongmi.android.tv.utils;

import com.fongmi.android.tv.bean.Config;

import java.net.URI;

import setting.ConfigManager;

/**
 * Addresses a config names: a relative one is taken beside the config in use.
 */
public final class Urls {

    public static String convert(String url) {
        Config config = ConfigManager.get();
        // A url with a scheme, or no config in use, is returned unchanged.
        if (url.contains("://") || config == null) return url;
        try {
            return URI.create(config.getUrl()).resolve(url).toString();
        } catch (IllegalArgumentException e) {
            return url;
        }
    }
}
