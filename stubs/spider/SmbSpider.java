package spider;

import android.net.Uri;

import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in reader for an SMB source (ext smb://[user[:password]@]host[:port]/share[/folder]),
 * listing folders through smbj; no user logs in as guest.
 */
final class SmbSpider extends Spider {

    private final Uri ext;

    SmbSpider(String ext) {
        this.ext = Uri.parse(ext);
    }

    @Override
    protected List<Entry> list(String path) throws Exception {
        List<String> segments = ext.getPathSegments();
        String base = String.join("/", segments.subList(1, segments.size()));
        String folder = (base.isEmpty() ? path : path.isEmpty() ? base : base + "/" + path).replace('/', '\\');
        String[] user = ext.getUserInfo() == null ? new String[]{"guest"} : ext.getUserInfo().split(":", 2);
        List<Entry> entries = new ArrayList<>();
        try (SMBClient client = new SMBClient();
             Connection connection = client.connect(ext.getHost(), ext.getPort() < 0 ? 445 : ext.getPort());
             Session session = connection.authenticate(new AuthenticationContext(user[0], user.length > 1 ? user[1].toCharArray() : new char[0], ""));
             DiskShare share = (DiskShare) session.connectShare(segments.get(0))) {
            for (FileIdBothDirectoryInformation info : share.list(folder)) {
                String name = info.getFileName();
                if (name.equals(".") || name.equals("..")) continue;
                entries.add(new Entry(name, (info.getFileAttributes() & FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue()) != 0));
            }
        }
        return entries;
    }

    @Override
    protected String url(String path) {
        return ext.buildUpon().appendEncodedPath(Uri.encode(path, "/")).build().toString();
    }
}
