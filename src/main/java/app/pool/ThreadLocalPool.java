package app.pool;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * One scratch object per thread, chosen by kind: 1 a PathMeasure, 2 and 3 a Path, 4 a float[4].
 */
public final class ThreadLocalPool extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalPool(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        // Any kind other than 1, 2 or 3 gives a float[4]; each object belongs to one thread only.
        switch (kind) {
            case 1:
                return new PathMeasure();
            case 2:
            case 3:
                return new Path();
            default:
                return new float[4];
        }
    }
}
