/*
 * Declares release and a shared ReleaseFactory constant built with argument 1.
 */
package app.events;

import app.release.ReleaseFactory;

public interface ReleasableHolder {

    void release();

    ReleaseFactory DEFAULT_FACTORY = new ReleaseFactory(1);

}
