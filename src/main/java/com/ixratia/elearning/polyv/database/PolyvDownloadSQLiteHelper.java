/*
 * Keeps the download list in a single SQLite table behind one helper instance for the whole
 * process. insert writes a new row with zero progress, update rewrites only percent and total, and
 * delete and isAdd match rows by the vid, bitrate and fileType key. getAll rebuilds a
 * PolyvDownloadInfo from every row. Callers must go through getInstance because the constructor is
 * private; SQLiteOpenHelper opens the database on the first read or write.
 */
package com.ixratia.elearning.polyv.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixratia.elearning.polyv.bean.PolyvDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The Polyv download list, kept in SQLite: one row per video, bitrate and file type.
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String TABLE = "downloadlist";
    /**
     * key() binds the three placeholders in this same order. The table has no unique constraint,
     * so this clause alone ties a row to an entry.
     */
    private static final String WHERE = "vid=? and bitrate=? and fileType=?";
    /**
     * Guarded by the synchronized getInstance, so concurrent first calls still create only one
     * helper.
     */
    private static PolyvDownloadSQLiteHelper sInstance;

    private PolyvDownloadSQLiteHelper(Context context) {
        // Schema version 1; onCreate runs only when the database file does not yet exist.
        super(context, "polyv_download.db", null, 1);
    }

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (sInstance == null) {
            // Holds the application context so the long-lived singleton does not keep an Activity
            // alive.
            sInstance = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // percent and total default to 0, which is why insert leaves them out.
        db.execSQL("create table " + TABLE + " (vid text, duration text, filesize integer, bitrate integer,"
                + " title text, firstImg text, fileType integer, percent integer default 0, total integer default 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Binds all three key parts as strings. SQLite applies the integer columns' affinity when
     * comparing, so bitrate 1000 and fileType 0 give {vid, "1000", "0"} and still match.
     */
    private static String[] key(PolyvDownloadInfo info) {
        return new String[]{info.getVid(), String.valueOf(info.getBitrate()), String.valueOf(info.getFileType())};
    }

    /**
     * Always adds a new row, even when one with the same key exists. Call isAdd first to keep the
     * key unique; with duplicates, both delete and update act on every matching row.
     */
    public void insert(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("title", info.getTitle());
        values.put("firstImg", info.getFirstImg());
        values.put("fileType", info.getFileType());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void delete(PolyvDownloadInfo info) {
        getWritableDatabase().delete(TABLE, WHERE, key(info));
    }

    /**
     * Writes the percent and total passed in, not the values held in info, and finds the row by
     * key. If no row matches, nothing changes and no error is raised.
     */
    public void update(PolyvDownloadInfo info, long percent, long total) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        getWritableDatabase().update(TABLE, values, WHERE, key(info));
    }

    /**
     * Returns true when at least one row has the same vid, bitrate and fileType. Only the vid
     * column is fetched because the row count is all that matters.
     */
    public boolean isAdd(PolyvDownloadInfo info) {
        // try-with-resources closes the cursor even if the query result is read with an exception.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"vid"}, WHERE, key(info), null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    public List<PolyvDownloadInfo> getAll() {
        List<PolyvDownloadInfo> list = new ArrayList<>();
        // A null selection and null order read every row, in no guaranteed order.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                // getColumnIndexOrThrow fails loudly when a column is missing, instead of reading
                // index -1.
                PolyvDownloadInfo info = new PolyvDownloadInfo(c.getString(c.getColumnIndexOrThrow("vid")),
                        c.getString(c.getColumnIndexOrThrow("duration")), c.getLong(c.getColumnIndexOrThrow("filesize")),
                        c.getInt(c.getColumnIndexOrThrow("bitrate")), c.getString(c.getColumnIndexOrThrow("title")),
                        c.getString(c.getColumnIndexOrThrow("firstImg")));
                // These columns are not constructor parameters, so they are set afterwards; a row
                // that was inserted but never updated gives 0 for percent and total.
                info.setFileType(c.getInt(c.getColumnIndexOrThrow("fileType")));
                info.setPercent(c.getLong(c.getColumnIndexOrThrow("percent")));
                info.setTotal(c.getLong(c.getColumnIndexOrThrow("total")));
                list.add(info);
            }
        }
        return list;
    }
}
