/*
 * Backs a list of saved news favorites, drawing each entry as one of three row looks: text only,
 * one thumbnail or three thumbnails. getView asks getItemType which look fits the entry's news,
 * then the matching get...ItemView method fills a row built by createItemHolder. That row's one
 * layout holds all three looks plus a delete strip and shows only one look at a time. Each bind
 * gives the delete control a listener that holds the row position; a tap removes that favorite
 * through FavoritesDao and reports the position to the OnItemDeleteListener.
 */
package com.oa.eastfirst.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ds.greenbrowser.R;
import com.oa.eastfirst.database.FavoritesDao;
import com.oa.eastfirst.domain.Image;
import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.entity.FavoritesItem;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.QueryHolder;
import com.oa.eastfirst.util.UiUtils;
import com.songheng.framework.util.DeviceIdUtils;

import java.util.List;

public class FavoritesAdapter extends BaseAdapter {

    private final int TYPE_INVALID = -1;
    private final int TYPE_TEXT = 0;
    private final int TYPE_SINGLE_IMAGE = 1;
    private final int TYPE_TRIPLE_IMAGE = 2;
    /**
     * Built by QueryHolder for the application context rather than for the context passed to the
     * constructor.
     */
    private AQuery aQuery;
    /**
     * Held by reference as passed in; nothing here adds to it or removes from it, so a removed
     * favorite has to be dropped from it elsewhere.
     */
    private List<FavoritesItem> favorites;
    private Context context;
    /**
     * When true, every bound row shows its delete strip; only the constructor assigns it, setting
     * it to false.
     */
    private boolean editMode;
    /**
     * Receives the position of a row whose favorite was removed; while it is null, a removal
     * reports to no one.
     */
    private OnItemDeleteListener deleteListener;

    /**
     * Picture-set news is checked first and always gets the single-image look, whatever its
     * thumbnail count; otherwise the count decides: 0 gives text, 1 or 2 give single image, 3 or
     * more give triple. E.g. ispicnews 0 with 2 thumbnails gives TYPE_SINGLE_IMAGE, and with 5 it
     * gives TYPE_TRIPLE_IMAGE.
     */
    private int getItemType(TopNewsInfo news)
    {
        if (news == null)
        {
            return TYPE_INVALID;
        }
        if(news.getIspicnews() == 1)//1 表示图集新闻
        {
            return TYPE_SINGLE_IMAGE;
        }
        else if(news.getMiniimg_size() == 0)
        {
            return TYPE_TEXT;
        }
        else if(news.getMiniimg_size() < 3)
        {
            return TYPE_SINGLE_IMAGE;
        }
        else
        {
            return TYPE_TRIPLE_IMAGE;
        }
    }

    /**
     * historyList is stored as is, not copied, so later changes the caller makes to it show up
     * here.
     */
    public FavoritesAdapter(Context context,List<FavoritesItem> historyList) {
        aQuery = QueryHolder.getQuery(UiUtils.getAppContext());
        this.context = context;
        this.favorites = historyList;
        editMode = false;
    }

    /**
     * Through getItem, a position at or past the end gives null.
     */
    public FavoritesItem getFavorite(int pos) {
        return (FavoritesItem) getItem(pos);
    }

    /**
     * Null when the position is past the end or when the favorite carries no news.
     */
    public TopNewsInfo getNews(int pos){
        FavoritesItem favorite = getFavorite(pos);
        return favorite != null ? favorite.getTopNewsInfo() : null;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener)
    {
        deleteListener = listener;
    }

    @Override
    public int getCount() {
        return favorites.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end gives null rather than an index error.
        return position >= favorites.size() ? null : favorites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // The adapter keeps BaseAdapter's single view type, so convertView can come from a row
        // last used for any look; that works because every look sits in the same inflated row. A
        // null news entry matches no case, and view stays null.
        switch (getItemType(getNews(position)))
        {
            case TYPE_TEXT:
                view = getTextItemView(position, convertView, parent);
                break;
            case TYPE_SINGLE_IMAGE:
                view = getSingleImageItemView(position, convertView, parent);
                break;
            case TYPE_TRIPLE_IMAGE:
                view = getTripleImageItemView(position, convertView, parent);
                break;
            default:break;
        }
        return view;
    }

