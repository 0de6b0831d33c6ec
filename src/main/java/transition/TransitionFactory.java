package transition;

import com.bumptech.glide.request.transition.NoTransition;

/**
 * Makes the transition a loaded resource is shown with; DEFAULT shows it at once.
 */
public interface TransitionFactory extends com.bumptech.glide.request.transition.TransitionFactory<Object> {
    /**
     * Ignores the data source and the first-load flag, so every load appears with no animation.
     */
    TransitionFactory DEFAULT = (dataSource, isFirstResource) -> NoTransition.get();
}
