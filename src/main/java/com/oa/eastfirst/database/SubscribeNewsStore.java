/*
 * Caches subscription news lists per type in table_subscribe_news and rebuilds them as a
 * NewsSearchInfo. saveNews writes each TopNewsInfo of a result with replace, numbering the rows
 * from a given start index and copying the result's splitwordsarr, stkey and lastcol onto every
 * row. queryByType reads back all rows of one type and takes those three fields from the last row
 * it reads. Image lists pass through ImageUrlCodec on the way in and out.
 */
package com.oa.eastfirst.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oa.eastfirst.domain.NewsSearchInfo;
import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.util.ImageUrlCodec;
import com.songheng.framework.base.BaseDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubscribeNewsStore  extends BaseDao {
	private final static byte[] LOCK = new byte[0];
	private static final String[] COLUMNS = { "news_index", "news_type", "splitwordsarr", "stkey", "lastcol", "url", "ts",
			"title", "source", "date", "src", "type"
	};
	private Context context;
	private List<TopNewsInfo> newsList;
	
	public SubscribeNewsStore(Context context){
		this.context = context;
	}
	
	/**
	 * news_type is written to both the news_type and type columns, and index fills news_index.
	 */
	public ContentValues toContentValues(String splitwordsarr,String stkey,String lastcol,TopNewsInfo topNewsInfo,String news_type,int index){
		
		if (topNewsInfo == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		
		values.put("news_index", index);
		values.put("news_type", news_type);
		values.put("splitwordsarr", splitwordsarr);
		values.put("stkey", stkey);
		values.put("lastcol", lastcol);

		values.put("url", topNewsInfo.getUrl());
		values.put("ts",topNewsInfo.getTs());
		values.put("title", topNewsInfo.getTopic());
		values.put("source",topNewsInfo.getSource());
		values.put("date", topNewsInfo.getDate());
		// The image list is stored as a single string, and queryByType turns it back into a list
		// with ImageUrlCodec.decode.
		values.put("src", ImageUrlCodec.encode(topNewsInfo.getMiniimg()));
		values.put("type",news_type);
		
		return values;
	}
	
	public NewsSearchInfo queryByType(String type) {
		List<TopNewsInfo> list = new ArrayList<TopNewsInfo>();
		NewsSearchInfo newsSearchInfo = null;
		String splitWords = "", stKey = "", lastCol = "";
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String [] whereArgs = {type};
			Cursor cursor = null;
			// There is no order-by, so rows are not sorted by news_index and come back in whatever
			// order SQLite returns them.
			cursor = db.query("table_subscribe_news", COLUMNS, "news_type=?", whereArgs, null, null, null);
			
			cursor.moveToFirst();
			
			while(!cursor.isAfterLast()){
				TopNewsInfo ni = new TopNewsInfo();
				// Indexes follow COLUMNS: 1 news_type, 5 url, 6 ts, 7 title, 8 source, 9 date and
				// 10 src. Column 11, type, is never read.
				ni.setUrl(cursor.getString(5));
				ni.setTopic(cursor.getString(7));
				ni.setTs(cursor.getString(6));
				ni.setSource(cursor.getString(8));
				ni.setDate(cursor.getString(9));
				ni.setMiniimg(ImageUrlCodec.decode(cursor.getString(10)));
				ni.setMiniimg_size(ni.getMiniimg() == null ? 0 : ni.getMiniimg().size());
				ni.setType(cursor.getString(1));
				// These are overwritten on every row, so the result carries the last row's values.
				// With no rows they keep their initial values.
				splitWords = cursor.getString(2);
				stKey = cursor.getString(3);
				lastCol = cursor.getString(4);
				list.add(ni);
				cursor.moveToNext();
			}
			cursor.close();
			dbHelper.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is built even after an exception and holds only the rows read before it.
		newsSearchInfo = new NewsSearchInfo(splitWords, stKey, lastCol, null, list);
		return newsSearchInfo;
	}
	
	public void saveNews(NewsSearchInfo mSearchInfo, String type, int count){
		if (mSearchInfo == null){
			return;
		}
		// Kept in a field that each call overwrites.
		newsList = mSearchInfo.getNewsList();
		if (newsList == null || newsList.size() == 0) {
			return;
		}
		log("insert type="+type + "start = " + count);
		synchronized(LOCK) {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Iterator<TopNewsInfo> i = newsList.iterator();
			while (i.hasNext()) {
				TopNewsInfo info = i.next();
				// count supplies each row's news_index. For example, a start of 20 with three
				// items writes 20, 21 and 22.
				db.replace("table_subscribe_news", null, toContentValues(mSearchInfo.getSplitwordsarr(), mSearchInfo.getStkey(), mSearchInfo.getLastcol(), info,type,count));
				count++;
			}
			
			dbHelper.close();
		}
	}
	
	public void deleteByType(String type) {
		try{
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String [] whereArgs = {type};
			// Any failure here is swallowed without logging.
			db.delete("table_subscribe_news" , "news_type=?", whereArgs);
			dbHelper.close();
		}catch(Exception e){
			
		}
	}

}
