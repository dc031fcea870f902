/*
 * Requests the city list over HTTP and routes the response through a CityLoadListener to the
 * listener given to setCallback.
 */
package com.oa.eastfirst.util;

import android.content.Context;

public class CityLoader
{

	   /**
	    * This is read only when the response arrives, not when loading starts.
	    */
	   EventHub.NoopListener callback;

	    public CityLoader()
	    {
	    }

	    public void loadCities(Context context, boolean flag)
	    {
	        String s = "";
	        HttpLoader lp = new HttpLoader(context, s);
	        lp.load("http://www.provider.example/tools/getcity.aspx");
	        lp.setCallback(new CityLoadListener(this, (new EventHub())));
	    }

	    public void setCallback(EventHub.NoopListener noopListener)
	    {
	        callback = noopListener;
	    }


}
