package app.session;

import android.text.Html;

import app.events.DispatchTask;

import com.fongmi.android.tv.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hands danmaku comments to the screen that shows them, on the main thread (DispatchTask 1).
 */
public final class DanmakuBridge {
    /**
     * Matches only a bare p attribute and text with no nested tags; other elements are skipped.
     */
    private static final Pattern COMMENT = Pattern.compile("<d p=\"([^\"]*)\">([^<]*)</d>");

    /** The bridge of the video screen open, which a fetched danmaku page goes to. */
    public static volatile DanmakuBridge current;

    public final Object host;

    public DanmakuBridge(Object host) {
        this.host = host;
    }

    public void show(String text, int color) {
        App.post(new DispatchTask(this, color, text, 1));
    }

    /** Shows each comment of a danmaku XML (<d p="time,mode,size,color,...">text</d>) in its colour. */
    public void load(String xml) {
        Matcher matcher = COMMENT.matcher(xml);
        while (matcher.find()) {
            String[] p = matcher.group(1).split(",");
            // The colour is the fourth p field, read as a decimal number; with fewer fields it is
            // 0xFFFFFF. A non-numeric field throws and stops the rest. fromHtml decodes entities
            // such as &amp;.
            show(Html.fromHtml(matcher.group(2), 0).toString(), p.length > 3 ? (int) Long.parseLong(p[3].trim()) : 0xFFFFFF);
        }
    }
}
