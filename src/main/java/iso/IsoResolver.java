package iso;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.media.FileEntry;
import app.media.Region;
import app.media.VideoFile;

/**
 * Finds the main title of an ISO 9660 disc image that it reads over HTTP range requests, and
 * maps it to a url the mpv player plays: a slice of the image, or an mpv edit list of slices when
 * the title's files lie apart. The main title is the largest video: the VOB set of a DVD title
 * (VTS_nn_1.VOB and on), a Blu-ray stream or any other video file.
 */
public final class IsoResolver {

    /**
     * ISO 9660 logical block size; extents and the volume descriptor are addressed in these units.
     */
    private static final int SECTOR = 2048;
    private static final String[] VIDEO = {"m2ts", "mts", "ts", "vob", "mkv", "mp4", "m4v", "avi", "mpg", "mpeg", "wmv", "flv", "webm", "mov", "wav"};

    /** The url playing the main title of the image at path, fetched with headers ("Name: value" joined by commas); null when path holds no ISO 9660 image or no video. */
    public static String resolve(String path, String headers) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        // Each pair splits at its first colon, so a value may hold colons, but a comma inside a
        // value splits it. Entries with no name are dropped.
        for (String field : headers == null ? new String[0] : headers.split(",")) {
            int colon = field.indexOf(':');
            if (colon > 0) fields.put(field.substring(0, colon).trim(), field.substring(colon + 1).trim());
        }
        // The primary volume descriptor sits in sector 16, at byte 32768.
        byte[] volume = read(path, fields, 16L * SECTOR, SECTOR);
        // Type 1 with identifier CD001 marks a primary volume descriptor; any other data is not
        // read as an image.
        if (volume[0] != 1 || !"CD001".equals(new String(volume, 1, 5, StandardCharsets.US_ASCII))) return null;
        List<VideoFile> videos = new ArrayList<>();
        // The root directory record starts at byte 156 of the descriptor; its path is empty.
        walk(path, fields, region(volume, 156, ""), videos, 0);
        List<VideoFile> title = mainTitle(videos);
        if (title.isEmpty()) return null;
        List<String> slices = new ArrayList<>();
        long start = title.get(0).offset;
        long end = start;
        for (VideoFile file : title) {
            // A file that starts where the last one ended extends the slice, and a gap closes it.
            // Files at 0+100 and 100+50 give one slice 0-150; a third at 400 starts another.
            if (file.offset != end) {
                slices.add("slice://" + start + "-" + end + "@" + path);
                start = file.offset;
            }
            // end is one past the file's last byte.
            end = file.offset + file.size;
        }
        slices.add("slice://" + start + "-" + end + "@" + path);
        // One contiguous span plays as a plain slice url.
        if (slices.size() == 1) return slices.get(0);
        StringBuilder edl = new StringBuilder("edl://");
        for (String slice : slices) edl.append(edl.length() > 6 ? ";" : "").append('%').append(slice.length()).append('%').append(slice);
        return edl.toString();
    }

    /** The directory record at offset of data as the span of its extent. */
    private static Region region(byte[] data, int offset, String parent) {
        // Record layout: byte 2 is the extent sector (little-endian half), 10 the data length, 25
        // the flags, 32 the name length and 33 the name.
        int nameLength = data[offset + 32] & 0xff;
        // A one-byte name of 0 or 1 is the record for the directory itself or its parent.
        String name = nameLength == 1 && data[offset + 33] <= 1 ? "" : new String(data, offset + 33, nameLength, StandardCharsets.ISO_8859_1);
        // Drops the ";1" version suffix and the trailing dot of names without an extension.
        if (name.indexOf(';') >= 0) name = name.substring(0, name.indexOf(';'));
        if (name.endsWith(".")) name = name.substring(0, name.length() - 1);
        // Flag bit 0 marks a hidden file.
        return new Region(int32(data, offset + 2) * SECTOR, int32(data, offset + 10), parent + name, (data[offset + 25] & 1) != 0);
    }

    /** Adds the video files below the directory dir to videos; a file in several extents (multi-extent records) counts once. */
    private static void walk(String path, Map<String, String> fields, Region dir, List<VideoFile> videos, int depth) throws IOException {
        // The depth and 4 MiB directory caps bound the requests a malformed image can cause.
        if (depth > 8 || dir.length > 4 << 20) return;
        byte[] data = read(path, fields, dir.offset, (int) dir.length);
        VideoFile continued = null;
        for (int i = 0; i < data.length; ) {
            int length = data[i] & 0xff;
            // Zero means the rest of this sector is padding, since records do not cross sectors.
            // Jump to the next sector start: i = 2100 moves to 4096.
            if (length == 0) {
                i = (i / SECTOR + 1) * SECTOR;
                continue;
            }
            int flags = data[i + 25] & 0xff;
            int nameLength = data[i + 32] & 0xff;
            // Self and parent records are neither walked nor listed, since walking them would
            // loop.
            boolean special = nameLength == 1 && data[i + 33] <= 1;
            Region region = region(data, i, dir.name + "/");
            // Flag bit 1 marks a directory.
            if (!special && (flags & 2) != 0) {
                walk(path, fields, region, videos, depth + 1);
            } else if (!special && !region.hidden) {
                // The system use area starts after the name, plus a pad byte when the name length
                // is even, and runs to the end of the record.
                FileEntry entry = new FileEntry(region.name, region.length, compressed(data, i + 33 + nameLength + (nameLength % 2 == 0 ? 1 : 0), i + length));
                String format = extension(entry.name);
                VideoFile file = null;
                // After a multi-extent record, a record with the same name continues that file.
                // The sizes add up, and the offset stays the first extent's.
                if (continued != null && continued.name.equals(entry.name)) {
                    file = new VideoFile(continued.offset, continued.size + entry.size, entry.name, continued.format);
                    videos.set(videos.size() - 1, file);
                } else if (format != null && !entry.compressed && entry.size > 0) {
                    file = new VideoFile(region.offset, entry.size, entry.name, format);
                    videos.add(file);
                }
                // Flag bit 7 says the file goes on in the next record.
                continued = (flags & 0x80) != 0 ? file : null;
            }
            i += length;
        }
    }

    /** True when the record's system use area (from..to) has a Rock Ridge ZF entry: a zisofs file, which cannot be read as a slice. */
    private static boolean compressed(byte[] data, int from, int to) {
        // Any Z, F byte pair in the area counts.
        for (int i = from; i + 1 < to && i + 1 < data.length; i++) if (data[i] == 'Z' && data[i + 1] == 'F') return true;
        return false;
    }

    private static String extension(String name) {
        // A name without a dot is compared whole.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (String video : VIDEO) if (video.equals(ext)) return ext;
        return null;
    }

    /** The largest title: a DVD title set's VOBs 1..n in order, or the largest single video. */
    private static List<VideoFile> mainTitle(List<VideoFile> videos) {
        Map<String, List<VideoFile>> titles = new LinkedHashMap<>();
        for (VideoFile file : videos) {
            String name = file.name.toUpperCase(Locale.ROOT);
            String base = name.substring(name.lastIndexOf('/') + 1);
            boolean vob = base.matches("VTS_\\d\\d_\\d\\.VOB");
            // VTS_nn_0.VOB is the title set's menu, not part of the title.
            if (vob && base.charAt(7) == '0') continue;
            // VOBs group by their path minus "_n.VOB" (6 characters), so VTS_01_1 to VTS_01_5 form
            // one title. Other files stand alone.
            titles.computeIfAbsent(vob ? name.substring(0, name.length() - 6) : name, k -> new ArrayList<>()).add(file);
        }
        List<VideoFile> best = new ArrayList<>();
        long bestSize = -1;
        for (List<VideoFile> title : titles.values()) {
            long size = 0;
            for (VideoFile file : title) size += file.size;
            // Only a strictly larger size wins, so among equal sizes the first found is kept.
            if (size > bestSize) {
                bestSize = size;
                best = title;
            }
        }
        // Name order is play order, since the VOB number is a single digit.
        best.sort((a, b) -> a.name.compareTo(b.name));
        return best;
    }

    private static long int32(byte[] data, int offset) {
        // Little-endian unsigned 32 bits, as a long so values above 2^31 stay positive.
        return (data[offset] & 0xffL) | (data[offset + 1] & 0xffL) << 8 | (data[offset + 2] & 0xffL) << 16 | (data[offset + 3] & 0xffL) << 24;
    }

    /** Reads length bytes at offset of the image at path with one range request. */
    private static byte[] read(String path, Map<String, String> fields, long offset, int length) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) connection.setRequestProperty(field.getKey(), field.getValue());
            // The range end is inclusive: offset 32768 and length 2048 ask for bytes=32768-34815.
            connection.setRequestProperty("Range", "bytes=" + offset + "-" + (offset + length - 1));
            int code = connection.getResponseCode();
            if (code != 206 && code != 200) throw new IOException("HTTP " + code + " for " + path);
            byte[] data = new byte[length];
            try (InputStream in = connection.getInputStream()) {
                // A 200 reply ignores the range and sends the whole file, so the stream is skipped
                // to offset first.
                for (long skip = code == 200 ? offset : 0; skip > 0; ) {
                    long skipped = in.skip(skip);
                    // A body that ends too soon throws EOFException rather than returning partial
                    // data.
                    if (skipped <= 0) throw new EOFException(path);
                    skip -= skipped;
                }
                for (int n = 0; n < length; ) {
                    int read = in.read(data, n, length - n);
                    if (read < 0) throw new EOFException(path);
                    n += read;
                }
            }
            return data;
        } finally {
            // Disconnects even when reading throws.
            connection.disconnect();
        }
    }
}
