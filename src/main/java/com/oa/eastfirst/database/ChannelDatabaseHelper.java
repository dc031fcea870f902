/*
 * Opens the SQLite file database.db at schema version 6 and, on first open, creates two channel
 * tables, channel and channel_new. An upgrade from any older version only reruns the same create
 * statements, so existing tables and their rows are kept and no columns are added or altered.
 */
package com.oa.eastfirst.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChannelDatabaseHelper extends SQLiteOpenHelper {
    private Context context;

    public ChannelDatabaseHelper(Context context) {
        super(context, "database.db", null,
                6);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SELECTED and SORTID are not standard SQLite type names, so under SQLite's affinity rules
        // these two columns get NUMERIC affinity, unlike the INTEGER columns in channel_new.
        String sql = "create table if not exists channel(_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT , name TEXT , url TEXT , selected SELECTED , sortid SORTID)";
        db.execSQL(sql);

        String newSql = "create table if not exists channel_new(_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT , name TEXT , url TEXT , selected INTEGER , sortid INTEGER ,isclicked INTEGER DEFAULT 0,isdiy INTEGER )";
        db.execSQL(newSql);

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both create statements use "if not exists", so an upgrade only adds a table that is
        // missing and leaves an existing one unchanged, whatever oldVersion was.
        onCreate(db);
    }
}
