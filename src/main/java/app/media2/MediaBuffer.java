/*
 * Packs several unrelated behaviours into one object whose int mode decides how the untyped data
 * field and the int size field are read: a growable long list, a list of brands, a sample stream
 * over one track of a StreamPeriod, a packet sender, a bitmap compressor, a variable-length
 * integer reader and an image loader wrapper. Each constructor sets mode, data and size together.
 * Most instance methods cast data without checking mode, so calling a method on an instance built
 * for another purpose fails with a ClassCastException. A static helper deletes SQLite database
 * files.
 */
package app.media2;

import accessibility.ViewCommand;

import adapter.DatabaseAdapter;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.media3.decoder.DecoderInputBuffer;

import app.sched.DecodeException;

import bytes.ByteArrayResource;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import common.MediaMetadata;

import concurrent.PendingResult;

import database.DatabaseHelper;

import extractor.ElementReader;
import extractor.InputReader;

import fragment.HeaderBlock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import ktcheck.KotlinChecks;

import options.OptionSet;

import period.StreamPeriod;
import period.TrackState;

import playback.PlayerHandle;

import primitives.IntArray;

import resource.ResourceHolder;

import session.ResultMapper;

import sink.PacketSink;

import source.SampleQueue;
import source.SampleStream;

import text.MessageBuilder;

import transcode.Transcoder;

import util.ImageLoader;
import util.MiscUtils;
import util.ParsableBuffer;

public final class MediaBuffer implements SampleStream, ImageLoader, Transcoder, ViewCommand, ElementReader {
    /**
     * Picks the role of this instance; the values used here are 0, 6, 7, 8, 10 and 11, and the
     * general constructor accepts any value.
     */
    public int mode;
    /**
     * Holds the object the current mode works on, such as a long array, a StreamPeriod, an
     * IntArray, a compress format or a wrapped loader.
     */
    public Object data;
    /**
     * Its meaning depends on mode: element count, track index into the period's queues,
     * compression quality, major brand, bottom sheet state, or running count of bytes read.
     */
    public int size;

    public MediaBuffer(Object data,int size,int mode) {
        this.mode = mode;
        this.data = data;
        this.size = size;
    }

    /**
     * In mode 8 the argument becomes the capacity of a new long array while the logical size stays
     * 0. Every other mode keeps the argument as size and leaves data null.
     */
    public MediaBuffer(int size,int mode) {
        this.mode = mode;
        switch (mode) {
            case 8:
                this.data = new long[size];
                break;
            default:
                this.size = size;
                break;
        }
    }
    /**
     * Doubles capacity when full, so a capacity of 4 holding 4 elements grows to 8 before the new
     * value goes in at index 4.
     */
    public void appendLong(long data) {
        long[] l = (long[]) this.data;
        if(this.size == l.length) {
            l = Arrays.copyOf(l, this.size*2);
            this.data = l;
        }
        l[this.size++] = data;
    }
    /**
     * Grows to the larger of double the capacity and the exact need. For example, size 3 with
     * capacity 4 plus 6 new values needs 9; double is 8, so the array grows to 9.
     */
    public void addAllLongs(long[] li) {
        long[] l;
        int n = this.size + li.length;
        l = (long[]) data;
        if(n > l.length) {
            l = Arrays.copyOf(l, Math.max(l.length*2,n));
            this.data = l;
        }
        System.arraycopy(li,0,l,this.size,li.length);
        this.size = n;
    }
    /**
     * Checks against the logical size rather than the array length, so slots reserved by growth
     * but not yet filled are rejected.
     */
    public long getLongAt(int index) {
        if(index<0 || index >= size)
            throw new IndexOutOfBoundsException(MessageBuilder.start(index, "Invalid index ", ", size is ").append(size).toString());
        return ((long[]) this.data)[index];
    }



