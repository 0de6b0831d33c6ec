/*
 * Checks the DOM wrappers and StreamMapper, whose integer argument picks which mapping to apply,
 * each case judged only by its result. Jsoup pages are selected, filtered and edited through
 * NodeList, and edits reach the underlying document. JSON objects become video, audio, image and
 * thumbnail values. A RangeSetBuilder is merged into a ValueRangeSet, and a jupnp device, a locale
 * and short texts are mapped.
 */
package app.tv.mapper;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import collect.*;

import java.net.InetAddress;
import java.net.URL;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import json.JsonMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.jupnp.model.meta.*;
import org.jupnp.model.types.*;

/** Scraping HTML, streams from JSON, range sets and the small mappers. */
public class MapperTest {

    @Test
    public void selectsFiltersAndEditsThePage() {
        // The base URI lets relative hrefs and the scheme-less image src resolve to absolute URLs.
        // The first link carries class ad for the filter test.
        Document doc = Jsoup.parse("<ul><li><a href='/v/1' class='ad'>Ad</a><li><a href='/v/2'><img src='//cdn/2.jpg'>Two</a>"
                + "<li><a href='/v/3'>Three</a><tag>t</tag></ul>", "https://site.test/");
        dom.TypedSource root = new dom.TypedSource(doc);
        NodeList links = root.select("a");
        // Gives the attribute of the first matched node.
        assertEquals("/v/1", links.findValue("href"));
        assertEquals(asList("Ad", "Two", "Three"), links.stream().map(new StreamMapper(0)).collect(Collectors.toList()));
        // Mapping 11 yields the src exactly as written, without resolving it.
        assertEquals("//cdn/2.jpg", root.select("img").stream().map(new StreamMapper(11)).findFirst().get());
        // Mapping 12 applied to the root yields a stream of one element.
        assertEquals(1, ((Stream<?>) new StreamMapper(12).apply(root)).count());
        parse.ElementItem item = (parse.ElementItem) new StreamMapper(13).apply(links.get(1));
        // Mapping 13 resolves both the link and the scheme-less image against the https base.
        assertEquals("https://site.test/v/2 Two https://cdn/2.jpg", item.url + " " + item.name + " " + item.thumbnail);

        // Removing through the list also detaches the matching node from the document, as the next
        // line checks.
        links.removeIf(new FilterPredicate(new NodeMatcher(".ad"), root, 1));
        assertFalse(doc.html().contains("Ad</a>"));
        // set swaps the node in the document as well, here with a node parsed from a separate
        // document.
        links.set(1, new dom.TypedSource(Jsoup.parse("<a href='/v/4'>Four</a>").selectFirst("a")));
        // After the removal the list holds Two and Four, and toString joins their outer HTML with
        // a newline.
        assertEquals("<a href=\"/v/2\"><img src=\"//cdn/2.jpg\">Two</a>\n<a href=\"/v/4\">Four</a>", links.toString());
        assertEquals("Four", doc.select("a").last().text());
        links.clear();
        // clear removes every listed node from the document, not only from the list.
        assertEquals(0, doc.select("a").size());
    }

