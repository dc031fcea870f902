/*
 * Backs the search history list with SearchItem rows held in the adapter's own list. setItems
 * replaces the contents and redraws. getView turns a null entry into the clear-history row and any
 * other entry into a text row with a left type icon and a right arrow icon;
 * BaseApplication.cacheEnabled picks the icon set and the row background. Text rows carry a
 * ViewHolder tag so a reused view skips the TextView lookup.
 */
package com.oa.eastfirst.view.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**搜索历史记录适配器
 * <p>当搜索历史变更时刷新列表</p>
 * <p>当搜索历史变更时刷新列表</p>
 */
public class HistoryAdapter extends BaseAdapter {
	/**搜索记录项*/
	private List<SearchItem> items = new ArrayList<SearchItem>();
    /**上下文对象*/
    private Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文对象
	 */
	public HistoryAdapter(Context context) {
        this.context = context;
    }

	/**
	 * 取得自然图标
	 * 
	 * @param resid
	 *            资源id
	 * @return 按原始大小设置边界的图标
	 */
	private Drawable getNaturalIcon(int resid) {
        Drawable d = context.getResources().getDrawable(resid);
        // Bounds match the drawable's own minimum size, so setCompoundDrawables draws it unscaled.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        return d;
    }

	/**
	 * 取得标准大小的图标
	 * 
	 * @param resid
	 *            资源id
	 * @return 标准大小图标
	 */
	private Drawable getSizedIcon(int resid){
        Drawable d = context.getResources().getDrawable(resid);
        // Forced to a Setting.iconSize square whatever the resource's size, so the right icon
        // lines up on every row.
        d.setBounds(0, 0, Setting.iconSize, Setting.iconSize);
        return d;
    }

	/**
	 * 取得搜索记录项
	 * 
	 * @return 搜索记录项
	 */
    public List<SearchItem> getItems() {
        // Returns the live internal list, not a copy; HistoryItemClickListener and
        // SuggestionListAdapter read rows by position from it.
        return items;
    }

	/**
	 * 设置搜索记录项
	 * 
	 * @param items
	 *            搜索记录项
	 */
    public void setItems(List<SearchItem> items) {
        // Copies into the adapter's own list, so later edits to the caller's list don't show until
        // the next setItems.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

	/**
	 * 取得适配器中的元素个数
	 * 
	 * @return 元素个数
	 */
	@Override
    public int getCount() {
        return getItems().size();
    }

	/**
	 * 取得一个项的数据
	 * 
	 * @param position
	 *            项的位置索引
	 * @return 项的数据
	 */
    @Override
    public Object getItem(int position) {
        return getItems().get(position);
    }

	/**
	 * 取得指定项的id
	 * 
	 * @param position
	 *            项的位置索引
	 * @return 项的id
	 */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0; the click handlers look rows up by position instead.
        return 0;
    }

	/**
	 * 取得一个View，显示该数据集合中指定位置的数据
	 * 
	 * @param position
	 *            项的位置索引
	 * @param convertView
	 *            用以显示数据的View
	 * @param parent
	 *            与convertView相关联的视图父对象
	 * @return 显示特定数据的View
	 */
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItem item = getItems().get(position);
        ViewHolder holder;
        // A null entry is the clear-history row; it is inflated fresh on each call and gets no
        // ViewHolder.
        if (item == null) {
            convertView = View.inflate(parent.getContext(), R.layout.setting_item_clear, null);
        } else {
            // A recycled LinearLayout is not reused as a text row; a new setting_item view is
            // inflated and tagged instead.
            if (convertView == null || convertView instanceof LinearLayout) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.txt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only type "hot" gets the hot icon; "his" and any other type get the search icon.
            if (!TextUtils.isEmpty(item.type) && item.type.equals("hot")) {
                holder.textView.setCompoundDrawables(getNaturalIcon(R.drawable.hot), null, getSizedIcon(R.drawable.go_quick1), null);
            } else {
                if (BaseApplication.cacheEnabled) {
                    holder.textView.setCompoundDrawables(getNaturalIcon(R.drawable.fos_recom_search_s_theme), null, getSizedIcon(R.drawable.go_quick1), null);
                }else {
                    holder.textView.setCompoundDrawables(getNaturalIcon(R.drawable.ic_search), null, getSizedIcon(R.drawable.go_quick1), null);
                }
            }

            if (BaseApplication.cacheEnabled) {
                convertView.setBackgroundResource(R.drawable.listview_item_backgroud_night);
            }else {
                convertView.setBackgroundResource(R.drawable.listview_item_backgroud);
            }
            // Text is set on both new and recycled rows, so a reused view never keeps an old
            // entry's text.
            holder.textView.setText(item.text);
        }
        return convertView;
    }

	/**搜索记录项处理类
	 * <p>该类处理搜索记录项中各个元素的显示。</p>
	 * <p>该类处理搜索记录项中各个元素的显示。</p>
	 */
	class ViewHolder {
		/**文本控件*/
		public TextView textView;
	}
}
