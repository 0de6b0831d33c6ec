package com.fongmi.android.tv.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A live channel: its name (its key among the kept channels), stream url, guide id, catch-up source
 * and its guide once loaded.
 */
public class Channel {

    /** ${(b)pattern} and ${(e)pattern} of a catch-up source: the programme's start and end. */
    private static final Pattern TIME = Pattern.compile("\\$\\{\\((b|e)\\)([^}]+)\\}");

    private final String name;
    private final String url;
    private String tvgId = "";
    private String catchup = "";
    private int number;
    private final List<EpgData> epg = new ArrayList<>();

    public Channel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String key() {
        return name;
    }

    public String getTvgId() {
        return tvgId;
    }

    public void setTvgId(String tvgId) {
        // Null becomes empty, so catchup and other readers need no null check.
        this.tvgId = tvgId == null ? "" : tvgId;
    }

    /** The catch-up source (m3u catchup-source): a full url, or what is appended to the channel's. */
    public void setCatchup(String catchup) {
        this.catchup = catchup == null ? "" : catchup;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<EpgData> getEpg() {
        return epg;
    }

    public boolean isRtsp() {
        return url.startsWith("rtsp://");
    }

    /** What the player is to open: the channel's url. */
    public Result result() {
        Result result = new Result();
        result.setUrl(url);
        return result;
    }

    /** The url of a past programme: the catch-up source (by default ?playseek=start-end) with its times. */
    public String catchup(EpgData data) {
        // With no source, the default query is appended with & when the url already has a query,
        // else with ?. For example, .../x?a=1 gets &playseek= followed by the start and end as
        // yyyyMMddHHmmss.
        String source = catchup.isEmpty() ? (url.contains("?") ? "&" : "?") + "playseek=${(b)yyyyMMddHHmmss}-${(e)yyyyMMddHHmmss}" : catchup;
        Matcher matcher = TIME.matcher(source);
        StringBuffer text = new StringBuffer();
        while (matcher.find()) {
            long time = matcher.group(1).equals("b") ? data.getStart() : data.getEnd();
            // Times are formatted in the device's default time zone. quoteReplacement keeps $ or \
            // in the result from being read as group references.
            matcher.appendReplacement(text, Matcher.quoteReplacement(new SimpleDateFormat(matcher.group(2), Locale.US).format(time)));
        }
        matcher.appendTail(text);
        // A source starting with http is used as the whole url. Otherwise the filled text is
        // appended to the channel url.
        return source.startsWith("http") ? text.toString() : url + text;
    }

    @Override
    public String toString() {
        // number is 0 until setNumber is called.
        return number + " " + name;
    }
}
