/*
 * Every call stays in this process: options, properties and commands go into static maps and lists
 * that can be read back, where mpv-android would pass them to native mpv.
 */
package is.xyz.mpv;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native mpv library (see README); it plays and decodes nothing. It keeps the
 * options, properties and commands it is given and answers as mpv does: loadfile of a url it can
 * read reports that file's duration, position 0 and track list (read by media3's extractors,
 * slice://start-end@url reads that part of url), an unreadable url logs an error and ends the
 * file; pause, seek and set properties report back to the observers of those properties.
 */
public final class MPVLib {

    public static final Map<String, Object> properties = new HashMap<>();
    public static final Map<String, String> options = new HashMap<>();
    public static final List<String[]> commands = new ArrayList<>();
    private static final Map<String, Integer> observed = new HashMap<>();
    private static final List<EventObserver> observers = new ArrayList<>();
    private static final List<LogObserver> logObservers = new ArrayList<>();
    private static Context context;

    /** Receives property changes and events. */
    public interface EventObserver {
        void eventProperty(String property);

        void eventProperty(String property, long value);

        void eventProperty(String property, boolean value);

        void eventProperty(String property, String value);

        void eventProperty(String property, double value);

        void event(int eventId);
    }

    /** Receives mpv's log. */
    public interface LogObserver {
        void logMessage(String prefix, int level, String text);
    }

    /** Property formats of observeProperty. */
    public static final class mpvFormat {
        public static final int MPV_FORMAT_NONE = 0, MPV_FORMAT_STRING = 1, MPV_FORMAT_FLAG = 3, MPV_FORMAT_INT64 = 4, MPV_FORMAT_DOUBLE = 5;
    }

    /** Event ids of EventObserver.event. */
    public static final class mpvEventId {
        public static final int MPV_EVENT_START_FILE = 6, MPV_EVENT_END_FILE = 7, MPV_EVENT_FILE_LOADED = 8, MPV_EVENT_PLAYBACK_RESTART = 21;
    }

    public static synchronized void create(Context appContext) {
        context = appContext;
        properties.clear();
        options.clear();
        commands.clear();
        observed.clear();
    }

    /**
     * Empty here; in mpv-android, init initializes the mpv instance that create made.
     */
    public static void init() {
    }

    public static synchronized void destroy() {
        observers.clear();
        logObservers.clear();
        observed.clear();
    }

    public static void attachSurface(Surface surface) {
        properties.put("surface", surface);
    }

    public static void detachSurface() {
        properties.remove("surface");
    }

    public static synchronized void addObserver(EventObserver observer) {
        observers.add(observer);
    }

    public static synchronized void removeObserver(EventObserver observer) {
        observers.remove(observer);
    }

    public static synchronized void addLogObserver(LogObserver observer) {
        logObservers.add(observer);
    }

    public static synchronized void removeLogObserver(LogObserver observer) {
        logObservers.remove(observer);
    }

    /**
     * Only records the format; mpv also reports an observed property's current value once after
     * observing it, which this stub does not, so an observer hears nothing until the next set.
     */
    public static synchronized void observeProperty(String property, int format) {
        observed.put(property, format);
    }

    /**
     * Accepts any name and always returns 0; mpv returns a negative error code for an unknown
     * option or a bad value.
     */
    public static synchronized int setOptionString(String name, String value) {
        options.put(name, value);
        return 0;
    }

    public static synchronized Integer getPropertyInt(String name) {
        Object v = properties.get(name);
        return v instanceof Number ? ((Number) v).intValue() : v == null ? null : Integer.valueOf(v.toString());
    }

    public static synchronized Double getPropertyDouble(String name) {
        Object v = properties.get(name);
        return v instanceof Number ? ((Number) v).doubleValue() : v == null ? null : Double.valueOf(v.toString());
    }

    public static synchronized Boolean getPropertyBoolean(String name) {
        Object v = properties.get(name);
        return v == null ? null : Boolean.valueOf(v.toString());
    }

    public static synchronized String getPropertyString(String name) {
        Object v = properties.get(name);
        return v == null ? null : v.toString();
    }

    public static void setPropertyInt(String name, Integer value) {
        set(name, value);
    }

