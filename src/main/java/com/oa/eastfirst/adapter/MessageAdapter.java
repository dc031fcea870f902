/*
 * Lists messages as rows of date, title and content. setMessages replaces the contents of the held
 * list with the given entries and triggers a redraw. getView reads each row from that list by
 * position and reuses row views through a holder kept as the view's tag.
 */
package com.oa.eastfirst.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter owns this list. setMessages copies entries into it instead of keeping the
     * caller's list, so later edits to the caller's list have no effect until setMessages is
     * called again.
     */
    private ArrayList<MessageInfo.MessagesBean> messages = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * messages must be non-null, because addAll is called on it. An empty list clears every row.
     */
    public void setMessages(List<MessageInfo.MessagesBean> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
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

        ViewHolder viewHolder = null;
        if (null == convertView) {

            // The row is inflated with no parent, which the lint suppression above covers. The
            // holder saves the three lookups when rows are recycled.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_list_item_message, null);
            viewHolder = new ViewHolder();
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MessageInfo.MessagesBean messagesBean = messages.get(position);
        viewHolder.dateView.setText(messagesBean.getDate());
        viewHolder.titleView.setText(messagesBean.getTitle());
        viewHolder.contentView.setText(messagesBean.getContent());

        return convertView;
    }

    private class ViewHolder {
        private TextView dateView, titleView, contentView;
    }
}
