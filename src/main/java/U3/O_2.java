package U3;

/**
 * Links a shape drawable to the button it backs; shift is the content shift applied last.
 */
public final class O_2 {
    public final Object m;
    public int shift;

    public O_2(Object button) {
        this.m = button;
    }
}
