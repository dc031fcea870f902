/*
 * Runnable that asks the home container to resume its news channel when the handler runs it.
 */
package com.oa.eastfirst.activity.home;

class LoadNewsTask implements Runnable {
    final HomeContainer activity;
    
    LoadNewsTask(HomeContainer activity){
    	this.activity = activity;
    }

    @Override
    public void run() {
    	activity.resumeNewsChannel();
    }
}