    public static void setPropertyDouble(String name, Double value) {
        set(name, value);
    }

    public static void setPropertyBoolean(String name, Boolean value) {
        set(name, value);
    }

    public static void setPropertyString(String name, String value) {
        if (name.equals("aid") || name.equals("vid") || name.equals("sid")) select(name, value);
        set(name, value);
    }

    public static void command(String[] command) {
        synchronized (MPVLib.class) {
            commands.add(command);
        }
        if ("loadfile".equals(command[0])) {
            String start = command.length > 3 && command[3].startsWith("start=") ? command[3].substring(6) : "0";
            set("path", command[1]);
            new Thread(() -> load(command[1], Double.parseDouble(start)), "mpv").start();
        } else if ("seek".equals(command[0])) {
            set("time-pos", Double.parseDouble(command[1]));
            // The seek above takes command[1] as the new absolute time-pos and ignores any flags,
            // whereas mpv's seek is relative unless its flags say otherwise.
            event(mpvEventId.MPV_EVENT_PLAYBACK_RESTART);
        } else if ("stop".equals(command[0])) {
            event(mpvEventId.MPV_EVENT_END_FILE);
        }
    }

    /** Sets a property and reports it to its observers in the format they asked for. */
    private static void set(String name, Object value) {
        Integer format;
        List<EventObserver> list;
        synchronized (MPVLib.class) {
            properties.put(name, value);
            format = observed.get(name);
            list = new ArrayList<>(observers);
        }
        if (format == null) return;
        for (EventObserver o : list) {
            if (format == mpvFormat.MPV_FORMAT_FLAG) o.eventProperty(name, Boolean.parseBoolean(String.valueOf(value)));
            else if (format == mpvFormat.MPV_FORMAT_DOUBLE) o.eventProperty(name, Double.parseDouble(String.valueOf(value)));
            else if (format == mpvFormat.MPV_FORMAT_INT64) o.eventProperty(name, (long) Double.parseDouble(String.valueOf(value)));
            else if (format == mpvFormat.MPV_FORMAT_STRING) o.eventProperty(name, String.valueOf(value));
            else o.eventProperty(name);
        }
    }

    private static void event(int id) {
        List<EventObserver> list;
        synchronized (MPVLib.class) {
            list = new ArrayList<>(observers);
        }
        for (EventObserver o : list) o.event(id);
    }

    /** Marks the track of that kind with the given id (or none for "no") selected. */
    private static synchronized void select(String property, String id) {
        String type = property.equals("aid") ? "audio" : property.equals("vid") ? "video" : "sub";
        Object count = properties.get("track-list/count");
        for (int i = 0; count != null && i < (Integer) count; i++) {
            if (!type.equals(properties.get("track-list/" + i + "/type"))) continue;
            properties.put("track-list/" + i + "/selected", String.valueOf(properties.get("track-list/" + i + "/id")).equals(id));
        }
    }

    private static void load(String url, double start) {
        event(mpvEventId.MPV_EVENT_START_FILE);
        try {
            probe(url);
        } catch (IOException e) {
            List<LogObserver> list;
            synchronized (MPVLib.class) {
                list = new ArrayList<>(logObservers);
            }
            for (LogObserver o : list) o.logMessage("cplayer", 20, "Failed to open " + url + ".\n");
            event(mpvEventId.MPV_EVENT_END_FILE);
            return;
        }
        event(mpvEventId.MPV_EVENT_FILE_LOADED);
        set("track-list", properties.get("track-list/count"));
        Object duration = properties.get("duration");
        if (duration != null) set("duration", duration);
        set("time-pos", start);
        set("pause", properties.containsKey("pause") ? properties.get("pause") : false);
        event(mpvEventId.MPV_EVENT_PLAYBACK_RESTART);
    }

