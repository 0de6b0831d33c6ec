package base;

/**
 * A function, Guava's Function.
 */
public interface ValueFunction extends com.google.common.base.Function<Object, Object> {
}
