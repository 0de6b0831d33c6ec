package app.support;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;

import app.collect.FrozenList;

import java.util.ArrayList;
import java.util.List;

import playback.PlayerHandle;

import source.PeriodId;

/**
 * The player's queue of media periods: the playing, reading and current one, and those the
 * timeline knows (media3's MediaPeriodQueueTracker).
 */
public final class PeriodQueueTracker {
    public FrozenList queue = FrozenList.copyOf(new ArrayList<>());
    public PeriodId playingPeriod;
    public PeriodId readingPeriod;
    public PeriodId currentPeriod;
    public final Timeline.Period period = new Timeline.Period();
    public final List<PeriodId> knownPeriods = new ArrayList<>();

    /** The queued period the player is in, or the playing one when the queue is empty. */
    public static PeriodId findCurrentPeriod(PlayerHandle player, FrozenList queue, PeriodId playing, Timeline.Period period) {
        Timeline timeline = player.getCurrentTimeline();
        // An empty timeline gives a null uid, which no queued period matches.
        Object uid = timeline.isEmpty() ? null : timeline.getPeriod(player.getCurrentPeriodIndex(), period, true).uid;
        for (Object item : queue) {
            if (((PeriodId) item).id.periodUid.equals(uid)) return (PeriodId) item;
        }
        // The playing period counts only when nothing is queued and its uid is the current one.
        return queue.isEmpty() && playing != null && playing.id.periodUid.equals(uid) ? playing : null;
    }

    public void updateTimeline(Timeline timeline) {
        // Rebuilt from scratch each time so no period from an older timeline stays.
        knownPeriods.clear();
        for (Object item : queue) {
            // Keeps queue order and drops periods the new timeline lacks.
            if (timeline.getIndexOfPeriod(((PeriodId) item).id.periodUid) != C.INDEX_UNSET) knownPeriods.add((PeriodId) item);
        }
    }
}
