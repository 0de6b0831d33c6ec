package app.subtitle.stub;

public final class FancyCueBrush extends LruCache {
    public final float radius;

    public FancyCueBrush(float f) {
        super(0);
        this.radius = f - 0.001f;
    }

    @Override
    public final void buildEdgePath(float u, float v, float v2, EdgePath path) {
        // Offset is r·√2/2, so height equals offset. For example, r = 10 gives both about 7.07.
        double radius = (double) this.radius;
        float offset = (float) (Math.sqrt(2.0d) * radius / 2.0d);
        float height = (float) Math.sqrt(Math.pow(radius, 2.0d) - Math.pow(offset, 2.0d));
        path.addArc(v - offset, (float) -(Math.sqrt(2.0d) * radius - radius) + height, 270.0f, 0.0f);
        path.lineTo(v, (float) -(Math.sqrt(2.0d) * radius - radius));
        path.lineTo(v + offset, (float) -(Math.sqrt(2.0d) * radius - radius) + height);
    }
}
