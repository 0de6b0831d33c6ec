package app.subtitle.stub;

import com.google.android.material.shape.ShapePath;

/**
 * The path of a shape's edge, material's ShapePath; addArc with four floats starts it anew.
 */
public final class EdgePath extends ShapePath {

    public void addArc(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
        // Resets instead of appending, so any path built so far is dropped.
        reset(startX, startY, shadowStartAngle, shadowSweepAngle);
    }
}
