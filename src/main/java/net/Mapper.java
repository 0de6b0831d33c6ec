package net;

import com.fongmi.android.tv.bean.Group;
import com.fongmi.android.tv.bean.Keep;

import java.util.function.Function;

/**
 * The live screen's mappings, by kind: 17 a kept channel to its key, 18 a group to its channels.
 */
public final class Mapper<T, R> implements Function<T, R> {

    public final int kind;

    public Mapper(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public R apply(T item) {
        // Any kind but 17 is taken as the group case, whose stream suits flatMap; an item of the
        // other type throws ClassCastException.
        return (R) (kind == 17 ? ((Keep) item).getKey() : ((Group) item).getChannel().stream());
    }
}
