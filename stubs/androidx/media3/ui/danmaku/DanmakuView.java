package androidx.media3.ui.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.danmaku.DanmakuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the danmaku view of the app's player UI library, which is not served: a plain View
 * that keeps the comments it is given and draws their texts in their colours, one row each, the
 * latest rows that fit. It does not scroll or time them.
 */
public class DanmakuView extends View {
    public final List<DanmakuItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DanmakuView(Context context) {
        super(context);
    }

    /** Adds a comment and shows it. */
    public void addItem(DanmakuItem item) {
        items.add(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(size);
        int rows = Math.max(1, (int) (getHeight() / (size * 1.2f)));
        List<DanmakuItem> shown = items.subList(Math.max(0, items.size() - rows), items.size());
        for (int i = 0; i < shown.size(); i++) {
            paint.setColor(0xFF000000 | shown.get(i).color);
            canvas.drawText(shown.get(i).text, 0, size * 1.2f * (i + 1), paint);
        }
    }
}
