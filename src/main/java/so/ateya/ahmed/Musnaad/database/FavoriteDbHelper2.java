package so.ateya.ahmed.Musnaad.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Reads and writes the reading positions in the notes table, which DatabaseHelper.onCreate makes
 * in the same database file. Each call names its table and columns; values go in as parameters.
 */
public class FavoriteDbHelper2 extends DatabaseHelper {

    public FavoriteDbHelper2(Context context) {
        super(context);
    }

    public Cursor selectAll(String table, String column, String value) {
        return getWritableDatabase().query(table, null, column + " = ?", new String[]{value}, null, null, null);
    }

    public long insert(String table, String[] columns, String[] values) {
        return getWritableDatabase().insert(table, null, toValues(columns, values));
    }

    public int update(String table, String[] columns, String[] values, String whereColumn, String whereValue) {
        return getWritableDatabase().update(table, toValues(columns, values), whereColumn + " = ?", new String[]{whereValue});
    }

    public int mydeleted(String table, String column, String value) {
        return getWritableDatabase().delete(table, column + " = ?", new String[]{value});
    }

    private static ContentValues toValues(String[] columns, String[] values) {
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            contentValues.put(columns[i], values[i]);
        }
        return contentValues;
    }
}
