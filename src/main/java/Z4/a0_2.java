package Z4;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.List;

/**
 * An immutable list, over Guava's ImmutableList.
 */
public final class a0_2<E> extends AbstractList<E> {
    public final ImmutableList<E> list;

    public a0_2(List<E> items) {
        this.list = ImmutableList.copyOf(items);
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
