/*
 * Caches news items per news_type in the table_top_news table of the local SQLite database and
 * reads them back as TopNewsInfo objects. Each database method opens its own DatabaseHelper for
 * one query, one delete or one run of replaces; saveTopNews and deleteTopNews close it in a
 * finally block, while the two readers close it only after a successful read. saveTopNews turns
 * each item into a row through toContentValues, and getTopNewsList rebuilds items from the same
 * columns, so a column added on one side must be added on the other and to COLUMNS. Each database
 * method catches its own exceptions, so callers get 0, a possibly partial list or simply nothing
 * written instead of an error.
 */
package com.oa.eastfirst.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.util.ImageUrlCodec;
import com.songheng.framework.base.BaseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description 头条新闻数据库表操作类
 */
public class TopNewsDao extends BaseDao {

    /**
     * Zero-length array used only as a monitor; being static, it makes saveTopNews calls on all
     * instances run one at a time, while reads and deletes never take it.
     */
    private static final byte[] LOCK = new byte[0];

    private Context context;

    /**
     * Projection used by both queries; getNewsIndex relies on news_index being first, since it
     * reads column 0. Every name getTopNewsList looks up must appear here, or getColumnIndex
     * returns -1.
     */
    private static final String[] COLUMNS = {"news_index", "news_type", "topic",
            "data", "ispicnews", "lbimg_urlS", "miniimg_urls", "miniimg_size", "row_key",
            "source", "sourceurl", "type", "url", "hotnews", "isnxw", "isvideo", "isrecom", "isJian","isadv","recommendtype","videonews","videoalltime","video_link","comment_count","iswkd"};

    public TopNewsDao(Context context) {
        super();
        // Kept only so that each method call can build a fresh DatabaseHelper.
        this.context = context;
    }

