package app.fragment;

import app.task.CompletionSignal;

/**
 * The animation of a fragment's view; completing it ends the fragment's operation.
 */
public final class AnimationInfo extends CompletionSignal {
    public AnimationInfo(Runnable onComplete) {
        // onComplete runs when the signal completes, ending the fragment's operation.
        super(onComplete);
    }
}
