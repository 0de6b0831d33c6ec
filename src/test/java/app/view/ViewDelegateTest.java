package app.view;

import static org.junit.Assert.*;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import animation.Keyframe;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.ScrollAccess;
import app.ui.text.FontCallbackAdapter;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.ui.activity.HomeActivity;
import composition.CompositionResult;
import insets.WindowInsetsWrapper;
import model.Composition;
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

/** The roles merged in ViewDelegate, each on the object its constructor keeps. */
@RunWith(RobolectricTestRunner.class)
public class ViewDelegateTest {

    static final Context CONTEXT = RuntimeEnvironment.getApplication();

    @Test
    public void readsACalendarItemStyleAndRejectsBadOnes() {
        ShapeModel shape = (ShapeModel) ViewDelegate.fromStyleRes(CONTEXT, R.style.LibuiCalendarItem).target;
        assertEquals(6f, shape.model.getTopLeftCornerSize().getCornerSize(new RectF(0, 0, 100, 100)), 0);
        assertThrows(IllegalArgumentException.class, () -> ViewDelegate.fromStyleRes(CONTEXT, 0));
        assertThrows(IllegalArgumentException.class, () -> ViewDelegate.fromStyleRes(CONTEXT, R.style.LibuiCalendarItem_Bad));
    }

    @Test
    public void fetchesALottieAnimationThroughTheCacheAndTimesItsKeyframes() throws Exception {
        NetworkCache cache = new NetworkCache(new View(CONTEXT));
        ViewDelegate fetcher = new ViewDelegate((Object) cache);
        String json = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"layers\":[]}";
        String url = "http://127.0.0.1/anim.json";
        CompositionResult result = fetcher.fetchComposition(CONTEXT, url, new ByteArrayInputStream(json.getBytes()), null, url);
        Keyframe frame = new Keyframe(new Composition(result.value), 1f, 2f, new LinearInterpolator(), 15f, 30f);
        assertEquals(0.25f, frame.getStartProgress(), 1e-3);
        assertEquals(0.5f, frame.getEndProgress(), 1e-3);
        assertFalse(frame.isHold());
        assertTrue(new File(cache.parentDir(), NetworkCache.filenameForUrl(url, FileExtension.JSON, false)).exists());
        CompositionResult broken = fetcher.fetchComposition(CONTEXT, url + "?2", new ByteArrayInputStream("{\"v\":".getBytes()), "application/json", null);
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
    }

    @Test
    public void flingsAScrollViewAndStopsIt() {
        NestedScrollView scroll = new NestedScrollView(CONTEXT);
        View content = new View(CONTEXT);
        content.setMinimumHeight(5000);
        scroll.addView(content);
        int exact = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        scroll.measure(exact, exact);
        scroll.layout(0, 0, 100, 100);
        ViewDelegate target = new ViewDelegate((Object) scroll);
        assertFalse(target.fling(0));
        assertTrue(target.fling(3000));
        assertFalse(ScrollAccess.scroller(scroll).isFinished());
        target.stopFling();
        assertTrue(ScrollAccess.scroller(scroll).isFinished());
    }

    @Test
    public void appliesALoadedFont() {
        TextHelper helper = new TextHelper(new View(CONTEXT));
        new FontCallbackAdapter(new ViewDelegate((Object) helper), Typeface.SERIF).w(-3);
        assertSame(Typeface.SERIF, helper.typeface);
    }

    @Test
    public void homeScreenSwitchesFromTheSplashThemeToThePostSplashTheme() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class);
        home.get().setTheme(R.style.LibuiSplash);
        HomeActivity activity = home.setup().get();
        TypedValue value = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true));
        assertEquals(0xFF123456, value.data);
    }
}
