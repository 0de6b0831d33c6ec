package com.bumptech.glide.load.data;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;

import d3.RewindableStream;

/**
 * Wraps a stream so it can be read again from the start, up to 5 MiB (Glide's stream rewinder).
 */
public final class StreamRewinder {
    public final RewindableStream stream;

    public StreamRewinder(InputStream stream, ArrayPool pool) {
        this.stream = new RewindableStream(stream, pool);
        // 5242880 is 5 × 1024 × 1024 bytes. A reset after reading past this limit may fail.
        this.stream.mark(5242880);
    }
}
