package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.ScrollAccess;

import app.ui.text.FontCallbackAdapter;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.ui.activity.HomeActivity;

import composition.CompositionResult;
import insets.InsetsController;
import insets.WindowInsetsWrapper;
import style.ShapeModel;
import text.TextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

/** The roles merged in ViewDelegate, each on the object its constructor keeps. */
@RunWith(RobolectricTestRunner.class)
public class ViewDelegateTest {

    static final Context CONTEXT = RuntimeEnvironment.getApplication();

    @Test
    public void readsACalendarItemStyleAndRejectsBadOnes() {
        ShapeModel shape = (ShapeModel) ViewDelegate.fromStyleRes(CONTEXT, R.style.LibuiCalendarItem).target;
        assertEquals(6f, shape.model.getTopLeftCornerSize().getCornerSize(new RectF(0, 0, 100, 100)), 0);
        assertEquals("Cannot create a CalendarItemStyle with a styleResId of 0",
                assertThrows(IllegalArgumentException.class, () -> ViewDelegate.fromStyleRes(CONTEXT, 0)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> ViewDelegate.fromStyleRes(CONTEXT, R.style.LibuiCalendarItem_Bad));
    }

    @Test
    public void fetchesALottieAnimationThroughTheCache() throws Exception {
        NetworkCache cache = new NetworkCache(new View(CONTEXT));
        ViewDelegate fetcher = new ViewDelegate((Object) cache);
        String json = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"layers\":[]}";
        String url = "http://127.0.0.1/anim.json";
        CompositionResult result = fetcher.fetchComposition(CONTEXT, url, new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), null, url);
        assertEquals(100, result.value.getBounds().width());
        assertTrue(new File(cache.parentDir(), NetworkCache.filenameForUrl(url, FileExtension.JSON, false)).exists());
        CompositionResult broken = fetcher.fetchComposition(CONTEXT, url + "?2", new ByteArrayInputStream("{\"v\":".getBytes(StandardCharsets.UTF_8)), "application/json", null);
        assertNull(broken.value);
        assertNotNull(broken.exception);
    }

    @Test
    public void coordinatorKeepsNewInsetsOnce() {
        CoordinatorLayout layout = new CoordinatorLayout(CONTEXT);
        ViewDelegate listener = new ViewDelegate((Object) layout);
        WindowInsetsWrapper insets = new WindowInsetsWrapper(new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 0)).build());
        assertSame(insets, listener.onApplyWindowInsets(layout, insets));
        assertSame(insets, layout.getLastWindowInsets());
        assertFalse(layout.willNotDraw());
        assertTrue(layout.isLayoutRequested());
    }

    @Test
    public void flingsAScrollViewAndStopsIt() {
        NestedScrollView scroll = new NestedScrollView(CONTEXT);
        View content = new View(CONTEXT);
        content.setMinimumHeight(5000);
        scroll.addView(content);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 100);
        ViewDelegate target = new ViewDelegate((Object) scroll);
        assertFalse(target.fling(0));
        assertTrue(target.fling(3000));
        assertFalse(ScrollAccess.scroller(scroll).isFinished());
        target.stopFling();
        assertTrue(ScrollAccess.scroller(scroll).isFinished());
    }

    @Test
    public void appliesALoadedFontAndTheKeyboardAndNodeRoles() {
        TextHelper helper = new TextHelper(new View(CONTEXT));
        new FontCallbackAdapter(new ViewDelegate((Object) helper), Typeface.SERIF).w(-3);
        assertSame(Typeface.SERIF, helper.typeface);
        View view = new View(CONTEXT);
        assertSame(view, ((InsetsController) new ViewDelegate(view).target).view);
        accessibility.NodeProviderBase provider = (accessibility.NodeProviderBase) new ViewDelegate(16).target;
        assertNull(provider.createAccessibilityNodeInfo(0));
        assertFalse(provider.performAction(0, 16, null));
    }

    @Test
    public void homeScreenSwitchesFromTheSplashThemeToThePostSplashTheme() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        controller.get().setTheme(R.style.LibuiSplash);
        HomeActivity activity = controller.setup().get();
        TypedValue value = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true));
        assertEquals(0xFF123456, value.data);
    }
}
