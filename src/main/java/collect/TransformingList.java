package collect;

import app.media2.SwitchBinding;

import java.util.AbstractList;
import java.util.List;

import transform.MappingFunction;

/**
 * A list view whose elements are those of from, mapped by function on each read; backing is the
 * list whose function applies.
 */
public final class TransformingList extends AbstractList<Object> {
    public final List<?> from;
    public final MappingFunction function;
    public final TransformingList backing = this;

    public TransformingList(List<?> from, MappingFunction function) {
        this.from = from;
        this.function = function;
    }

    @Override
    public Object get(int index) {
        // Nothing is cached: every get maps the element afresh. Size follows from, so changes to
        // from show through.
        return new SwitchBinding(this, null, 0).apply(from.get(index));
    }

    @Override
    public int size() {
        return from.size();
    }
}
