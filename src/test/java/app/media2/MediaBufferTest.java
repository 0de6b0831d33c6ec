/*
 * Tests MediaBuffer, whose constructors each set it up for a different role, on real inputs under
 * Robolectric. The roles are a growable list of longs with bounds checks, a forwarder of SQLite
 * open-helper upgrades plus database file deletion, and a reader of EBML variable-length integers
 * with a brand-list string. The rest cover a sample stream over one track of a StreamPeriod, and
 * bottom-sheet, artwork-loading and bitmap-compression helpers.
 */
package app.media2;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.database.sqlite.*;
import android.graphics.*;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.*;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MediaBuffer's roles on real input: longs, sqlite files, EBML bytes, samples, bitmaps. */
@RunWith(RobolectricTestRunner.class)
public class MediaBufferTest {

    @Test
    public void growsLongListAndRejectsIndexPastCount() {
        MediaBuffer list = new MediaBuffer(2, 8);
        // Seven longs go in, three appended one by one and four added in bulk, so valid indices
        // run 0..6 and index 7 is rejected with the size in the message.
        for (int i = 7; i < 10; i++) list.appendLong(i);
        list.addAllLongs(new long[] {10, 11, 12, 13});
        assertEquals("Invalid index 7, size is 7", assertThrows(IndexOutOfBoundsException.class, () -> list.getLongAt(7)).getMessage());
    }

    @Test
    public void forwardsUpgradesAndDeletesDatabaseFiles() {
        File file = new File(getApplication().getCacheDir(), "media.db");
        // The sink's onUpgrade adds a speed column; the forwarder passes the platform helper's
        // upgrade call on to it with the database wrapped in a DatabaseHelper.
        MediaBuffer forwarder = new MediaBuffer(new sink.PacketSink(2) {
            public void onCreate(SupportSQLiteDatabase db) { }
            public void onUpgrade(SupportSQLiteDatabase db, int from, int to) { db.execSQL("ALTER TABLE t ADD COLUMN speed REAL"); }
        }, 0);
        // The file is created at user_version 1 with only a key column, so opening it at version 2
        // runs onUpgrade from 1 to 2.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE t (key TEXT)");
        old.execSQL("PRAGMA user_version = 1");
        old.close();
        SQLiteOpenHelper helper = new SQLiteOpenHelper(getApplication(), file.getPath(), null, 2) {
            public void onCreate(SQLiteDatabase db) { }
            public void onUpgrade(SQLiteDatabase db, int from, int to) { forwarder.sendPacket(new database.DatabaseHelper(db), from, to); }
        };
        // The query compiles only if the upgrade ran and added the speed column.
        helper.getWritableDatabase().rawQuery("SELECT speed FROM t", null).close();
        helper.close();
        // The in-memory name and a blank path are accepted without error and leave the real file
        // on disk.
        MediaBuffer.deleteDatabaseFile(":MEMORY:");
        MediaBuffer.deleteDatabaseFile(" \t");
        assertTrue(file.exists());
        MediaBuffer.deleteDatabaseFile(file.getPath());
        assertFalse(file.exists());
    }

    @Test
    public void readsEbmlVarintsAndNamesUnsupportedBrands() throws IOException {
        // The eleven bytes are read as three variable-length integers in turn; the assertions give
        // their values.
        ByteArrayDataSource source = new ByteArrayDataSource(new byte[] {0x41, 0x02, 0x00, 0x01, 0, 0, 1, 0, 0, 0, 0});
        extractor.InputReader in = new extractor.InputReader(new DefaultExtractorInput(source, 0, source.open(new DataSpec(Uri.EMPTY))));
        MediaBuffer reader = new MediaBuffer((byte) 0, 10);
        assertEquals(258, reader.readVarLong(in));
        assertEquals(Long.MIN_VALUE, reader.readVarLong(in));
        assertEquals(1L << 32, reader.readVarLong(in));
        // Each brand int prints as its four characters, the way MiscUtils.brandToString maps bytes
        // to chars.
        assertEquals("UnsupportedBrands{major=qt  , compatible=[isom, mp41]}", new MediaBuffer(0x71742020, new int[] {0x69736f6d, 0x6d703431}).toString());
    }

    @Test
    public void streamsOneTrackOfAPeriod() {
        // A three-byte AAC-LATM sample is queued after its format, marked as a key frame at time
        // 0.
        source.SampleQueue queue = new source.SampleQueue(new DefaultAllocator(true, 1024));
        queue.format(new Format.Builder().setSampleMimeType("audio/mp4a-latm").build());
        queue.sampleData(new ParsableByteArray(new byte[] {1, 2, 3}), 3);
        queue.sampleMetadata(0, C.BUFFER_FLAG_KEY_FRAME, 3, 0, null);
        period.StreamPeriod period = new period.StreamPeriod();
        period.sampleQueues.add(queue);
        period.trackStates.add(new period.TrackState());
        MediaBuffer stream = new MediaBuffer(period, 0, 0);
        FormatHolder holder = new FormatHolder();
        DecoderInputBuffer buffer = new DecoderInputBuffer(1);
        // The first read yields the format and the second yields the sample.
        assertEquals(C.RESULT_FORMAT_READ, stream.readData(holder, buffer, 0));
        assertEquals(C.RESULT_BUFFER_READ, stream.readData(holder, buffer, 0));
        period.suppressed = true;
        assertEquals(C.RESULT_NOTHING_READ, stream.readData(holder, buffer, 0));
        // maybeThrowError rethrows the period's pendingError as an IOException with the same
        // message.
        period.pendingError = new app.sched.DecodeException("gone");
        assertEquals("gone", assertThrows(IOException.class, stream::maybeThrowError).getMessage());
    }

    @Test
    public void expandsSheetLoadsArtworkAndEncodesBitmaps() throws Exception {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        // perform moves the behavior to the state passed to the constructor, 3, and reports true.
        assertTrue(new MediaBuffer(behavior, 3, 0).perform(null, null));
        assertEquals(3, behavior.getState());

        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Only loadBytes is implemented; it decodes the bytes into a bitmap and returns it as an
        // already completed result.
        MediaBuffer loader = new MediaBuffer(new util.ImageLoader() {
            public concurrent.PendingResult loadBytes(byte[] d) { return com.bumptech.glide.f_2.immediateFuture(BitmapFactory.decodeByteArray(d, 0, d.length)); }
            public concurrent.PendingResult loadUri(Uri uri) { return null; }
            public concurrent.PendingResult loadRequest(common.MediaMetadata m) { return null; }
        }, 0, 0);
        // The encoded PNG comes back through the loader with its width of 8.
        assertEquals(8, ((Bitmap) loader.loadBytes(png.toByteArray()).get()).getWidth());
        // A null metadata gives null, as the ImageLoader contract states.
        assertNull(loader.loadRequest(null));
        boolean[] released = {false};
        // The holder supplies the bitmap to compress, and by the time the future completes it has
        // been released.
        byte[] jpeg = (byte[]) new MediaBuffer((byte) 0, 7).compressBitmap(new resource.ResourceHolder() {
            public Object get() { return bitmap; }
            public void release() { released[0] = true; }
        }, new options.OptionSet()).get();
        // 0xD8 at index 1 is the second byte of the JPEG start-of-image marker, so the output is
        // JPEG.
        assertEquals((byte) 0xD8, jpeg[1]);
        assertTrue(released[0]);
    }
}