    /**
     * Returns null when the favorite or its news is missing. A given convertView supplies its
     * holder from the tag; otherwise a fresh row is inflated and tagged with its holder so that
     * the next recycle finds it.
     */
    public View getTextItemView(int position, View convertView, ViewGroup parent) {
        FavoritesItem  favorite = getFavorite(position);
        if (favorite == null)
        {
            return null;
        }
        TopNewsInfo curTopNews = getNews(position);
        if (curTopNews == null)
        {
            return null;
        }
        ItemViewHolder holder = null;
        if (convertView == null)
        {
            holder = createItemHolder();
            convertView = holder.root;
            convertView.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind because a recycled row moves to a new position; the
        // listener keeps this bind's position.
        holder.deleteHolder.deleteText.setOnClickListener(new TextItemClickListener(this,position));

        final ItemViewHolder.TextItemHolder textItemHolder = holder.textHolder;
        // Shows the text look and hides both image looks, since the recycled row may have last
        // shown one of them.
        textItemHolder.setItemVisible(true);
        holder.singleImageHolder.setItemVisible(false);
        holder.tripleImageHolder.setItemVisible(false);
        Resources resources = context.getResources();
        // Set on every bind so that a recycled row follows the current editMode and not the state
        // it had before.
        holder.deleteHolder.deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);

        //夜间模式时，字体颜色
        textItemHolder.sourceText.setTextColor(resources.getColor(R.color.night_source));
        textItemHolder.timeText.setTextColor(resources.getColor(R.color.night_source));
        //夜间模式时，底部线条的颜色
        textItemHolder.lineView.setBackgroundResource(R.drawable.line_backgroud);

        //非夜间模式时  夜间模式时，字体颜色
        textItemHolder.sourceText.setTextColor(resources.getColor(R.color.night_source));
        textItemHolder.timeText.setTextColor(resources.getColor(R.color.night_source));
        //非夜间模式时  夜间模式时，底部线条的颜色
        textItemHolder.lineView.setBackgroundResource(R.drawable.line_backgroud);

        // Title size comes from the saved text_size preference, 14 when unset, in scaled pixels,
        // the unit TextView.setTextSize uses by default.
        textItemHolder.topicText.setTextSize(PrefsUtil.getInt(UiUtils.getAppContext(),"text_size",14));

        textItemHolder.topicText.setText(curTopNews.getTopic());
        textItemHolder.topicText.setTextColor(Color.DKGRAY);
        textItemHolder.sourceText.setText(curTopNews.getSource());

        // The time column shows the favorite's own formatted time, not a value read from the news
        // entry.
        textItemHolder.timeText.setText(favorite.getFormatFavoritesTime());

        return convertView;
    }

    /**
     * Uses the same null checks and holder reuse as the text row.
     */
    public View getSingleImageItemView(int position, View convertView, ViewGroup parent) {
        FavoritesItem  favorite = getFavorite(position);
        if (favorite == null)
        {
            return null;
        }
        TopNewsInfo curTopNews = getNews(position);
        if (curTopNews == null)
        {
            return null;
        }
        ItemViewHolder holder = null;
        if (convertView == null)
        {
            holder = createItemHolder();
            convertView = holder.root;
            convertView.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.deleteHolder.deleteText.setOnClickListener(new SingleImageItemClickListener(this, position));

        final ItemViewHolder.SingleImageHolder singleImageHolder = holder.singleImageHolder;
        // Shows the single-image look and hides the others, because the row may have been recycled
        // from another look.
        holder.singleImageHolder.setItemVisible(true);
        holder.tripleImageHolder.setItemVisible(false);
        holder.textHolder.setItemVisible(false);
        holder.deleteHolder.deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);

        //非夜间模式时  夜间模式时，字体颜色
        singleImageHolder.sourceText.setTextColor(context.getResources().getColor(R.color.night_source));
        singleImageHolder.timeText.setTextColor(context.getResources().getColor(R.color.night_source));
        //非夜间模式时  夜间模式时，底部线条的颜色
        singleImageHolder.lineView.setBackgroundResource(R.drawable.line_backgroud);

        //动态设置Topic字体大小
        singleImageHolder.topicText.setTextSize(PrefsUtil.getInt(UiUtils.getAppContext(),"text_size",14));

        singleImageHolder.topicText.setText(curTopNews.getTopic());
        singleImageHolder.topicText.setTextColor(Color.DKGRAY);
        singleImageHolder.sourceText.setText(curTopNews.getSource());

        // Only the first thumbnail is loaded, and only when the list exists and is non-empty.
        List<Image> miniImages =curTopNews.getMiniimg();

        singleImageHolder.timeText.setText(favorite.getFormatFavoritesTime());

        if(miniImages != null && miniImages.size() > 0) {
            String imageSrc = miniImages.get(0).getSrc();
            // AQuery loads the URL into the image with memory caching off and file caching on.
            aQuery.id(singleImageHolder.image).image(imageSrc, false, true);
        }

        return convertView;
    }

