/*
 * Turns live-list text into groups and channels on a Live. parse picks the m3u reader when the
 * text holds #EXTM3U anywhere, else the txt reader, and then finish numbers the channels. Both
 * readers add channels through group(), which finds a group by exact name or appends a new one. So
 * repeated group names merge into one group, and groups keep the order in which they first appear.
 */
package playlist;

import com.fongmi.android.tv.bean.Channel;
import com.fongmi.android.tv.bean.Group;
import com.fongmi.android.tv.bean.Live;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a live list into the live's groups and channels: an m3u list (#EXTINF lines with
 * group-title, tvg-id and catchup-source, the header's x-tvg-url as EPG XML) or a txt list
 * ("group,#genre#" lines, then "name,url" lines).
 */
public final class LiveParser {

    /** An attribute of an m3u line: name="value". */
    public static final Pattern PATTERN = Pattern.compile("([\\w-]+)=\"(.*?)\"");

    public static void parse(Live live, String text) {
        // The #EXTM3U test looks anywhere in the text, not only at its start.
        if (text.contains("#EXTM3U")) m3u(live, text);
        else txt(live, text);
        finish(live);
    }

    /** Numbers the channels of the live's groups from 1. */
    public static void finish(Live live) {
        // The counter runs on across groups: a first group of 3 channels takes 1 to 3, and the
        // next group starts at 4.
        int number = 0;
        for (Group group : live.getGroups()) for (Channel channel : group.getChannel()) channel.setNumber(++number);
    }

    private static void m3u(Live live, String text) {
        // Starts empty, so catchup-source lookups give null until a header line is read.
        Map<String, String> head = new HashMap<>();
        Map<String, String> attrs = null;
        String name = null;
        for (String line : text.split("\\r?\\n")) {
            line = line.trim();
            if (line.startsWith("#EXTM3U")) {
                head = attrs(line);
                // x-tvg-url is preferred; url-tvg is read only when x-tvg-url is absent.
                String xml = head.containsKey("x-tvg-url") ? head.get("x-tvg-url") : head.get("url-tvg");
                // EPG urls are taken only while the live has none, split on commas and trimmed:
                // "a.xml, b.xml" adds two entries.
                if (xml != null && live.getEpgXml().isEmpty()) for (String url : xml.split(",")) live.getEpgXml().add(url.trim());
            } else if (line.startsWith("#EXTINF")) {
                attrs = attrs(line);
                // Attributes are stripped first so a comma inside a quoted value cannot cut the
                // name: #EXTINF:-1 group-title="A,B",News leaves "#EXTINF:-1 ,News" and the name
                // "News". With no comma, indexOf gives -1, so the whole rest becomes the name.
                String rest = PATTERN.matcher(line).replaceAll("");
                name = rest.substring(rest.indexOf(',') + 1).trim();
            } else if (name != null && !line.isEmpty() && !line.startsWith("#")) {
                Channel channel = new Channel(name, line);
                channel.setTvgId(attrs.get("tvg-id"));
                // A channel's own catchup-source wins over the header's.
                channel.setCatchup(attrs.containsKey("catchup-source") ? attrs.get("catchup-source") : head.get("catchup-source"));
                group(live, attrs.containsKey("group-title") ? attrs.get("group-title") : live.getName()).getChannel().add(channel);
                name = null;
            }
        }
    }

    private static void txt(Live live, String text) {
        Group group = null;
        for (String line : text.split("\\r?\\n")) {
            // The limit of 2 keeps any commas in the url; lines with no comma are skipped.
            String[] parts = line.split(",", 2);
            if (parts.length < 2) continue;
            if (parts[1].trim().equals("#genre#")) group = group(live, parts[0].trim());
            else (group == null ? group = group(live, live.getName()) : group).getChannel().add(new Channel(parts[0].trim(), parts[1].trim()));
        }
    }

    private static Map<String, String> attrs(String line) {
        Map<String, String> attrs = new HashMap<>();
        // When an attribute repeats on a line, the later value overwrites the earlier one.
        for (Matcher matcher = PATTERN.matcher(line); matcher.find(); ) attrs.put(matcher.group(1), matcher.group(2));
        return attrs;
    }

    /** The live's group of that name, added when it has none. */
    private static Group group(Live live, String name) {
        for (Group group : live.getGroups()) if (group.getName().equals(name)) return group;
        Group group = new Group(name);
        live.getGroups().add(group);
        return group;
    }
}
