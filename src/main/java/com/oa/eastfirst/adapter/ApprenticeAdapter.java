/*
 * Feeds a ranked list of apprentices: setApprentices appends pages of ApprenticesBean rows and
 * sets the ranking mode, and getView binds each row into a cached holder. Mode 3 switches rows to
 * a wake-up layout, with a tips line and a badge in place of the coin count. Clicks in that mode
 * open a share dialog through ApprenticeClickListener. In every mode a row shows the nick, or the
 * user name when the nick is blank.
 */
package com.oa.eastfirst.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.ParseUtils;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.entity.ApprenticeInfo;
import com.oa.eastfirst.util.ImageLoader;

import java.util.ArrayList;

/**
 * 贡献值列表
 */
public class ApprenticeAdapter extends BaseAdapter {

    Context context;

    /**
     * Rows are only appended unless is_first clears them first, so paged results stack up in call
     * order.
     */
    private ArrayList<ApprenticeInfo.ApprenticesBean> apprentices = new ArrayList<>();
    /**
     * Value 3 switches every row to the wake-up layout; ApprenticeClickListener also reads it when
     * a row is clicked.
     */
    int rankMode;//当前排名类型

    public ApprenticeAdapter(Context context) {
        this.context = context;
    }

    /**
     * If is_first is set, the old rows are cleared even when list is null; the list is told
     * either way, so it never shows rows that are gone.
     */
    public void setApprentices(ArrayList<ApprenticeInfo.ApprenticesBean> list, int rankMode, boolean is_first) {
        this.rankMode = rankMode;
        if (is_first)
            apprentices.clear();
        if (list != null) {
            apprentices.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return apprentices == null ? 0 : apprentices.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its five views cached in the tag only once; recycled rows
        // reuse them, so each branch below must set every property it touches, or values from an
        // earlier row would show.
        ApprenticeViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_list_item_apprentice, null);
            viewHolder = new ApprenticeViewHolder();
            viewHolder.rankView = (TextView) convertView.findViewById(R.id.tv_rank);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tipsView = (TextView) convertView.findViewById(R.id.tv_des);
            viewHolder.goldView = (TextView) convertView.findViewById(R.id.tv_gold_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ApprenticeViewHolder) convertView.getTag();
        }
        ApprenticeInfo.ApprenticesBean bean = apprentices.get(position);

        // Rank is 1-based: positions 0 to 2 show 1 to 3 in bold red, and later rows show plain
        // grey numbers.
        viewHolder.rankView.setBackgroundColor(Color.parseColor("#00000000"));
        if (position < 3) {
            viewHolder.rankView.setText(Html.fromHtml("<b>" + (position + 1) + "</tt></b>"));
            viewHolder.rankView.setTextColor(Color.RED);

        } else {
            viewHolder.rankView.setText("" + (position + 1));
            viewHolder.rankView.setTextColor(0xff666666);

        }

        if (rankMode == 3) {
            viewHolder.rankView.setVisibility(View.GONE);
        } else
            viewHolder.rankView.setVisibility(View.VISIBLE);


        // The transform flag is true only in mode 3; headico_boy is the placeholder image.
        ImageLoader.loadUrlWithTransforms(context, bean.getHeadUrl(), R.drawable.headico_boy, rankMode == 3, viewHolder.iconView);


        String name;
        // goldView's colour, background and padding are set in both branches, since a recycled row
        // may come from the other mode.
        if (rankMode != 3) {  //不是被唤醒徒弟需要显示贡献值

            viewHolder.goldView.setTextColor(0xffff9b0c);
            viewHolder.goldView.setBackgroundResource(R.color.transparent);
            viewHolder.goldView.setText(String.format(context.getString(R.string.contribution_coin), bean.getCoin()));  // 显示贡献的金币数
            viewHolder.goldView.setPadding(0, 0, 0, 0);

            name = ParseUtils.isBlank(bean.getUserNick()) ? bean.getUserName() : bean.getUserNick();    //徒弟没绑定昵称用用户名
            viewHolder.nameView.setText(name);

            viewHolder.tipsView.setVisibility(View.GONE);

        } else {//被唤醒徒弟列表
            // Padding from Setting and the bg_yellow_circular background turn the label into a
            // badge; the tips line is visible only in this mode.
            viewHolder.goldView.setPadding(Setting.horizontalPadding, Setting.verticalPadding, Setting.horizontalPadding, Setting.verticalPadding);
            viewHolder.goldView.setText("唤醒");
            viewHolder.goldView.setTextColor(0xffffffff);
            viewHolder.goldView.setBackgroundResource(R.drawable.bg_yellow_circular);


            name = ParseUtils.isBlank(bean.getUserNick()) ? bean.getUserName() : bean.getUserNick();
            viewHolder.tipsView.setText(bean.getTips());
            viewHolder.tipsView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setText(name);
        }


        // A new listener is set on each bind; it holds the adapter, not the row, so a click acts
        // on the mode current at click time.
        convertView.setOnClickListener(new ApprenticeClickListener(this));
        return convertView;
    }


    /**
     * Caches a row's child views in its tag so findViewById runs once per inflated row.
     */
    private class ApprenticeViewHolder {
        private TextView rankView;
        private ImageView iconView;
        private TextView nameView;
        public TextView tipsView;
        private TextView goldView;
    }
}
