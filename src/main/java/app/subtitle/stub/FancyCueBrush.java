/*
 * An edge builder that replaces the base straight edge with a raised point at the center, built
 * from an arc call and two lines, for a radius fixed at construction.
 */
package app.subtitle.stub;

public final class FancyCueBrush extends LruCache {
    public final float radius;

    public FancyCueBrush(float radius) {
        super(0);
        this.radius = radius - 0.001f;
    }

    @Override
    public final void buildEdgePath(float length, float center, float interpolation, EdgePath path) {
        double radius = this.radius;
        // For radius r, offset and height both come to about 0.707r and the peak sits at about
        // -0.414r; r = 10 gives side points at y ≈ 2.93 and the peak at y ≈ -4.14.
        float offset = (float) (Math.sqrt(2.0d) * radius / 2.0d);
        float height = (float) Math.sqrt(Math.pow(radius, 2.0d) - Math.pow(offset, 2.0d));
        path.addArc(center - offset, (float) -(Math.sqrt(2.0d) * radius - radius) + height, 270.0f, 0.0f);
        path.lineTo(center, (float) -(Math.sqrt(2.0d) * radius - radius));
        path.lineTo(center + offset, (float) -(Math.sqrt(2.0d) * radius - radius) + height);
    }
}
