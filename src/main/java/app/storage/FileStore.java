package app.storage;

import com.fongmi.android.tv.App;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Plain file reads and writes for the app's cached copies.
 */
public final class FileStore {

    /** The cached copy of the last loaded config. */
    public static File cacheFile() {
        return new File(App.instance.getFilesDir(), "config.json");
    }

    public static void write(File file, String text) throws IOException {
        // Replaces any existing content; text is stored as UTF-8.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static String read(File file) throws IOException {
        // Reads the whole file into memory; a missing file throws.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
