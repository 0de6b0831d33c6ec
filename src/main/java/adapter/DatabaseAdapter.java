/*
 * Wraps a helper's raw SQLite database in androidx's SupportSQLiteDatabase interface.
 */
package adapter;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import database.DatabaseHelper;

/**
 * The raw database seen as androidx's SupportSQLiteDatabase.
 */
public final class DatabaseAdapter {
    public final SupportSQLiteDatabase db;

    public DatabaseAdapter(DatabaseHelper helper) {
        // helper.db is read once here, so a later replacement of that field is not seen.
        this.db = new FrameworkSQLiteDatabase(helper.db);
    }
}
