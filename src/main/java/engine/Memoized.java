package engine;

import com.bumptech.glide.util.GlideSuppliers;

import supply.RegistryLoader;

/**
 * Builds a value on the first get and returns that same value afterwards.
 */
public final class Memoized {
    public final GlideSuppliers.GlideSupplier<Object> supplier;

    public Memoized(RegistryLoader loader) {
        // The loader runs at most once. Every later get returns that first result.
        this.supplier = GlideSuppliers.memorize(loader);
    }

    public Object get() {
        return supplier.get();
    }
}
