/*
 * Shows bound-login entries in a list, one row per AccountManagementInfo.LoginListBean with an
 * icon loaded through Glide, a name and a bound or unbound status. The adapter keeps its own copy
 * of the entries: setAccounts replaces that copy and triggers a redraw. getView then reads the
 * copy by position and reuses row views through a holder stored in the view's tag.
 */
package com.oa.eastfirst.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.AccountManagementInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定账号列表适配器
 */
public class AccountAdapter extends BaseAdapter {

    /**
     * Owned by the adapter: setAccounts clears it and copies the given entries in, so later
     * changes to the caller's list show only after another setAccounts call.
     */
    private ArrayList<AccountManagementInfo.LoginListBean> accounts = new ArrayList<>();
    private Context context;

    public AccountAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null makes addAll throw after the old rows are already cleared; an empty list leaves
     * the view with no rows.
     */
    public void setAccounts(List<AccountManagementInfo.LoginListBean> accounts) {
        this.accounts.clear();
        this.accounts.addAll(accounts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's own layout parameters are not
            // applied; the lint warning for this is suppressed on the method.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_payway, null);
            viewHolder = new AccountViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AccountViewHolder) convertView.getTag();
        }
        AccountManagementInfo.LoginListBean item = accounts.get(position);
        Glide.with(context).load(item.getIcon())
                .centerCrop().placeholder(R.color.detail_icon_color)
                .crossFade().into(viewHolder.icon);
        viewHolder.title.setText(item.getName());
        // Both branches set text and colour, so a recycled row never keeps the previous entry's
        // status.
        if (item.isHasBind()) {
            viewHolder.status.setText("已绑定");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.bg_titlebar1));
        } else {
            viewHolder.status.setText("未绑定");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.theme_color_red));
        }
        return convertView;
    }

    private class AccountViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView status;
    }
}
