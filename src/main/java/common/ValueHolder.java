package common;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Holds one value, or by kind makes one: kind 2 makes Glide's default request options.
 */
public final class ValueHolder implements Glide.RequestOptionsFactory {
    public final int kind;
    public final Object value;

    /**
     * A kind-only holder, so value is always null.
     */
    public ValueHolder(int kind) {
        this.kind = kind;
        this.value = null;
    }

    public ValueHolder(String value) {
        // A string value always has kind 0.
        this.kind = 0;
        this.value = value;
    }

    /**
     * Returns fresh default options on every call, whatever the kind or value.
     */
    @Override
    public RequestOptions build() {
        return new RequestOptions();
    }
}