    /** Reads duration and tracks of url through the extractors into the properties. */
    private static void probe(String url) throws IOException {
        long start = 0;
        long length = C.LENGTH_UNSET;
        if (url.startsWith("slice://")) {
            String[] range = url.substring(8, url.indexOf('@')).split("-");
            start = Long.parseLong(range[0]);
            if (range.length > 1) length = Long.parseLong(range[1]) - start;
            url = url.substring(url.indexOf('@') + 1);
        }
        Uri uri = url.startsWith("/") ? Uri.fromFile(new java.io.File(url)) : Uri.parse(url);
        DataSource source = new DefaultDataSource.Factory(context, new DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers())).createDataSource();
        DataSpec spec = new DataSpec.Builder().setUri(uri).setPosition(start).setLength(length).build();
        Probe output = new Probe();
        try {
            ExtractorInput input = new DefaultExtractorInput(source, 0, source.open(spec));
            Extractor extractor = null;
            for (Extractor e : new DefaultExtractorsFactory().createExtractors(uri, Collections.emptyMap())) {
                try {
                    if (e.sniff(input)) extractor = e;
                } catch (EOFException ignored) {
                } finally {
                    input.resetPeekPosition();
                }
                if (extractor != null) break;
            }
            if (extractor == null) throw new IOException("Failed to recognize file format.");
            extractor.init(output);
            PositionHolder seek = new PositionHolder();
            for (int i = 0; i < 10000 && !output.done(); i++) {
                int result = extractor.read(input, seek);
                if (result == Extractor.RESULT_END_OF_INPUT) break;
                if (result == Extractor.RESULT_SEEK) {
                    source.close();
                    DataSpec part = spec.subrange(seek.position);
                    input = new DefaultExtractorInput(source, seek.position, length(source.open(part), seek.position));
                }
            }
        } finally {
            source.close();
        }
        synchronized (MPVLib.class) {
            long us = output.seekMap == null ? C.TIME_UNSET : output.seekMap.getDurationUs();
            if (us != C.TIME_UNSET) properties.put("duration", us / 1e6);
            else properties.remove("duration");
            Map<String, Integer> ids = new HashMap<>();
            for (int i = 0; i < output.tracks.size(); i++) {
                Track t = output.tracks.get(i);
                String type = t.type == C.TRACK_TYPE_VIDEO ? "video" : t.type == C.TRACK_TYPE_AUDIO ? "audio" : "sub";
                int id = ids.merge(type, 1, Integer::sum);
                properties.put("track-list/" + i + "/type", type);
                properties.put("track-list/" + i + "/id", id);
                properties.put("track-list/" + i + "/selected", id == 1 && !type.equals("sub"));
                properties.put("track-list/" + i + "/codec", t.format == null ? null : t.format.sampleMimeType);
                properties.put("track-list/" + i + "/lang", t.format == null ? null : t.format.language);
            }
            properties.put("track-list/count", output.tracks.size());
        }
    }

    private static long length(long opened, long position) {
        return opened == C.LENGTH_UNSET ? C.LENGTH_UNSET : position + opened;
    }

    /** The request headers of option http-header-fields ("Name: value" separated by commas). */
    private static synchronized Map<String, String> headers() {
        Map<String, String> map = new HashMap<>();
        String fields = options.get("http-header-fields");
        if (fields == null) return map;
        for (String field : fields.split(",")) {
            int colon = field.indexOf(':');
            if (colon > 0) map.put(field.substring(0, colon).trim(), field.substring(colon + 1).trim());
        }
        return map;
    }

    /** Collects the tracks and seek map the extractor outputs. */
    private static final class Probe implements ExtractorOutput {
        final List<Track> tracks = new ArrayList<>();
        SeekMap seekMap;
        boolean ended;

        boolean done() {
            for (Track t : tracks) if (t.format == null) return false;
            return ended && seekMap != null;
        }

        @Override
        public TrackOutput track(int id, int type) {
            Track track = new Track(type);
            tracks.add(track);
            return track;
        }

        @Override
        public void endTracks() {
            ended = true;
        }

        @Override
        public void seekMap(SeekMap seekMap) {
            this.seekMap = seekMap;
        }
    }

    /** One track: its type and format; its samples are skipped. */
    private static final class Track implements TrackOutput {
        final int type;
        Format format;

        Track(int type) {
            this.type = type;
        }

        @Override
        public void format(Format format) {
            this.format = format;
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
            int read = input.read(new byte[length], 0, length);
            if (read == C.RESULT_END_OF_INPUT && !allowEndOfInput) throw new EOFException();
            return read;
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
            data.skipBytes(length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        }
    }
}
