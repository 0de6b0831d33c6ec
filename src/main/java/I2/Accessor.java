package I2;

/**
 * An animatable value that makes its animation.
 */
public interface Accessor {
    Object getValue();
}
