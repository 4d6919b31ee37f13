/*
 * Keeps image URL rows in an SQLite table and exposes them through a read-only content provider.
 * onCreate builds the helper, and query gets the database from it. The other provider operations
 * return null or zero without touching the database.
 */
package com.sylerel.medical.app.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/** Serves the image rows stored under the id that ends the URI, in stored order. */
public class RefContentProvider extends ContentProvider {
    public static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            // Opens ref.db at version 1; onCreate below runs only when that file is first made.
            super(context, "ref.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, itemId INTEGER, urlSmall TEXT, urlFull TEXT, urlDescription TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private DbHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The caller's projection is used, but its selection, arguments and sort order are
        // ignored. For example, .../images4item/100007 returns the rows with itemId 100007 in
        // ascending _id order, and a non-numeric last segment makes parseId throw.
        return helper.getReadableDatabase().query("images", projection, "itemId = ?",
                new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, "_id");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
