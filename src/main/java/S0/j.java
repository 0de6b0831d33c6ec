package S0;

import androidx.media3.exoplayer.upstream.Loader;

/**
 * A load run on a loader thread: p loads, C cancels; it serves as media3's Loader.Loadable.
 */
public interface j extends Loader.Loadable {
    void C();

    void p();

    @Override
    default void cancelLoad() {
        C();
    }

    @Override
    default void load() {
        p();
    }
}