    /**
     * Skips the in-memory database name and any name that is empty or made only of characters up
     * to space. Otherwise it deletes the file named by the untrimmed argument; a failed delete is
     * only logged.
     */
    public static void deleteDatabaseFile(String fileName) {
        if(fileName.equalsIgnoreCase(":memory:")){
            return;
        }
        String delStr = fileName.toString();
        final int LENGTH = delStr.length();
        boolean whitespaceZone = false;
        int startIndex = 0;
        int endIndex = LENGTH - 1;
        // trims characters up to ' ' from both ends
        while (startIndex <= endIndex) {
            // The flag turns the scan from the front, which stops at the first printable
            // character, to the back, which walks endIndex down past trailing blanks.
            final int index = whitespaceZone ? endIndex : startIndex;
            final boolean done = (KotlinChecks.compare(delStr.charAt(index), 32) <= 0);
            if (!whitespaceZone) {
                if (!done) whitespaceZone = true;
                else startIndex++;
            } else {
                if (done) endIndex--;
                else break;
            }
        }

        // An all-blank name leaves startIndex past endIndex, so the substring is empty and the
        // method returns without deleting.
        delStr = delStr.subSequence(startIndex, endIndex + 1).toString();
        if (delStr.length() == 0)
            return;

        Log.w("SupportSQLite", "deleting the database file: " + fileName);
        try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
        }
        catch (Exception ex) {
            Log.w("SupportSQLite", "delete failed: ", ex);
        }
    }

    /**
     * Reads one length-prefixed integer and adds the bytes consumed to size. For example, first
     * byte 0x42 has its leading set bit at 0x40, so one extra byte follows. After that bit is
     * cleared 0x02 remains, and a following 0x10 gives 0x0210 = 528.
     */
    public long readVarLong(InputReader in) {
        ParsableBuffer buf = (ParsableBuffer) this.data;
        in.readFully(buf.data, 0, 1, false);
        long first = buf.data[0] & 0xFF;
        int test = 0x80;
        int n = 0;
        // A zero first byte has no marker bit to find, so Long.MIN_VALUE is returned as a sentinel
        // and size is left unchanged.
        if(first==0x00) return Long.MIN_VALUE;
        // the position of the leading set bit gives the number of extra bytes
        while((first&test) == 0) {
            test >>= 1;
            n += 1;
        }
        // Clears the marker bit so it does not become part of the value.
        first &= (~test);
        // A nonzero first byte allows at most seven extra bytes, so one plus seven fits the
        // scratch buffer that the mode 10 constructor builds with 8.
        in.readFully(buf.data, 1, n, false);
        for(int i=0;i<n;++i) {
            first <<=8; first += buf.data[i+1] & 0xFF;
        }
        this.size += n+1;
        return first;
    }
    public MediaBuffer(boolean def,boolean track,boolean frame) {
        this.mode = 0;
        // Size acts as a flag here: 1 if any of the three inputs is true, otherwise 0.
        this.size = def || track || frame ? 1 : 0;
    }
    /**
     * Stores the major brand in size and a copy of the compatible brands in data; a null or empty
     * array becomes the shared empty IntArray.
     */
    public MediaBuffer(int size, int[] brands) {
        this.mode = 11;
        this.size = size;
        this.data =
                brands == null ? IntArray.EMPTY :
                        brands.length == 0 ? IntArray.EMPTY : new IntArray(
                        Arrays.copyOf(brands, brands.length));
    }
    @Override
    public String toString() {
        // Only the brand mode gets a readable form, listing the major brand and each compatible
        // brand as text.
        if(this.mode == 11) {
            IntArray brands = (IntArray) this.data;
            ArrayList<String> list = new ArrayList<>(brands.length);
            for(int i = 0; i< brands.length; ++i)
                list.add(MiscUtils.brandToString(brands.get(i)));
            return "UnsupportedBrands{"+
                    "major="+MiscUtils.brandToString(size)+
                    ", compatible="+list+'}';
        }
        else return super.toString();
    }
    public MediaBuffer(PacketSink source, int size) {
        this.mode = 6;
        this.data = source;
        this.size = size;
    }
    @Override
    public int readData(HeaderBlock data, DecoderInputBuffer buffer, int trackIndex) {
        StreamPeriod store = (StreamPeriod) this.data;
        return store.suppressed ? -3 : ((SampleQueue) store.sampleQueues.get(this.size)).read(data, buffer,
                trackIndex, ((TrackState) store.trackStates.get(this.size)).loadingFinished);
    }
    @Override
    public int findIndex(long value) {
        StreamPeriod store = (StreamPeriod) this.data;
        if (store.suppressed) return -3;
        SampleQueue queue = (SampleQueue) store.sampleQueues.get(this.size);
        int count = queue.skipCount(value, ((TrackState) store.trackStates.get(this.size)).loadingFinished);
        queue.skip(count);
        return count;
    }
    @Override
    public boolean isReady() {
        StreamPeriod store = (StreamPeriod) this.data;
        return !store.suppressed && ((SampleQueue) store.sampleQueues.get(this.size)).isReady(
                ((TrackState) store.trackStates.get(this.size)).loadingFinished);
    }
    @Override
    public void throwPendingError() {
        // Rethrows the period's stored decode error, if one exists, without wrapping it, and
        // returns normally when there is none.
        try {
            DecodeException exception = ((StreamPeriod) this.data).pendingError;
            if(exception != null) throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    public void sendPacket(DatabaseHelper db,int trackIndex,int sampleIndex) {
        ((PacketSink)this.data).send(new DatabaseAdapter(db),trackIndex,sampleIndex);
    }

    public boolean hasPlayer() {
        // The cast has no effect on the check; only a non-null data counts as having a player.
        return (PlayerHandle) this.data != null;
    }

    /**
     * Uses size as the target bottom sheet state and always reports the command as handled.
     */
    @Override
    public boolean setSheetState(View child) {
        ((BottomSheetBehavior) this.data).setState(this.size);
        return true;
    }
    public MediaBuffer(byte invalid, int mode) {
        this.mode = mode;
        switch (mode) {
            case 7:
                // Mode 7 sets up JPEG output at quality 100 for compressBitmap.
                this.data = Bitmap.CompressFormat.JPEG;
                this.size = 100;
                break;
            case 10:
                this.data = new ParsableBuffer(8);
                break;
            default:
                // All modes other than 7 and 10 get size 0xFF and no data.
                this.size = 0xFF;
                this.data = null;
                break;
        }
    }

    @Override
    public PendingResult loadBytes(byte[] bytes) {
        return com.bumptech.glide.f_2.transform(((ImageLoader)data).loadBytes(bytes), new ResultMapper(this, 18));
    }
    @Override
    public PendingResult loadUri(Uri uri) {
        return com.bumptech.glide.f_2.transform(((ImageLoader)data).loadUri(uri), new ResultMapper(this, 18));
    }
    @Override
    public PendingResult loadRequest(MediaMetadata request) {
        final PendingResult spec;
        spec = ((ImageLoader)data).loadRequest(request);
        // A null request result from the wrapped loader is passed on as null instead of being
        // transformed.
        if(spec == null) return null;
        return com.bumptech.glide.f_2.transform(spec, new ResultMapper(this, 18));
    }

    @Override
    public ResourceHolder compressBitmap(ResourceHolder resource, OptionSet options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat)this.data,this.size, os);
        resource.release();
        return new ByteArrayResource(os.toByteArray());
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the throwable leaves with its
        // real type. The declared return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
