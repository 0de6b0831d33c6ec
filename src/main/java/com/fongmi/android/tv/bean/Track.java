package com.fongmi.android.tv.bean;

/**
 * A track the user chose or left: its type (1 audio, 2 video, 3 text), the fingerprint of its
 * format and whether it plays.
 */
public class Track {

    private final int type;
    private final String format;
    private final boolean selected;

    /**
     * All fields are final. A Track records one choice and never changes.
     */
    public Track(int type, String format, boolean selected) {
        this.type = type;
        this.format = format;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public String getFormat() {
        return format;
    }

    public boolean isSelected() {
        return selected;
    }
}
