package a0;

import R.TableReader;

/**
 * One emoji's metadata: its flatbuffer table and the flags cached on it.
 */
public final class EmojiInfo {
    public final TableReader table;
    public int flags;

    public EmojiInfo(TableReader table) {
        this.table = table;
    }

    public TableReader getTable() {
        return table;
    }

    /** Whether the emoji shows in emoji style by default (the table's field at vtable offset 6). */
    public boolean isDefaultEmoji() {
        // Offset 0 means the field is absent, which flatbuffers read as false.
        int offset = table.offset(6);
        // Field offsets are relative to the table's position in the buffer.
        return offset != 0 && table.buffer.get(offset + table.position) != 0;
    }
}
