/*
 * Downloads an XMLTV guide, maps each channel id to its display name, then walks every programme
 * and appends it to the matching channels of every group not marked keep. Network, XML and time
 * parsing all happen in one try block, so the caller only sees a true or false result.
 */
package mapping;

import com.fongmi.android.tv.bean.Channel;
import com.fongmi.android.tv.bean.EpgData;
import com.fongmi.android.tv.bean.Group;
import com.fongmi.android.tv.bean.Live;
import com.fongmi.android.tv.utils.Urls;

import net.Http;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Loads an EPG XML (XMLTV) address of the live into its channels' guides (kind 7): a programme
 * goes to the channels whose tvg-id is its channel's id or whose name is that channel's display
 * name. True when the XML was read.
 */
public final class LiveFunction implements Function<String, Boolean> {

    public final Live live;
    public final int kind;

    public LiveFunction(Live live, int kind) {
        this.live = live;
        this.kind = kind;
    }

    @Override
    public Boolean apply(String url) {
        try {
            // The text is turned back into UTF-8 bytes for the XML parser; Http throws unchecked
            // on a failure or a non-2xx status, which the catch below turns into false.
            byte[] xml = Http.string(Urls.convert(url), live.getHeaders()).getBytes(StandardCharsets.UTF_8);
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
            // Holds channel id to first display-name, trimmed, or "" when the channel has none; a
            // repeated id keeps the last one read.
            Map<String, String> names = new HashMap<>();
            NodeList channels = root.getElementsByTagName("channel");
            for (int i = 0; i < channels.getLength(); i++) {
                Element channel = (Element) channels.item(i);
                NodeList name = channel.getElementsByTagName("display-name");
                names.put(channel.getAttribute("id"), name.getLength() > 0 ? name.item(0).getTextContent().trim() : "");
            }
            // Times are fourteen digits followed by a zone offset; a start or stop that does not
            // fit throws, ending the whole load with false while programmes already added stay in
            // place.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
            NodeList programmes = root.getElementsByTagName("programme");
            for (int i = 0; i < programmes.getLength(); i++) {
                Element programme = (Element) programmes.item(i);
                String id = programme.getAttribute("channel");
                NodeList title = programme.getElementsByTagName("title");
                EpgData data = new EpgData(format.parse(programme.getAttribute("start")).getTime(), format.parse(programme.getAttribute("stop")).getTime(), title.getLength() > 0 ? title.item(0).getTextContent().trim() : "");
                for (Group group : live.getGroups()) {
                    // Kept groups are skipped, so their channels never receive guide entries.
                    if (group.isKeep()) continue;
                    for (Channel channel : group.getChannel()) {
                        // A guide read again (the live opened again) adds no programme twice.
                        boolean known = channel.getEpg().stream().anyMatch(item -> item.getStart() == data.getStart());
                        // For an id absent from the channel list, names.get returns null and the
                        // name test fails, so only a tvg-id match can add the programme.
                        if (!known && (channel.getTvgId().equals(id) || channel.getName().equals(names.get(id)))) channel.getEpg().add(data);
                    }
                }
            }
            // True means the XML was read, even if no channel matched a programme.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
