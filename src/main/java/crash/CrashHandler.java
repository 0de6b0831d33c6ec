package crash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import recovery.CrashConfig;

/**
 * The crash screen's library under the name the code calls.
 */
public final class CrashHandler {

    public static Application application;

    /** Installs the library's crash screen for the app. */
    public static void install(Application app) {
        application = app;
        CustomActivityOnCrash.install(app);
        CustomActivityOnCrash.setConfig(new CrashConfig());
    }

    public static String getErrorDetails(Context context, Intent intent) {
        return CustomActivityOnCrash.getAllErrorDetailsFromIntent(context, intent);
    }

    public static void restart(Activity activity, CrashConfig config) {
        CustomActivityOnCrash.restartApplication(activity, config);
    }
}
