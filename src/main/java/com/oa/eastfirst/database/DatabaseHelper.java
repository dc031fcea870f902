/*
 * Opens the app's main SQLite database, named east_news_db at version 10 unless a constructor says
 * otherwise, and defines its schema. The three shorter constructors each fill in one default and
 * delegate to the last one. onCreate builds every table and index. onUpgrade drops the tables by
 * name and calls onCreate, so an upgrade discards all stored rows.
 */
package com.oa.eastfirst.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oa.eastfirst.message.MessageTable;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseHelper extends SQLiteOpenHelper {

	private AtomicInteger counter = new AtomicInteger();

	public DatabaseHelper(Context context) {
		this(context, "east_news_db");
	}

	public DatabaseHelper(Context context, String name) {
		this(context, name, 10);
	}

	public DatabaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All statements share one try, so if any of them throws, the statements after it are
		// skipped and the exception is only printed. SQLiteOpenHelper still records the database
		// as created, because onCreate returns normally.
		try {

			//收藏夹
			db.execSQL(FavoritesDao.createSql);

			db.execSQL("create table table_top_news(_auto_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,news_index integer,news_type text,topic text,data text,ispicnews integer,lbimg_urlS text,miniimg_urls text,miniimg_size integer,row_key text,source text,sourceurl text,type text,url text,hotnews integer,isnxw integer,isvideo integer,isrecom integer,isJian integer,isadv integer,recommendtype text,videonews integer,comment_count integer,video_link text,videoalltime text,iswkd integer)");

			// Each (news_index, news_type) pair may appear only once, so a second row with the
			// same pair makes a plain insert fail.
			db.execSQL("CREATE UNIQUE INDEX table_news_index ON table_top_news(news_index , news_type)");

			// 消息
			db.execSQL(MessageTable.createTableSql);

			db.execSQL(HistoryBookmarkStore.CREATE_HISTORY_TABLE);
			db.execSQL(HistoryBookmarkStore.CREATE_BOOK_TABLE);
			
			db.execSQL("create table save_url(_auto_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,id integer,title text,url text,favicon blob)");


			db.execSQL(NotifyStore.CREATE_NOTIFY_TABLE);

			db.execSQL("create table table_subscribe_news(_auto_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,news_index integer,news_type text,splitwordsarr text,stkey text,lastcol text,url text,ts text,title text,source text,date text,src text,type text)");
			
			//下载
			db.execSQL("create table download(_auto_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,url text,type text,name text,size text,status text,path text,pkg text)");
			// One row per url: the download list and DownloadDao.save key rows by it.
			db.execSQL("CREATE UNIQUE INDEX download_url_index ON download(url)");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The dropped names must match the tables onCreate makes. Otherwise a table survives the
		// upgrade, and creating it again throws inside onCreate's try, which skips the rest of the
		// schema. Dropping a table also drops its indexes.
		db.execSQL("DROP TABLE IF EXISTS  " + "table_usr_favorite");
		db.execSQL("DROP TABLE IF EXISTS  " + "table_top_news");
		db.execSQL("DROP TABLE IF EXISTS  " + "table_message");
		db.execSQL("DROP TABLE IF EXISTS  " + "save_url");
		db.execSQL("DROP TABLE IF EXISTS  " + "download");
		
		db.execSQL("DROP TABLE IF EXISTS  " + "table_usr_history");
		db.execSQL("DROP TABLE IF EXISTS  " + "table_usr_book");
		
		db.execSQL("DROP TABLE IF EXISTS  " + "table_usr_notify");
		db.execSQL("DROP TABLE IF EXISTS  " + "table_subscribe_news");
		onCreate(db);
	}
}