    @Test
    public void buildsStreamsFromJson() throws Exception {
        // JsonMap.parse accepts single-quoted JSON.
        JsonMap video = JsonMap.parse("{'videoSize':[1280,720],"
                + "'playlistUrl':'https://v/p.m3u8','thumb':{'url':'//img/t.jpg','height':480,'width':854},"
                + "'urls':{'small':'//img/s.jpg','none':''},'params':[{'value':'a'},{'name':'b'}]}");
        JsonMap mp4 = JsonMap.parse("{'tech':'h264','url':'https://v/1.mp4'}");
        stream.VideoStream v = (stream.VideoStream) new StreamMapper(17).apply(new extract.StreamFormat("mp4", video, mp4));
        // Mapping 7 formats the width and height as 1280x720, and the mp4 container gives MPEG_4.
        assertEquals("h264 https://v/1.mp4 1280x720 MPEG_4", v.id + " " + v.content + " " + new StreamMapper(7).apply(v) + " " + v.mediaFormat);
        // The mp4 map has no bitrate, so the audio stream reports -1.
        assertEquals(-1, ((audio.AudioStream) new StreamMapper(18).apply(new extract.StreamFormat("m4a", video, mp4))).bitrate);
        assertEquals("https://v/p.m3u8", ((stream.VideoStream) new StreamMapper(21).apply(video)).content);
        format.Image t = (format.Image) new StreamMapper(27).apply(video.getObject("thumb"));
        // A scheme-less URL gets https, and the 854×480 thumbnail maps to quality 2.
        assertEquals("https://img/t.jpg 854x480 q2", t.url + " " + t.width + "x" + t.height + " q" + t.quality);
        // The empty none entry is dropped, leaving only the small image with https added.
        assertEquals(asList("https://img/s.jpg"), ((Stream<format.Image>) new StreamMapper(19).apply(video)).map(i -> i.url).collect(Collectors.toList()));
        // The second param has no value field, so mapping 99 gives null for it.
        assertEquals(asList("a", null), ((Stream<?>) new StreamMapper(28).apply(video)).map(new StreamMapper(99)).collect(Collectors.toList()));
    }

    static ValueRange range(int a, int b) {
        return new ValueRange(new Bound(a, false), new Bound(b, false));
    }

    @Test
    public void finishesRangeSetsAndRejectsOverlaps() {
        RangeSetBuilder builder = new RangeSetBuilder();
        builder.ranges.addAll(asList(range(5, 8), range(1, 3), range(3, 5), range(10, 12)));
        // The ranges come out sorted, and the touching ranges 1..3, 3..5 and 5..8 merge into 1..8.
        // 10..12 stays separate because of the gap after 8.
        assertEquals(asList(range(1, 8), range(10, 12)), ((ValueRangeSet) new StreamMapper(22).apply(builder)).ranges);
        // An empty builder returns the shared EMPTY set rather than a new one.
        assertSame(ValueRangeSet.EMPTY, new StreamMapper(22).apply(new RangeSetBuilder()));
        builder.ranges.add(range(2, 4));
        // Adding 2..4 overlaps 1..3, and the message names that pair.
        assertEquals("Overlapping ranges not permitted but found _1.._3 overlapping _2.._4",
                assertThrows(IllegalArgumentException.class, () -> new StreamMapper(22).apply(builder)).getMessage());
    }

    @Test
    public void mapsDevicesLocalesLabelsAndText() throws Exception {
        // A remote renderer with UDN tv-1, a loopback descriptor URL and the friendly name Den.
        RemoteDevice device = new RemoteDevice(new RemoteDeviceIdentity(new UDN("tv-1"), 1800, new URL("http://127.0.0.1:1/d.xml"), null,
                InetAddress.getLoopbackAddress()), new UDADeviceType("MediaRenderer"), new DeviceDetails("Den"), (RemoteService) null);
        com.fongmi.android.tv.bean.Device bean = (com.fongmi.android.tv.bean.Device) new StreamMapper(3).apply(device);
        assertEquals("tv-1 Den 127.0.0.1", bean.uuid + " " + bean.name + " " + bean.ip);
        // The locale's country code is copied as is.
        assertEquals("CA", ((locale.LocaleInfo) new StreamMapper(8).apply(Locale.CANADA_FRENCH)).country);
        // US formatting makes the decimal separator a dot for the next check.
        Locale.setDefault(Locale.US);
        // 1500 becomes 1.5 followed by s.
        assertEquals("1.5s", new StreamMapper(20).apply(1500f));
        // Text inside a trailing parenthesis is returned, and input without one comes back
        // unchanged.
        assertEquals("Live", new StreamMapper(25).apply("Song (Live)"));
        assertEquals("Song", new StreamMapper(25).apply("Song"));
    }
}
