/*
 * Shows one video player full screen in landscape. launch() puts the player's state, URL, class,
 * title and extra values in static fields, then starts this activity for a result with request
 * code 666. onCreate reads those fields back, so launch() must run first in the same process.
 * onCreate builds the player by reflection and sets it up, then either clicks its start button or
 * makes it the manager's current player. Back presses go to the player, onPause pauses all
 * players, and onDestroy clears the four extra fields.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.Serializable;
import java.lang.reflect.Constructor;

public class JCFullScreenActivity extends Activity {

    JCVideoPlayer player;

    static int currentState = -1;

    static boolean autoPlay = false;

    public static String videoUrl;
    static String title;
    static Class playerClass;
    static Serializable serializableData;
    static String extraOne;
    static String extraTwo;
    static String extraThree;

    // hands the player setup over through static fields and opens the full-screen activity
    public static void launch(Context context, int currentState, String url, Class playerClass,
                              String title, Serializable serializable, String extraOne, String extraTwo, String extraThree) {
        JCFullScreenActivity.currentState = currentState;
        Log.e("dev", "CURRENT_STATE:" + JCFullScreenActivity.currentState);
        JCFullScreenActivity.serializableData = serializable;
        JCFullScreenActivity.extraOne = extraOne;
        JCFullScreenActivity.extraTwo = extraTwo;
        JCFullScreenActivity.extraThree = extraThree;

        // Reset on each launch, so an auto-play flag set for an earlier launch does not carry
        // over.
        JCFullScreenActivity.autoPlay = false;

        JCFullScreenActivity.videoUrl = url;
        JCFullScreenActivity.playerClass = playerClass;
        JCFullScreenActivity.title = title;

        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        Intent intent = new Intent(context, JCFullScreenActivity.class);
        ((Activity) context).startActivityForResult(intent, 666);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so leaving the screen is up to the player.
        player.backPress();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏

        //hide the navigation bar
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) decorView
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮

        // A missing public Context constructor, a class that is not a JCVideoPlayer or a null
        // playerClass is caught below and leaves player null.
        try {
            Constructor con = playerClass.getConstructor(Context.class);
            player = (JCVideoPlayer) con.newInstance(this);
            setContentView(player);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recreated without launch() (its static hand-off is gone after the process died), there
        // is no player to show, so the screen closes.
        if (player == null) {
            finish();
            return;
        }

        player.isFullScreen = true;
        player.autoPlay = autoPlay;
        player.setUp(videoUrl, title);

        // The state is applied before refreshViews so the views are drawn for that state.
        player.setState(currentState);
        player.setFullScreenCallback(new FullScreenCallback(this));
        player.refreshViews();
        if (player.autoPlay) {
            player.startButton.performClick();
        } else {
            JCVideoPlayer.inFullScreen = true;
            JCVideoPlayerManager.instance().currentPlayer = player;
            if (currentState == 5) {
                JCVideoPlayerManager.instance().restorePlaybackState(JCVideoPlayerManager.instance().getPlaybackState());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only the extras are cleared; the URL, title, class and state stay until the next launch
        // overwrites them.
        serializableData = null;
        extraOne = null;
        extraTwo = null;
        extraThree = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.pauseAll();
    }
}
