package com.oa.eastfirst.view;

import android.content.Context;
import android.view.View;

import com.oa.eastfirst.MainActivity;
import com.umeng.analytics.MobclickAgent;

class VoiceSearchClickListener implements View.OnClickListener {
    final Context context;
    final HomePartView owner;

    VoiceSearchClickListener(HomePartView homePartView, Context context) {
        this.owner = homePartView;
        this.context = context;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(this.context, "voice_search");
        ((MainActivity) this.context).startSpeech();
    }
}
