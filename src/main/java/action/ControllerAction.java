package action;

import playback.PlaybackListener;

/**
 * What the service asks of the screen that controls playing: 8 the previous item, 9 the next.
 */
public final class ControllerAction {
    public final int kind;

    public ControllerAction(int kind) {
        this.kind = kind;
    }

    public void run(PlaybackListener controller) {
        // Any other kind does nothing, and the controller is not called.
        if (kind == 9) controller.onNext();
        else if (kind == 8) controller.onPrevious();
    }
}
