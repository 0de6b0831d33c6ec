package P1;

/**
 * Animator of a fade-through visibility change.
 */
public interface FadeThroughVisibilityAnimator {
}
