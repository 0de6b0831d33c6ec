package value;

/**
 * A value that a keyframe can hold at both ends, such as a gradient.
 */
public interface KeyframeValue {
}
