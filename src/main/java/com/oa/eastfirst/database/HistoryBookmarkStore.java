/*
 * Stores visited pages or bookmarks as WebsiteInfo rows, in table_usr_history or table_usr_book
 * depending on bookMode. Each public method opens its own DatabaseHelper, works on the chosen
 * table and closes the helper, catching and logging any exception rather than passing it on. save
 * updates a row with the same URL before falling back to an insert, and for history it also
 * matches on title and then caps the table at 50 rows. queryAll reads the rows back and sorts them
 * by time through TimeComparator.
 */
package com.oa.eastfirst.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.oa.eastfirst.domain.WebsiteInfo;
import com.songheng.framework.base.BaseDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryBookmarkStore extends BaseDao {

	private static final String[] COLUMNS = { "url", "imageurl", "title", "time" };

	/**
	 * These create statements are public strings and are not executed anywhere in this class.
	 */
	public static String CREATE_HISTORY_TABLE = "create table table_usr_history(_auto_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,imageurl text,title text,time text,url text)";

	public static String CREATE_BOOK_TABLE = "create table table_usr_book(_auto_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,imageurl text,title text,time text,url text)";

	private Context context;
	/**
	 * The field is public and not final, and every method reads it at call time, so changing it
	 * after construction switches the table for later calls.
	 */
	public boolean bookMode = false;

	public HistoryBookmarkStore(Context context, boolean bookMode) {
		this.context = context;
		this.bookMode = bookMode;
	}

	public void save(WebsiteInfo websiteInfo) {
		if (websiteInfo == null) {
			return;
		}
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Empty fields are left out of the values, so an update keeps whatever the row already
			// holds for those columns.
			ContentValues values = toContentValues(websiteInfo);
			if (values != null) {
				int updateNum = 0;
				if (!bookMode) {
					updateNum = db.update("table_usr_history", values, "url=?", new String[] { websiteInfo.getUrl() });
				} else {
					updateNum = db.update("table_usr_book", values, "url=?", new String[] { websiteInfo.getUrl() });
				}

				// History only: when no row has this URL, a row with the same title is overwritten
				// instead of a new row being added. An update can change several rows if
				// duplicates already exist.
				if (updateNum == 0 && !bookMode) {
					updateNum = db.update("table_usr_history", values, "title=?", new String[] { websiteInfo.getTitle() });
				}

				// Inserts only when neither match changed a row, so an existing URL or title never
				// gains a second row through save.
				if (updateNum == 0) {
					if (!bookMode) {
						db.insert("table_usr_history", null, values);
					} else {
						db.insert("table_usr_book", null, values);
					}
				}

			}
			// The cap is applied after every history save, and it also counts rows that queryAll
			// later hides for having no title.
			if (!bookMode) {
				trimHistory(db);
			}

			dbHelper.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateByTime(WebsiteInfo websiteInfo) {
		if (websiteInfo == null) {
			return;
		}
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = toContentValues(websiteInfo);
			if (values != null) {
				if (!bookMode) {
					// The time string acts as the row key here, so every row whose time equals the
					// info's time gets the info's non-empty fields.
					db.update("table_usr_history", values, "time=?", new String[] { websiteInfo.getTime() });
				} else {
					db.update("table_usr_book", values, "time=?", new String[] { websiteInfo.getTime() });
				}
			}

			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null or empty fields are skipped rather than stored as null. Returns null only for a null
	 * argument.
	 */
	public ContentValues toContentValues(WebsiteInfo websiteInfo) {
		if (websiteInfo == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		if (!TextUtils.isEmpty(websiteInfo.getUrl()))
			values.put("url", websiteInfo.getUrl());
		if (!TextUtils.isEmpty(websiteInfo.getTime()))
			values.put("time", websiteInfo.getTime());
		if (!TextUtils.isEmpty(websiteInfo.getTitle()))
			values.put("title", websiteInfo.getTitle());
		if (!TextUtils.isEmpty(websiteInfo.getImageUrl()))
			values.put("imageurl", websiteInfo.getImageUrl());

		return values;
	}

	public List<WebsiteInfo> queryAll() {
		List<WebsiteInfo> list = new ArrayList<WebsiteInfo>();
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			if (!bookMode) {
				cursor = db.query("table_usr_history", COLUMNS, null, null, null,
						null, null);
			} else {
				cursor = db.query("table_usr_book", COLUMNS, null, null, null, null,
						null);
			}

			// Rows with an empty title are skipped. They stay in the table but never reach the
			// caller.
			while (cursor.moveToNext()) {
				WebsiteInfo info = new WebsiteInfo();
				String title = cursor.getString(cursor.getColumnIndex("title"));
				if (!TextUtils.isEmpty(title)) {
					info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
					info.setTime(cursor.getString(cursor.getColumnIndex("time")));
					info.setTitle(title);
					info.setImageUrl(cursor.getString(cursor.getColumnIndex("imageurl")));
					list.add(info);
				}
			}
			cursor.close();

			dbHelper.close();
		} catch (Exception e) {
			// On failure the rows read before the exception are still returned, sorted.
			Log.e("dev", "e:" + e.getMessage());
		}

		// The sort is ascending: TimeComparator returns 1 when the left time is larger. For times
		// "200" and "100", the entry with "100" comes first.
		if (list.size() > 0) {
			Collections.sort(list, new TimeComparator());
		}
		return list;
	}

	/**
	 * Deletes the one row whose title and time both match. Always returns true, even when the
	 * delete threw.
	 */
	public boolean deleteByTitleOrTime(String title, String time) {
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// Every row matching both title and time is removed, not only one, and nothing is
			// deleted when either value differs.
			String[] whereArgs = { title, time };
			if (!bookMode) {
				db.delete("table_usr_history", "title=? and time=?", whereArgs);
			} else {
				db.delete("table_usr_book", "title=? and time=?", whereArgs);
			}

			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	public void clearAll() {
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// Clears only the table chosen by bookMode, leaving the other one intact.
			if (!bookMode) {
				db.delete("table_usr_history", null, null);
			} else {
				db.delete("table_usr_book", null, null);
			}

			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Keeps only the 50 newest history rows by deleting the oldest ones.
	private void trimHistory(SQLiteDatabase db) {
		// The row count comes from a cursor over all rows. "limit 0,N" then picks the N smallest
		// _auto_id values, meaning the earliest inserted rows, which is not always the oldest by
		// time because save updates rows in place.
		Cursor cursor = db.query("table_usr_history", COLUMNS, null, null, null, null,null);

		int count = cursor.getCount();
		cursor.close();
		if (count > 50 && !bookMode) {
			// For example, 53 rows gives delete = 3, so the three rows with the lowest _auto_id
			// are removed and 50 remain.
			int delete = count - 50;
			String sql = "delete from table_usr_history where _auto_id in (select _auto_id from table_usr_history order by _auto_id limit 0,"
					+ delete + ");";
			db.execSQL(sql);
		}

	}
}
