package com.bumptech.glide;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import concurrent.PendingResult;

import session.ResultMapper;

/**
 * Guava futures helpers: a transformed future and a done one.
 */
public abstract class f_2 {

    public static PendingResult P(PendingResult future, ResultMapper mapper) {
        return new PendingResult(Futures.transform(future, mapper, MoreExecutors.directExecutor()));
    }

    public static PendingResult A(Object value) {
        return new PendingResult(Futures.immediateFuture(value));
    }
}
