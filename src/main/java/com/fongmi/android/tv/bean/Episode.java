package com.fongmi.android.tv.bean;

/**
 * One episode of a flag: its name and the url it plays.
 */
public class Episode {

    private final String name;
    private final String url;

    /**
     * Both are kept as given. Flag names an unnamed item by its place.
     */
    public Episode(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
