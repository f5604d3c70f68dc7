/*
 * Carries an SQLiteDatabase in one public mutable field.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

public class ReadStateScope {
    public SQLiteDatabase db;
}
