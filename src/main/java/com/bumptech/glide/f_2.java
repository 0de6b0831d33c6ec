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

    public static PendingResult transform(PendingResult future, ResultMapper mapper) {
        // directExecutor runs mapper on the thread that completes future, so mapper must be quick
        // and must not block.
        return new PendingResult(Futures.transform(future, mapper, MoreExecutors.directExecutor()));
    }

    public static PendingResult immediateFuture(Object value) {
        return new PendingResult(Futures.immediateFuture(value));
    }

    /** The value of a done future; its failure as an ExecutionException. */
    public static Object getDone(Future<?> future) throws ExecutionException {
        // Throws IllegalStateException if the future is not done yet, and CancellationException if
        // it was cancelled.
        return Futures.getDone(future);
    }

    /** As an emoji font load's callback: the metadata loaded, or the failure. */
    public volatile Object loadedMetadata;
    /**
     * Volatile so values written on the load's thread are seen by readers on other threads.
     */
    public volatile Throwable loadFailure;

    public void onLoadFailed(Throwable throwable) {
        // Only the failure is set. A reader should check both fields.
        loadFailure = throwable;
    }

    public abstract boolean isExpandingOutwards(float velocity);

    public abstract boolean isReleasedCloseToOriginEdge(View child);

    public abstract boolean isSwipeSignificant(float xvel, float yvel);

    public abstract boolean shouldHide(View releasedChild, float velocity);

    public abstract int getCoplanarSiblingAdjacentMargin(ViewGroup.MarginLayoutParams lp);

    public abstract int calculateInnerMargin(ViewGroup.MarginLayoutParams lp);

    public abstract void updateCoplanarSiblingAdjacentMargin(ViewGroup.MarginLayoutParams lp, int margin);

    public abstract void updateCoplanarSiblingLayoutParams(ViewGroup.MarginLayoutParams lp, int startingEdge, int newChildRight);

    public abstract int getMaxViewPositionHorizontal();

    public abstract int getMinViewPositionHorizontal();

    public abstract int getOuterEdge(View child);

    public abstract int getParentInnerEdge(CoordinatorLayout parent);

    public abstract int getSheetEdge();

    public abstract float calculateSlideOffset(int left);

    public abstract int getExpandedOffset();

    public abstract int getHiddenOffset();
}
