/*
 * Tests the media roles of TaggedHolder, where each constructor picks a different job. The jobs
 * are reading playlist lines, picking an extractor, reading TS packets, passing sections through,
 * building a WebVTT cue timeline, formatting segment templates and providing DRM sessions. The
 * inputs are built by hand: a one-pixel PNG and BMP, 188- and 192-byte TS packets, WebVTT text,
 * and a local HTTP license server. Output and Track record what the code under test emits, so each
 * test checks formats, sample times and bytes afterwards.
 */
package media.core;

import static org.junit.Assert.*;

import android.net.Uri;

import androidx.media3.common.*;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.extractor.*;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;
import androidx.media3.extractor.text.webvtt.WebvttCueParser;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import C0.DrmSessionConfig;
import C0.SessionManager;
import L1.TimedCue;
import M1.TrackDescriptor;
import W0.MediaExtractor;
import app.image.ImageFormatWrapper;
import m0.MediaItemHolder;
import p0.ByteReader;
import p0.TimestampClock;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderMediaTest {

    /**
     * Tracks are kept in the order they are created, and the id is ignored. endTracks only sets
     * ended, and the seek map is dropped.
     */
    static final class Output implements W0.ExtractorOutput {
        final List<Track> tracks = new ArrayList<>();
        boolean ended;

        public Track track(int id, int type) {
            tracks.add(new Track(type));
            return tracks.get(tracks.size() - 1);
        }

        public void endTracks() {
            ended = true;
        }

        public void seekMap(SeekMap seekMap) {
        }
    }

    /**
     * Collects every format, every sample time and all sample bytes written to one track.
     */
    record Track(int type, List<Format> formats, List<Long> times, ByteArrayOutputStream data) implements W0.TrackOutput {
        Track(int type) {
            this(type, new ArrayList<>(), new ArrayList<>(), new ByteArrayOutputStream());
        }

        public void format(Format format) {
            formats.add(format);
        }

        public int sampleData(DataReader input, int length, boolean allowEnd, int part) throws IOException {
            byte[] bytes = new byte[length];
            // read may return a negative end-of-input result. Math.max then writes nothing, while
            // the raw result is still returned to the caller.
            int read = input.read(bytes, 0, length);
            data.write(bytes, 0, Math.max(read, 0));
            return read;
        }

        public void sampleData(ParsableByteArray bytes, int length, int part) {
            // The bytes are written from the array's current position, and the position is then
            // moved past them, as a real consumer would do.
            data.write(bytes.getData(), bytes.getPosition(), length);
            bytes.skipBytes(length);
        }

        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            // Only the time is kept; flags, size, offset and crypto data are ignored.
            times.add(timeUs);
        }
    }

    /**
     * Builds a 1x1 PNG with 8-bit depth from a signature, IHDR, IDAT and IEND chunks. The five
     * IHDR bytes after the size stay zero. The image data is one scanline: a filter byte of 0
     * followed by one pixel byte, deflated into a 64-byte buffer. deflate returns the compressed
     * length, and copyOf cuts the buffer to that length.
     */
    static byte[] png() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(1).putInt(1).put((byte) 8).array());
        Deflater deflater = new Deflater();
        deflater.setInput(new byte[]{0, (byte) 0x80});
        deflater.finish();
        byte[] idat = new byte[64];
        chunk(out, "IDAT", Arrays.copyOf(idat, deflater.deflate(idat)));
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    /**
     * Writes the chunk as length, type, data, and then a CRC over the type and data. ISO-8859-1
     * maps each byte to one char and back, so the CRC sees the raw data bytes unchanged.
     */
    static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update((type + new String(data, "ISO-8859-1")).getBytes("ISO-8859-1"));
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /**
     * 58 bytes is the 14-byte file header, plus the 40-byte info header, plus 4 bytes of pixels:
     * one 24-bit pixel padded to 4 bytes. The pixel data starts at offset 54, and the bytes not
     * written stay zero.
     */
    static byte[] bmp() {
        ByteBuffer b = ByteBuffer.allocate(58).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 'B').put((byte) 'M').putInt(58).putInt(0).putInt(54);
        b.putInt(40).putInt(1).putInt(1).putShort((short) 1).putShort((short) 24).putInt(0).putInt(4);
        return b.array();
    }

    static ByteArrayDataSource opened(byte[] bytes) throws IOException {
        ByteArrayDataSource source = new ByteArrayDataSource(bytes);
        // A ByteArrayDataSource must be opened before it can be read.
        source.open(new DataSpec(Uri.EMPTY));
        return source;
    }

    static ExtractorInput input(byte[] bytes) throws IOException {
        // The input starts at position 0 and reports the full array length.
        return new DefaultExtractorInput(opened(bytes), 0, bytes.length);
    }

    @Test
    public void playlistLines() throws IOException {
        // Lines queued in the deque come back as they are, keeping the trailing space. Lines from
        // the reader are trimmed, and blank ones are skipped.
        TaggedHolder lines = new TaggedHolder(new ArrayDeque<>(List.of("#EXTM3U ")), new BufferedReader(new StringReader("\n  #EXT-X-TARGETDURATION:10 \n\n seg1.ts\n")));
        assertEquals("#EXTM3U ", lines.nextLine());
        assertEquals("#EXT-X-TARGETDURATION:10", lines.nextLine());
        assertEquals("seg1.ts", lines.nextLine());
        assertFalse(lines.hasNextLine());
        assertThrows(NoSuchElementException.class, lines::nextLine);
    }

    @Test
    public void extractorPickerWithPngAndItsError() throws IOException {
        W0.ExtractorFactory factory = (uri, headers) -> new MediaExtractor[]{new ImageFormatWrapper(1), new ImageFormatWrapper(0)};
        byte[] png = png();
        TaggedHolder picker = new TaggedHolder(factory);
        Output output = new Output();
        // initExtractor sniffs the stream with the factory's extractors. It stores the one that
        // accepts it in secondary and the input in tertiary.
        picker.initExtractor(opened(png), Uri.parse("file:///a.png"), Collections.emptyMap(), 0, png.length, output);
        ImageFormatWrapper reader = (ImageFormatWrapper) picker.secondary;
        // A result of 0 means more can be read, so reading continues until the extractor reports
        // any other value.
        for (ExtractorInput in = (ExtractorInput) picker.tertiary; reader.read(in, new PositionHolder()) == 0; ) {
        }
        reader.seek(0, 0);
        // After seeking to 0, a fresh copy of the PNG is read. This is why the track holds two
        // sample times and twice the PNG's bytes.
        for (ExtractorInput in = input(png); reader.read(in, new PositionHolder()) == 0; ) {
        }
        reader.release();
        Track track = output.tracks.get(0);
        assertTrue(output.ended);
        assertEquals("image/png", track.formats().get(0).sampleMimeType);
        assertEquals(2, track.times().size());
        assertEquals(2 * png.length, track.data().size());
        // The picker's input was read to its end, so its position equals the PNG's length.
        assertEquals(png.length, picker.getPosition());
        assertTrue(new ImageFormatWrapper(1).sniff(input(bmp())));

        N0.ParserException e = assertThrows(N0.ParserException.class, () -> new TaggedHolder(factory)
                .initExtractor(opened(new byte[]{'B'}), Uri.EMPTY, null, 0, 1, new Output()));
        assertTrue(e.getMessage().startsWith("None of the available extractors (ImageFormatWrapper, ImageFormatWrapper) could read the stream."));
    }

    /**
     * Wraps a section in one 188-byte TS packet. The packet has sync byte 0x47, the
     * payload-unit-start bit set with the PID's high bits, the PID's low byte, a payload-only
     * flag, and a pointer field of 0. The rest is filled with 0xff. The last four bytes of the
     * section are overwritten in place with its big-endian CRC-32.
     */
    static byte[] packet(int pid, byte[] section) {
        byte[] packet = new byte[188];
        Arrays.fill(packet, (byte) 0xff);
        packet[0] = 0x47;
        packet[1] = (byte) (0x40 | pid >> 8);
        packet[2] = (byte) pid;
        packet[3] = 0x10;
        packet[4] = 0;
        int crc = Util.crc32(section, 0, section.length - 4, 0xffffffff);
        // ByteBuffer writes big-endian by default, which is the byte order the section CRC uses.
        ByteBuffer.wrap(section).putInt(section.length - 4, crc);
        System.arraycopy(section, 0, packet, 5, section.length);
        return packet;
    }

    @Test
    public void tsPackets188And192() throws Exception {
        TaggedHolder reader = new TaggedHolder(7);
        Output output = new Output();
        reader.setSource(output, 0);
        // The sections end in four zero bytes, which packet() replaces with their CRC.
        byte[] pat = packet(0, new byte[]{0, (byte) 0xb0, 13, 0, 1, (byte) 0xc1, 0, 0, 0, 1, (byte) 0xe1, 0, 0, 0, 0, 0});
        byte[] pmt = packet(0x100, new byte[]{2, (byte) 0xb0, 18, 0, 1, (byte) 0xc1, 0, 0, (byte) 0xe1, 1, (byte) 0xf0, 0,
                0x15, (byte) 0xe1, 1, (byte) 0xf0, 0, 0, 0, 0, 0});
        reader.feedTsPacket(0, 0, new ByteReader(pat), false);
        byte[] prefixed = new byte[192];
        // The same PMT packet is fed again with four leading bytes, making a 192-byte packet. The
        // reader must skip those four bytes to find the sync byte.
        System.arraycopy(pmt, 0, prefixed, 4, 188);
        reader.feedTsPacket(0, 0, new ByteReader(prefixed), false);
        // Once the PMT is read, the reader has ended its track list, and the only track it
        // declared is ID3 metadata.
        assertTrue(output.ended);
        assertEquals("application/id3", output.tracks.get(0).formats().get(0).sampleMimeType);
    }

    @Test
    public void sectionPassThrough() {
        TaggedHolder sections = new TaggedHolder("application/x-scte35", 0);
        TimestampClock clock = new TimestampClock(1000, 0);
        Output output = new Output();
        // initTrackOutput creates a single metadata track, whose format names SCTE-35 as the
        // sample type and MPEG-TS as the container.
        sections.initTrackOutput(clock, output, new TrackDescriptor(1, 1));
        sections.sendSample(new ByteReader(new byte[]{1, 2, 3}));
        clock.lastTimestampUs = 5000;
        clock.offsetUs = 200;
        // The first sample is stamped 1000, the clock's start. After the changes, the second
        // sample is stamped 5000 + 200 = 5200. The new offset also sends a second format that
        // carries subsampleOffsetUs 200.
        sections.sendSample(new ByteReader(new byte[]{4}));
        Track track = output.tracks.get(0);
        assertEquals(C.TRACK_TYPE_METADATA, track.type());
        assertEquals("application/x-scte35", track.formats().get(0).sampleMimeType);
        assertEquals("video/mp2t", track.formats().get(0).containerMimeType);
        assertEquals(200, track.formats().get(1).subsampleOffsetUs);
        assertEquals(Arrays.asList(1000L, 5200L), track.times());
    }

    @Test
    public void webvttCueTimeline() {
        // Three cues run from 1 to 3 s, 2 to 4 s (with line:0) and 2.5 to 5 s, so at 2.6 s all
        // three are active.
        ParsableByteArray vtt = new ParsableByteArray(Util.getUtf8Bytes("00:00:01.000 --> 00:00:03.000\nfirst\n\n"
                + "00:00:02.000 --> 00:00:04.000 line:0\nsecond\n\n00:00:02.500 --> 00:00:05.000\nthird\n\n"));
        ArrayList<TimedCue> cues = new ArrayList<>();
        WebvttCueInfo info;
        while ((info = WebvttCueParser.parseCue(vtt, Collections.emptyList())) != null) {
            cues.add(new TimedCue(info.cue, info.startTimeUs, info.endTimeUs));
        }
        TaggedHolder subtitle = new TaggedHolder(cues);
        assertEquals(1, subtitle.indexOfTime(1_500_000));
        // 1.5 s maps to index 1, and 5 s, the last cue end, maps to -1, meaning no later index.
        assertEquals(-1, subtitle.indexOfTime(5_000_000));
        // The cues have six distinct start and end times, so index 6 is out of range.
        assertThrows(IllegalArgumentException.class, () -> subtitle.getSampleTime(6));
        List<Cue> shown = subtitle.getCues(2_600_000);
        // The cue with the explicit line:0 comes first. The two cues without a line setting follow
        // and receive lines -1 and -2, so they are stacked.
        assertEquals(List.of("second", "first", "third"), shown.stream().map(cue -> cue.text.toString()).toList());
        assertEquals(-1f, shown.get(1).line, 0);
        assertEquals(-2f, shown.get(2).line, 0);
    }

    @Test
    public void segmentTemplate() {
        // There are four literal pieces with three identifiers between them, and each identifier
        // has a format. A null format inserts the value as it is, "%05d" pads to five digits, and
        // "%d" prints a plain number.
        TaggedHolder template = new TaggedHolder(0, new ArrayList<>(Arrays.asList("seg-", "-", "-", ".m4s")),
                new ArrayList<>(Arrays.asList(1, 2, 4)), new ArrayList<>(Arrays.asList(null, "%05d", "%d")));
        // "video" fills the first gap unformatted, 42 becomes 00042, and 9000 is printed plainly.
        // The 800 goes to an identifier this template does not use.
        assertEquals("seg-video-00042-9000.m4s", template.formatMessage(800, 42, 9000, "video"));
    }

    @Test
    public void drmProviderClearAndHttpLicense() throws Exception {
        // Port 0 lets the system pick a free port. The handler records the X-Token header and
        // answers with the 7-byte body "license".
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] token = new String[1];
        server.createContext("/license", exchange -> {
            token[0] = exchange.getRequestHeaders().getFirst("X-Token");
            exchange.sendResponseHeaders(200, 7);
            exchange.getResponseBody().write("license".getBytes());
            exchange.close();
        });
        server.start();
        try {
            TaggedHolder provider = new TaggedHolder(0);
            // A media item with no DRM configuration gets the shared NONE session manager.
            assertSame(SessionManager.NONE, provider.acquireDrmSession(new MediaItemHolder(MediaItem.fromUri("a.mp4"))));
            MediaItem item = new MediaItem.Builder().setUri("http://127.0.0.1/a.mpd").setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseUri("http://127.0.0.1:" + server.getAddress().getPort() + "/license").setLicenseRequestHeaders(Map.of("X-Token", "abc")).build()).build();
            DrmSessionConfig config = (DrmSessionConfig) provider.acquireDrmSession(new MediaItemHolder(item));
            // A second request for an equal item returns the same config object, not a new one.
            assertSame(config, provider.acquireDrmSession(new MediaItemHolder(item)));
            // The key request is posted to the license URI with the configured headers, so the
            // server sees the token and its body comes back unchanged.
            assertEquals("license", new String(config.callback.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(new byte[]{1}, ""))));
            assertEquals("abc", token[0]);
        } finally {
            // stop(0) closes the server without waiting for exchanges, on both success and
            // failure.
            server.stop(0);
        }
    }
}
