package app.events;

/**
 * Redraws the view whose surface is being synced.
 */
public interface SurfaceCallback extends Runnable {
}
