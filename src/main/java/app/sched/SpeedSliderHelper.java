package app.sched;

import common.Format;

/**
 * A format change waiting to be reported: format, selection reason and session id; number and
 * payload are the window index and period id of the event it came from.
 */
public final class SpeedSliderHelper {
    public final int kind;
    public int number;
    public Object payload;
    public Format format;
    public int reason;
    public String sessionId;

    public SpeedSliderHelper(Format format, int reason, String sessionId, int kind) {
        this.format = format;
        this.reason = reason;
        this.sessionId = sessionId;
        this.kind = kind;
    }
}
