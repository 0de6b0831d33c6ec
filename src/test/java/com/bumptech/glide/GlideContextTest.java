package com.bumptech.glide;

import static org.junit.Assert.*;
import android.util.Log;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Glide's builder defaults and the context that builds its registry once. */
@RunWith(RobolectricTestRunner.class)
public class GlideContextTest {

    @Test
    public void buildsTheRegistryOnce() {
        ImageLoaderOptions options = new ImageLoaderOptions();
        assertEquals(Log.INFO, options.l);
        assertNotNull(options.m.build());
        int[] built = new int[1];
        ImageLoaderContext context = new ImageLoaderContext(RuntimeEnvironment.getApplication(), null, () -> built[0]++ < 0 ? null : new Registry(), null, options.m, options.a, null, null, null, options.l);
        assertSame(context.getRegistry(), context.getRegistry());
        assertEquals(1, built[0]);
    }
}
