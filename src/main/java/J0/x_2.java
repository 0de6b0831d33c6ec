package J0;

import androidx.media3.exoplayer.upstream.Loader;

/**
 * A loadable whose results a loader callback reads.
 */
public interface x_2 extends Loader.Loadable {
}
