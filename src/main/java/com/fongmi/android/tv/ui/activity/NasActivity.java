/*
 * Lists the sites whose api is the SMB or WebDAV spider and edits them. A tap opens
 * ServerConfigDialog filled from the site's ext URI, the add button opens it empty, and a long
 * press replaces only the password inside that URI and saves the site. The fields sites and
 * adapter are refilled together by refresh, so one list position indexes both. The rows are built
 * from sites; the adapter's strings only set how many rows there are.
 */
package com.fongmi.android.tv.ui.activity;

import app.ui.dialog.SingleInputDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.InfoBinding;

import app.ui.dialog.ServerConfigDialog;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Site;
import com.google.android.material.textview.MaterialTextView;
import helper.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the NAS sources (SMB and WebDAV) and opens the server form to add one or edit one.
 */
public class NasActivity extends AppCompatActivity {

    /**
     * Kept in step with the adapter's items: index i in both is the same site, which is what the
     * click listeners rely on.
     */
    private final List<Site> sites = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nas);
        // Resource id 0 is never inflated, because getView is overridden to build every row from
        // sites itself.
        adapter = new ArrayAdapter<String>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(parent, sites.get(position)).getRoot();
            }
        };
        ListView list = findViewById(R.id.nas_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(sites.get(position)));
        // Returning true from askPassword consumes the long press.
        list.setOnItemLongClickListener((parent, view, position, id) -> askPassword(sites.get(position)));
        findViewById(R.id.nas_add).setOnClickListener(view -> open(null));
        // Runs after the adapter is attached, since refresh fills it.
        refresh();
    }

    public void refresh() {
        // Both lists are cleared before refilling, so repeated calls do not duplicate rows.
        sites.clear();
        adapter.clear();
        for (Site site : Site.getAll()) {
            if (!"csp_Smb".equals(site.getApi()) && !"csp_WebDav".equals(site.getApi())) continue;
            sites.add(site);
            adapter.add(site.getName() + "\n" + site.getExt());
        }
    }

    /** A source's row: its name, its address and the source icon. */
    private InfoBinding row(ViewGroup parent, Site site) {
        LinearLayoutCompat root = (LinearLayoutCompat) getLayoutInflater().inflate(R.layout.wire_nas_row, parent, false);
        InfoBinding row = new InfoBinding(root, (MaterialTextView) ViewBindings.findChildViewById(root, R.id.wire_row_text1), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.wire_row_text2), (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.wire_row_icon));
        row.text1.setText(site.getName());
        row.text2.setText(site.getExt());
        return row;
    }

    /** A long press asks the source's password on the single-input sheet and keeps what is typed. */
    private boolean askPassword(Site site) {
        // The sheet's result arrives under key "input", and its "text" is the new password.
        getSupportFragmentManager().setFragmentResultListener("input", this, (key, result) -> {
            Uri ext = Uri.parse(site.getExt());
            // The encoded user info keeps its escapes, so the user name goes back unchanged; the
            // limit of 2 keeps only the part before the first colon, and a URI with no user info
            // gives an empty user.
            String user = ext.getEncodedUserInfo() == null ? "" : ext.getEncodedUserInfo().split(":", 2)[0];
            // The greedy ".*@" strips everything up to the last '@', so for "user:old@host:445"
            // the authority becomes "user:" plus the encoded password plus "@host:445". Uri.encode
            // keeps a ':' or '@' typed in the password from splitting the authority.
            site.setExt(ext.buildUpon().encodedAuthority(user + ":" + Uri.encode(result.getString("text")) + "@" + ext.getEncodedAuthority().replaceFirst(".*@", "")).toString());
            site.save();
            refresh();
        });
        new SingleInputDialog().show(getSupportFragmentManager(), null);
        return true;
    }

    /** Opens the form, filled from the site's ext when one is given. */
    private void open(Site site) {
        ServerConfigDialog dialog = new ServerConfigDialog();
        dialog.helper = new DialogHelper(this);
        if (site != null) {
            Uri ext = Uri.parse(site.getExt());
            // getUserInfo is decoded, so the form shows plain text; the limit of 2 keeps a
            // password that contains ':' whole.
            String[] user = ext.getUserInfo() == null ? new String[0] : ext.getUserInfo().split(":", 2);
            dialog.site = site;
            // Any scheme other than smb is shown as WebDAV.
            dialog.protocol = "smb".equals(ext.getScheme()) ? "SMB" : "WebDAV";
            dialog.name = site.getName();
            // An https scheme is kept as a host prefix; http gives the bare host.
            dialog.host = ("https".equals(ext.getScheme()) ? "https://" : "") + ext.getHost();
            // getPort gives -1 when the URI has no port, which leaves the field empty.
            dialog.port = ext.getPort() < 0 ? "" : String.valueOf(ext.getPort());
            // Only one leading slash is dropped, for example "/share/movies" becomes
            // "share/movies".
            dialog.path = ext.getPath() == null ? "" : ext.getPath().replaceFirst("^/", "");
            dialog.user = user.length > 0 ? user[0] : "";
            dialog.password = user.length > 1 ? user[1] : "";
        }
        dialog.show(getSupportFragmentManager(), null);
    }
}
