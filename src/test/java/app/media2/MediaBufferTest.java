package app.media2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.Futures;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MediaBuffer's roles, each on real input: longs, sqlite files, EBML bytes, samples, bitmaps. */
@RunWith(RobolectricTestRunner.class)
public class MediaBufferTest {

    @Test
    public void growsLongListAndRejectsIndexPastCount() {
        MediaBuffer list = new MediaBuffer(2, 8);
        list.appendLong(7);
        list.appendLong(8);
        list.appendLong(9);
        list.addAllLongs(new long[] {10, 11, 12, 13});
        assertEquals(13, list.getLongAt(6));
        IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> list.getLongAt(7));
        assertEquals("Invalid index 7, size is 7", e.getMessage());
    }

    @Test
    public void deletesDatabaseFilesAndForwardsUpgrades() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media.db");
        MediaBuffer forwarder = new MediaBuffer(new sink.PacketSink(2) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("ALTER TABLE history ADD COLUMN speed REAL DEFAULT 1");
            }
        }, 0);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE history (key TEXT)");
        old.setVersion(1);
        old.close();
        SQLiteOpenHelper helper = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), file.getPath(), null, 2) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                forwarder.sendPacket(new database.DatabaseHelper(db), oldVersion, newVersion);
            }
        };
        try (Cursor c = helper.getWritableDatabase().rawQuery("SELECT speed FROM history", null)) {
            assertEquals(1, c.getColumnCount());
        }
        helper.close();
        MediaBuffer.deleteDatabaseFile(":MEMORY:");
        MediaBuffer.deleteDatabaseFile(" \t");
        assertTrue(file.exists());
        MediaBuffer.deleteDatabaseFile(file.getPath());
        assertFalse(file.exists());
    }

    @Test
    public void readsEbmlVarintsAndNamesUnsupportedBrands() throws IOException {
        ByteArrayDataSource source = new ByteArrayDataSource(new byte[] {0x41, 0x02, 0x00});
        long length = source.open(new DataSpec(Uri.EMPTY));
        extractor.InputReader in = new extractor.InputReader(new DefaultExtractorInput(source, 0, length));
        MediaBuffer reader = new MediaBuffer((byte) 0, 10);
        assertEquals(258, reader.readVarLong(in));
        assertEquals(2, reader.size);
        assertEquals(Long.MIN_VALUE, reader.readVarLong(in));
        assertEquals("UnsupportedBrands{major=qt  , compatible=[isom, mp41]}",
                new MediaBuffer(0x71742020, new int[] {0x69736f6d, 0x6d703431}).toString());
    }

    @Test
    public void streamsOneTrackOfAPeriod() throws IOException {
        source.SampleQueue queue = new source.SampleQueue(new DefaultAllocator(true, 1024));
        queue.format(new Format.Builder().setSampleMimeType("audio/mp4a-latm").build());
        queue.sampleData(new ParsableByteArray(new byte[] {1, 2, 3}), 3);
        queue.sampleMetadata(0, C.BUFFER_FLAG_KEY_FRAME, 3, 0, null);
        period.StreamPeriod period = new period.StreamPeriod();
        period.sampleQueues.add(queue);
        period.trackStates.add(new period.TrackState());
        MediaBuffer stream = new MediaBuffer(period, 0, 0);
        FormatHolder holder = new FormatHolder();
        DecoderInputBuffer buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
        assertEquals(C.RESULT_FORMAT_READ, stream.readData(holder, buffer, 0));
        assertEquals("audio/mp4a-latm", holder.format.sampleMimeType);
        assertTrue(stream.isReady());
        assertEquals(C.RESULT_BUFFER_READ, stream.readData(holder, buffer, 0));
        assertEquals(3, buffer.data.position());
        period.suppressed = true;
        assertEquals(C.RESULT_NOTHING_READ, stream.readData(holder, buffer, 0));
        period.pendingError = new app.sched.DecodeException("source gone");
        assertEquals("source gone", assertThrows(IOException.class, stream::maybeThrowError).getMessage());
    }

    @Test
    public void expandsSheetLoadsArtworkAndEncodesBitmaps() throws Exception {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        View sheet = new View(RuntimeEnvironment.getApplication());
        assertTrue(new MediaBuffer(behavior, BottomSheetBehavior.STATE_EXPANDED, 0).perform(sheet, null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());

        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        MediaBuffer loader = new MediaBuffer(new util.ImageLoader() {
            public concurrent.PendingResult loadBytes(byte[] data) {
                return new concurrent.PendingResult(Futures.immediateFuture(BitmapFactory.decodeByteArray(data, 0, data.length)));
            }

            public concurrent.PendingResult loadUri(Uri uri) {
                return null;
            }

            public concurrent.PendingResult loadRequest(common.MediaMetadata metadata) {
                return null;
            }
        }, 0, 0);
        assertEquals(8, ((Bitmap) loader.loadBytes(png.toByteArray()).get()).getWidth());
        assertNull(loader.loadRequest(null));

        AtomicBoolean released = new AtomicBoolean();
        resource.ResourceHolder jpeg = new MediaBuffer((byte) 0, 7).compressBitmap(new resource.ResourceHolder() {
            public Object get() {
                return bitmap;
            }

            public void release() {
                released.set(true);
            }
        }, new options.OptionSet());
        byte[] bytes = (byte[]) jpeg.get();
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, new byte[] {bytes[0], bytes[1]});
        assertTrue(released.get());
    }
}
