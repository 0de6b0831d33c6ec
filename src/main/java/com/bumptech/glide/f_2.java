package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import concurrent.PendingResult;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import session.ResultMapper;

/**
 * The geometry of a side sheet along the edge it slides from: offsets, release checks and the
 * margins of the sheet and its coplanar sibling; Guava futures helpers: a transformed future, a
 * done one and a done one's value; and the callback of an emoji font load.
 */
public abstract class f_2 {

    public static PendingResult P(PendingResult future, ResultMapper mapper) {
        return new PendingResult(Futures.transform(future, mapper, MoreExecutors.directExecutor()));
    }

    public static PendingResult A(Object value) {
        return new PendingResult(Futures.immediateFuture(value));
    }

    /** The value of a done future; its failure as an ExecutionException. */
    public static Object p(Future<?> future) throws ExecutionException {
        return Futures.getDone(future);
    }

    /** As an emoji font load's callback: the metadata loaded, or the failure. */
    public volatile Object loadedMetadata;
    public volatile Throwable loadFailure;

    public void I(Throwable throwable) {
        loadFailure = throwable;
    }

    public abstract boolean B(float velocity);

    public abstract boolean D(View child);

    public abstract boolean E(float xvel, float yvel);

    public abstract boolean M(View releasedChild, float velocity);

    public abstract int e(ViewGroup.MarginLayoutParams lp);

    public abstract int o(ViewGroup.MarginLayoutParams lp);

    public abstract void Q(ViewGroup.MarginLayoutParams lp, int margin);

    public abstract void R(ViewGroup.MarginLayoutParams lp, int startingEdge, int newChildRight);

    public abstract int s();

    public abstract int t();

    public abstract int u(View child);

    public abstract int v(CoordinatorLayout parent);

    public abstract int w();

    public abstract float f(int state);

    public abstract int q();

    public abstract int r();
}
