/*
 * Holds mutable settings for building the loader. Most component fields start null until a caller
 * fills them, while the map, engine options, log level and the last value holder start with fixed
 * defaults.
 */
package com.bumptech.glide;

import android.util.Log;

import common.ValueHolder;

import disk.DiskStoreFactory;

import engine.EngineOptions;
import engine.LoadEngine;

import executor.TaskExecutor;

import java.util.List;

import maps.CompactMap;

import memory.MemoryStore;

import pool.BytePool;
import pool.ObjectPool;

import sizing.SizeCalculator;

public final class ImageLoaderOptions {
    public LoadEngine c;
    public ObjectPool d;
    public BytePool e;
    public MemoryStore f;
    public TaskExecutor g;
    public TaskExecutor h;
    public DiskStoreFactory i;
    public SizeCalculator j;
    public ValueHolder k;
    public ValueHolder n;
    public TaskExecutor o;
    public List p;
    public final CompactMap a = new CompactMap(0);
    public final EngineOptions b = new EngineOptions(2);
    /**
     * Android log priority, defaulting to Log.INFO.
     */
    public int l = Log.INFO;
    public final ValueHolder m = new ValueHolder(2);
}
