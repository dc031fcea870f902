package com.oa.eastfirst.view;

import com.oa.eastfirst.e.ResultListener;

class HomeSearchCallback implements ResultListener {
    final HomePartView owner;

    HomeSearchCallback(HomePartView homePartView) {
        this.owner = homePartView;
    }

    /**
     * The result must be a String place name or the cast throws.
     */
    public void onResult(Object result) {
        this.owner.loadWeather((String) result);
    }
}
