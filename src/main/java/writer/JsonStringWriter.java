/*
 * Serializes a value into its own StringWriter while tracking nesting. Gson drives the begin and
 * end overrides, which raise and lower depth around each object or array, so a balanced value
 * brings depth back to where it started. writeValue then records in empty whether the buffer holds
 * any text, and finish closes the writer, rethrowing IOException unchecked.
 */
package writer;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;

/**
 * Writes an object as JSON text (Gson's reflective writer), counting the objects and arrays left open.
 */
public final class JsonStringWriter extends JsonWriter {
    public final StringWriter out;
    public int depth;
    public boolean empty = true;

    public JsonStringWriter() {
        this(new StringWriter());
    }

    private JsonStringWriter(StringWriter out) {
        super(out);
        this.out = out;
    }

    public void writeValue(Object value) {
        // A null value is given Object.class as its type, because calling getClass on null would
        // throw.
        new Gson().toJson(value, value == null ? Object.class : value.getClass(), this);
        // empty is read from the whole buffer, so once anything has been written it stays false
        // after later calls.
        empty = out.getBuffer().length() == 0;
    }

    public void finish() {
        try {
            close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JsonWriter beginObject() throws IOException {
        depth++;
        return super.beginObject();
    }

    @Override
    public JsonWriter beginArray() throws IOException {
        depth++;
        return super.beginArray();
    }

    @Override
    public JsonWriter endObject() throws IOException {
        depth--;
        return super.endObject();
    }

    @Override
    public JsonWriter endArray() throws IOException {
        depth--;
        return super.endArray();
    }
}
