package app.danmaku;

/**
 * One danmaku comment: its text, time (ms), type, colour (RGB) and text size.
 */
public final class DanmakuItem {
    public final String text;
    public final long time;
    public final int type;
    public final int color;
    public final float size;

    /**
     * All fields are final, so an item never changes after it is built.
     */
    public DanmakuItem(String text, long time, int type, int color, float size) {
        this.text = text;
        this.time = time;
        this.type = type;
        this.color = color;
        this.size = size;
    }
}
