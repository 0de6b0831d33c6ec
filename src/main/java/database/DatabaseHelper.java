package database;

import android.database.sqlite.SQLiteDatabase;

/**
 * The raw database an open helper hands to its create and upgrade callbacks.
 */
public final class DatabaseHelper {
    public final SQLiteDatabase db;

    public DatabaseHelper(SQLiteDatabase db) {
        // The database is held as given; null is not checked.
        this.db = db;
    }
}
