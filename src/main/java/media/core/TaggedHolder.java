/*
 * Holds an integer kind tag and three untyped slots whose meaning depends on which constructor
 * filled them, and implements many unrelated callbacks over those slots. Each method casts the
 * slots to the types it expects, so a method only works on an instance built by the matching
 * constructor. The duties include emoji span deletion and trie matching with a cached glyph check,
 * a trimmed line reader, extractor sniffing, lifecycle event posting, transport stream packet
 * feeding and timestamped sample output, time-based cue lookup, image header probing and decoding,
 * DRM config caching and message templating. Image methods switch on kind 28 to pick a byte-buffer
 * layout over the stream layout, and several methods keep state between calls by overwriting a
 * slot, as hasNextLine and nextLine do with the tertiary lookahead line.
 */
package media.core;

import C0.DrmSessionConfig;
import C0.FetchResult;
import C0.FetchSource;
import C0.HttpRequest;
import C0.SessionManager;

import A0.ChunkQueue;
import A0.CueComparator;
import A0.EmojiRepository;
import A0.NameFunction;

import E1.RequestParams;

import J0.SectionBuffer;

import L1.TimedCue;

import L2.InlineDataSource;
import app.view.ViewDelegate;

import M1.SampleExtractor;
import M1.StreamReader;
import M1.TrackDescriptor;

import N0.ParserException;

import P1.ExclusionCallback;
import P1.FadeThroughVisibilityAnimator;
import P1.LifecycleHost;
import P1.ProgressSource;

import R.Callback;
import R.ListenerRegistry;
import R.TableReader;

import W0.ExtractorFactory;
import W0.ExtractorOutput;
import W0.MediaExtractor;
import androidx.media3.extractor.DefaultExtractorInput;
import W0.SpanFactory;
import W0.TrackOutput;

import com.google.common.collect.ImmutableList;
import Z4.ListBuilder;
import Z4.Lists;
import Z4.RequestHeaders;
import Z4.HeaderMap;
import Z4.Transforms;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DispatchRunnable;

import b2.ThemeResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.Preconditions;

import d3.ImageDecoder;
import d3.RewindableStream;
import d3.ViewHelper;

import e5.DecoderKey;
import e5.ImageTypeReader;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.Signature;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import m0.DrmRequestData;
import m0.MediaItemHolder;
import m0.MimeTypes;
import m0.ReadException;
import m0.SwitchBinding;
import m0.FormatBuilder;
import m0.TrackFormat;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Util;

import p0.ByteReader;
import p0.TimestampClock;

import androidx.media3.datasource.DataSource;

import androidx.media3.common.util.Assertions;

public final class TaggedHolder implements K0.SourceCallback, C1.SeekableSource, SampleExtractor, ImageTypeReader, T.ElementHolder, ImageDecoder {
    /**
     * Tag chosen by the constructor; getFileType, decodeBitmap, isImageHeader, resetBuffer,
     * getImageType and toString switch on it to decide how to read the slots.
     */
    public final int kind;
    /**
     * The three slots have no fixed type: each constructor stores different objects here, and
     * methods rely on the matching constructor having run.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public TaggedHolder(int kind, Object primary, Object secondary, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    private void cleanup() {
    }

    /**
     * Deletes a whole emoji span with one key press when the caret touches or sits inside it, and
     * returns true so the caller can treat the key as handled. With any modifier held, no
     * selection, or a non-empty selection, it returns false. Only the first span that qualifies is
     * removed.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A value of -1 means there is no selection, and equal ends mean a plain caret; range
            // selections fall through to the normal delete.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                a0.EmojiSpan[] emojiSpans = editable.getSpans(selectionStart, selectionEnd, a0.EmojiSpan.class);
                if (emojiSpans != null && emojiSpans.length > 0) {
                    for (a0.EmojiSpan emojiSpan : emojiSpans) {
                        int spanStart = editable.getSpanStart(emojiSpan);
                        int spanEnd = editable.getSpanEnd(emojiSpan);
                        // Forward delete matches a span that starts at the caret, backspace one
                        // that ends at it, and a caret strictly inside matches either way.
                        // Example: span 3..5 with the caret at 5 and backspace deletes 3..5, and a
                        // caret at 4 does too.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies chars start..end into a per-thread builder, asks the paint whether it has a glyph for
     * that text, and caches the answer in the metadata flags so later calls skip the paint lookup.
     */
    public boolean isGlyphSupported(CharSequence charSequence, int start, int end, a0.EmojiInfo metadata) {
        // bits 0-1 of flags cache the result: 1 = not supported, 2 = supported
        if ((metadata.flags & 3) == 0) {
            a0.GlyphChecker glyphChecker = (a0.GlyphChecker) this.tertiary;
            TableReader table = metadata.getTable();
            int offset = table.offset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            a0.PaintGlyphChecker paintChecker = (a0.PaintGlyphChecker) glyphChecker;
            ThreadLocal builderHolder = a0.PaintGlyphChecker.builderHolder;
            // The builder is created lazily per thread and reused, so repeated checks allocate
            // nothing and threads never share one builder.
            if (builderHolder.get() == null) {
                builderHolder.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) builderHolder.get();
            sb.setLength(0);
            for (; start < end; start++) {
                sb.append(charSequence.charAt(start));
            }
            Paint paint = paintChecker.paint;
            String text = sb.toString();
            boolean hasGlyph = paint.hasGlyph(text);
            // Keeps the bit with value 4 and replaces only the low two bits. Example: flags 4 and
            // a glyph found gives 6, and 6 & 3 == 2 then returns true.
            int keptFlags = metadata.flags & 4;
            metadata.flags = hasGlyph ? keptFlags | 2 : keptFlags | 1;
        }
        return (metadata.flags & 3) == 2;
    }

