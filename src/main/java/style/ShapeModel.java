package style;

import android.content.Context;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The corner shapes of a surface, read from a shape appearance style and its overlay.
 */
public final class ShapeModel {
    public final ShapeAppearanceModel model;

    public ShapeModel(ShapeAppearanceModel model) {
        this.model = model;
    }

    public static Builder builder(Context context, int shapeAppearance, int overlay) {
        // Both style resources are read now. The returned builder can still be adjusted before
        // build.
        return new Builder(ShapeAppearanceModel.builder(context, shapeAppearance, overlay));
    }

    /** Builds a ShapeModel from the served builder. */
    public static final class Builder {
        public final ShapeAppearanceModel.Builder builder;

        public Builder(ShapeAppearanceModel.Builder builder) {
            this.builder = builder;
        }

        public ShapeModel build() {
            // Each build makes a new immutable model from the builder's current state, so one
            // builder can yield several models.
            return new ShapeModel(builder.build());
        }
    }
}
