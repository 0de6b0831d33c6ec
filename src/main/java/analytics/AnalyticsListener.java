package analytics;

/**
 * Hears analytics events, media3's AnalyticsListener.
 */
public interface AnalyticsListener extends androidx.media3.exoplayer.analytics.AnalyticsListener {
}
