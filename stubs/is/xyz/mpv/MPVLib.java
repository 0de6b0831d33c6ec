package is.xyz.mpv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native mpv library (see README): it keeps the properties set on it and the
 * commands sent to it, and plays nothing.
 */
public final class MPVLib {

    public static final Map<String, Object> properties = new HashMap<>();
    public static final List<String[]> commands = new ArrayList<>();

    public static void command(String[] command) {
        commands.add(command);
        if ("loadfile".equals(command[0])) properties.put("path", command[1]);
    }

    public static void setPropertyBoolean(String name, Boolean value) {
        properties.put(name, value);
    }
}
