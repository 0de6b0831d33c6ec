package androidx.lifecycle;

/**
 * The lifecycle registry of a lifecycle host.
 */
public final class v_2 extends LifecycleRegistry {
    public v_2(LifecycleOwner owner) {
        super(owner);
    }
}
