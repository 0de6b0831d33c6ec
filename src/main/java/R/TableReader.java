package R;

import java.nio.ByteBuffer;

/**
 * A flatbuffer table at position in buffer.
 */
public final class TableReader {
    public final ByteBuffer buffer;
    public final int position;

    public TableReader(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Offset of the field at vtableOffset from the table start, 0 when the table lacks it. */
    public int offset(int vtableOffset) {
        // The table's first int is a signed offset back to its vtable.
        int vtable = position - buffer.getInt(position);
        // The vtable's first short is its own length in bytes. A field offset at or past it means
        // the table lacks that field, e.g. length 8 with vtableOffset 8 gives 0.
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
