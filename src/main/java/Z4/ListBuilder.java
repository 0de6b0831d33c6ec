/*
 * Wraps guava's ImmutableList.Builder so that items can be added in a chain and then frozen into
 * an immutable list.
 */
package Z4;

import com.google.common.collect.ImmutableList;

/**
 * Collects items into guava's immutable list.
 */
public final class ListBuilder {
    public final ImmutableList.Builder builder;

    public ListBuilder(ImmutableList.Builder builder) {
        this.builder = builder;
    }

    /**
     * Returns this so calls can be chained; guava's builder throws NullPointerException on a null
     * item.
     */
    public ListBuilder add(Object item) {
        builder.add(item);
        return this;
    }

    public ImmutableList build() {
        return builder.build();
    }
}