    /**
     * Uses the same null checks and holder reuse as the other two row builders.
     */
    public View getTripleImageItemView(int position, View convertView, ViewGroup parent) {
        FavoritesItem  favorite = getFavorite(position);
        if (favorite == null)
        {
            return null;
        }
        TopNewsInfo curTopNews = getNews(position);
        if (curTopNews == null)
        {
            return null;
        }
        ItemViewHolder holder = null;
        if (convertView == null)
        {
            holder = createItemHolder();
            convertView = holder.root;
            convertView.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.deleteHolder.deleteText.setOnClickListener(new TripleImageItemClickListener(this,position));

        // Shows the triple look and hides the other two for the same recycling reason.
        final ItemViewHolder.TripleImageHolder tripleImageHolder = holder.tripleImageHolder;
        holder.textHolder.setItemVisible(false);
        holder.singleImageHolder.setItemVisible(false);
        tripleImageHolder.setItemVisible(true);
        Resources resources = context.getResources();
        holder.deleteHolder.deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);

        //非夜间模式时  夜间模式时，字体颜色
        tripleImageHolder.sourceText.setTextColor(resources.getColor(R.color.night_source));
        tripleImageHolder.timeText.setTextColor(resources.getColor(R.color.night_source));
        //非夜间模式时  夜间模式时，底部线条的颜色
        tripleImageHolder.lineView.setBackgroundResource(R.drawable.line_backgroud);

        //非夜间模式时  夜间模式时，字体颜色
        tripleImageHolder.sourceText.setTextColor(resources.getColor(R.color.night_source));
        tripleImageHolder.timeText.setTextColor(resources.getColor(R.color.night_source));
        //非夜间模式时  夜间模式时，底部线条的颜色
        tripleImageHolder.lineView.setBackgroundResource(R.drawable.line_backgroud);

        //动态设置Topic字体大小
        tripleImageHolder.topicText.setTextSize(PrefsUtil.getInt(UiUtils.getAppContext(),"text_size",14));

        tripleImageHolder.topicText.setText(curTopNews.getTopic());
        tripleImageHolder.sourceText.setText(curTopNews.getSource());

        tripleImageHolder.timeText.setText(favorite.getFormatFavoritesTime());


        List<Image> miniImages =curTopNews.getMiniimg();
        // Images are set only when there are at least three thumbnails; the loop uses exactly the
        // first three and ignores any more.
        if(miniImages != null && miniImages.size() >= 3) {
            float density = context.getResources().getDisplayMetrics().density;
            int screenWidth = DeviceIdUtils.getScreenWidth(context);
            for (int i = 0; i < 3; i++) {
                ImageView imageView = null;
                // ImageViews are added to imageContainer on first use and reused afterwards, so a
                // recycled row keeps three children instead of growing. E.g. on the first bind the
                // container is empty and three views are added; later binds find indexes 0 to 2
                // and reuse them.
                if (i < tripleImageHolder.imageContainer.getChildCount()) {
                    imageView = (ImageView) tripleImageHolder.imageContainer.getChildAt(i);
                } else {
                    imageView = new ImageView(UiUtils.getAppContext());
                    // Each image is a third of (screen width minus 42dp) wide and a quarter of it
                    // tall. E.g. 1080px at density 3: 1080 - 126 = 954, giving 318 x 238 px with a
                    // 24px right margin.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((screenWidth  - (int) (42 * density)) / 3, (screenWidth - (int) (42 * density)) / 4);
                    lp.setMargins(0, 0, (int) (8 * density), 0);
                    tripleImageHolder.imageContainer.addView(imageView, lp);
                }

                String imageSrc = miniImages.get(i).getSrc();
                aQuery.id(imageView).image(imageSrc, false, true);
            }
        }

        return convertView;
    }

    /**
     * Removes the favorite that matches topic and url through a new FavoritesDao, then passes the
     * position to the listener. The adapter's own list is left as it was.
     */
    void addFavoriteAndNotify(String topic , String url, int position)
    {
        FavoritesDao favoritesDao = new FavoritesDao(context);
        favoritesDao.removeFavorite(topic, url);
        if (deleteListener != null)
        {
            deleteListener.onItemDelete(position);
        }
    }

