package spider;

import android.net.Uri;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.File;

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

    /** Runs call on the share with the path of the source's file or folder at path. */
    private <T> T onShare(String path, ShareCall<T> call) throws Exception {
        List<String> segments = ext.getPathSegments();
        String base = String.join("/", segments.subList(1, segments.size()));
        String folder = (base.isEmpty() ? path : path.isEmpty() ? base : base + "/" + path).replace('/', '\\');
        String[] user = ext.getUserInfo() == null ? new String[]{"guest"} : ext.getUserInfo().split(":", 2);
        try (SMBClient client = new SMBClient();
             Connection connection = client.connect(ext.getHost(), ext.getPort() < 0 ? 445 : ext.getPort());
             Session session = connection.authenticate(new AuthenticationContext(user[0], user.length > 1 ? user[1].toCharArray() : new char[0], ""));
             DiskShare share = (DiskShare) session.connectShare(segments.get(0))) {
            return call.run(share, folder);
        }
    }

    @Override
    protected List<Entry> list(String path) throws Exception {
        return onShare(path, (share, folder) -> {
            List<Entry> entries = new ArrayList<>();
            for (FileIdBothDirectoryInformation info : share.list(folder)) {
                String name = info.getFileName();
                if (name.equals(".") || name.equals("..")) continue;
                entries.add(new Entry(name, (info.getFileAttributes() & FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue()) != 0));
            }
            return entries;
        });
    }

    @Override
    protected byte[] read(String path) throws Exception {
        return onShare(path, (share, file) -> {
            try (File item = share.openFile(file, EnumSet.of(AccessMask.GENERIC_READ), null, SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null);
                 InputStream in = item.getInputStream()) {
                return in.readAllBytes();
            }
        });
    }

    private interface ShareCall<T> {
        T run(DiskShare share, String path) throws Exception;
    }

    @Override
    protected String url(String path) {
        return ext.buildUpon().appendEncodedPath(Uri.encode(path, "/")).build().toString();
    }
}
