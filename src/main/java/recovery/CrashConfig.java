package recovery;

import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * The crash screen's settings: the served library's configuration under the name the code uses.
 */
public class CrashConfig extends CaocConfig {
}