    /**
     * Fills the tertiary slot with the next line if it is empty and reports whether one exists; a
     * line already waiting there is kept, so repeated calls read nothing new. Queued lines are
     * handed out first and unchanged, then reader lines are trimmed and blank ones skipped.
     * Example: reader lines "  a ", "", "b" yield "a" and then "b".
     */
    public boolean hasNextLine() throws IOException {
        ArrayDeque pending = (ArrayDeque) this.secondary;
        if (this.tertiary == null) {
            if (!pending.isEmpty()) {
                String line = (String) pending.poll();
                this.tertiary = line;
                return true;
            }
            String trimmed;
            do {
                String line = ((BufferedReader) this.primary).readLine();
                this.tertiary = line;
                // At end of input tertiary is left null, so a later call tries the reader again.
                if (line == null) {
                    return false;
                }
                trimmed = line.trim();
                this.tertiary = trimmed;
            } while (trimmed.isEmpty());
        }
        return true;
    }

    /**
     * Wraps the data source in an input starting at position and stores it in tertiary, where
     * getPosition reads it. On later calls, once an extractor has been chosen, only the input is
     * replaced and init is not called again.
     */
    public void initExtractor(DataSource dataSource, Uri uri, Map responseHeaders, long position, long length, ExtractorOutput output) throws IOException {
        DefaultExtractorInput input = new DefaultExtractorInput(dataSource, position, length);
        this.tertiary = input;
        if (this.secondary != null) {
            return;
        }
        MediaExtractor[] extractors = ((ExtractorFactory) this.primary).createExtractors(uri, responseHeaders);
        ListBuilder failures = Lists.builder(extractors.length);
        // With exactly one candidate it is used without sniffing; otherwise each is sniffed in
        // order and the first match wins.
        if (extractors.length != 1) {
            for (MediaExtractor extractor : extractors) {
                try {
                    if (extractor.sniff(input)) {
                        this.secondary = extractor;
                        break;
                    }
                    failures.add(extractor.describeFailure());
                } catch (EOFException e) {
                    // a stream that ends while sniffing does not match this extractor
                } finally {
                    // Sniffing may only peek, so the read position must still equal the start
                    // unless a match was found; resetting the peek position lets the next
                    // candidate see the same bytes.
                    Assertions.checkState(this.secondary != null || input.getPosition() == position);
                    input.resetPeekPosition();
                }
            }
            // If no candidate matched, the error lists every extractor's name joined by ", " and
            // carries the failure descriptions gathered above.
            if (this.secondary == null) {
                I6.TextJoiner joiner = new I6.TextJoiner(", ");
                ImmutableList extractorList = Lists.copyOf(extractors);
                String message = "None of the available extractors (" + joiner.join(Transforms.transform(new NameFunction(13), extractorList))
                        + ") could read the stream.";
                uri.getClass();
                ImmutableList failureList = failures.build();
                throw new ParserException(message, failureList);
            }
        } else {
            this.secondary = extractors[0];
        }
        ((MediaExtractor) this.secondary).init(output);
    }

    /**
     * Consumes the lookahead from hasNextLine by clearing tertiary, so the next call fetches a
     * fresh line; past the end it throws NoSuchElementException.
     */
    public String nextLine() throws IOException {
        boolean hasNext = hasNextLine();
        if (hasNext) {
            Object line = this.tertiary;
            this.tertiary = null;
            return (String) line;
        }
        throw new NoSuchElementException();
    }

    /**
     * Runs the previously posted runnable directly before posting a new one at the front of the
     * main-thread queue, so the earlier event is delivered before the new one.
     */
    public void dispatchEvent(androidx.lifecycle.Lifecycle.Event event) {
        DispatchRunnable lastRunnable = (DispatchRunnable) this.tertiary;
        if (lastRunnable != null) {
            lastRunnable.run();
        }
        DispatchRunnable runnable = new DispatchRunnable((androidx.lifecycle.LifecycleRegistry) this.primary, event);
        this.tertiary = runnable;
        ((Handler) this.secondary).postAtFrontOfQueue(runnable);
    }

