/*
 * Reads and writes channel rows in the channel_new table through a ChannelDatabaseHelper that each
 * instance creates. Every public method opens its own handle from that helper, runs its statement
 * and closes the handle in finally. Failures are swallowed, so callers get an empty or partial
 * list, false, or nothing at all, never an exception. clearChannels deletes every row and then
 * calls resetSequence so the AUTOINCREMENT counter starts again.
 */
package com.oa.eastfirst.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oa.eastfirst.domain.TitleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelDao {

	private ChannelDatabaseHelper helper = null;

	public ChannelDao(Context context) {
		this.helper = new ChannelDatabaseHelper(context);
	}
	
	/**
	 * Setting the sqlite_sequence entry for channel_new to 0 makes SQLite hand out 1 as the next
	 * AUTOINCREMENT id, so ids restart after clearChannels empties the table.
	 */
	private void resetSequence()
	{
		SQLiteDatabase db = null;
		
		try
		{
			db = this.helper.getWritableDatabase();

			String sql = "update sqlite_sequence set seq=0 where name='channel_new'";
			db.execSQL(sql);
		}
		catch (Exception ex)
		{
		}
		finally 
		{
			if (db != null && db.isOpen()) 
			{
				db.close();
			}
		}
	}
	
	/**
	 * Returns one map per matching row, keyed by column name, with every value read as a string.
	 * NULL values become "", so callers can use get() without null checks. A null selection
	 * returns every row, and if the query fails midway the rows read so far are returned.
	 */
	public List<Map<String, String>> queryChannels(String selection, String[] selectionArgs) 
	{
		SQLiteDatabase db = null;
		List<Map<String, String>> channels = new ArrayList<Map<String, String>>();
		Cursor cursor = null;

		try 
		{
			db = this.helper.getReadableDatabase();

			cursor = db.query(false,"channel_new", null,
					selection, selectionArgs, null, null, null, null);
			int colCount = cursor.getColumnCount();
			while (cursor.moveToNext()) 
			{
				Map<String, String> columns = new HashMap<String, String>();
				String columnName = "";
				String columnValue = "";

				for (int i = 0; i < colCount; i++) 
				{
					columnName = cursor.getColumnName(i);
					columnValue = cursor.getString(cursor
							.getColumnIndex(columnName));

					if (null == columnValue) 
					{
						columnValue = "";
					}

					columns.put(columnName, columnValue);
				}

				channels.add(columns);
			}
		}
		catch (Exception ex)
		{
		} 
		finally 
		{
			if (cursor != null)
			{
				cursor.close();
			}
			if (db != null) 
			{
				db.close();
			}
		}
		
		return channels;
	}
	
	public void clearChannels()
	{
		SQLiteDatabase db = null;

		try 
		{
			db = this.helper.getWritableDatabase();

			String sql = "DELETE FROM channel_new;";
			db.execSQL(sql);
			resetSequence();
		}
		catch (Exception ex) {
		} finally {
			if (db != null && db.isOpen()) 
			{
				db.close();
			}
		}
	}

	public boolean insertChannel(TitleInfo info) 
	{
		boolean success = false;
		SQLiteDatabase db = null;

		try 
		{
			db = this.helper.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			// name, type, url and isdiy are put only when non-null, so a null leaves that column
			// out of the insert, while selected and isclicked are always written.
			if (info.getName() != null) 
			{
				contentValues.put("name", info.getName());
			}
			if (info.getType() != null)
			{
				contentValues.put("type", info.getType());
			}
			if (info.getUrl() != null)
			{
				contentValues.put("url", info.getUrl());
			}
			
			contentValues.put("selected", info.getSelected());
			contentValues.put("isclicked", info.getIsclicked());
			
			if (info.getDiy() != null) 
			{
				contentValues.put("isdiy", info.getDiy());
			}

			// insert returns the new row id, or -1 on failure, so success is true only for a real
			// row id.
			if (db.insert("channel_new", null, contentValues) != -1)
			{
				success = true;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally 
		{
			if (db != null) 
			{
				db.close();
			}
		}

		return success;
	}
}
