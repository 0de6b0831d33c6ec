/*
 * Tests the view-side roles of TaggedHolder and several view helpers. The roles are image header
 * readers, emoji matching and span deletion, menu provider removal, service lifecycle dispatch,
 * route button swapping, a toString helper and calendar style loading. The posting helpers cover
 * label text, view transitions, surface registration and adapter updates, and they change nothing
 * until the main looper is idled. The PNG and BMP bytes come from TaggedHolderMediaTest's
 * builders.
 */
package media.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.label.LabelEntry;
import app.label.LabelSource;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.*;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.*;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import A0.EmojiRepository;
import R.ListenerRegistry;
import R.TableReader;
import a0.*;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderViewTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imageHeaderReaders() throws Exception {
        List parsers = Collections.singletonList(new U2.HeaderParser());
        byte[] png = TaggedHolderMediaTest.png();
        // The buffer-backed reader sees the PNG signature. getFileType still gives -1, and the
        // bytes are accepted as an image header.
        TaggedHolder buffer = new TaggedHolder(28, ByteBuffer.wrap(png), parsers, new LruArrayPool());
        assertEquals(ImageType.PNG, buffer.getImageType());
        assertEquals(-1, buffer.getFileType());
        assertTrue(buffer.isImageHeader());
        TaggedHolder stream = new TaggedHolder(new ByteArrayInputStream(TaggedHolderMediaTest.bmp()), new ArrayList(parsers), new LruArrayPool());
        // The stream-backed reader with the same parser gives UNKNOWN for the BMP bytes.
        assertEquals(ImageType.UNKNOWN, stream.getImageType());
        // resetBuffer rewinds the stream after the header read, so decoding starts at the first
        // byte and yields the one-pixel-wide bitmap.
        stream.resetBuffer();
        assertEquals(1, stream.decodeBitmap(new BitmapFactory.Options()).getWidth());
    }

    static EmojiInfo info(boolean emojiStyle) {
        ByteBuffer table = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        // The two tables differ only in the byte at offset 12, which the emojiStyle argument sets.
        table.putShort(0, (short) 8).putShort(2, (short) 8).putShort(6, (short) 4).putInt(8, 8).put(12, (byte) (emojiStyle ? 1 : 0));
        return new EmojiInfo(new TableReader(table, 8));
    }

    /**
     * Returns the new node so that calls can be nested to build sequences of several code points.
     */
    static EmojiNode child(EmojiNode parent, int codePoint, EmojiInfo info) {
        EmojiNode node = new EmojiNode();
        node.metadata = info;
        parent.children.put(codePoint, node);
        return node;
    }

    @Test
    public void emojiProcessor() throws Exception {
        EmojiNode root = new EmojiNode();
        // Thumbs-up followed by a skin-tone modifier is stored as a path two levels deep, so only
        // the pair is a full match here.
        child(child(root, 0x1F44D, info(true)), 0x1F3FD, info(true));
        EmojiInfo copyright = child(root, 0xA9, info(false)).metadata;
        EmojiInfo heart = child(root, 0x2764, info(true)).metadata;
        TaggedHolder processor = new TaggedHolder(new EmojiRepository(root), null, new PaintGlyphChecker(), Set.of(new int[]{0x2764}));
        // Building the processor with 0x2764 in its set sets bit 4 on the heart's metadata.
        assertEquals(4, heart.flags & 4);
        List<String> found = new ArrayList<>();
        EmojiCallback callback = new EmojiCallback() {
            public boolean handleEmoji(CharSequence text, int start, int end, EmojiInfo metadata) {
                found.add(text.subSequence(start, end).toString());
                return true;
            }

            public Object getResult() {
                return found;
            }
        };
        // The text is a, thumbs-up with skin tone, b, a bare ©, c, and a © followed by U+FE0F. The
        // bare © has a non-emoji-style table and no variation selector, so it is not reported. The
        // © with U+FE0F is reported.
        String text = "a\uD83D\uDC4D\uD83C\uDFFDb\u00A9c\u00A9\uFE0F";
        // processEmoji returns whatever the callback's getResult gives, which here is the found
        // list itself.
        assertSame(found, processor.processEmoji(text, 0, text.length(), 10, true, callback));
        assertEquals(List.of("\uD83D\uDC4D\uD83C\uDFFD", "\u00A9\uFE0F"), found);

        SpannableStringBuilder editable = new SpannableStringBuilder("a\uD83D\uDC4D\uD83C\uDFFDb");
        // The span covers both surrogate pairs, indices 1 to 5, and the cursor sits right after
        // it.
        editable.setSpan(new EmojiSpan(copyright), 1, 5, 0);
        Selection.setSelection(editable, 5);
        KeyEvent delete = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        assertFalse(TaggedHolder.deleteSpanAtCursor(editable, delete, true));
        // With the flag false, one delete key removes the whole span, leaving "ab". With it true,
        // nothing changes and false is returned.
        assertTrue(TaggedHolder.deleteSpanAtCursor(editable, delete, false));
        assertEquals("ab", editable.toString());

        sidesheet.SideSheetDragCallback loaded = new sidesheet.SideSheetDragCallback(null, 0);
        new app.support.EmojiFontLoader(context).load(loaded);
        // The loader's callback arrives on another thread, so the test polls up to 600 times at 50
        // ms each, about 30 s, until a failure is set.
        for (int i = 0; i < 600 && loaded.loadFailure == null; i++) Thread.sleep(50);
        assertEquals("EmojiCompat font provider not available on this device.", loaded.loadFailure.getMessage());
    }

    @Test
    public void viewPiecesApplyTheirPostedChanges() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        android.widget.TextView text = new android.widget.TextView(activity);
        SurfaceView surface = new SurfaceView(activity);
        container.addView(text);
        container.addView(surface);
        activity.setContentView(container);
        app.label.Scene scene = new app.label.Scene(text);
        // The update's text and its cache entry under key 3 appear only after the main looper
        // runs.
        app.label.LabelTask labels = new app.label.LabelTask(scene);
        labels.update("Title", new LabelSource() {
            public LabelEntry createEntry() { return new LabelEntry("720p"); }
            public int getKey() { return 3; }
        });
        int[] done = {0, 0};
        // startViewTransition keeps the removed view attached until onAnimationEnd ends the
        // transition. Then the view loses its parent and the callback runs once.
        container.startViewTransition(text);
        container.removeView(text);
        new app.fragment.ContainerEffects(container).onAnimationEnd(text, new app.fragment.AnimationInfo(() -> done[0]++));
        app.render.VideoSurfaceBinder binder = new app.render.VideoSurfaceBinder();
        // postRegister posts its work to the handler. After idle, its callback has run once and
        // syncGroup is set.
        binder.postRegister(new Handler(Looper.getMainLooper()), surface, () -> done[1]++);
        List<Object> changed = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return null; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 5; }
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeChanged(int start, int count, Object payload) { changed.add(start + " " + payload); }
        });
        // The change notice for item 2 with payload "p" is posted, so the observer sees it only
        // after the looper is idled.
        new app.adapter.AdapterProxy(adapter, new Handler(Looper.getMainLooper())).notifyItemLater(2, "p");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Title\n720p", text.getText().toString());
        assertNotNull(scene.registry.cache.entries.get(3));
        assertEquals(List.of(1, 1), List.of(done[0], done[1]));
        assertNull(text.getParent());
        assertNotNull(binder.syncGroup);
        assertEquals(List.of("2 p"), changed);
    }

    @Test
    public void menuProviderRemoval() {
        int[] invalidated = {0};
        TaggedHolder host = new TaggedHolder(() -> invalidated[0]++);
        // createUnsafe skips main-thread checks, so observers can be added and removed freely in
        // the test.
        LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(() -> null);
        R.Callback provider = new R.Callback() {
            public void onCreateMenu(Menu menu, MenuInflater inflater) {
            }

            public boolean onMenuItemSelected(MenuItem item) {
                return false;
            }
        };
        ((CopyOnWriteArrayList) host.secondary).add(provider);
        ((HashMap) host.tertiary).put(provider, new ListenerRegistry(lifecycle, (LifecycleEventObserver) (owner, event) -> { }));
        // Wrapping the observer in a ListenerRegistry registered it with the lifecycle, which is
        // why the count is 1 before removal.
        assertEquals(1, lifecycle.getObserverCount());
        // Removal takes the provider out of the list, removes its lifecycle observer, and
        // invalidates the menu exactly once.
        host.removeCallback(provider);
        assertTrue(((CopyOnWriteArrayList) host.secondary).isEmpty());
        assertEquals(0, lifecycle.getObserverCount());
        assertEquals(1, invalidated[0]);
    }

    @Test
    public void serviceLifecycleDispatch() {
        // The array lets the lambda return the registry that the dispatcher creates after the
        // lambda exists.
        LifecycleRegistry[] self = new LifecycleRegistry[1];
        P1.LifecycleHost service = () -> self[0];
        TaggedHolder dispatcher = new TaggedHolder(service);
        self[0] = (LifecycleRegistry) dispatcher.primary;
        dispatcher.dispatchEvent(Lifecycle.Event.ON_CREATE);
        dispatcher.dispatchEvent(Lifecycle.Event.ON_START);
        // ON_CREATE is applied at once, but ON_START is only posted. The state stays CREATED until
        // the main looper is idled.
        assertEquals(Lifecycle.State.CREATED, self[0].getCurrentState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.STARTED, self[0].getCurrentState());
    }

    @Test
    public void routeButtonSwap() {
        LinearLayout parent = new LinearLayout(context);
        parent.addView(new View(context));
        View placeholder = new View(context);
        // The placeholder sits at index 1 with 40x50 layout params, which the button must take
        // over.
        parent.addView(placeholder, new LinearLayout.LayoutParams(40, 50));
        View[] shown = new View[1];
        R1.RouteController controller = new R1.RouteController();
        controller.listener = (view, attached) -> shown[0] = view;
        Button button = new Button(context);
        button.setVisibility(View.GONE);
        // The button takes the placeholder's index, layout params and the media route button id.
        // It becomes visible, and the controller's listener receives it.
        new TaggedHolder(controller, placeholder, parent).replaceWithView(button);
        assertSame(button, parent.getChildAt(1));
        assertEquals(com.fongmi.android.tv.R.id.media_route_button, button.getId());
        assertEquals(40, button.getLayoutParams().width);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertSame(button, shown[0]);

        View loose = new View(context);
        TaggedHolder failing = new TaggedHolder(controller, loose, parent);
        // A placeholder with no parent cannot be replaced, so the swap throws, and onError then
        // hides that placeholder.
        assertThrows(IllegalStateException.class, () -> failing.replaceWithView(new View(context)));
        failing.onError(new RuntimeException());
        assertEquals(View.GONE, loose.getVisibility());
    }

    @Test
    public void toStringHelper() {
        // The helper prints the given name, then the values of its linked nodes in braces. The 21
        // passed here has no effect on the printed text.
        TaggedHolder helper = new TaggedHolder("Range", 21);
        k5.Node first = new k5.Node(0, false);
        first.value = new int[]{1, 2};
        k5.Node second = new k5.Node(0, false);
        second.value = "x";
        ((k5.Node) helper.secondary).next = first;
        // The list is walked from the node after the head in secondary. Array values print element
        // by element, as in "[1, 2]".
        first.next = second;
        assertEquals("Range{[1, 2], x}", helper.toString());
    }

    @Test
    public void calendarStyle() {
        // Under a Material theme all three parts are created. Under a device-default theme the
        // constructor throws IllegalArgumentException.
        TaggedHolder style = new TaggedHolder(new ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light));
        assertNotNull(((app.view.ViewDelegate) style.primary).target);
        assertNotNull(style.secondary);
        assertNotNull(style.tertiary);
        assertThrows(IllegalArgumentException.class, () -> new TaggedHolder(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault)));
    }
}
