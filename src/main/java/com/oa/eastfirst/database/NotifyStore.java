/*
 * Holds the create statement for the notification table and deletes notification rows by URL,
 * opening and closing a DatabaseHelper for the call and logging any exception.
 */
package com.oa.eastfirst.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.songheng.framework.base.BaseDao;

public class NotifyStore extends BaseDao {

  private static final String[] COLUMNS = {"title", "content", "is_url", "custom_icon", "icon_url", "time", "url"};
  /**
   * icon_url is UNIQUE, so two rows cannot share an icon URL.
   */
  public static String CREATE_NOTIFY_TABLE = "create table table_usr_notify(_auto_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,icon_url text UNIQUE,custom_icon text,is_url text,content text,time text,title text,url text)";
  private Context context;

  public NotifyStore(Context context) {
    this.context = context;
  }

  public boolean deleteByUrl(String url) {
    try{

      DatabaseHelper dbHelper = new DatabaseHelper(context);
      SQLiteDatabase db = dbHelper.getWritableDatabase();
      String []whereArgs={url};
      db.delete("table_usr_notify", "url=?", whereArgs);
      dbHelper.close();
    }catch (Exception e){
      e.printStackTrace();
    }
    // Always returns true, whether rows matched, none matched, or the delete threw.
    return  true;
  }

}
