/*
 * Keeps saved URLs, each with a title and favicon bytes, in the save_url table, and reports
 * results through java.util.Observable. queryAll, insert, deleteByUrl, clearAll and exists run on
 * the calling thread, and each opens and closes its own DatabaseHelper. saveAsync runs insert on a
 * new thread, and loadAsync runs queryAll on the ThreadPools pool. Both then call notifyObservers
 * on that worker thread with a HashMap keyed by the KEY_ constants. The isSaving and isLoading
 * flags drop a new request while the previous one of the same kind is still running.
 */
package com.oa.eastfirst.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.oa.eastfirst.domain.SaveUrlBO;
import com.oa.eastfirst.home.ThreadPools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class SaveUrlStore extends Observable {

    /**
     * The lock is static, so insert calls from every SaveUrlStore instance run one at a time.
     * Reads and deletes do not take it.
     */
    private final static byte[] LOCK = new byte[0];
    private static final String[] COLUMNS = {"id", "title", "url", "favicon"};
    /**
     * These are the keys of the map sent to observers. KEY_SAVE_URL holds the saved SaveUrlBO,
     * KEY_LIST the list from queryAll, and KEY_SAVE_FLAG the isShowTip Boolean.
     */
    public final static Integer KEY_SAVE_URL = 1;
    public final static Integer KEY_LIST = 2;
    public final static Integer KEY_SAVE_FLAG = 3;
    /**
     * Set by saveAsync on the caller's thread and cleared by SaveTask on the worker thread.
     */
    boolean isSaving;
    private Context context;
    private boolean isLoading;

    public SaveUrlStore(Context context) {
        this.context = context;
    }

    public List<SaveUrlBO> queryAll() {
        List<SaveUrlBO> list = new ArrayList<SaveUrlBO>();
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Log.d("TAG", "query EXIST INFO");
            // The order-by string carries a limit, so only the 20 rows with the highest id are
            // returned, newest id first.
            Cursor cursor = db.query("save_url", COLUMNS, null, null, null, null, "id desc limit 0,20");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SaveUrlBO saveUrlBO = new SaveUrlBO();
                // Columns are read by position in COLUMNS: 1 title, 2 url, 3 favicon. The id at
                // position 0 is not copied.
                saveUrlBO.setTitle(cursor.getString(1));
                saveUrlBO.setUrl(cursor.getString(2));
                saveUrlBO.setFavicon(cursor.getBlob(3));
                Log.d("TAG", "query EXIST INFO" + saveUrlBO.getUrl() + " topNewsInfo.getTitle " + saveUrlBO.getTitle() + " bitmap" + saveUrlBO.getFavicon());
                list.add(saveUrlBO);
                cursor.moveToNext();
            }
            cursor.close();
            dbHelper.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void insert(SaveUrlBO saveUrlBO) {
        if (saveUrlBO == null) {
            return;
        }
        synchronized (LOCK) {
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // A null or empty URL is never stored.
            if (saveUrlBO.getUrl() == null || saveUrlBO.getUrl().equals("")) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("title", saveUrlBO.getTitle());
            values.put("url", saveUrlBO.getUrl());
            values.put("favicon", saveUrlBO.getFavicon());

            // replace runs SQLite's INSERT OR REPLACE, which overwrites an existing row only when
            // the new values conflict with a unique or primary key of the table.
            db.replace("save_url", null, values);
            dbHelper.close();
        }
    }

    public void saveAsync(SaveUrlBO saveUrlBO, boolean isShowTip) {
        if (isSaving) {
            // 上次没有保存完，不能再次保存
            return;
        }
        isSaving = true;
        Thread th = new Thread(new SaveTask(context, saveUrlBO, isShowTip));

        try {
            // If start throws, the flag is reset here so a later save can run. Otherwise SaveTask
            // clears it when it finishes.
            th.start();
        } catch (Exception e) {
            e.printStackTrace();
            isSaving = false;
        }
    }

    public boolean deleteByUrl(String url) {
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String[] whereArgs = {url};
            db.delete("save_url", "url=?", whereArgs);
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
            db.delete("save_url", null, null);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when at least one row has exactly this URL. Any exception, including one from a
     * null argument, yields false.
     */
    public boolean exists(SaveUrlBO saveUrlBO) {
        List<SaveUrlBO> list = new ArrayList<SaveUrlBO>();
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String[] whereArgs = {saveUrlBO.getUrl()};
            Cursor cursor = db.query("save_url", COLUMNS, "url=?", whereArgs, null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                cursor.close();
                dbHelper.close();
                return true;
            }
            cursor.close();
            dbHelper.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A request made while an earlier load is running is dropped without notifying anyone.
     */
    public void loadAsync() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        ThreadPools.getPool().execute(new QueryTask(context));
    }

    private class QueryTask implements Runnable {
        /**
         * The context argument is ignored. The task reaches the outer store's context through
         * queryAll.
         */
        public QueryTask(Context context) {
        }

        @Override
        public void run() {
            List<SaveUrlBO> list = queryAll();
            // queryAll always returns a list, possibly empty, so observers are notified even when
            // nothing is saved.
            if (list != null) {
                HashMap<Integer, Object> data = new HashMap<Integer, Object>();
                data.put(KEY_LIST, list);

                // 通知UI
                setChanged();
                notifyObservers(data);
                // The flag is cleared only after the observers return, so a loadAsync call made
                // from inside an observer callback is dropped.
                isLoading = false;

            }
        }
    }

    private class SaveTask implements Runnable {
        SaveUrlBO saveUrlBO;
        boolean isShowTip;


        public SaveTask(Context context, SaveUrlBO saveUrlBO, boolean isShowTip) {
            this.saveUrlBO = saveUrlBO;
            this.isShowTip = isShowTip;
        }

        @Override
        public void run() {
            // A null item skips both the insert and the notification, but the flag below is still
            // cleared.
            if (saveUrlBO != null) {
                HashMap<Integer, Object> data = new HashMap<Integer, Object>();
                insert(saveUrlBO);
                data.put(KEY_SAVE_URL, saveUrlBO);
                data.put(KEY_SAVE_FLAG, isShowTip);

                // 通知UI
                setChanged();
                // Observers are notified even when insert stored nothing because the URL was
                // empty.
                notifyObservers(data);
            }
            isSaving = false;
        }
    }
}
