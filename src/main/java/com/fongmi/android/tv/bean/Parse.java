package com.fongmi.android.tv.bean;

/**
 * A parser of the config: a url that, given a page url, answers the url to play.
 */
public class Parse {

    private String name;
    private int type;
    private String url;

    /**
     * The fields are set only here. A Parse never changes.
     */
    public Parse(String name, int type, String url) {
        this.name = name;
        this.type = type;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
