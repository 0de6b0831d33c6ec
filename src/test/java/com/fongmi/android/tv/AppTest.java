package com.fongmi.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.binding.ButtonRowBinding;

import com.fongmi.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Resolves the manifest's launcher activity and brings it up as the system would. */
    public static Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void startsFromManifest() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) launch();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        // Each home entry is a ButtonRowBinding whose button has the entry's id
        ButtonRowBinding nas = ((HomeActivity) activity).entries.get(0);
        assertSame(nas.button, activity.findViewById(R.id.home_nas));
        assertSame(nas.getRoot(), nas.icon.getParent());
        assertSame(nas.getRoot(), nas.button.getParent());
        Thread[] ran = new Thread[1];
        Thread worker = new Thread(() -> App.post(() -> ran[0] = Thread.currentThread()));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ran[0]);
    }
}
