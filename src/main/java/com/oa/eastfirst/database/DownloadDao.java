/*
 * Keeps one row per download URL in the download table of the database DatabaseHelper opens, and
 * maps those rows to and from FileInfo. The constructor opens a writable handle and keeps it in a
 * field. Each method takes the class-wide lock, reopens that handle if an earlier call closed it,
 * works inside a transaction, then ends the transaction and closes the handle. save inserts or
 * updates by URL, the update methods change only the fields they are given, and errors are
 * swallowed so the caller never sees a failure.
 */
package com.oa.eastfirst.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.oa.eastfirst.entity.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**	
 * 类描述：下载记录，数据库操作对象
 */
public class DownloadDao
{

	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	
	private Context context;
	/**
	 * Static, so calls from every DownloadDao instance run one at a time, not just calls on the
	 * same object.
	 */
	private static final byte[] lock=new byte[0];
    /**
     * Columns read by queryAll and save; all of them are text columns of the download table.
     */
    public static final String[] columns = {
	   "url","type","name","size","status","path","pkg"
    };
	
	  public DownloadDao(Context context) {
		this.context=context;
		dbHelper=new DatabaseHelper(this.context);
		database=dbHelper.getWritableDatabase();
	    }
	  
	  
	  
	
	 
	  
	  /**
	   * 转化Map
	   */
		public ContentValues toContentValues(FileInfo iteminfo) {
			// All seven columns are put, including null values, so the replace in save writes a
			// complete row.
			if (null == iteminfo) {
				return null;
			}
			ContentValues values = new ContentValues();
			values.put("url", iteminfo.getUrl());
			values.put("type",iteminfo.getType());
			values.put("name",iteminfo.getName());
			values.put("size",iteminfo.getSize());
			values.put("status",iteminfo.getStatus());
			values.put("path",iteminfo.getPath());
			values.put("pkg",iteminfo.getPackageName());
			return values;
		}
		/**
		 * 获取所有下载
		 */
		public List<FileInfo> queryAll() {
			synchronized (lock) {
				List<FileInfo> list = new ArrayList<FileInfo>();
				Cursor cur = null;
				try {
					if (!database.isOpen()) {
						database = dbHelper.getWritableDatabase();
					}
					database.beginTransaction();
					cur = database.query("download", columns, null, null, null, null, null);
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						FileInfo info = new FileInfo();
						info.setUrl(cur.getString(cur.getColumnIndex("url")));
						info.setType(cur.getString(cur.getColumnIndex("type")));
						info.setSize(cur.getString(cur.getColumnIndex("size")));
						info.setName(cur.getString(cur.getColumnIndex("name")));
						info.setStatus(cur.getString(cur.getColumnIndex("status")));
						info.setPath(cur.getString(cur.getColumnIndex("path")));
						info.setPackageName(cur.getString(cur.getColumnIndex("pkg")));
						// Inserting at index 0 reverses the cursor order: rows returned as A, B, C
						// end up in the list as C, B, A.
						list.add(0, info);
						cur.moveToNext();
					}
					database.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cur != null) {
						cur.close();
					}
					// The transaction is ended and the handle closed even after an error, and the
					// rows read before the error are still returned.
					database.endTransaction();
					if(database.isOpen()){
						database.close();
					}
				}
				return list;
			}
		}
		
		//根据路径删除
		public void deleteByPath(String path){
			synchronized (lock) {
				try {
					if (!database.isOpen()) {
						database = dbHelper.getWritableDatabase();
					}
					database.beginTransaction();
					String[] dids = new String[] { path };
					// Every row with exactly this path is removed; a path that matches no row
					// changes nothing.
					database.delete("download", "path=?", dids);
					database.setTransactionSuccessful();
				} catch (Exception e) {
				} finally {
					database.endTransaction();
					if(database.isOpen()){
						database.close();
					}
				}

			}
		}
		
		
		//仅更新某就记录 的状态/size/type/pkg/path
				public void updateInfo(String url,FileInfo info){
					synchronized (lock) {
						try {
							if (!database.isOpen()) {
								database = dbHelper.getWritableDatabase();
							}
							
							database.beginTransaction();
							ContentValues value = new ContentValues();
							// Blank fields are skipped so they never overwrite stored values, and
							// a size of "0MB" is skipped too, so a stored size is not replaced by
							// it. If every field is blank the values are empty,
							// SQLiteDatabase.update throws, and the catch leaves the row
							// unchanged.
							if (!TextUtils.isEmpty(info.getStatus())) {
								value.put("status", info.getStatus());
							} 
							if(!TextUtils.isEmpty(info.getSize())&&!"0MB".equals(info.getSize())){
								value.put("size", info.getSize());
							}
							
							if (!TextUtils.isEmpty(info.getType())) {
								value.put("type", info.getType());
							}
							if(!TextUtils.isEmpty(info.getPackageName())){
								value.put("pkg", info.getPackageName());
							}
							if(!TextUtils.isEmpty(info.getPath())){
								value.put("path", info.getPath());
							}
							String[] did = new String[] { url };
							database.update("download", value, "url =?", did);
							database.setTransactionSuccessful();
						} catch (Exception e) {
						} finally {
							database.endTransaction();
							if(database.isOpen()){
								database.close();
							}
						}

					}
				}
		//仅更新某就记录 的状态
		public void updateStatus(String url,String status){
			synchronized (lock) {
				try {
					if (!database.isOpen()) {
						database = dbHelper.getWritableDatabase();
					}
					
					database.beginTransaction();
					ContentValues value = new ContentValues();
					// With a null status the values are empty, so update throws and nothing is
					// changed.
					if (status != null) {
						value.put("status", status);
					}
					String[] did = new String[] { url };
					database.update("download", value, "url =?", did);
					database.setTransactionSuccessful();
				} catch (Exception e) {
				} finally {
					database.endTransaction();
					if(database.isOpen()){
						database.close();
					}
				}

			}
		}
		
		//仅更新某就记录 的size和path
		public void updateSizeAndPath(String url,String size,String path){
			synchronized (lock) {
				try {
					if (!database.isOpen()) {
						database = dbHelper.getWritableDatabase();
					}
					
					database.beginTransaction();
					ContentValues value = new ContentValues();
					// Size is checked only for null, so an empty size is written, while path must
					// be non-empty to be written.
					if (size != null) {
						value.put("size", size);
					}
					if(!TextUtils.isEmpty(path)){
						value.put("path", path);
					}
					String[] did = new String[] { url };
					database.update("download", value, "url =?", did);
					database.setTransactionSuccessful();
				} catch (Exception e) {
				} finally {
					database.endTransaction();
					if(database.isOpen()){
						database.close();
					}
				}

			}
		}
		
		
		
		
		
		public void deleteAll(){
			synchronized (lock) {
				try {
					if (!database.isOpen()) {
						database = dbHelper.getWritableDatabase();
					}
					database.beginTransaction();
					// A null where-clause deletes every download row.
					database.delete("download", null, null);
					database.setTransactionSuccessful();
				} catch (Exception e) {
				} finally {
					database.endTransaction();
					if(database.isOpen()){
						database.close();
					}
				}

			}
		}
		
		
		public void save(FileInfo info){
			// Returns before taking the lock, so a null FileInfo never touches the database.
			if (null == info) {
				return;
			}
			try{
				synchronized (lock) {
					if (!database.isOpen()) {
						database = dbHelper.getWritableDatabase();
					}
					database.beginTransaction();
					String[] values = new String[] { info.getUrl() };
					
					// Only the cursor's count is used; it is closed right after.
					Cursor cursor = database.query("download",columns, "url=?", values, null, null, null);
					
					// Existence is decided by URL alone. An existing row is updated field by field
					// with the same blank and "0MB" rules as updateInfo, and a new URL gets a full
					// row.
					boolean exists = cursor.getCount() > 0;
					cursor.close();
					if (exists) {
						ContentValues value = new ContentValues();
						if (!TextUtils.isEmpty(info.getStatus())) {
							value.put("status", info.getStatus());
						} 
						if(!TextUtils.isEmpty(info.getSize())&&!"0MB".equals(info.getSize())){
							value.put("size", info.getSize());
						}
						
						if (!TextUtils.isEmpty(info.getType())) {
							value.put("type", info.getType());
						}
						if(!TextUtils.isEmpty(info.getPackageName())){
							value.put("pkg", info.getPackageName());
						}
						if(!TextUtils.isEmpty(info.getPath())){
							value.put("path", info.getPath());
						}
						String[] did = new String[] { info.getUrl() };
						database.update("download", value, "url =?", did);
					} else {
						ContentValues value = toContentValues(info);
						// replace deletes any row whose url clashes under the unique url index
						// before writing this one, so a duplicate URL does not make the call fail.
						database.replace("download",null, value);
					}

					database.setTransactionSuccessful();
					// On the success path the transaction ends here; if anything above throws,
					// finally ends it before close.
					database.endTransaction();
				}
			}catch (Exception e) {
			} finally {
				// inTransaction is true here only when an exception skipped the endTransaction
				// above, so the transaction is never ended twice.
				if (database.isOpen() && database.inTransaction()) {
					database.endTransaction();
				}
				if(database.isOpen()){
					database.close();
				}
			}
		}
		

		

}
