package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The geometry of a side sheet along the edge it slides from: offsets, release checks and the
 * margins of the sheet and its coplanar sibling.
 */
public abstract class f_2 {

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
