package crash;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the crash library, which every test's App installs, from killing the test's own process
 * after a crash or a restart (robolectric.properties names it for all tests).
 */
@Implements(CustomActivityOnCrash.class)
public class KeepProcess {

    /**
     * The empty body replaces the library's process kill, so the test JVM keeps running after a
     * crash or a restart.
     */
    @Implementation
    protected static void killCurrentProcess() {
    }
}