    /**
     * Walks the emoji trie from the repository root one code point at a time and reports each
     * complete emoji to the callback, stopping after maxEmojiCount emojis or when the callback
     * returns false. When processAll is false, emojis the paint can already draw are skipped and
     * not counted. The result is whatever the callback builds.
     */
    public Object processEmoji(CharSequence sequence, int start, int end, int maxEmojiCount, boolean processAll, a0.EmojiCallback callback) {
        W1.EmojiMatcher matcher = new W1.EmojiMatcher((a0.EmojiNode) ((EmojiRepository) this.secondary).root);
        int codePoint = Character.codePointAt(sequence, start);
        int emojiCount = 0;
        boolean keepGoing = true;
        // action: 1 = no match, 2 = keep matching, 3 = emoji found
        outer: while (true) {
            // Each pass of the outer loop starts a new candidate emoji at the current position.
            int emojiStart = start;
            while (start < end && emojiCount < maxEmojiCount && keepGoing) {
                SparseArray children = ((a0.EmojiNode) matcher.currentNode).children;
                a0.EmojiNode child;
                if (children == null) {
                    child = null;
                } else {
                    child = (a0.EmojiNode) children.get(codePoint);
                }
                int action;
                // Outside a match, a child starts one with a match count of 1 and a miss means no
                // emoji starts here.
                if (matcher.state != 2) {
                    if (child == null) {
                        matcher.reset();
                        action = 1;
                    } else {
                        matcher.state = 2;
                        matcher.currentNode = child;
                        matcher.matchCount = 1;
                        action = 2;
                    }
                } else if (child != null) {
                    matcher.currentNode = child;
                    matcher.matchCount++;
                    action = 2;
                } else if (codePoint == 65038) {
                    // text presentation selector U+FE0E
                    matcher.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    a0.EmojiNode current = (a0.EmojiNode) matcher.currentNode;
                    if (current.metadata != null) {
                        if (matcher.matchCount == 1) {
                            if (!matcher.isEmojiStyle()) {
                                matcher.reset();
                                action = 1;
                            } else {
                                matcher.flushNode = (a0.EmojiNode) matcher.currentNode;
                                matcher.reset();
                                action = 3;
                            }
                        } else {
                            matcher.flushNode = current;
                            matcher.reset();
                            action = 3;
                        }
                    } else {
                        matcher.reset();
                        action = 1;
                    }
                } else {
                    // emoji presentation selector U+FE0F
                    action = 2;
                }
                matcher.lastCodePoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // A drawable emoji is left as text: the outer loop restarts at the current
                        // position without calling back or counting.
                        if (!processAll && isGlyphSupported(sequence, emojiStart, start, ((a0.EmojiNode) matcher.flushNode).metadata)) {
                            continue outer;
                        }
                        keepGoing = callback.handleEmoji(sequence, emojiStart, start, ((a0.EmojiNode) matcher.flushNode).metadata);
                        emojiCount++;
                        continue outer;
                    }
                    // Action 2 consumes the code point and loads the next one only if input
                    // remains, so codePointAt never reads past end.
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(sequence, start);
                    }
                    continue;
                }
                // On no match it moves one code point past the candidate's start and retries.
                // Example: in "a" followed by an emoji, 'a' has no trie child, so matching
                // restarts at index 1.
                start = Character.charCount(Character.codePointAt(sequence, emojiStart)) + emojiStart;
                if (start < end) {
                    codePoint = Character.codePointAt(sequence, start);
                }
                continue outer;
            }
            // When input runs out mid-match, the last candidate is reported under the same rules
            // as inside the loop: metadata present, more than one code point or emoji style, under
            // the limit, and not skipped as drawable.
            if (matcher.state == 2 && ((a0.EmojiNode) matcher.currentNode).metadata != null
                    && (matcher.matchCount > 1 || matcher.isEmojiStyle()) && emojiCount < maxEmojiCount && keepGoing
                    && (processAll || !isGlyphSupported(sequence, emojiStart, start, ((a0.EmojiNode) matcher.currentNode).metadata))) {
                callback.handleEmoji(sequence, emojiStart, start, ((a0.EmojiNode) matcher.currentNode).metadata);
            }
            return callback.getResult();
        }
    }

    /**
     * Drops the callback from the list and from the registry map. A registry that existed has its
     * listener detached from its owner and cleared, and the runnable from the kind 14 constructor
     * runs after every removal.
     */
    public void removeCallback(Callback callback) {
        ((CopyOnWriteArrayList) this.secondary).remove(callback);
        ListenerRegistry listenerRegistry = (ListenerRegistry) ((HashMap) this.tertiary).remove(callback);
        if (listenerRegistry != null) {
            listenerRegistry.owner.removeObserver(listenerRegistry.listener);
            listenerRegistry.listener = null;
        }
        ((Runnable) this.primary).run();
    }

    @Override
    public void seekTo(long position, long timeUs) {
        ((StreamReader) this.primary).seek(0L, timeUs);
    }

    @Override
    public void feedTsPacket(int type, long pts, ByteReader packet, boolean continuity) throws ReadException {
        ChunkQueue chunkQueue = (ChunkQueue) this.secondary;
        byte[] data = packet.data;
        int position = packet.position;
        int bytesLeft = packet.bytesLeft();
        // 192-byte packets carry a 4-byte prefix before each 188-byte packet (sync byte 71); strip it
        if ((bytesLeft % 188 != 0 || data[position] != 71) && bytesLeft >= 192 && bytesLeft % 192 == 0 && data[position + 4] == 71) {
            int packetCount = bytesLeft / 192;
            byte[] stripped = new byte[packetCount * 188];
            ByteReader source = new ByteReader(data, packet.limit);
            source.setPosition(position);
            int offset = 0;
            for (int index = 0; index < packetCount; index++) {
                source.skipBytes(4);
                source.copyTo(offset, 188, stripped);
                offset += 188;
            }
            packet = new ByteReader(stripped);
        }
        ByteReader buffer = (ByteReader) chunkQueue.buffer;
        byte[] packetData = packet.data;
        buffer.reset(packet.limit, packetData);
        buffer.setPosition(packet.position);
        try {
            while (((StreamReader) this.primary).read(chunkQueue, (SectionBuffer) this.tertiary) == 0
                    && ((ByteReader) chunkQueue.buffer).bytesLeft() > 0) {
            }
        } catch (IOException e) {
            throw new ReadException(e.getMessage(), e, true, 0);
        }
    }

    @Override
    public void initTrackOutput(TimestampClock clock, ExtractorOutput extractorOutput, TrackDescriptor trackIdGenerator) {
        this.secondary = clock;
        trackIdGenerator.generateNewId();
        trackIdGenerator.verifyInitialized();
        TrackOutput trackOutput = extractorOutput.track(trackIdGenerator.trackId, 5);
        this.tertiary = trackOutput;
        trackOutput.format((SwitchBinding) this.primary);
    }

    @Override
    public void sendSample(ByteReader packet) {
        TimestampClock clock = (TimestampClock) this.secondary;
        long timeUs;
        synchronized (clock) {
            long lastTimestamp = clock.lastTimestampUs;
            // With a last timestamp the sample time is that timestamp plus the clock offset;
            // otherwise the clock's first timestamp is used. Each read locks the clock separately.
            timeUs = lastTimestamp != -9223372036854775807L ? lastTimestamp + clock.offsetUs : clock.getFirstTimestampUs();
        }
        long offsetUs;
        synchronized (clock) {
            offsetUs = clock.offsetUs;
        }
        if (timeUs == -9223372036854775807L || offsetUs == -9223372036854775807L) {
            return;
        }
        // When the clock offset differs from the one in the current format, a rebuilt format with
        // subsampleOffsetUs set is stored and re-sent before the sample, so later samples compare
        // against the new offset.
        if (offsetUs != ((SwitchBinding) this.primary).timestampOffset) {
            FormatBuilder formatBuilder = ((SwitchBinding) this.primary).toBuilder();
            formatBuilder.subsampleOffsetUs = offsetUs;
            SwitchBinding format = new SwitchBinding(formatBuilder);
            this.primary = format;
            ((TrackOutput) this.tertiary).format(format);
        }
        int size = packet.bytesLeft();
        ((TrackOutput) this.tertiary).sampleData(size, packet);
        ((TrackOutput) this.tertiary).sampleMetadata(timeUs, 1, size, 0, null);
    }

    @Override
    public void onSeekFinished(long timeUs) {
    }

    @Override
    public int indexOfTime(long timeUs) {
        long[] sortedTimes = (long[]) this.tertiary;
        int index = Util.binarySearchCeil(sortedTimes, timeUs, false, false);
        if (index < sortedTimes.length) {
            return index;
        }
        return -1;
    }

    @Override
    public Uri getUri() {
        return (Uri) this.primary;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.secondary;
    }

    @Override
    public int getFileType() throws IOException {
        switch (this.kind) {
            case 28: {
                List parsers = (List) this.secondary;
                ByteBuffer buffer = q3.ByteBufferUtil.copy((ByteBuffer) this.primary);
                ArrayPool byteArrayPool = (ArrayPool) this.tertiary;
                if (buffer != null) {
                    int size = parsers.size();
                    for (int index = 0; index < size; index++) {
                        U2.HeaderParser headerParser = (U2.HeaderParser) parsers.get(index);
                        int orientation;
                        try {
                            orientation = headerParser.getOrientation(buffer, byteArrayPool);
                        } finally {
                            buffer.position(0);
                        }
                        if (orientation != -1) {
                            return orientation;
                        }
                    }
                    return -1;
                }
                // A null buffer copy is treated as having no orientation.
                return -1;
            }
            default: {
                List parsers = (List) this.tertiary;
                RewindableStream stream = ((com.bumptech.glide.load.data.StreamRewinder) this.primary).stream;
                stream.reset();
                return com.bumptech.glide.h_2.getOrientation(parsers, stream, (ArrayPool) this.secondary);
            }
        }
    }

    @Override
    public void onReset() {
    }

    @Override
    public void replaceWithView(Object view) {
        View newView = (View) view;
        ViewGroup parent = (ViewGroup) this.secondary;
        View placeholder = (View) this.primary;
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        if (layoutParams != null) {
            newView.setId(2131362129);
            newView.setLayoutParams(layoutParams);
            int index = parent.indexOfChild(placeholder);
            parent.removeView(placeholder);
            parent.addView(newView, index);
            newView.setVisibility(View.VISIBLE);
            ((R1.RouteController) this.tertiary).listener.onView(newView, true);
            return;
        }
        throw new IllegalStateException("The media route button placeholder missing layout params.");
    }

    @Override
    public long getSampleTime(int index) {
        long[] sortedTimes = (long[]) this.tertiary;
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedTimes.length);
        return sortedTimes[index];
    }

    @Override
    public Uri getRedirectedUri() {
        return (Uri) this.tertiary;
    }

    @Override
    public void setSource(ExtractorOutput output, int trackType) {
        ((StreamReader) this.primary).init(output);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        switch (this.kind) {
            case 28: {
                ByteBuffer buffer = q3.ByteBufferUtil.copy((ByteBuffer) this.primary);
                return ViewHelper.decode(new q3.ByteBufferStream(buffer), options, this);
            }
            default: {
                RewindableStream stream = ((com.bumptech.glide.load.data.StreamRewinder) this.primary).stream;
                stream.reset();
                return ViewHelper.decode(stream, options, this);
            }
        }
    }

    @Override
    public boolean isImageHeader() throws IOException {
        switch (this.kind) {
            case 28: {
                List parsers = (List) this.secondary;
                ByteBuffer buffer = q3.ByteBufferUtil.copy((ByteBuffer) this.primary);
                ArrayPool byteArrayPool = (ArrayPool) this.tertiary;
                if (buffer != null) {
                    int size = parsers.size();
                    for (int index = 0; index < size; index++) {
                        U2.HeaderParser headerParser = (U2.HeaderParser) parsers.get(index);
                        boolean matches;
                        try {
                            matches = headerParser.matchesBuffer(buffer, byteArrayPool);
                        } finally {
                            buffer.position(0);
                        }
                        if (matches) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            default: {
                List parsers = (List) this.tertiary;
                RewindableStream stream = ((com.bumptech.glide.load.data.StreamRewinder) this.primary).stream;
                stream.reset();
                ArrayPool byteArrayPool = (ArrayPool) this.secondary;
                // 5 MiB read limit for the parsers
                stream.mark(5242880);
                int size = parsers.size();
                boolean found = false;
                for (int index = 0; index < size; index++) {
                    U2.HeaderParser headerParser = (U2.HeaderParser) parsers.get(index);
                    boolean matches;
                    try {
                        matches = headerParser.matchesStream(stream, byteArrayPool);
                    } finally {
                        stream.reset();
                    }
                    if (matches) {
                        found = true;
                        break;
                    }
                }
                return found;
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        ((View) this.primary).setVisibility(View.GONE);
    }

    @Override
    public Object getEmptyValue() {
        return null;
    }

    @Override
    public void resetBuffer() {
        switch (this.kind) {
            case 28:
                return;
            default:
                RewindableStream stream = ((com.bumptech.glide.load.data.StreamRewinder) this.primary).stream;
                stream.fixMarkLimit();
                return;
        }
    }

    @Override
    public java.util.List getCues(long timeUs) {
        List list = (List) this.primary;
        ArrayList result = new ArrayList();
        ArrayList unpositioned = new ArrayList();
        for (int index = 0; index < list.size(); index++) {
            // Times are stored in pairs, with the start at 2*index and the end at 2*index+1.
            long[] times = (long[]) this.secondary;
            int timeIndex = index * 2;
            if (times[timeIndex] <= timeUs && timeUs < times[timeIndex + 1]) {
                TimedCue timedCue = (TimedCue) list.get(index);
                Cue cue = timedCue.cue;
                // -Float.MAX_VALUE marks a cue without a line position
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(timedCue);
                } else {
                    result.add(cue);
                }
            }
        }
        Collections.sort(unpositioned, new CueComparator(5));
        for (int index = 0; index < unpositioned.size(); index++) {
            Cue.Builder builder = ((TimedCue) unpositioned.get(index)).cue.buildUpon();
            builder.setLine((-1) - index, 1);
            result.add(builder.build());
        }
        return result;
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (this.kind) {
            case 28:
                return com.bumptech.glide.h_2.getImageType((List) this.secondary, q3.ByteBufferUtil.copy((ByteBuffer) this.primary));
            default: {
                List parsers = (List) this.tertiary;
                RewindableStream stream = ((com.bumptech.glide.load.data.StreamRewinder) this.primary).stream;
                stream.reset();
                return com.bumptech.glide.h_2.getImageType(parsers, stream, (ArrayPool) this.secondary);
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 21:
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.primary);
                sb.append('{');
                // Printing starts after the head node, which the (String, int) constructor creates
                // as a placeholder holding no value.
                k5.Node node = (k5.Node) ((k5.Node) this.secondary).next;
                String separator = "";
                while (node != null) {
                    Object item = node.value;
                    sb.append(separator);
                    // Arrays are printed through deepToString with the outer brackets stripped, so
                    // an int array prints like [1, 2].
                    if (item != null && item.getClass().isArray()) {
                        String deep = Arrays.deepToString(new Object[]{item});
                        sb.append(deep, 1, deep.length() - 1);
                    } else {
                        sb.append(item);
                    }
                    node = (k5.Node) node.next;
                    separator = ", ";
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Joins fragments with inserted values. fragments needs identifiers.size() + 1 entries and
     * formats one per identifier. Id 1 inserts height as is, ids 2, 3 and 4 format long_size,
     * short_size and width, and any other id inserts nothing. Example: fragments ["a", "-", ".x"],
     * ids [3, 1], format "%05d", short_size 7 and height "h" give "a00007-h.x".
     */
    public String formatMessage(int short_size, long long_size, long width, String height) {
        ArrayList fragments = (ArrayList) this.primary;
        ArrayList formats = (ArrayList) this.tertiary;
        ArrayList identifiers = (ArrayList) this.secondary;
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < identifiers.size(); index++) {
            sb.append((String) fragments.get(index));
            if (((Integer) identifiers.get(index)).intValue() == 1) {
                sb.append(height);
            } else if (((Integer) identifiers.get(index)).intValue() == 2) {
                // Locale.US keeps digits and separators the same whatever the device locale is.
                sb.append(String.format(Locale.US, (String) formats.get(index), Long.valueOf(long_size)));
            } else if (((Integer) identifiers.get(index)).intValue() == 3) {
                sb.append(String.format(Locale.US, (String) formats.get(index), Integer.valueOf(short_size)));
            } else if (((Integer) identifiers.get(index)).intValue() == 4) {
                sb.append(String.format(Locale.US, (String) formats.get(index), Long.valueOf(width)));
            }
        }
        sb.append((String) fragments.get(identifiers.size()));
        return sb.toString();
    }

    /**
     * Builds a DRM config from the request, with modes limited to 1 or 2 and an optional key set
     * id copied. The license URI is read from the cached request in secondary, which
     * acquireDrmSession sets to this same request before calling.
     */
    public DrmSessionConfig buildDrmConfig(DrmRequestData drmRequest) {
        FetchSource fetchSource;
        HashMap map = new HashMap();
        O4.LruCache lruCache = new O4.LruCache(22);
        UUID uuid = drmRequest.uuid;
        uuid.getClass();
        boolean multiSession = drmRequest.multiSession;
        boolean forceDefault = drmRequest.forceDefault;
        int[] modes = w6.IntArrays.toIntArray(drmRequest.modes);
        for (int mode : modes) {
            Assertions.checkArgument(mode == 2 || mode == 1);
        }
        byte[] keySetId = null;
        int[] modesCopy = Arrays.copyOf(modes, modes.length);
        Uri uri = ((DrmRequestData) this.secondary).licenseUri;
        String licenseUri = uri == null ? null : uri.toString();
        // A null URI or one starting with "http" is fetched over HTTP with the request's user
        // agent and headers. Any other URI string is served inline as its own bytes, using the
        // platform default charset.
        if (licenseUri == null || licenseUri.startsWith("http")) {
            RequestParams requestParams = new RequestParams();
            HttpRequest httpRequest = new HttpRequest(licenseUri, ((DrmRequestData) this.secondary).userAgent, requestParams);
            RequestHeaders requestHeaders = ((DrmRequestData) this.secondary).headers;
            HeaderMap entries = requestHeaders.cachedEntries;
            // The header entry view is built once and cached on the headers object for later
            // calls.
            if (entries == null) {
                entries = requestHeaders.createEntries();
                requestHeaders.cachedEntries = entries;
            }
            Iterator it = entries.entryIterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                key.getClass();
                value.getClass();
                HashMap properties = (HashMap) httpRequest.properties;
                // Properties are written under the map's own lock, one header at a time.
                synchronized (properties) {
                    ((HashMap) httpRequest.properties).put(key, value);
                }
            }
            fetchSource = httpRequest;
        } else {
            byte[] bytes = licenseUri.getBytes();
            InlineDataSource inlineDataSource = new InlineDataSource();
            inlineDataSource.target = new FetchResult(Objects.requireNonNull(bytes));
            fetchSource = inlineDataSource;
        }
        DrmSessionConfig config = new DrmSessionConfig(uuid, fetchSource, map, multiSession, modesCopy, forceDefault, lruCache);
        byte[] requestKeySetId = drmRequest.keySetId;
        if (requestKeySetId != null) {
            keySetId = Arrays.copyOf(requestKeySetId, requestKeySetId.length);
        }
        Assertions.checkState(config.headers.isEmpty());
        config.keySetId = keySetId;
        return config;
    }

    /**
     * Returns SessionManager.NONE for items without DRM data. Otherwise it returns the cached
     * config, rebuilding it only when the request is not equal to the last one. The check and
     * rebuild run under the lock object from the int constructor, so concurrent callers share one
     * config.
     */
    public SessionManager acquireDrmSession(MediaItemHolder mediaItem) {
        // Fails with NullPointerException when the item has no local configuration.
        mediaItem.localConfiguration.getClass();
        DrmRequestData drmRequest = mediaItem.localConfiguration.drmRequest;
        if (drmRequest == null) {
            return SessionManager.NONE;
        }
        DrmSessionConfig config;
        synchronized (this.primary) {
            if (!drmRequest.equals((DrmRequestData) this.secondary)) {
                this.secondary = drmRequest;
                this.tertiary = buildDrmConfig(drmRequest);
            }
            config = (DrmSessionConfig) this.tertiary;
            config.getClass();
        }
        return config;
    }

    @Override
    public int getSampleCount() {
        // Equals twice the number of cues, since each cue adds a start and an end time.
        return ((long[]) this.tertiary).length;
    }

    /**
     * Gives the current read position of the input from initExtractor, or -1 before the first
     * call.
     */
    public long getPosition() {
        DefaultExtractorInput probeInput = (DefaultExtractorInput) this.tertiary;
        if (probeInput != null) {
            return probeInput.getPosition();
        }
        return -1L;
    }

    /**
     * Kind 14: the runnable runs after each removeCallback; the copy-on-write list lets readers
     * iterate while callbacks are removed.
     */
    public TaggedHolder(Runnable run) {
        this.kind = 14;
        this.secondary = new CopyOnWriteArrayList();
        this.tertiary = new HashMap();
        this.primary = run;
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kind 7 sets up the chunk queue, section buffer and reader that feedTsPacket uses, and
        // kind 23 a future with two listeners bound to this. Every other kind gets a plain lock
        // object for acquireDrmSession.
        switch (kind) {
            case 7:
                this.secondary = new ChunkQueue(2);
                this.tertiary = new SectionBuffer();
                this.primary = new StreamReader(3);
                break;
            case 23:
                this.secondary = new a4.FutureListener(this, 0);
                this.tertiary = new a4.FutureListener(this, 1);
                this.primary = new CompletableFuture();
                break;
            default:
                this.primary = new Object();
                break;
        }
    }

    /**
     * Leaves all three slots null.
     */
    public TaggedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    public TaggedHolder(H4.Host themeInterface, View view) {
        this.kind = 5;
        // A helper exists only on SDK 33 and above, with a separate one from 34, so primary is
        // null on older devices.
        this.primary = Build.VERSION.SDK_INT >= 34 ? new H4.Api34Helper() : Build.VERSION.SDK_INT >= 33 ? new H4.Api33Helper() : null;
        this.secondary = themeInterface;
        this.tertiary = view;
    }

    public TaggedHolder(Context context) {
        this.kind = 27;
        // Reads styled attributes for the calendar and keeps the style delegates at indices 4, 9
        // and 10 in the slots. The array is recycled once reading is done, as TypedArray requires.
        TypedArray attributes = context.obtainStyledAttributes(ThemeResolver.resolve(2130969529, context,
                com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName()).data, k4.ThemeAttrs.CALENDAR);
        this.primary = ViewDelegate.fromStyleRes(context, attributes.getResourceId(4, 0));
        ViewDelegate.fromStyleRes(context, attributes.getResourceId(2, 0));
        ViewDelegate.fromStyleRes(context, attributes.getResourceId(3, 0));
        ViewDelegate.fromStyleRes(context, attributes.getResourceId(5, 0));
        ColorStateList colors = com.bumptech.glide.d_2.getColorStateList(context, attributes, 7);
        this.secondary = ViewDelegate.fromStyleRes(context, attributes.getResourceId(9, 0));
        ViewDelegate.fromStyleRes(context, attributes.getResourceId(8, 0));
        this.tertiary = ViewDelegate.fromStyleRes(context, attributes.getResourceId(10, 0));
        Paint paint = new Paint();
        paint.setColor(colors.getDefaultColor());
        attributes.recycle();
    }

    /**
     * Kind 11 can hold raw data, a URI, or both taken from a format, together with a key in
     * tertiary.
     */
    public TaggedHolder(byte[] data, DecoderKey layoutReadingOrder) {
        this.kind = 11;
        this.primary = data;
        this.secondary = null;
        this.tertiary = layoutReadingOrder;
    }

    public TaggedHolder(Uri uri, DecoderKey deleteEventListener) {
        this.kind = 11;
        this.primary = null;
        this.secondary = uri;
        this.tertiary = deleteEventListener;
    }

    public TaggedHolder(TrackFormat format, DecoderKey textureViewRenderer) {
        this.kind = 11;
        this.primary = format.data;
        this.secondary = format.uri;
        this.tertiary = textureViewRenderer;
    }

    /**
     * Kind 6 holds exactly one of a signature, cipher or MAC, and the other two slots stay null.
     */
    public TaggedHolder(Signature signature) {
        this.kind = 6;
        this.primary = signature;
        this.secondary = null;
        this.tertiary = null;
    }

    public TaggedHolder(Cipher cipher) {
        this.kind = 6;
        this.secondary = cipher;
        this.primary = null;
        this.tertiary = null;
    }

    public TaggedHolder(Mac mac) {
        this.kind = 6;
        this.tertiary = mac;
        this.secondary = null;
        this.primary = null;
    }

    /**
     * Kind 22 stores the repository and glyph checker before the loop, because processEmoji reads
     * them. Each excluded code point sequence is matched with a limit of one emoji and the glyph
     * check skipped, and any match goes to an ExclusionCallback built for that string.
     */
    public TaggedHolder(EmojiRepository repository, SpanFactory spanFactory, a0.PaintGlyphChecker glyphChecker, Set excludedEmojis) {
        this.kind = 22;
        this.primary = spanFactory;
        this.secondary = repository;
        this.tertiary = glyphChecker;
        if (!excludedEmojis.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) excludedEmojis) {
                String emoji = new String(codePoints, 0, codePoints.length);
                ExclusionCallback exclusionCallback = new ExclusionCallback(emoji);
                processEmoji(emoji, 0, emoji.length(), 1, true, exclusionCallback);
            }
        }
    }

    public TaggedHolder(String str, int kind) {
        this.kind = kind;
        // Kind 21 starts a linked list whose head node is both secondary and tertiary. Other kinds
        // build a transport stream format with a normalised sample MIME type and a "video/mp2t"
        // container.
        switch (kind) {
            case 21:
                this.secondary = new k5.Node(20, false);
                this.tertiary = this.secondary;
                this.primary = str;
                break;
            default:
                FormatBuilder formatBuilder = new FormatBuilder();
                formatBuilder.sampleMimeType = MimeTypes.normalize(str);
                formatBuilder.containerMimeType = MimeTypes.normalize("video/mp2t");
                this.primary = new SwitchBinding(formatBuilder);
                break;
        }
    }

    /**
     * Kind 8 keeps an unmodifiable copy of the cues, their start and end times interleaved, and a
     * separately sorted copy for time lookups. Example: cues (0, 2000) and (1000, 3000) give [0,
     * 2000, 1000, 3000] and a sorted copy [0, 1000, 2000, 3000].
     */
    public TaggedHolder(ArrayList arrayList) {
        this.kind = 8;
        this.primary = Collections.unmodifiableList(new ArrayList(arrayList));
        this.secondary = new long[arrayList.size() * 2];
        for (int index = 0; index < arrayList.size(); index++) {
            TimedCue timedCue = (TimedCue) arrayList.get(index);
            int timeIndex = index * 2;
            long[] times = (long[]) this.secondary;
            times[timeIndex] = timedCue.startTime;
            times[timeIndex + 1] = timedCue.endTime;
        }
        long[] times = (long[]) this.secondary;
        long[] sortedTimes = Arrays.copyOf(times, times.length);
        this.tertiary = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * Kind 10: secondary stays null until initExtractor picks an extractor.
     */
    public TaggedHolder(ExtractorFactory drmInitData) {
        this.kind = 10;
        this.primary = drmInitData;
    }

    /**
     * Kind 4 builds two lists in step with the segments: a wrapper around each group's items and
     * each accessor's value, both at the same index.
     */
    public TaggedHolder(List list) {
        this.kind = 4;
        this.tertiary = list;
        this.primary = new ArrayList(list.size());
        this.secondary = new ArrayList(list.size());
        for (int index = 0; index < list.size(); index++) {
            ArrayList arrayList = (ArrayList) this.primary;
            I2.Group group = ((J2.Segment) list.get(index)).group;
            arrayList.add(new F2.Wrapper((List) group.items));
            I2.Accessor accessor = ((J2.Segment) list.get(index)).accessor;
            ((ArrayList) this.secondary).add(accessor.getValue());
        }
    }

    /**
     * Kind 24: tertiary starts null, so the first dispatchEvent has no earlier runnable to run.
     */
    public TaggedHolder(LifecycleHost navigator) {
        this.kind = 24;
        this.primary = new androidx.lifecycle.LifecycleRegistry(navigator);
        this.secondary = new Handler(Looper.getMainLooper());
    }

    public TaggedHolder(String str, String str2) {
        this.kind = 25;
        this.primary = str;
        this.secondary = str2;
        this.tertiary = null;
    }

    /**
     * Kind 29 is the stream layout that the default branches of the image methods read, with the
     * pool in secondary, the parsers in tertiary and a rewinder around the stream in primary.
     */
    public TaggedHolder(java.io.InputStream protoSource, ArrayList arrayList, ArrayPool byteArrayPool) {
        this.kind = 29;
        Preconditions.checkNotNull(byteArrayPool, "Argument must not be null");
        this.secondary = byteArrayPool;
        Preconditions.checkNotNull(arrayList, "Argument must not be null");
        this.tertiary = arrayList;
        this.primary = new com.bumptech.glide.load.data.StreamRewinder(protoSource, byteArrayPool);
    }

    /**
     * Kind 16: the group view is built with this holder, so it sees whatever matcher is in
     * primary.
     */
    public TaggedHolder(Matcher matcher, CharSequence charSequence) {
        this.kind = 16;
        K5.NullChecks.checkNotNullParameter(charSequence, "input");
        this.primary = matcher;
        this.secondary = new R5.MatchGroups(this);
    }

    public TaggedHolder(W2.LoadTask task, m3.LoadHandler handler, W2.LoadRequest request) {
        this.kind = 20;
        this.tertiary = task;
        this.secondary = handler;
        this.primary = request;
    }

    public TaggedHolder(ProgressSource source) {
        this.kind = 12;
        this.tertiary = source;
        this.primary = new Q1.ViewListener(this);
    }

    /**
     * Kind 15 holds the placeholder, its parent and the route controller that replaceWithView
     * uses.
     */
    public TaggedHolder(R1.RouteController routeButton, View view, ViewGroup viewGroup) {
        this.kind = 15;
        this.tertiary = routeButton;
        this.primary = view;
        this.secondary = viewGroup;
    }

    /**
     * Kind 3: queued lines are handed out before any are read from the reader.
     */
    public TaggedHolder(ArrayDeque pendingLines, BufferedReader bufferedReader) {
        this.kind = 3;
        this.secondary = pendingLines;
        this.primary = bufferedReader;
    }

    public TaggedHolder(FadeThroughVisibilityAnimator fadeThroughVisibilityAnimator) {
        this.kind = 13;
        this.secondary = fadeThroughVisibilityAnimator;
    }
}
