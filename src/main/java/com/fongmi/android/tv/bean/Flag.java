package com.fongmi.android.tv.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One source line of a vod: its name and its episodes.
 */
public class Flag {

    private final String flag;
    private final List<Episode> episodes = new ArrayList<>();

    /** The flags of a vod: its play sources and their episodes, each joined by "$$$". */
    public static List<Flag> arrayFrom(Vod vod) {
        List<Flag> flags = new ArrayList<>();
        // split drops trailing empty pieces, so the two arrays can differ in length.
        String[] names = vod.getPlayFrom().split("\\$\\$\\$");
        String[] urls = vod.getPlayUrl().split("\\$\\$\\$");
        // Names and urls pair by position. Entries past the shorter array are ignored, and an
        // empty url skips its name.
        for (int i = 0; i < names.length && i < urls.length; i++) {
            if (urls[i].isEmpty()) continue;
            Flag flag = new Flag(names[i]);
            flag.createEpisode(urls[i]);
            flags.add(flag);
        }
        return flags;
    }

    public Flag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    /** Adds the episodes of a site's play list, "name$url" items joined by '#'; an item without a name is named by its place. */
    public void createEpisode(String data) {
        for (String item : data.split("#")) {
            if (item.isEmpty()) continue;
            // Limit 2 splits at the first $ only, so a url containing $ stays whole.
            String[] split = item.split("\\$", 2);
            // The place counts episodes already added, e.g. "EP1$u1#u2" gives EP1 and then "2".
            episodes.add(split.length > 1 ? new Episode(split[0], split[1]) : new Episode(String.valueOf(episodes.size() + 1), split[0]));
        }
    }
}
