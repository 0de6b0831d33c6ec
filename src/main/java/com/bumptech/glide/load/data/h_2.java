package com.bumptech.glide.load.data;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;

import d3.RewindableStream;

/**
 * Wraps a stream so it can be read again from the start, up to 5 MiB (Glide's stream rewinder).
 */
public final class h_2 {
    public final RewindableStream m;

    public h_2(InputStream stream, ArrayPool pool) {
        m = new RewindableStream(stream, pool);
        m.mark(5242880);
    }
}
