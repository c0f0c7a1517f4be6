/*
 * Opens a named SQLite database through the platform helper and runs statements on it; onCreate
 * runs createSql only when it is set and onUpgrade does nothing, so tables come from callers'
 * execute calls.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    public String createSql = "";

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void execute(SQLiteDatabase m_db, String sql) {
        m_db.execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase m_db) {
        if (createSql.isEmpty() == true) {
            return;
        }
        m_db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
