package com.bumptech.glide;

/**
 * The player's media helpers.
 */
public final class h_2 {

    /** The request headers of a media item, for fetching what it points at; null while none carries any. */
    public static String u(Object media) {
        return null;
    }
}
