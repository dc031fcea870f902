package com.ixrinix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置参数设定 Sharedpreferences
 *
 */
public class ConfigPrefs {
	
	/**
	 * 返回关键字 key 的值
	 * @param context context
	 * @param key 关键字
	 * @return 获取的值
	 */
	public static String getValue(Context context,String key){
		// All entries share the private "config" file; a missing key reads as an empty string, not
		// null.
		SharedPreferences config_setting = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		return config_setting.getString(key, "");
	}
	
	/**
	 * 清空
	 * @param context context
	 */
	public static void clearAll(Context context) {
		SharedPreferences.Editor config_setting_editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		config_setting_editor.clear();
		// commit writes synchronously on the calling thread.
		config_setting_editor.commit();
	}

	/**
	 * 保存数据
	 * @param context context
	 * @param key 键
	 * @param value 值
	 */
	public static void putValue(Context context,String key,String value){
		SharedPreferences.Editor config_setting_editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		config_setting_editor.putString(key, value);
		config_setting_editor.commit();
	}
}
