/*
 * Immutable message that carries a type, an index, a count and a timestamp with a Serializable
 * body; the three constructors take the body as a String, a byte[] or an ArrayList, each with its
 * own argument order.
 */
package app.media;

import java.io.Serializable;
import java.util.ArrayList;

public final class Payload {

    public final int count;
    /**
     * Holds whichever body the constructor received, so a reader must know its runtime type before
     * casting.
     */
    public final Serializable data;
    public final int index, type;
    public final long timestamp;

    public Payload(String data, int index, int type, int count, long timestamp) {
        this.data = data;
        this.index = index;
        this.type = type;
        this.count = count;
        this.timestamp = timestamp;
    }

    public Payload(long timestamp, int type, byte[] data, int index, int count) {
        this.timestamp = timestamp;
        this.type = type;
        this.data = data;
        this.index = index;
        this.count = count;
    }

    public Payload(int type, int index, int count, long timestamp, ArrayList entries) {
        this.type = type;
        this.index = index;
        this.count = count;
        this.timestamp = timestamp;
        this.data = entries;
    }
}
