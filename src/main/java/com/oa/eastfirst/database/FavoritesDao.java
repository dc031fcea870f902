/*
 * Stores favourite news items in table_usr_favorite, each one a TopNewsInfo plus the time it was
 * saved. A caller can stage one item with setTopNews and store it with saveCurrent, or pass a
 * FavoritesItem straight to insertFavorite. toContentValues and getAllFavorites convert between an
 * item and a row, encoding the two image fields with ImageUrlCodec on write and decoding them on
 * read. Every database method creates its own DatabaseHelper, works on a writable handle and
 * closes the helper, printing or ignoring any exception.
 */
package com.oa.eastfirst.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.entity.FavoritesItem;
import com.oa.eastfirst.util.ImageUrlCodec;
import com.songheng.framework.base.BaseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹
 */
public class FavoritesDao extends BaseDao {
	/**
	 * DatabaseHelper.onCreate runs this statement to create the table, and onUpgrade drops the
	 * table by the same name.
	 */
	public static String createSql = "create table table_usr_favorite(_auto_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,add_time text,topic text,data text,ispicnews integer,lbimg_urlS text,miniimg_urls text,miniimg_size integer,row_key text,source text,sourceurl text,type text,url text,hotnews integer,isnxw integer,isvideo integer,isrecom integer,isJian integer,isadv integer,recommendtype text,videonews integer,comment_count integer,video_link text,videoalltime text,iswkd integer)";

	/**
	 * Order matters: getAllFavorites reads add_time by index 0, so it must stay first, while the
	 * rest are read by name.
	 */
	private static final String[] columns = { 
		"add_time",
		"topic",
	    "data",
		"ispicnews", 
		"lbimg_urlS",
		"miniimg_urls",
		"miniimg_size", 
		"row_key",
		"source", 
		"sourceurl", 
		"type",
		"url", 
		"hotnews", 
		"isnxw",
		"isvideo",
		"isrecom",
		"isJian",
		"isadv",
		"iswkd",
		"videonews",
		"videoalltime",
		"video_link",
		"comment_count",
		"recommendtype"
		};

	private Context context;

	/**
	 * The staged item: setTopNews fills in its news, and saveCurrent stamps and inserts it,
	 * reusing the same object each time.
	 */
	private FavoritesItem favorite;

	private boolean enabled;

	public FavoritesDao(Context context) {
		this.context = context;
		this.favorite = new FavoritesItem();
		this.enabled = true;
	}

	public ContentValues toContentValues(FavoritesItem iteminfo) {
		if (null == iteminfo) {
			return null;
		}
		ContentValues values = new ContentValues();
		values.put("add_time", iteminfo.getFavoritesTime());
		TopNewsInfo topNewsInfo = iteminfo.getTopNewsInfo();
		values.put("topic", topNewsInfo.getTopic());
		// The table's "data" column receives getDate, and getAllFavorites reads it back through
		// setDate.
		values.put("data", topNewsInfo.getDate());
		values.put("ispicnews", topNewsInfo.getIspicnews());
		// Image URLs are stored encoded and decoded again in getAllFavorites, so both sides must
		// go through ImageUrlCodec.
		values.put("lbimg_urlS", ImageUrlCodec.encode(topNewsInfo
				.getLbimg()));
		values.put("miniimg_urls", ImageUrlCodec
				.encode(topNewsInfo.getMiniimg()));
		values.put("miniimg_size", topNewsInfo.getMiniimg_size());
		values.put("row_key", topNewsInfo.getRowkey());
		values.put("source", topNewsInfo.getSource());
		values.put("sourceurl", topNewsInfo.getSourceurl());
		values.put("type", topNewsInfo.getType());
		values.put("url", topNewsInfo.getUrl());
		values.put("hotnews",topNewsInfo.gethotnews());
		values.put("isnxw", topNewsInfo.getIsnxw());
		values.put("isvideo",topNewsInfo.getIsvideo());
		values.put("isrecom",topNewsInfo.getIsrecom());
		values.put("isJian",topNewsInfo.getisJian());
		values.put("isadv",topNewsInfo.getIsadv());
		values.put("iswkd", topNewsInfo.getIswkd());
		values.put("recommendtype",
				topNewsInfo.getRecommendtype());
		values.put("videonews",topNewsInfo.getVideonews());
		values.put("comment_count", topNewsInfo.getComment_count());
		values.put("video_link", topNewsInfo.getVideo_link());
		values.put("videoalltime", topNewsInfo.getVideoalltime());
		return values;
	}

	public TopNewsInfo getTopNews() {
		return favorite.getTopNewsInfo();
	}

