package app.session;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The custom actions the app's notification handles itself, sent even when the session does not
 * advertise them.
 */
public final class SessionSupport {
    /**
     * Copy-on-write so readers need no lock while actions are added from other threads.
     */
    public static final Set<String> supportedActions = new CopyOnWriteArraySet<>();

    public static boolean isCustomActionSupported(String action) {
        return supportedActions.contains(action);
    }
}
