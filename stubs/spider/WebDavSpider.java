package spider;

import android.net.Uri;

import net.HttpClients;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in reader for a WebDAV source (ext http(s)://[user[:password]@]host[:port][/folder]),
 * listing a folder with PROPFIND (Depth 1) and reading a file with GET, as its user.
 */
final class WebDavSpider extends Spider {

    private final Uri ext;

    WebDavSpider(String ext) {
        this.ext = Uri.parse(ext);
    }

    @Override
    protected List<Entry> list(String path) throws Exception {
        Uri folder = ext.buildUpon().encodedAuthority(ext.getHost() + (ext.getPort() < 0 ? "" : ":" + ext.getPort())).appendEncodedPath(Uri.encode(path, "/")).appendEncodedPath("").build();
        Request.Builder request = request(folder.toString()).header("Depth", "1")
                .method("PROPFIND", RequestBody.create("<?xml version=\"1.0\"?><propfind xmlns=\"DAV:\"><prop><resourcetype/></prop></propfind>", MediaType.get("application/xml")));
        byte[] body;
        try (Response response = HttpClients.client().newCall(request.build()).execute()) {
            if (response.code() != 207) throw new IOException("PROPFIND HTTP " + response.code());
            body = response.body().bytes();
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        NodeList responses = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getElementsByTagNameNS("DAV:", "response");
        List<Entry> entries = new ArrayList<>();
        String self = folder.getPath();
        for (int i = 0; i < responses.getLength(); i++) {
            Element item = (Element) responses.item(i);
            String href = Uri.parse(item.getElementsByTagNameNS("DAV:", "href").item(0).getTextContent().trim()).getPath();
            String trimmed = href.endsWith("/") ? href.substring(0, href.length() - 1) : href;
            if (trimmed.equals(self.substring(0, self.length() - 1))) continue;
            entries.add(new Entry(trimmed.substring(trimmed.lastIndexOf('/') + 1), item.getElementsByTagNameNS("DAV:", "collection").getLength() > 0));
        }
        return entries;
    }

    /** The file from offset on (a Range request; a server that ignores it is skipped over). */
    @Override
    protected Opened open(String path, long offset) throws Exception {
        Response response = HttpClients.client().newCall(request(ext.buildUpon().appendEncodedPath(Uri.encode(path, "/")).build().toString())
                .header("Range", "bytes=" + offset + "-").build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("GET HTTP " + response.code());
        }
        InputStream in = response.body().byteStream();
        long length = response.body().contentLength();
        if (response.code() == 206) return new Opened(in, offset + length);
        in.skip(offset);
        return new Opened(in, length);
    }

    /** A request for url with the source's user and password. */
    private Request.Builder request(String url) {
        Request.Builder request = new Request.Builder().url(url);
        if (ext.getUserInfo() != null) {
            String[] user = ext.getUserInfo().split(":", 2);
            request.header("Authorization", Credentials.basic(user[0], user.length > 1 ? user[1] : ""));
        }
        return request;
    }
}
