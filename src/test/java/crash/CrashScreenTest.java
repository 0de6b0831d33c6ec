/*
 * Calls the crash library's default uncaught-exception handler by hand, then follows the intent it
 * starts into the library's error screen. The test opens the details dialog and checks that it
 * shows the exception and a build version line. It copies the details and checks the clipboard and
 * the toast. Last, it presses restart and builds the activity that the restart intent names, which
 * must be the same class as the app's home activity. The KeepProcess shadow stops the library from
 * killing the test process along the way.
 */
package crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import alert.AlertBox;

import androidx.appcompat.app.AlertDialog;

import app.ui.click.ClickDispatcher;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.R;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.fongmi.android.tv.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An uncaught exception opens the library's error screen, whose buttons run the app's listeners. */
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {

    @Test
    public void crashShowsDetailsCopiesThemAndRestarts() throws Exception {
        // The JVM keeps the handler the first test's App installed; this test's App gets it back.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CustomActivityOnCrash.install(RuntimeEnvironment.getApplication());
        Activity home = AppTest.launch();
        // The handler is called directly, with the main thread as the failing thread, so the crash
        // path runs without any exception being thrown through the test.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException("boom in the player"));
        // The handler finishes the activity that was in front when the crash happened.
        assertTrue(home.isFinishing());
        // Robolectric records the started intent but does not launch it. The screen is built from
        // this intent so that the crash data it carries reaches the screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DefaultErrorActivity screen = Robolectric.buildActivity(DefaultErrorActivity.class, intent).setup().get();

        screen.findViewById(R.id.customactivityoncrash_error_activity_more_info_button).performClick();
        // The cast to AlertBox expects the details to appear in the app's own dialog class, not in
        // a plain AlertDialog.
        AlertBox details = (AlertBox) ShadowDialog.getLatestDialog();
        String text = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.contains("java.lang.IllegalStateException: boom in the player"));
        assertTrue(text, text.contains("Build version: 1.0"));
        assertEquals(screen.getString(R.string.customactivityoncrash_error_activity_error_details_title), ((TextView) details.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        details.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling the main looper runs any work the copy click posted before the clipboard and the
        // toast are read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the text from "Stack trace" onward is compared, so the dialog and the clipboard may
        // differ before that marker.
        assertEquals(text.substring(text.indexOf("Stack trace")), copied.substring(copied.indexOf("Stack trace")));
        assertEquals(screen.getString(R.string.customactivityoncrash_error_activity_error_details_copied), ShadowToast.getTextOfLatestToast());

        View restartButton = screen.findViewById(R.id.customactivityoncrash_error_activity_restart_button);
        // The restart button's listener must be the app's ClickDispatcher, which shows that the
        // app's listener replaced the library's.
        assertTrue(shadowOf(restartButton).getOnClickListener() instanceof ClickDispatcher);
        restartButton.performClick();
        assertTrue(screen.isFinishing());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        // The restart intent names its target only by class name, so the class is loaded by that
        // name and the activity is built to compare it with the home activity.
        Activity launcher = Robolectric.buildActivity(Class.forName(restart.getComponent().getClassName()).asSubclass(Activity.class), restart).setup().get();
        assertEquals(home.getClass(), launcher.getClass());
    }
}