	public void setTopNews(TopNewsInfo topNewsInfo) {
		favorite.setTopNewsInfo(topNewsInfo);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean saveCurrent(String userId) {
		// The last test is true only for an empty userId, since "".endsWith(x) holds only when x
		// is "": "" is rejected, "u1" passes. The userId is checked but not stored.
		if (favorite.getTopNewsInfo() == null || userId == null
				|| "".endsWith(userId)) {
			return false;
		}

		// The time is stored in seconds; for example, 5500 ms since the epoch is stored as 5.
		favorite.setFavoritesTime(System.currentTimeMillis() / 1000);
		insertFavorite(favorite);
		// True means the item passed the checks, not that the insert succeeded, because
		// insertFavorite prints and swallows errors.
		return true;
	}

	public boolean removeFavorite(String topic, String url) {
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase database = dbHelper.getWritableDatabase();

			// Topic and url together name one favourite, so only that one is deleted.
			String whereClause = "topic=? and url=?";
			String[] whereArgs = { topic, url };

			database.delete("table_usr_favorite", whereClause, whereArgs);

			dbHelper.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Returns true even when no row matched or the delete threw.
		return true;
	}

	public List<FavoritesItem> getAllFavorites() {
		List<FavoritesItem> list = new ArrayList<FavoritesItem>();

		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			// Rows come back sorted on add_time descending, and every column in columns is read
			// into a new TopNewsInfo.
			Cursor cur = database.query("table_usr_favorite", columns, null, null, null,
					null, "add_time desc");
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				FavoritesItem item = new FavoritesItem();
				item.setFavoritesTime(cur.getLong(0));
				TopNewsInfo newsInfo = new TopNewsInfo();
				newsInfo.setTopic(cur.getString(cur
						.getColumnIndex("topic")));
				newsInfo.setDate(cur.getString(cur
						.getColumnIndex("data")));
				newsInfo.setIspicnews(cur.getInt(cur
						.getColumnIndex("ispicnews")));
				newsInfo.setLbimg(ImageUrlCodec.decode(cur.getString(cur
						.getColumnIndex("lbimg_urlS"))));
				newsInfo.setMiniimg(ImageUrlCodec.decode(cur.getString(cur
						.getColumnIndex("miniimg_urls"))));
				newsInfo.setMiniimg_size(cur.getInt(cur
						.getColumnIndex("miniimg_size")));
				newsInfo.setRowkey(cur.getString(cur
						.getColumnIndex("row_key")));
				newsInfo.setSource(cur.getString(cur
						.getColumnIndex("source")));
				newsInfo.setSourceurl(cur.getString(cur
						.getColumnIndex("sourceurl")));
				newsInfo.setType(cur.getString(cur
						.getColumnIndex("type")));
				newsInfo.setUrl(cur.getString(cur
						.getColumnIndex("url")));
				newsInfo.setIsnxw(cur.getInt(cur
						.getColumnIndex("isnxw")));
				
				newsInfo.setIsvideo(cur.getInt(cur
						.getColumnIndex("isvideo")));
				newsInfo.setIsrecom(cur.getInt(cur
						.getColumnIndex("isrecom")));
				newsInfo.setisJian(cur.getInt(cur
						.getColumnIndex("isJian")));
				
				newsInfo.setIsadv(cur.getInt(cur
						.getColumnIndex("isadv")));
				newsInfo.setIswkd(cur.getInt(cur
						.getColumnIndex("iswkd")));
				newsInfo.setRecommendtype(cur.getString(cur
						.getColumnIndex("recommendtype")));
				newsInfo.setHotnews(cur.getInt(cur
						.getColumnIndex("hotnews")));
				
				newsInfo.setVideonews(cur.getInt(cur
						.getColumnIndex("videonews")));
				
				newsInfo.setComment_count(cur.getInt(cur
						.getColumnIndex("comment_count")));
				
				newsInfo.setVideo_link(cur.getString(cur.getColumnIndex("video_link")));
				
				newsInfo.setVideoalltime(cur.getString(cur.getColumnIndex("videoalltime")));
				
				item.setTopNewsInfo(newsInfo);
				list.add(item);
				cur.moveToNext();
			}
			cur.close();
			dbHelper.close();
		} catch (Exception ex) {

		}
		// If reading fails partway, the items built so far are returned.
		return list;
	}

	public void insertFavorite(FavoritesItem favoritesItem) {
		if (null == favoritesItem) {
			return;
		}

		DatabaseHelper dbHelper;
		try {
			dbHelper = new DatabaseHelper(context);
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues values = toContentValues(favoritesItem);
			// values is null only for a null item, which was already rejected above.
			if (null != values) {
				// The result of insert is not checked, so a failed insert returns quietly.
				database.insert("table_usr_favorite", null, values);
			}
			dbHelper.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean isFavorite(String topic, String url) {
		boolean success = false;

		try {
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase database = dbHelper.getWritableDatabase();

			// Either field alone is enough for a match, unlike removeFavorite, which needs both to
			// match.
			String selection = "topic=? or url=?";
			String[] selectionArgs = { topic, url };

			Cursor cur = database.query("table_usr_favorite", columns, selection,
					selectionArgs, null, null, null);
			cur.moveToFirst();

			// The cursor is past the end right after moveToFirst only when no row matched.
			if (!cur.isAfterLast()) {
				success = true;
			}
			// The cursor and the helper are both closed.
			cur.close();
			dbHelper.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return success;
	}

	public void clearFavorites() {
		try {
			DatabaseHelper helper = new DatabaseHelper(context);
			SQLiteDatabase database = helper.getWritableDatabase();
			// A null where-clause removes every favourite.
			database.delete("table_usr_favorite", null, null);
			helper.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
