/*
 * Shows saved websites in an ExpandableListView, with one group per WebsitesInfo and its
 * WebsiteInfo entries as children. Groups come in through setGroups, each wrapped in a
 * WebsiteGroup. A group header shows the group's time text and an expand arrow. Each child row
 * shows title and url, opens the site on tap and asks the hosting FavoritesActivity for a popup
 * menu on long press. A group with no entries still reports one child, which getChildView draws as
 * a placeholder row with emptyIcon.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.domain.WebsitesInfo;

import java.util.ArrayList;
import java.util.List;

public class WebsiteExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-visible so that the website click listeners can cast it to the hosting Activity.
	 */
	Context context;
	private ExpandableListView listView;
    private Drawable emptyIcon;
    private List<WebsiteGroup> groups=new ArrayList<WebsiteGroup>();

    private LayoutInflater inflater;

	public WebsiteExpandableAdapter(Context context, int type,ExpandableListView listView) {
		this.context = context;
		this.listView = listView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Bounds are set here because setCompoundDrawables draws a drawable only when its bounds
        // are already set; they run from 1 to the padding_textscan size on each axis.
        emptyIcon = context.getResources().getDrawable(
                R.drawable.bg_text_left_nodata);
        int bounds = context.getResources().getDimensionPixelSize(R.dimen.padding_textscan);
        emptyIcon.setBounds(1, 1, bounds, bounds);
	}

    public WebsitesInfo getWebsitesInfo(int groupPosition){
         // Gives null for a position past the end instead of an index error.
         if(groups!=null&&groups.size()>groupPosition){
            return groups.get(groupPosition).group;
         }
         return null;
     }
    public List<WebsiteGroup> getGroups() {
        return groups;
    }

    /**
     * Kept by reference; null is swapped for a new empty list so that groups stays non-null.
     */
    public void setGroups(List<WebsiteGroup> groups) {
        this.groups = groups ;
        if(groups==null) this.groups = new ArrayList<WebsiteGroup>();
    }

    /**
     * Clears the current list in place, which also empties any list that was passed to setGroups.
     */
    public void clear() {
        groups.clear();
    }

    @Override
	public Object getChild(int groupPosition, int childPosition) {
		// No range or null checks here: callers pass a group whose entry list exists and a valid
		// child index.
		return groups.get(groupPosition).group.getInfos().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	// 自定义布局
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
        // Real entries are drawn only when the group's entry list exists and is non-empty;
        // otherwise this is the placeholder row counted by getChildrenCount.
        if(groups.get(groupPosition).group!=null&&groups.get(groupPosition).group.getInfos()!=null
                &&groups.get(groupPosition).group.getInfos().size()>0){
           final WebsiteInfo info = (WebsiteInfo) getChild(groupPosition, childPosition);
           ChildViewHolder childViewHolder;
           if (convertView == null) {
            convertView = View.inflate(context,
                R.layout.fav_listview_item, null);
            childViewHolder=new ChildViewHolder();
            childViewHolder.image = (ImageView)convertView.findViewById(R.id.item_image);
            childViewHolder.selectImage = (ImageView)convertView.findViewById(R.id.item_select);
            childViewHolder.titleText=  (TextView)convertView.findViewById(R.id.item_title);
            childViewHolder.urlText=(TextView)convertView.findViewById(R.id.item_url);
            convertView.setTag(childViewHolder);
           }else {
             // A recycled view may be a placeholder row, which carries no holder tag, so a null
             // tag means a proper child row has to be inflated.
             childViewHolder = (ChildViewHolder) convertView.getTag();
             if(childViewHolder ==null){
                convertView = View.inflate(context,
                    R.layout.fav_listview_item, null);
                childViewHolder=new ChildViewHolder();
                childViewHolder.image = (ImageView)convertView.findViewById(R.id.item_image);
                childViewHolder.selectImage = (ImageView)convertView.findViewById(R.id.item_select);
                childViewHolder.titleText=  (TextView)convertView.findViewById(R.id.item_title);
                childViewHolder.urlText=(TextView)convertView.findViewById(R.id.item_url);
                convertView.setTag(childViewHolder);
            }
           }

           childViewHolder.urlText.setBackgroundResource(R.color.transparent);
           childViewHolder.image.setImageResource(R.drawable.icon_default_history);
           childViewHolder.urlText.setText(info.getUrl());
           childViewHolder. urlText.setTextColor(0xff999999);
           // Both listeners are rebuilt on each bind so that they carry this row's entry.
           convertView.setOnClickListener(new WebsiteClickListener(this, info));

           convertView.setOnLongClickListener(new WebsiteLongClickListener(this, info));

          if(info.getTitle()!=null){
             childViewHolder.titleText.setText(info.getTitle()) ;
          }


          childViewHolder.selectImage.setVisibility(View.GONE);
        }else{
           // Placeholder rows are inflated anew each time and never tagged, which is how the child
           // path above recognizes them.
           convertView = inflater.inflate(R.layout.history_textview, null);
           TextView textView = (TextView)convertView.findViewById(R.id.text);
           textView.setCompoundDrawablePadding(20);
           textView.setCompoundDrawables(emptyIcon,null,null,null);

        }
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int size = 0;
        if(groups!=null&&groups.size()>groupPosition
        ){
            if(groups.get(groupPosition).group !=null&&
              groups.get(groupPosition).group.getInfos()!=null
            ){
                size = groups.get(groupPosition).group.getInfos().size();
            }
        }

		// Zero entries, a missing group or an out-of-range position all give 1, so every group
		// opens to at least the placeholder row. E.g. 0 entries gives 1 and 4 entries gives 4.
		return size==0?1:size;
	}

	@Override
	public Object getGroup(int groupPosition) {

        return getWebsitesInfo(groupPosition) ;
	}

	@Override
	public int getGroupCount() {
       if(groups!=null){
        return groups.size();
       }
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if(convertView ==null ){
          groupViewHolder = new GroupViewHolder();
          convertView = inflater.inflate(R.layout.fav_group_categroy, null);
          groupViewHolder.titleText = (TextView) convertView.findViewById(R.id.item_text);
          groupViewHolder.iconImage = (ImageView) convertView.findViewById(R.id.item_image);
          convertView.setTag(groupViewHolder);
      }else{
          groupViewHolder = (GroupViewHolder) convertView.getTag();
      }
        // Stores the group position on the header view under the item_image id key, apart from the
        // holder tag.
        convertView.setTag(R.id.item_image, groupPosition);
        WebsitesInfo info=getWebsitesInfo(groupPosition);
        if (info != null)
        {
            groupViewHolder.titleText.setText(info.getTime());
        }

        // The arrow drawable follows the expanded state on every bind, so a recycled header shows
        // the right one.
        if (!isExpanded)
        {
            groupViewHolder.iconImage.setBackgroundResource(R.drawable.expand0);
        }
        else
        {
            groupViewHolder.iconImage.setBackgroundResource(R.drawable.expand1);
        }

     return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Carries one WebsitesInfo; it may hold null, which getChildrenCount, getChildView and
	 * getWebsitesInfo's callers allow for.
	 */
	public static class WebsiteGroup {
		public WebsitesInfo group;

	}

    private class ChildViewHolder{
        public TextView titleText;
        public TextView urlText;
        public ImageView selectImage;
        ImageView image;
    }

    private class GroupViewHolder{
        private TextView titleText;
        private ImageView iconImage;
    }
}
