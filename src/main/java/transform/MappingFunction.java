package transform;

/**
 * Maps each element of a transformed list.
 */
public interface MappingFunction extends java.util.function.Function<Object, Object> {
}
