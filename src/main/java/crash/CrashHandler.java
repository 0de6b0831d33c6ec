package crash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.click.ClickDispatcher;
import app.ui.click.ErrorActivityClickListener;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.R;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import recovery.CrashConfig;

/**
 * The crash screen's library under the name the code calls. Installed, it opens the library's
 * error screen on an uncaught exception and joins the app's listeners to that screen's buttons.
 */
public final class CrashHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Set by install and null until it runs.
     */
    public static Application application;

    /** Installs the library's crash screen for the app. */
    public static void install(Application app) {
        application = app;
        CustomActivityOnCrash.install(app);
        CustomActivityOnCrash.setConfig(new CrashConfig());
        // Registered for every activity; onActivityStarted picks out the error screen.
        app.registerActivityLifecycleCallbacks(new CrashHandler());
    }

    public static String getErrorDetails(Context context, Intent intent) {
        // Reads the details the library put into the error screen's intent.
        return CustomActivityOnCrash.getAllErrorDetailsFromIntent(context, intent);
    }

    public static void restart(Activity activity, CrashConfig config) {
        CustomActivityOnCrash.restartApplication(activity, config);
    }

    /** On the error screen, once its views exist: restart (or close) and more info. */
    @Override
    public void onActivityStarted(Activity activity) {
        // Any other activity gets a null config and is left alone.
        CrashConfig config = activity instanceof DefaultErrorActivity ? (CrashConfig) CustomActivityOnCrash.getConfigFromIntent(activity.getIntent()) : null;
        if (config == null) return;
        DefaultErrorActivity screen = (DefaultErrorActivity) activity;
        // The restart button restarts only when the config shows it and names a restart activity.
        // Otherwise it gets the ErrorActivityClickListener built with config.
        boolean restart = config.isShowRestartButton() && config.getRestartActivityClass() != null;
        screen.findViewById(R.id.customactivityoncrash_error_activity_restart_button).setOnClickListener(restart ? new ClickDispatcher(screen, config, 0) : new ErrorActivityClickListener(screen, config));
        // More info gets a listener built without the config.
        screen.findViewById(R.id.customactivityoncrash_error_activity_more_info_button).setOnClickListener(new ErrorActivityClickListener(screen));
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
