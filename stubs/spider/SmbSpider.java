package spider;

import android.net.Uri;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.File;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Stand-in reader for an SMB source (ext smb://[user[:password]@]host[:port]/share[/folder]),
 * listing folders and reading files through smbj; no user logs in as guest.
 */
final class SmbSpider extends Spider {

    private final Uri ext;

    SmbSpider(String ext) {
        this.ext = Uri.parse(ext);
    }

    /** Logs client in to the source's share. */
    private DiskShare share(SMBClient client) throws IOException {
        String[] user = ext.getUserInfo() == null ? new String[]{"guest"} : ext.getUserInfo().split(":", 2);
        Session session = client.connect(ext.getHost(), ext.getPort() < 0 ? 445 : ext.getPort())
                .authenticate(new AuthenticationContext(user[0], user.length > 1 ? user[1].toCharArray() : new char[0], ""));
        return (DiskShare) session.connectShare(ext.getPathSegments().get(0));
    }

    /** The share's path of the source's file or folder at path. */
    private String sharePath(String path) {
        List<String> segments = ext.getPathSegments();
        String base = String.join("/", segments.subList(1, segments.size()));
        return (base.isEmpty() ? path : path.isEmpty() ? base : base + "/" + path).replace('/', '\\');
    }

    @Override
    protected List<Entry> list(String path) throws Exception {
        try (SMBClient client = new SMBClient()) {
            List<Entry> entries = new ArrayList<>();
            for (FileIdBothDirectoryInformation info : share(client).list(sharePath(path))) {
                String name = info.getFileName();
                if (name.equals(".") || name.equals("..")) continue;
                entries.add(new Entry(name, (info.getFileAttributes() & FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue()) != 0));
            }
            return entries;
        }
    }

    /** The file from offset on; its connection closes with the stream. */
    @Override
    protected Opened open(String path, long offset) throws Exception {
        SMBClient client = new SMBClient();
        try {
            File item = share(client).openFile(sharePath(path), EnumSet.of(AccessMask.GENERIC_READ), null, SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null);
            InputStream in = new FilterInputStream(item.getInputStream()) {
                @Override
                public void close() {
                    client.close();
                }
            };
            in.skip(offset);
            return new Opened(in, item.getFileInformation().getStandardInformation().getEndOfFile());
        } catch (Exception e) {
            client.close();
            throw e;
        }
    }
}
