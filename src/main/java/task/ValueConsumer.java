package task;

import com.fongmi.android.tv.bean.Value;

import java.util.function.Consumer;

import fragments.VodFragment;

/**
 * Hands a chosen filter value (for its filter key) to the home-content page, which reloads.
 */
public final class ValueConsumer implements Consumer<VodFragment> {

    public final String key;
    public final Value value;

    public ValueConsumer(String key, Value value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void accept(VodFragment fragment) {
        // Only the value's getV() text reaches the page. A null value throws here.
        fragment.setFilter(key, value.getV());
    }
}
