/*
 * Wraps the application context of whatever context it is given and carries the loading components
 * passed to its constructor, each in a final field. The registry is not built up front: the
 * registry loader is held inside a memoizing wrapper and read on demand. One set of transition
 * options using the default transition factory is built when the class loads and shared by every
 * instance.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import common.ValueHolder;

import engine.LoadEngine;
import engine.Memoized;

import java.util.List;

import maps.CompactMap;

import pool.BytePool;

import request.RequestDefaults;

import shared.Flags;

import supply.RegistryLoader;

import target.TargetFactory;

import transition.TransitionFactory;

public final class ImageLoaderContext extends ContextWrapper {
    public static final GenericTransitionOptions<Object> k;
    /**
     * The only non-final field; the constructor never sets it, so it stays null after
     * construction.
     */
    public RequestDefaults j;
    public final BytePool a;
    public final TargetFactory c;
    public final ValueHolder d;
    public final List e;
    public final CompactMap f;
    public final LoadEngine g;
    public final Flags h;
    public final int i;
    public final Memoized b;

    static {
        GenericTransitionOptions<Object> options = new GenericTransitionOptions<>();
        options.transition(TransitionFactory.DEFAULT);
        k = options;
    }

    public ImageLoaderContext(Context context, BytePool pool,
        RegistryLoader registryLoader,
        TargetFactory targetFactory,
        ValueHolder defaults,
        CompactMap transitions,
        List listeners,
        LoadEngine engine,
        Flags flags,
        int logLevel) {
        // Using getApplicationContext() instead of the caller's context keeps this wrapper from
        // holding a shorter-lived context such as an Activity.
        super(context.getApplicationContext());
        this.a = pool;
        this.c = targetFactory;
        this.d = defaults;
        this.e = listeners;
        this.f = transitions;
        this.g = engine;
        this.h = flags;
        this.i = logLevel;
        // The registry loader is wrapped in Memoized, and getRegistry() reads the registry through it.
        this.b = new Memoized(registryLoader);
    }

    /**
     * Casts whatever the memoized loader yields, so a loader returning another type fails here
     * with a ClassCastException.
     */
    public final Registry getRegistry() {
        return (Registry) b.get();
    }
}
