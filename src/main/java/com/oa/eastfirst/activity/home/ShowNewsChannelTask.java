/*
 * Posted to the pager by the container's constructor, so the news fragment is shown on a later
 * main-loop turn.
 */
package com.oa.eastfirst.activity.home;

class ShowNewsChannelTask implements Runnable {
    final HomeContainer home;

    ShowNewsChannelTask(HomeContainer home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.showNewsChannel();
    }
}
