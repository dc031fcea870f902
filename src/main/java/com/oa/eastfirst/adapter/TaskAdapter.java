/*
 * Feeds a ListView of tasks for TaskActivity, mixing two section headers with task rows.
 * getItemViewType maps each task's sort string to one of four types, and getView picks either a
 * static header layout or a task row. Task rows keep their views in a TaskViewHolder stored as the
 * view tag. Tapping a row's title bar toggles its detail section through TaskToggleListener, and
 * its go button reports the task to the activity through TaskGoClickListener.
 */
package com.oa.eastfirst.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.ParseUtils;
import com.oa.eastfirst.TaskActivity;
import com.oa.eastfirst.entity.TaskInfo;
import com.oa.eastfirst.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends BaseAdapter {
    /**
     * Package-visible so TaskGoClickListener can call onTaskClicked on it; it is also the context
     * for inflating rows and loading images.
     */
    TaskActivity activity;
    private List<TaskInfo.TaskBean> tasks = new ArrayList<>();

    public TaskAdapter(TaskActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show on the next redraw; a
     * null list counts as empty in getCount.
     */
    public void setTasks(List<TaskInfo.TaskBean> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int i) {
        return tasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Sort strings map as daily_title to 0, DailyTask to 1, NewerTask to 2 and newer_title to 3;
     * any other string also gives 0 and is drawn as the daily header.
     */
    @Override
    public int getItemViewType(int i) {
        TaskInfo.TaskBean taskBean = tasks.get(i);
        return taskBean.getTaskSort().equals("daily_title") ? 0
                : taskBean.getTaskSort().equals("DailyTask") ? 1
                : taskBean.getTaskSort().equals("NewerTask") ? 2
                : taskBean.getTaskSort().equals("newer_title") ? 3 : 0;
    }

    /**
     * Every type returned by getItemViewType must lie from 0 to 3, so that the ListView recycles
     * views separately for each type.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        View result = null;
        // Daily and newer tasks share the task row layout. The ListView passes only a convertView
        // of the same type, which keeps the tag cast in taskView valid.
        int type = getItemViewType(position);
        if (type == 1 || type == 2) {
            result = taskView(convertView, position);
        } else if (type == 3) {
            result = newerTitleView(convertView);
        } else if (type == 0) {
            result = dailyTitleView(convertView);
        }
        return result;
    }

    @NonNull
    private View dailyTitleView(View convertView) {
        View result;
        if (convertView == null) {
            result = LayoutInflater.from(activity).inflate(R.layout.layout_item_daily_title, null);
        } else {
            result = convertView;
        }
        return result;
    }

    @NonNull
    private View taskView(View convertView, int position) {
        TaskViewHolder holder;
        View result;
        // A new row looks up its views once and stores them in the tag. Because it is inflated
        // without a parent, the row root's layout attributes are not applied.
        if (convertView == null) {
            result = LayoutInflater.from(activity).inflate(R.layout.layout_item_task, null);
            holder = new TaskViewHolder();
            holder.detailLayout = result.findViewById(R.id.ll_detail);
            holder.titleLayout = result.findViewById(R.id.rl_title);
            holder.topLine = result.findViewById(R.id.line1);
            holder.bottomLine = result.findViewById(R.id.line);
            holder.dot = result.findViewById(R.id.yuan);
            holder.titleText = ((TextView) result.findViewById(R.id.tv_title));
            holder.arrowIcon = ((ImageView) result.findViewById(R.id.iv_icon));
            holder.statusIcon = ((ImageView) result.findViewById(R.id.iv_statusicon));
            holder.statusIconTop = ((ImageView) result.findViewById(R.id.iv_statusicon_top));
            holder.coinsText = ((TextView) result.findViewById(R.id.tv_coins));
            holder.moneyText = ((TextView) result.findViewById(R.id.tv_money));
            holder.contentText = ((TextView) result.findViewById(R.id.tv_content));
            holder.goButton = ((TextView) result.findViewById(R.id.btn_go));
            // Coin and money amounts are drawn in fake bold, which is set once for each new row.
            TextPaint tp = holder.moneyText.getPaint();
            tp.setFakeBoldText(true);
            tp = holder.coinsText.getPaint();
            tp.setFakeBoldText(true);
            result.setTag(holder);
        } else {
            result = convertView;
            holder = (TaskViewHolder) result.getTag();
        }
        final TaskInfo.TaskBean task = (TaskInfo.TaskBean) getItem(position);
        // A fresh listener is set on every bind, so a recycled row never acts on the task it
        // showed before.
        holder.titleLayout.setOnClickListener(new TaskToggleListener(this, task, holder));

        holder.titleText.setText(task.getName());
        // Each optional field is set or cleared in both branches, so a recycled row does not keep
        // another task's values; an amount of zero hides its text.
        if (task.getCoins() != 0) {
            holder.coinsText.setText("+ " + task.getCoins() + "金币");
            holder.coinsText.setVisibility(View.VISIBLE);
        } else {
            holder.coinsText.setText("");
            holder.coinsText.setVisibility(View.GONE);
        }
        // The money string is parsed only to test it against zero; the raw string is what is
        // shown.
        if (ParseUtils.parseFloat(task.getMoney()) != 0) {
            holder.moneyText.setText("+ " + task.getMoney() + "元");
            holder.moneyText.setVisibility(View.VISIBLE);
        } else {
            holder.moneyText.setText("");
            holder.moneyText.setVisibility(View.GONE);
        }

        holder.contentText.setText(task.getDetail());
        // Draws the state the toggle animation ends in: an expanded row shows the detail, hides
        // the top line and turns the arrow 180 degrees, and a collapsed row reverses each of
        // these.
        if (task.isShowDetail()) {
            holder.topLine.setVisibility(View.GONE);
            ViewCompat.setRotation(holder.arrowIcon, 180f);
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.dot.setBackgroundResource(R.drawable.bg_yuan_select);
        } else {
            ViewCompat.setRotation(holder.arrowIcon, 0f);
            holder.detailLayout.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.dot.setBackgroundResource(R.drawable.bg_yuan);
        }
        holder.goButton.setText(task.getButtonName());
        holder.goButton.setOnClickListener(new TaskGoClickListener(this, task));

        // An icon URL containing /middle_ loads into the centered image and any other URL into the
        // top one; the unused image is INVISIBLE, so it keeps its space in the layout.
        if (!TextUtils.isEmpty(task.getStatusIcon())) {
            if (task.getStatusIcon().contains("/middle_")) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIconTop.setVisibility(View.INVISIBLE);
                ImageLoader.loadUrlCenter(activity, task.getStatusIcon(), holder.statusIcon);
            } else {
                holder.statusIcon.setVisibility(View.INVISIBLE);
                holder.statusIconTop.setVisibility(View.VISIBLE);
                ImageLoader.loadUrlCenter(activity, task.getStatusIcon(), holder.statusIconTop);
            }
        } else {
            holder.statusIcon.setVisibility(View.INVISIBLE);
            holder.statusIconTop.setVisibility(View.INVISIBLE);
        }

        return result;
    }

    @NonNull
    private View newerTitleView(View convertView) {
        View result;
        if (convertView == null) {
            result = LayoutInflater.from(activity).inflate(R.layout.layout_item_newer_title, null);
        } else {
            result = convertView;
        }
        return result;
    }

    /**
     * Held as the row's tag; TaskToggleListener and RotationUpdateListener reach arrowIcon through
     * it.
     */
    class TaskViewHolder {
        private TextView titleText;
        private TextView coinsText;
        private TextView moneyText;
        private TextView contentText;
        private TextView goButton;
        ImageView arrowIcon;
        public View titleLayout;
        public ImageView statusIcon;
        public ImageView statusIconTop;
        public View topLine;
        private View detailLayout;
        public View bottomLine;
        public View dot;

        private TaskViewHolder() {}
    }

}
