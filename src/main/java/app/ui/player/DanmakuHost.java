package app.ui.player;

import app.danmaku.DanmakuController;

/**
 * The player screen part that shows danmaku; its controller is null while none is shown.
 */
public final class DanmakuHost {
    /**
     * Not final: it is set and cleared as danmaku are shown and hidden.
     */
    public DanmakuController danmakuController;
}
