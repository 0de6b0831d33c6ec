/*
 * Collects, through a Handler whose callback is this object, the earliest time reported for each
 * position into a sorted map keyed by position. Messages with what equal to 1 carry a TimedValue
 * whose position and time are merged into the map. Once enabled is true, every message is accepted
 * but nothing is recorded.
 */
package app.sched;

import android.os.Handler;
import android.os.Message;

import codec.BufferDecoder;

import events.TrackerListener;

import java.util.TreeMap;

import app.view.ViewDelegate;
import media.core.SourceInfo;
import p0.MiscUtils;

public final class TimestampTracker implements Handler.Callback {
    public SourceInfo source;
    public final ViewDelegate clock;
    public final TrackerListener listener;
    public final Handler handler;
    public final TreeMap<Long, Long> timestamps;
    public final BufferDecoder buffer;

    public boolean enabled;
    public boolean paused;
    public boolean stopped;

    public TimestampTracker(SourceInfo source, ViewDelegate clock, TrackerListener listener) {
        this.source = source;
        this.clock = clock;
        this.listener = listener;

        timestamps = new TreeMap<>();
        handler = MiscUtils.createHandler(this);
        buffer = new BufferDecoder(1);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // While enabled is set, the message is consumed by returning true without being recorded,
        // so the Handler does nothing further with it.
        if (enabled) {
            return true;
        }

        // Any other message code is declined by returning false, which lets the Handler fall back
        // to its own handleMessage.
        if (msg.what != 1) {
            return false;
        }

        TimedValue data = (TimedValue) msg.obj;
        long time = data.time;
        long position = data.position;

        // Example: for position 500 receiving times 120, then 90, then 130, the map holds 500 ->
        // 120, then 500 -> 90, and stays at 90.
        Long current = timestamps.get(position);

        // Keep the earliest time seen for each position
        if (current == null) {
            timestamps.put(position, time);
        } else if (current > time) {
            timestamps.put(position, time);
        }

        return true;
    }

}
