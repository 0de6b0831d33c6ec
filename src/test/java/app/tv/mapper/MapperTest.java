package app.tv.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import collect.Bound;
import collect.RangeSetBuilder;
import collect.ValueRange;
import collect.ValueRangeSet;

import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import json.JsonMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.meta.RemoteDeviceIdentity;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;

/** Scraping an HTML page, mapping a JSON stream description, range sets and the small mappers. */
public class MapperTest {

    static final String PAGE = "<html><body><ul>"
            + "<li><a href='/v/1' class='ad'>Ad</a></li><li><a href='/v/2'><img src='//cdn/2.jpg'>Two</a></li>"
            + "<li><a href='/v/3'>Three</a><tag>t</tag></li></ul></body></html>";

    @Test
    public void selectsFiltersAndEditsThePage() {
        Document doc = Jsoup.parse(PAGE, "https://site.test/");
        dom.TypedSource root = new dom.TypedSource(doc);
        NodeList links = root.select("a");
        assertEquals("/v/1", links.findValue("href"));
        assertEquals(Arrays.asList("Ad", "Two", "Three"), links.stream().map(new StreamMapper(0)).collect(Collectors.toList()));
        assertEquals("//cdn/2.jpg", root.select("img").stream().map(new StreamMapper(11)).findFirst().get());
        assertEquals(1L, ((Stream<?>) new StreamMapper(12).apply(root)).count());
        parse.ElementItem item = (parse.ElementItem) new StreamMapper(13).apply(links.get(1));
        assertEquals("https://site.test/v/2 Two https://cdn/2.jpg", item.url + " " + item.name + " " + item.thumbnail);

        links.removeIf(new FilterPredicate(new NodeMatcher(".ad"), root, 1));
        assertEquals(2, links.size());
        assertFalse(doc.html().contains("Ad</a>"));
        links.set(1, new dom.TypedSource(Jsoup.parse("<a href='/v/4'>Four</a>").selectFirst("a")));
        assertEquals("<a href=\"/v/2\"><img src=\"//cdn/2.jpg\">Two</a>\n<a href=\"/v/4\">Four</a>", links.toString());
        assertEquals("Four", doc.select("a").last().text());
        links.clear();
        assertEquals(0, doc.select("a").size());
    }

    @Test
    public void buildsStreamsFromJson() throws Exception {
        JsonMap video = JsonMap.parse("{\"videoSize\":[1280,720],\"thumbnails\":{\"urls\":{\"hd\":\"//img/hd.jpg\",\"x\":5}},"
                + "\"params\":[{\"value\":\"a\"},{\"value\":\"b\"}],\"playlistUrl\":\"https://v/p.m3u8\","
                + "\"thumb\":{\"url\":\"//img/t.jpg\",\"height\":480,\"width\":854}}");
        JsonMap mp4 = JsonMap.parse("{\"tech\":\"h264\",\"url\":\"https://v/1.mp4\"}");
        stream.VideoStream v = (stream.VideoStream) new StreamMapper(17).apply(new extract.StreamFormat("mp4", video, mp4));
        assertEquals("h264 https://v/1.mp4 1280x720 MPEG_4 1", v.id + " " + v.content + " " + v.resolution + " " + v.mediaFormat + " " + v.deliveryMethod);
        assertEquals("1280x720", new StreamMapper(7).apply(v));
        assertEquals(3, ((stream.VideoStream) new StreamMapper(17).apply(new extract.StreamFormat("hls", video, mp4))).deliveryMethod);
        audio.AudioStream a = (audio.AudioStream) new StreamMapper(18).apply(new extract.StreamFormat("m4a", video, mp4));
        assertEquals("M4A -1", a.mediaFormat + " " + a.bitrate);
        stream.VideoStream p = (stream.VideoStream) new StreamMapper(21).apply(video);
        assertEquals("https://v/p.m3u8 MPEG_4 3", p.content + " " + p.mediaFormat + " " + p.deliveryMethod);
        format.Image t = (format.Image) new StreamMapper(27).apply(video.getObject("thumb"));
        assertEquals("https://img/t.jpg 854x480 q2", t.url + " " + t.width + "x" + t.height + " q" + t.quality);
        assertEquals(Arrays.asList("https://img/hd.jpg"), ((Stream<?>) new StreamMapper(19).apply(video.getObject("thumbnails")))
                .map(i -> ((format.Image) i).url).collect(Collectors.toList()));
        assertEquals(Arrays.asList("a", "b"), ((Stream<?>) new StreamMapper(28).apply(video)).map(new StreamMapper(99)).collect(Collectors.toList()));
    }

    static ValueRange closedOpen(int a, int b) {
        return new ValueRange(new Bound(a, false), new Bound(b, false));
    }

    @Test
    public void finishesRangeSetsAndRejectsOverlaps() {
        RangeSetBuilder builder = new RangeSetBuilder();
        builder.ranges.addAll(Arrays.asList(closedOpen(5, 8), closedOpen(1, 3), closedOpen(3, 5), closedOpen(10, 12)));
        ValueRangeSet set = (ValueRangeSet) new StreamMapper(22).apply(builder);
        assertEquals(Arrays.asList(closedOpen(1, 8), closedOpen(10, 12)), set.ranges);
        assertSame(ValueRangeSet.EMPTY, new StreamMapper(22).apply(new RangeSetBuilder()));
        builder.ranges.add(closedOpen(2, 4));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new StreamMapper(22).apply(builder));
        assertEquals("Overlapping ranges not permitted but found _1.._3 overlapping _2.._4", e.getMessage());
    }

    @Test
    public void mapsDevicesLocalesLabelsAndText() throws Exception {
        RemoteDevice device = new RemoteDevice(new RemoteDeviceIdentity(new UDN("tv-1"), 1800, new URL("http://127.0.0.1:49152/desc.xml"), null,
                InetAddress.getLoopbackAddress()), new UDADeviceType("MediaRenderer"), new DeviceDetails("Living Room"), (org.jupnp.model.meta.RemoteService) null);
        com.fongmi.android.tv.bean.Device bean = (com.fongmi.android.tv.bean.Device) new StreamMapper(3).apply(device);
        assertEquals("tv-1 Living Room 127.0.0.1", bean.uuid + " " + bean.name + " " + bean.ip);
        locale.LocaleInfo info = (locale.LocaleInfo) new StreamMapper(8).apply(Locale.CANADA_FRENCH);
        assertEquals("fr CA", info.language + " " + info.country);
        Locale.setDefault(Locale.US);
        assertEquals("1.5s", new StreamMapper(20).apply(1500f));
        assertEquals("Live", new StreamMapper(25).apply("Song (Live)"));
        assertEquals("Song", new StreamMapper(25).apply("Song"));
    }
}
