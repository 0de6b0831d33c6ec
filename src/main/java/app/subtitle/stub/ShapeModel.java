package app.subtitle.stub;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The corners and edges of a shape, material's ShapeAppearanceModel.
 */
public class ShapeModel extends ShapeAppearanceModel {
}
