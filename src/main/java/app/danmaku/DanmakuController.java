package app.danmaku;

import androidx.media3.ui.danmaku.DanmakuView;

/**
 * Drives the danmaku view over the player.
 */
public final class DanmakuController {
    /**
     * Fixed at construction; the controller never switches to another view.
     */
    public final DanmakuView view;

    public DanmakuController(DanmakuView view) {
        this.view = view;
    }
}
