package G0;

/**
 * A codec chosen for a format: its name and whether it can run without a surface.
 */
public final class q_2 {
    public final String a;
    public final boolean h;

    public q_2(String name, boolean detachedSurfaceSupported) {
        this.a = name;
        this.h = detachedSurfaceSupported;
    }
}
