/*
 * Persists the channel title lists through ChannelDao and rebuilds them on load. loadTitles reads
 * rows flagged selected=1. When there are none, it wipes the table, writes the static
 * selectedTitles and unselectedTitles as defaults, and returns the static selected list. The save
 * methods set each title's selected flag before inserting, so the callers' objects are changed in
 * place.
 */
package com.oa.eastfirst.home;

import android.database.SQLException;
import android.text.TextUtils;

import com.oa.eastfirst.database.ChannelDao;
import com.oa.eastfirst.database.ChannelDatabaseHelper;
import com.oa.eastfirst.domain.TitleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TitleManager {
    private ChannelDao dao;
    private boolean loaded = false;

    /**
     * Default lists shared by all code through static fields; they start empty here.
     */
    public static List<TitleInfo> selectedTitles = new ArrayList<>();
    public static List<TitleInfo> unselectedTitles = new ArrayList<>();

    private void initDefaults() {
        clearSaved();
        saveSelected(selectedTitles);
        saveUnselected(unselectedTitles);
    }

    public void clearSaved() {
        dao.clearChannels();
    }

    /**
     * The helper is used only to supply the context for the DAO.
     */
    private TitleManager(ChannelDatabaseHelper dbHelper) throws SQLException {
        if (dao == null) {
            dao = new ChannelDao(dbHelper.getContext());
        }
    }

    public static TitleManager instance;

    /**
     * Only the first helper passed is used; later calls return the existing instance.
     */
    public static TitleManager getInstance(ChannelDatabaseHelper dbHelper) throws SQLException {
        if (instance == null) {
            instance = new TitleManager(dbHelper);
        }
        return instance;
    }

    public void saveSelected(List<TitleInfo> curAlreadySelectTitles) {
        // A null list throws NullPointerException here, unlike saveUnselected.
        for (int i = 0; i < curAlreadySelectTitles.size(); i++) {
            TitleInfo title = curAlreadySelectTitles.get(i);
            title.setSelected(1);
            dao.insertChannel(title);
        }
    }

    /**
     * 将数据库中存储的列表数据更新到对应的List中
     */
    public synchronized List<TitleInfo> loadTitles() {
        List<Map<String, String>> cachedTitles;
        String selectSql = "selected= ?";
        String[] selectValues = {"1"};
        cachedTitles = dao.queryChannels(selectSql, selectValues);
        if (cachedTitles != null && !cachedTitles.isEmpty()) {
            // loaded is set only when saved rows exist.
            this.loaded = true;
            int cachedCount = cachedTitles.size();
            List<TitleInfo> selectTitles = new ArrayList<TitleInfo>();
            for (int i = 0; i < cachedCount; i++) {
                TitleInfo titleInfo = new TitleInfo();
                titleInfo.setType(cachedTitles.get(i).get("type"));
                titleInfo.setName(cachedTitles.get(i).get("name"));
                titleInfo.setUrl(cachedTitles.get(i).get("url"));
                // Parsed with Integer.valueOf, so a missing or non-numeric value throws
                // NumberFormatException.
                titleInfo.setSelected(Integer.valueOf(cachedTitles.get(i).get("selected")));
                if (TextUtils.isEmpty(cachedTitles.get(i).get("isclicked"))) {
                    titleInfo.setDiy(0);
                } else {
                    titleInfo.setDiy(Integer.valueOf(cachedTitles.get(i).get("isclicked")));
                }
                // An empty isdiy maps to 0, otherwise it is parsed as an integer. This write runs
                // after the isclicked one, so it decides the final diy value.
                if (TextUtils.isEmpty(cachedTitles.get(i).get("isdiy"))) {
                    titleInfo.setDiy(0);
                } else {
                    titleInfo.setDiy(Integer.valueOf(cachedTitles.get(i).get("isdiy")));
                }

                selectTitles.add(titleInfo);
            }

            return selectTitles;
        } else {
            // The defaults are written back so the next load finds rows. The caller then receives
            // the shared static list itself, not a copy.
            this.initDefaults();
        }

        return selectedTitles;

    }

    /**
     * 将未选中的列表保存到数据库中
     */
    public void saveUnselected(List<TitleInfo> curUnselectTitles) {
        // A null list is skipped without error.
        if (curUnselectTitles != null) {
            for (int i = 0; i < curUnselectTitles.size(); i++) {
                TitleInfo title = curUnselectTitles.get(i);
                title.setSelected(0);
                dao.insertChannel(title);
            }
        }
    }

}
