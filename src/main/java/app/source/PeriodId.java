package app.source;

/**
 * Identifies a media period of a timeline.
 */
public final class PeriodId {
}
