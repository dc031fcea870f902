package com.oa.eastfirst.activity.home;

class HomeRunnable implements Runnable {
    final HomeContainer activity;
    
    HomeRunnable(HomeContainer activity){
    	this.activity = activity;
    }

    @Override
    public void run() {
    	activity.resumeNewsChannel();
    }
}
