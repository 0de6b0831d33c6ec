package app.task;

/**
 * Runs its action once, when the work it stands for is complete.
 */
public class CompletionSignal {
    private final Runnable onComplete;
    private boolean completed;

    public CompletionSignal(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void complete() {
        // Guards against a second call; not synchronized, so call it from one thread.
        if (completed) return;
        completed = true;
        onComplete.run();
    }
}
