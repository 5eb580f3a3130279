package com.talteno.confusingkana.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talteno.confusingkana.model.Kana;
import com.talteno.confusingkana.model.SimilarKana;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one table of the kana database shipped in assets. The file is copied to the app's
 * database path the first time it is opened and read from there afterwards. Every table's columns
 * are id, kana1, reading_kana1 ... kana5, reading_kana5 and type, in that order, and the look-alike
 * tables add kana_group after them.
 */
public class SqlLiteDbHelper {

    private static final String DATABASE_NAME = "kana.db";

    private Context context;
    private String tableName;
    private SQLiteDatabase database;

    public SqlLiteDbHelper(Context context, String tableName) {
        this.context = context;
        this.tableName = tableName;
    }

    public void openDataBase() {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        // Copied only when no file exists yet, so a file already at the database path is kept and
        // the asset is not read again.
        if (!dbFile.exists()) {
            copyDataBase(dbFile);
        }
        // Opened read-only. Call this before either Get_ method, since both use database and fail
        // while it is still null.
        database = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    private void copyDataBase(File dbFile) {
        // The databases folder may not exist on first run, and FileOutputStream cannot create it.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // A partly written file would pass the exists() check next time and be opened as the
            // database.
            dbFile.delete();
            throw new RuntimeException("Could not copy " + DATABASE_NAME, e);
        }
    }

    /**
     * The rows of the table in id order.
     */
    public List<Kana> Get_KanaDetails() {
        List<Kana> kanaList = new ArrayList<>();
        // A null column list returns every column in table order, so the getters below depend on
        // the column order given above.
        Cursor cursor = database.query(tableName, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            kanaList.add(new Kana(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11)));
        }
        cursor.close();
        return kanaList;
    }

    /**
     * The rows of a look-alike table in id order, each with its group number.
     */
    public List<SimilarKana> Get_Similar_KanaDetails() {
        List<SimilarKana> kanaList = new ArrayList<>();
        Cursor cursor = database.query(tableName, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // kana_group is column 12, but the constructor takes it before type, which is column
            // 11.
            kanaList.add(new SimilarKana(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getInt(12), cursor.getString(11)));
        }
        cursor.close();
        return kanaList;
    }
}