    /**
     * Callback for the row position of a favorite that was just removed.
     */
    public interface OnItemDeleteListener
    {
        void onItemDelete(int position);
    }

    /**
     * Inflates one row that holds all three looks and the delete strip, and looks up every view
     * once so that binds can skip findViewById. The views of all looks are filled in, whichever
     * look the row shows first.
     */
    public ItemViewHolder createItemHolder()
    {
        ItemViewHolder itemViewHolder = new ItemViewHolder();
        View convertView = View.inflate(context, R.layout.layout_favorite_view_item, null);
        itemViewHolder.root = convertView;

        ItemViewHolder.TextItemHolder itemHolder = itemViewHolder.textHolder;
        itemHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_text);
        itemHolder.topicText = (TextView) convertView.findViewById(R.id.tv_topic_text);
        itemHolder.sourceText = (TextView) convertView.findViewById(R.id.tv_source_text);
        itemHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time_text);
        itemHolder.timeLayout = (LinearLayout)convertView.findViewById(R.id.ll_time_text);
        itemHolder.lineView = convertView.findViewById(R.id.line_text);

        ItemViewHolder.SingleImageHolder singleHolder = itemViewHolder.singleImageHolder;
        singleHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_img_1);
        singleHolder.timeLayout = (LinearLayout)convertView.findViewById(R.id.ll_time_img_1);
        singleHolder.topicText = (TextView) convertView.findViewById(R.id.tv_topic_img_1);
        singleHolder.sourceText = (TextView) convertView.findViewById(R.id.tv_source_img_1);
        singleHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time_img_1);
        singleHolder.image = (ImageView) convertView.findViewById(R.id.iv_img_1);
        singleHolder.lineView = convertView.findViewById(R.id.line_img_1);

        ItemViewHolder.TripleImageHolder tripleHolder = itemViewHolder.tripleImageHolder;
        tripleHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_img_3);
        tripleHolder.topicText = (TextView) convertView.findViewById(R.id.tv_topic_img_3);
        tripleHolder.sourceText = (TextView) convertView.findViewById(R.id.tv_source_img_3);
        tripleHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time_img_3);
        tripleHolder.timeLayout = (LinearLayout)convertView.findViewById(R.id.ll_time_img_3);

        tripleHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_iv_img_3);
        tripleHolder.lineView = convertView.findViewById(R.id.line_img_3);

        ItemViewHolder.DeleteViewHolder deleteViewHolder = itemViewHolder.deleteHolder;
        deleteViewHolder.deleteLayout = (RelativeLayout)convertView.findViewById(R.id.ll_delete);
        deleteViewHolder.deleteText = (TextView)convertView.findViewById(R.id.iv_delete);
        return itemViewHolder;
    }

    /**
     * Groups the holders of one row's looks; the nested holders are created along with it, so only
     * their view fields need filling.
     */
    class ItemViewHolder
    {
        public View root;
        public TextItemHolder textHolder = new TextItemHolder();
        public SingleImageHolder singleImageHolder = new SingleImageHolder();
        public TripleImageHolder tripleImageHolder = new TripleImageHolder();
        public DeleteViewHolder deleteHolder = new DeleteViewHolder();

        class TextItemHolder
        {
            public LinearLayout itemLayout;
            public TextView topicText;
            public TextView sourceText;
            public TextView timeText;
            public LinearLayout timeLayout;
            public View lineView;

            /**
             * The null check makes this do nothing when the container view was not found.
             */
            public void setItemVisible(boolean visible)
            {
                if (itemLayout != null)
                {
                    itemLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }

        class SingleImageHolder
        {
            public LinearLayout itemLayout;
            public TextView topicText;
            public LinearLayout timeLayout;
            public TextView sourceText;
            public TextView timeText;
            public ImageView image;
            public View lineView;

            public void setItemVisible(boolean visible)
            {
                if (itemLayout != null)
                {
                    itemLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }

        class TripleImageHolder
        {
            public LinearLayout itemLayout;
            public TextView topicText;
            public TextView sourceText;
            public TextView timeText;
            public LinearLayout timeLayout;

            public LinearLayout imageContainer;
            public View lineView;

            public void setItemVisible(boolean visible)
            {
                if (itemLayout != null)
                {
                    itemLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }

        class DeleteViewHolder
        {
            public RelativeLayout deleteLayout;
            public TextView deleteText;
        }
    }
}
