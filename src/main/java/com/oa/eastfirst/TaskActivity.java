/*
 * Task centre screen: shows cached task JSON from settings at once, then always requests the list
 * again from the network. Newer and daily tasks are merged into one list with a section header
 * bean in front of each non-empty group, under a sign-in header, an ad pager and a spacer footer.
 * Tapping a task routes by its task code to the screen that completes it. Sticky String events
 * carrying a completed task code remove that task from the shown list.
 */
package com.oa.eastfirst;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ParseUtils;
import com.miraria.mobiletool.Setting;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.activity.PayWayListActivity;
import com.oa.eastfirst.activity.SmsVerifyActivity;
import com.oa.eastfirst.adapter.TaskAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.entity.TaskInfo;
import com.oa.eastfirst.home.SignView;
import com.oa.eastfirst.message.IntegralActivity;
import com.oa.eastfirst.ui.widget.AutoTextView;
import com.oa.eastfirst.util.AppInfo;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.TopNewsOpener;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionUtil;
import com.oa.eastfirst.view.AdPagerManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskActivity extends BaseXINActivity {

    private ImageView backButton;
    private TextView titleView;

    private ListView listView;
    private TaskAdapter taskAdapter;
    SwipeRefreshLayout swipeLayout;
    AdPagerManager adPagerManager;
    SignView headerView;
    AutoTextView detailText;

    /**
     * Flattened list given to the adapter; the same instance is cleared and refilled or shortened,
     * then passed again.
     */
    private List<TaskInfo.TaskBean> tasks = new ArrayList<>();
    TaskInfo taskInfo;
    int pendingIndex=0;



    /**
     * Needs taskInfo and taskAdapter to be set. The header beans are inserted into taskInfo's own
     * lists; e.g. two newer tasks and an empty daily list give [newer_title, n1, n2] with no daily
     * header.
     */
    final void buildTaskList(){
        tasks.clear();
        TaskInfo.TaskBean title1 = new TaskInfo.TaskBean();
        title1.setTaskSort("newer_title");
        TaskInfo.TaskBean title2 = new TaskInfo.TaskBean();
        title2.setTaskSort("daily_title");
        if (taskInfo.getNewerTask()!=null&&taskInfo.getNewerTask().size()>0){
            taskInfo.getNewerTask().add(0,title1);
        }
        if (taskInfo.getDailyTask()!=null&&taskInfo.getDailyTask().size()>0){
            taskInfo.getDailyTask().add(0,title2);
        }
        if (taskInfo.getNewerTask()!=null){
            tasks.addAll(taskInfo.getNewerTask());
        }
        if (taskInfo.getDailyTask()!=null){
            tasks.addAll(taskInfo.getDailyTask());
        }
        taskAdapter.setTasks(tasks);
    }

    /**
     * Section headers have no task code and are skipped; only the first match is removed, and
     * breaking right after the removal keeps the loop away from shifted indexes. A header stays
     * even when its group becomes empty.
     */
    private void removeTaskByCode(String taskCode){
        for (int i = 0 ;i<tasks.size();i++){
            TaskInfo.TaskBean taskBean = tasks.get(i);
            if (taskBean.getTaskCode()!=null&&taskBean.getTaskCode().equals(taskCode)){
                tasks.remove(taskBean);
                taskAdapter.setTasks(tasks);
                break;
            }
        }
    }

    /**
     * When not forced, any cached JSON stored under "config_getTaskList" is shown first; the
     * network request is sent in both cases and its response goes to TaskListCallback.
     */
    void loadTasks(boolean force){
        if (!force){
            String task = Setting.getString(this,"config_getTaskList","");
            if (!TextUtils.isEmpty(task)){
                taskInfo = JsonParser.fromJson(TaskInfo.class,task);
                buildTaskList();
            }
        }

        NetworkHelper.ajaxRequestWithLog(this, buildTaskUrl()
                , null,
                String.class, false, true, new TaskListCallback(this));
    }

    /**
     * The fingerprint is the setting read for the user name, and both values are appended to the
     * query as they are, followed by the shared common parameters.
     */
    private String buildTaskUrl(){
        String userName = UserSession.getUserName(this);
        String finger = UserSession.readSetting(userName);
        return "https://api.tasks.example/api/GetTaskList.aspx?" +
                "UserName="+userName+
                "&FingerPrint="+finger+
                JsonParser.buildCommonParams();
    }

    /**
     * Its pending messages are removed in onDestroy.
     */
    public Handler handler = new ExchangeTipsHandler(this);

    /**
     * 完成任务
     * @param taskcode
     */
    public void onTaskClicked(String taskcode, TaskInfo.TaskBean taskBean) {
        if (taskcode.equals("new_VerificatioCode")) {//完成填写邀请码任务
            Intent intent = new Intent(this, InviteActivity.class);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }else if (taskcode.equals("answer")){//完成答题
            Intent intent = new Intent(this, IntegralActivity.class);
            // The survey fingerprint is the setting read under the user name followed by "answer",
            // not the plain user name.
            String url = "http://score.survey.example/wenjuan.html?username="
                    + UserSession.getUserName(this) + "&taskcode=answer"+"&imei="+ BaseApplication.deviceId+
                    "&channel=" + BaseApplication.getChannel(BaseApplication.getAppContext()) +
                    "&vendor=" + AppInfo.platformName +
                    "&version=" + VersionUtil.getVersionName(BaseApplication.getAppContext())+
                    "&ext="+"&fingerprint="+ UserSession.readSetting(UserSession.getUserName(this)+"answer");
            intent.putExtra("url",
                    url
            );
            // Money is checked before coins: money "0.5" gives the money message, money "0" with
            // 100 coins gives the coin message, and with neither the tip stays empty.
            String coinString = "";
            if (ParseUtils.parseFloat(taskBean.getMoney())!=0){
                coinString = "恭喜你答题完成，获得"+taskBean.getMoney()+"元";
            }else if (taskBean.getCoins()!=0){
                coinString = "恭喜你答题完成，获得"+taskBean.getCoins()+"金币";
            }
            intent.putExtra("tips",coinString);
            intent.putExtra("taskcode", taskcode);
            startActivity(intent);
        }else if (taskcode.equals("new_FirstReading")) {//完成新手首次阅读任务
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (taskcode.equals("new_AuthenticationPhone")) {//完成验证手机任务
            Intent intent = new Intent();
            intent.putExtra("type", 4);
            intent.setClass(this, SmsVerifyActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } else if (taskcode.equals("new_CompleteApprentice")) {//完成邀请徒弟任务
            Intent intent = new Intent(this, MasterActivity.class);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } else if (taskcode.equals("new_EnterTheAccount")) {//完成绑定账户任务
            JsonParser.openPage(this, PayWayListActivity.typeAlternate,"");
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } else if (taskcode.equals("new_OpeningNotice")) {//完成通知栏开启任务
            ToastUtil.showBottomToast("请去系统设置中打开通知权限！");
        }else if (taskcode.equals("new_Reading")){//新手阅读新闻
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else if (taskcode.equals("Search")){//完成搜索新闻
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else if (taskcode.equals("new_CircleOfFriends")){//分享到朋友圈
            TopNewsOpener.shareToCircle(this);
        }else if (taskcode.equals("ShareRevenue")){//每日分享给好友
            TopNewsOpener.openShareRevenue((Context) this);
        }else if (taskcode.equals("Sharenews")){//每日分享新闻
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else if (taskcode.equals("Friendsreading")){//每日浏览好友新闻
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if (taskcode.equals("CompleteApprentice")){//分享邀请好友
            Intent intent = new Intent(this, MasterActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } else if (taskcode.startsWith("h5_")){//完成H5任务
            // The page URL is the task's own URL with "?UserName=" and the common parameters
            // appended.
            Intent intent = new Intent(this, IntegralActivity.class);
            intent.putExtra("url",
                    taskBean.getUrl() + "?UserName=" + UserSession.getUserName(this) +
                            JsonParser.buildCommonParams());
            intent.putExtra("taskcode", taskcode);
            startActivity(intent);
        }
    }

    /**
     * Sticky and on the main thread; only these completion codes remove a task. A sticky event
     * posted before registration arrives during onCreate, before any tasks are loaded, and then
     * finds nothing to remove.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void message(String  event) {
        if (event.equals("new_VerificatioCode")//完成填写邀请码任务
                || event.equals("new_AuthenticationPhone")//完成验证手机任务
                || event.equals("new_CircleOfFriends")//分享到朋友圈
                ||event.equals("ShareRevenue")
                ||event.equals("answer")
                ||event.startsWith("h5_")){//完成H5任务
            removeTaskByCode(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this,"taskcenter");
        setContentView(R.layout.activity_task);
        // Registered before the first load, so sticky completion events are handled at this point.
        EventBus.getDefault().register(this);
        UiUtils.setStatusBar(this, R.color.black);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("任务中心");
        backButton = (ImageView) findViewById(R.id.top_back);
        backButton.setImageResource(R.drawable.ic_arrow_back_black_24dp);
        backButton.setVisibility(View.VISIBLE);
        detailText = (AutoTextView) findViewById(R.id.title_detail);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        listView = (ListView) findViewById(R.id.listview);

        swipeLayout.setOnRefreshListener(new TaskRefreshListener(this));

        taskAdapter = new TaskAdapter(this);

        // Spacer footer with height Setting.listFooterHeight and a light grey background.
        View view = new View(this);
        view.setBackgroundColor(0xffebebeb);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Setting.listFooterHeight));
        listView.addFooterView(view);

        headerView = new SignView(this);
        // Both headers are added before setAdapter, and in this order: the sign-in view above the
        // ad pager.
        listView.addHeaderView(headerView.getView());

        adPagerManager = new AdPagerManager(this);
        listView.addHeaderView(adPagerManager.getView());

        listView.setAdapter(taskAdapter);
        swipeLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // The refresh spinner is shown before the first load starts.
        swipeLayout.setRefreshing(true);
        loadTasks(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the ad pager's auto-scroll and removes queued handler messages so none of them run
        // after the screen is gone.
        adPagerManager.setAutoScrollStopped(true);
        adPagerManager=null;
        handler.removeCallbacksAndMessages(null);
        taskInfo = null;
    }

}
