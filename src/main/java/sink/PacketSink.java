package sink;

import adapter.DatabaseAdapter;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * An androidx open-helper callback; send hands it a version upgrade.
 */
public abstract class PacketSink extends SupportSQLiteOpenHelper.Callback {

    public PacketSink(int version) {
        super(version);
    }

    public void send(DatabaseAdapter db, int oldVersion, int newVersion) {
        // Passes the wrapped database to onUpgrade without checking that oldVersion is below
        // newVersion.
        onUpgrade(db.db, oldVersion, newVersion);
    }
}
