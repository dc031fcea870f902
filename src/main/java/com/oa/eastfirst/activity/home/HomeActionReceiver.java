/*
 * Receives HomeContainer's app-wide broadcasts and turns each action into one step: opening a web
 * page, closing the user centre through the hosting activity, saving a title and URL as a
 * home-screen link, or redrawing the weather in the top search bar. Broadcasts with no action are
 * ignored.
 */
package com.oa.eastfirst.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.database.SaveUrlStore;
import com.oa.eastfirst.domain.SaveUrlBO;
import com.oa.eastfirst.util.UiUtils;

/**
 * Holds the HomeContainer it serves. Its activity field is the host used for the user centre and
 * for toasts.
 */
class HomeActionReceiver extends BroadcastReceiver {
    final HomeContainer activity;
    
    HomeActionReceiver(HomeContainer activity){
    	this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	if (intent == null || intent.getAction() == null) return;
    	if (intent.getAction().equals("com.dftt.addwebview")) {
    		String url = intent.getStringExtra("url");
    		activity.openWebPage(url);
    	}else if(intent.getAction().equals("com.dftt.CLOSEMENU")){
    		activity.activity.toggleUserCenter(true);
    	}else if (intent.getAction().equals("com.dftt.save_url_to_home_icon")) {
    		Bundle bundle = intent.getExtras();
    		String title = bundle.getString("title");
    		String url = bundle.getString("url");
    		SaveUrlBO newsWebsite = new SaveUrlBO();
    		newsWebsite.setTitle(title);
    		newsWebsite.setUrl(url);
    		if (newsWebsite == null) {
    			return;
    		}
    		SaveUrlStore newsMixStore = new SaveUrlStore(context);
    		if (newsMixStore.exists(newsWebsite)) {
    			// The toast goes through the UI thread helper with the hosting activity, not the
    			// receiver's context.
    			UiUtils.showToastOnUiThread(activity.activity,
    					context.getString(R.string.already_saved_neturl));
    		} else {
    			newsMixStore.saveAsync(newsWebsite, false);
    		}
    	}
    	else if (intent.getAction().equals("com.dftt.WEATHER")) {
			activity.topSearchBar.updateWeatherView();
		}
    }
}
