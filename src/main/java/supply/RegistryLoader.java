package supply;

import com.bumptech.glide.util.GlideSuppliers;

/**
 * Builds Glide's registry of loaders, decoders and encoders.
 */
public interface RegistryLoader extends GlideSuppliers.GlideSupplier<Object> {
}