    /**
     * 获取某一个指定news_type的显示序号
     */
    public int getNewsIndex(String newsType, String toprowkey) {
        // Stays 0 when no row matches or the query fails, so a stored index of 0 looks the same as
        // a miss.
        int rlt = 0;
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String selection = "news_type=? and row_key=?";
            String[] selectionArgs = {newsType, toprowkey};
            // Both news_type and row_key must match; if several rows match, the first one the
            // cursor yields wins.
            Cursor cursor = db.query("table_top_news", COLUMNS, selection,
                    selectionArgs, null, null, null);
            // On an empty result moveToFirst leaves the cursor after the last row, which the
            // following check catches.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                rlt = cursor.getInt(0);
            }
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rlt;
    }

    public ContentValues toContentValues(TopNewsInfo item, String newsType,
                                         int index) {
        // A null item yields null rather than an empty ContentValues.
        if (item == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // news_index and news_type come from the caller, not from the item: the row's position in
        // its list and the list it belongs to.
        values.put("news_index", index);
        values.put("news_type", newsType);

        values.put("topic", item.getTopic());
        // The item's date goes into the column named data, and getTopNewsList reads it back from
        // there.
        values.put("data", item.getDate());
        values.put("ispicnews", item.getIspicnews());

        // Image URL lists are stored as strings through ImageUrlCodec.encode; getTopNewsList
        // applies the matching decode to get them back.
        values.put("lbimg_urlS",
                ImageUrlCodec.encode(item.getLbimg()));
        values.put("miniimg_urls",
                ImageUrlCodec.encode(item.getMiniimg()));
        values.put("miniimg_size", item.getMiniimg_size());

        values.put("row_key", item.getRowkey());
        values.put("source", item.getSource());
        values.put("sourceurl", item.getSourceurl());
        values.put("type", item.getType());
        values.put("url", item.getUrl());
        values.put("hotnews", item.gethotnews());
        values.put("isnxw", item.getIsnxw());
        values.put("isvideo", item.getIsvideo());
        values.put("isrecom", item.getIsrecom());
        values.put("isJian", item.getisJian());
        values.put("isadv", item.getIsadv());
        values.put("iswkd", item.getIswkd());
        values.put("recommendtype", item.getRecommendtype());
        values.put("videonews",item.getVideonews());
        values.put("comment_count",item.getComment_count());
        values.put("video_link",item.getVideo_link());
        values.put("videoalltime",item.getVideoalltime());
        return values;
    }

    /**
     * 获取新闻缓存列表
     */
    public List<TopNewsInfo> getTopNewsList(String newsType) {
        // Never null: empty when nothing matches, and on an exception it still holds the rows read
        // so far.
        List<TopNewsInfo> rlt = new ArrayList<TopNewsInfo>();
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The limit clause rides inside the selection string, so the query returns at most 20
            // rows of this type.
            String selection = "news_type=? limit 20;";
            String[] selectionArgs = {newsType};
            Cursor cursor = db.query("table_top_news", COLUMNS, selection,
                    selectionArgs, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TopNewsInfo info = new TopNewsInfo();
                // Each field is found by column name, so this loop does not depend on the order of
                // COLUMNS; news_index and news_type are selected but not copied into the item.
                info.setTopic(cursor.getString(cursor.getColumnIndex("topic")));
                info.setDate(cursor.getString(cursor.getColumnIndex("data")));
                info.setIspicnews(cursor.getInt(cursor.getColumnIndex("ispicnews")));
                // Reverses the ImageUrlCodec.encode applied in toContentValues.
                info.setLbimg(ImageUrlCodec
                        .decode(cursor.getString(cursor.getColumnIndex("lbimg_urlS"))));

                info.setMiniimg(ImageUrlCodec.decode(cursor.getString(cursor
                        .getColumnIndex("miniimg_urls"))));
                info.setMiniimg_size(cursor.getInt(cursor
                        .getColumnIndex("miniimg_size")));

                info.setRowkey(cursor.getString(cursor.getColumnIndex("row_key")));
                info.setSource(cursor.getString(cursor.getColumnIndex("source")));
                info.setSourceurl(cursor.getString(cursor
                        .getColumnIndex("sourceurl")));
                info.setType(cursor.getString(cursor.getColumnIndex("type")));
                info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                info.setIsnxw(cursor.getInt(cursor.getColumnIndex("isnxw")));
                info.setIsvideo(cursor.getInt(cursor.getColumnIndex("isvideo")));
                info.setIsrecom(cursor.getInt(cursor.getColumnIndex("isrecom")));
                info.setisJian(cursor.getInt(cursor.getColumnIndex("isJian")));
                info.setIsadv(cursor.getInt(cursor.getColumnIndex("isadv")));
                info.setIswkd(cursor.getInt(cursor.getColumnIndex("iswkd")));

                info.setRecommendtype(cursor.getString(cursor
                        .getColumnIndex("recommendtype")));
                info.setHotnews(cursor.getInt(cursor
                        .getColumnIndex("hotnews")));
                info.setVideonews(cursor.getInt(cursor
                        .getColumnIndex("videonews")));
                info.setComment_count(cursor.getInt(cursor
                        .getColumnIndex("comment_count")));
                info.setVideo_link(cursor.getString(cursor
                        .getColumnIndex("video_link")));
                info.setVideoalltime(cursor.getString(cursor
                        .getColumnIndex("videoalltime")));
                rlt.add(info);
                cursor.moveToNext();
            }

            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rlt;
    }

    /**
     * 保存新闻列表
     */
    public void saveTopNews(List<TopNewsInfo> list, String newsType, int index) {
        // Declared outside the try so the finally block can close whichever helper was opened.
        DatabaseHelper dbHelper = null;
        // A null list does nothing; an empty list opens and closes the database without writing.
        if (list != null) {
            try {
                synchronized (LOCK) {
                    dbHelper = new DatabaseHelper(context);
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    for (TopNewsInfo item : list) {
                        ContentValues values = toContentValues(item, newsType,
                                index);
                        // Each replace stands alone with no surrounding transaction, so if one
                        // throws, rows already written stay and the rest are skipped, and the
                        // exception is dropped. REPLACE removes any existing row that clashes on a
                        // unique constraint before inserting.
                        db.replace("table_top_news", null, values);
                        // Numbers rows consecutively from the given index: saving 3 items with
                        // index 5 stores news_index 5, 6 and 7, in list order.
                        index++;
                    }
                }
            } catch (Exception e) {
            } finally {
                if (dbHelper != null) {
                    try {
                        dbHelper.close();
                    } catch (Exception ex) {
                    }
                }
            }
        }

    }

    /**
     * 删除新闻列表数据
     */
    public void deleteTopNews(String newsType) {
        DatabaseHelper dbHelper = null;
        try {
            dbHelper = new DatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String where = "news_type=?";
            String[] whereArgs = {newsType};
            // Removes every cached row of this type, whatever its row_key; a failure is dropped
            // and the method returns normally.
            db.delete("table_top_news", where, whereArgs);
        } catch (Exception e) {

        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {

                }
            }
        }
    }

}
