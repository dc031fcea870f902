/*
 * Parses a JSON array of title entries into TitleInfo objects filtered by type, and places the
 * entry matching the stored city at the fourth position.
 */
package com.oa.eastfirst.util;

import android.text.TextUtils;

import com.ixrinix.ConfigPrefs;
import com.oa.eastfirst.domain.TitleInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TitleParser {

    /**
     * Type 0 keeps every complete entry, type 1 keeps only those with isup 1, and type 2 keeps
     * only the rest. Any other type gives an empty list.
     */
    public static ArrayList<TitleInfo> parseTitles(String string, int type) {
        ArrayList<TitleInfo> list = new ArrayList<TitleInfo>();
        try {
            JSONArray array = new JSONArray(string);
            String cName = ConfigPrefs.getValue(UiUtils.getAppContext(), AppConfig.cityKey);
            TitleInfo city = null;
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                final String tn = json.has("type") ? json.getString("type") : "";
                final String tName = json.has("name") ? json.getString("name") : "";
                final String url = json.has("url") ? json.getString("url") : "";
                // A missing isup counts as 1, while a non-numeric one throws and makes the whole
                // result null.
                int isup = 1;
                if( json.has("isup")){
                	isup = json.getInt("isup");
                }
                // A name that contains, or is contained in, the stored city name becomes the city
                // entry with isup 1. Such an entry bypasses the type and empty-field checks, and a
                // later match replaces an earlier one.
                if(!TextUtils.isEmpty(cName) && tName!=null && (cName.contains(tName) || tName.contains(cName))){
                	city = new TitleInfo(tn, tName, url,1);
                }else if (type == 0) {
                    if (TextUtils.isEmpty(tn) || TextUtils.isEmpty(tName)
                            || TextUtils.isEmpty(url)) {
                        continue;
                    }
                    list.add(new TitleInfo(tn, tName, url, isup));
                }else if(type == 1){
                	if (isup != 1) {
						continue;
					}
                	if (TextUtils.isEmpty(tn) || TextUtils.isEmpty(tName)
                            || TextUtils.isEmpty(url)) {
                        continue;
                    }
                    list.add(new TitleInfo(tn, tName, url, isup));
                }else if(type == 2){
                	if (isup == 1) {
						continue;
					}
                	if (TextUtils.isEmpty(tn) || TextUtils.isEmpty(tName)
                            || TextUtils.isEmpty(url)) {
                        continue;
                    }
                    list.add(new TitleInfo(tn, tName, url, isup));
                }
            }
            // The city entry is inserted only when at least 3 entries precede it. For example,
            // [A,B,C] becomes [A,B,C,city], while with [A,B] the city entry is dropped.
            if(city!=null && list!=null && list.size()>2){
            	list.add(3,city);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

}
