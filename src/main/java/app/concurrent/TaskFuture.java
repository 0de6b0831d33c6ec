package app.concurrent;

import app.events.RunnableTask;

/**
 * A future set by hand (Guava's SettableFuture).
 */
public final class TaskFuture extends AbstractTaskFuture {

    /** The future of transform applied to input's value (RunnableTask 16 runs when input is done). */
    public static TaskFuture transformAsync(CallbackFuture input, AsyncTransform transform) {
        TaskFuture output = new TaskFuture();
        // With the inline executor, the transform starts on whichever thread runs the listener,
        // with no extra thread hop.
        input.addListener(new RunnableTask(16, input, output, transform), InlineExecutor.INSTANCE);
        return output;
    }
}
