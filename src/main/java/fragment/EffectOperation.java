package fragment;

/**
 * A fragment transition effect being run, named for logs.
 */
public final class EffectOperation {
    public final String name;

    public EffectOperation(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Example: name "fade" prints as Operation {fade}.
        return "Operation {" + name + "}";
    }
}
