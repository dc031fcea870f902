/*
 * Creates one shared ChannelPrefs lazily on the first call and returns that same instance
 * afterwards.
 */
package com.oa.eastfirst.util;

import com.oa.eastfirst.home.ChannelPrefs;

public class AppConfig2 {
	private static ChannelPrefs instance;
	public static ChannelPrefs getInstance(){
		if(instance == null){
			instance = new ChannelPrefs();
		}
		return instance;
	}
	
}
