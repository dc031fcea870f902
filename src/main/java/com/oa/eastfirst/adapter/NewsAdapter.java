/*
 * Feeds a RecyclerView news list in which each item's numeric type string picks one of six row
 * layouts: a wide top-news image, a left picture, three pictures, text only, a short banner image,
 * or an inline video player. Items sit in a package-visible list; clear and addItems change it,
 * the row click listener reads from it and the close listener removes from it. Picture sizes are
 * computed once per holder from the screen width minus both side paddings. Video rows report
 * playback back through PlayerStateListener, which writes playingPosition and isPlaying here.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ds.greenbrowser.R;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.entity.NewslistData;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayerStandard;
import com.oa.eastfirst.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * These are the numeric type codes parsed from each item's type string. getItemViewType
     * returns the codes unchanged and onCreateViewHolder compares against them. Codes 1 and 2
     * share the left-picture layout, while 4 and 5 share one layout file but size the image
     * differently.
     */
    private int typeTopNews = 4;
    private int typeLeftPic = 2;
    private int typeThreeImages = 3;
    private int typeNoImage = 6;
    private int typeBigImage = 5;
    private int typeVideo = 10;
    private int typeLeftPicAlt = 1;

    /**
     * Package-visible so CloseClickListener can remove an item directly. Every position used when
     * binding is an index into this list.
     */
    List<NewslistData.DataBean.ContentsBean> items = new ArrayList<>();
    private int imageWidth;

    /**
     * Written by PlayerStateListener: the bound position of the video that is playing, or -1
     * together with isPlaying false when no video is playing.
     */
    public int playingPosition = -1;
    public boolean isPlaying = false;
    /**
     * Row of the end bar and whether it is on screen; this list draws no end bar, so it stays at
     * -1 and hidden until a row type marks one.
     */
    public int endBarPosition = -1;
    public boolean endBarShowing = false;


    public NewsAdapter(Context context) {
        this.context = context;

        Resources resources = context.getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.item_news_padding);
        int screenWidth = BaseApplication.screenWidth;
        // Width available for pictures is the screen width minus padding on both sides; for
        // example, 1080 px with 24 px padding gives 1032 px.
        imageWidth =  screenWidth-padding*2;
    }


    /**
     * Like List.get, this throws IndexOutOfBoundsException for a position outside the list.
     */
    public NewslistData.DataBean.ContentsBean getItem(int position) {

        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        NewslistData.DataBean.ContentsBean item = getItem(position);
        String typeStr = item.getType();
        // The type string must hold a decimal integer. Integer.parseInt throws
        // NumberFormatException otherwise, null included.
        return Integer.parseInt(typeStr);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = null;

        // Each branch inflates with the parent but attachToRoot false, so the row gets the
        // RecyclerView's layout params while RecyclerView does the attaching. The matching
        // holder's constructor sizes the images once, at creation rather than at every bind.
        if (viewType == typeTopNews) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_news_topnews, parent, false);
            viewHolder = new TopNewsViewHolder(itemView);
        } else if (viewType == typeLeftPic || viewType == typeLeftPicAlt) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_news_leftp, parent, false);
            viewHolder = new LeftPicViewHolder(itemView);
        } else if (viewType == typeThreeImages) {
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_topnews3_item, parent, false);
            viewHolder = new ThreeImageViewHolder(itemView);
        } else if (viewType == typeNoImage) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_news_noimage, parent, false);
            viewHolder = new NoImageViewHolder(itemView);
        } else if (viewType == typeBigImage) {
            // Big-image rows reuse the top-news layout file but get a BigImageViewHolder, which
            // gives the image a shorter height.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_news_topnews, parent, false);
            viewHolder = new BigImageViewHolder(itemView);
        } else if (viewType == typeVideo) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_news_vedio, parent, false);
            viewHolder = new VideoViewHolder(itemView);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        final NewslistData.DataBean.ContentsBean dataBean = getItem(pos);


        // The holder's class, fixed by onCreateViewHolder from the view type, decides which fields
        // are filled. Each branch sets the title and the source line, then loads pictures through
        // Glide with the line colour as placeholder.
        if (holder instanceof TopNewsViewHolder) {
            TopNewsViewHolder topNewsViewHolder = (TopNewsViewHolder) holder;
            topNewsViewHolder.titleView.setText(dataBean.getTitle());
            bindSource(topNewsViewHolder.sourceView, topNewsViewHolder.closeView, dataBean);
            Glide
                    .with(context)
                    .load(dataBean.getCovers())
                    .placeholder( R.color.line)
                    //滤镜
                    .transform(new ImageLoader.RoundCornerTransform(context) )
                    .into(topNewsViewHolder.imageView);

        } else if (holder instanceof LeftPicViewHolder) {
            LeftPicViewHolder leftPicViewHolder = (LeftPicViewHolder) holder;
            leftPicViewHolder.titleView.setText(dataBean.getTitle());

            bindSource(leftPicViewHolder.sourceView, leftPicViewHolder.closeView, dataBean);

            Glide
                    .with(context)
                    .load(dataBean.getCovers())
                    .placeholder( R.color.line)
                    .transform(new ImageLoader.RoundCornerTransform(context))
                    .into(leftPicViewHolder.imageView);
        } else if (holder instanceof ThreeImageViewHolder) {
            ThreeImageViewHolder threeImageViewHolder = (ThreeImageViewHolder) holder;
            threeImageViewHolder.topicView.setText(dataBean.getTitle());


            bindSource(threeImageViewHolder.sourceView, threeImageViewHolder.closeView, dataBean);
            // Covers is a comma-separated URL list here, and each of the three slots is loaded
            // only if a URL exists for it; for example, "a,b" fills just the first two slots.
            String[] covers = dataBean.getCovers().split(",");
            //根据String[]的长度动态加载的图片数量
            if (covers.length > 0) {
                Glide
                        .with(context)
                        .load(covers[0])
                        .placeholder( R.color.line)
                        .transform(new ImageLoader.RoundCornerTransform(context))
                        .into(threeImageViewHolder.image1View);

            }
            if (covers.length > 1) {
                Glide
                        .with(context)
                        .load(covers[1])
                        .placeholder( R.color.line)
                        .transform(new ImageLoader.RoundCornerTransform(context))
                        .into(threeImageViewHolder.image2View);
            }
            if (covers.length > 2) {
                Glide
                        .with(context)
                        .load(covers[2])
                        .placeholder( R.color.line)
                        .transform(new ImageLoader.RoundCornerTransform(context))
                        .into(threeImageViewHolder.image3View);
            }

        } else if (holder instanceof NoImageViewHolder) {
            NoImageViewHolder noImageViewHolder = (NoImageViewHolder) holder;
            noImageViewHolder.titleView.setText(dataBean.getTitle());
            bindSource(noImageViewHolder.sourceView, noImageViewHolder.closeView, dataBean);
        } else if (holder instanceof BigImageViewHolder) {
            BigImageViewHolder bigImageViewHolder = (BigImageViewHolder) holder;
            bigImageViewHolder.titleView.setText(dataBean.getTitle());
            bindSource(bigImageViewHolder.sourceView, bigImageViewHolder.closeView, dataBean);
            Glide
                    .with(context)
                    .load(dataBean.getCovers())
                    .placeholder( R.color.line)
                    .transform(new ImageLoader.RoundCornerTransform(context))
                    .into(bigImageViewHolder.imageView);

        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Video rows have no close view, so null is passed and bindSource skips the close
            // listener.
            bindSource(videoViewHolder.sourceView, null, dataBean);
            Glide.with(context)
                    .load(dataBean.getCovers())
                    .placeholder( R.color.line)
                    .into(videoViewHolder.videoPlayer.thumbImageView);
            // setUp gives the player the video URL and title. The thumbnail above goes into the
            // player's own thumbImageView without the rounded-corner transform.
            videoViewHolder.videoPlayer.setUp(dataBean.getVideo(), dataBean.getTitle());
            // A new listener is created on each bind, so it records the position this row has at
            // bind time.
            videoViewHolder.videoPlayer.setPlayerListener(new PlayerStateListener(this, pos));

        }
        //点击事件当列表中 Item 被点击时候处理
        holder.itemView.setOnClickListener(new NewsItemClickListener(this, holder, dataBean));
        //Tag 存放 position
        holder.itemView.setTag(pos);
    }


    /**
     * Builds the source line as HTML. A tip of "热门" or "实时" is prefixed in red and any other
     * non-empty tip in blue, each followed by " / " and then the source. For example, tip "热门"
     * with source "abc" renders a red "热门 / " followed by "abc". An empty or null tip leaves only
     * the source.
     */
    private void bindSource(TextView tvSource, TextView tvClose, final NewslistData.DataBean.ContentsBean newsBean) {
        String tipStr = newsBean.getTips();
        if (!TextUtils.isEmpty(tipStr)) {
            if ("热门".equals(tipStr) || "实时".equals(tipStr)) {
                tipStr = "<font color= '#FF5555'>" + tipStr + " / </font>";
            } else {
                tipStr = "<font color= '#2196F3'>" + tipStr + " / </font>";
            }
        } else {
            tipStr = "";
        }
        tvSource.setText(Html.fromHtml(tipStr + newsBean.getSource()));
        // Only rows that have a close view get a listener that removes this item from the list.
        if (tvClose != null) {
            tvClose.setOnClickListener(new CloseClickListener(this, newsBean));
        }
    }


    //清空数据
    public void clear() {
        // clear and addItems redraw the whole list with notifyDataSetChanged, so no per-item
        // change animations run.
        items.clear();
        notifyDataSetChanged();
    }

    //添加元素
    public void addItems(List<NewslistData.DataBean.ContentsBean> newItems) {
        // New items are appended after the existing ones. newItems must be non-null, because
        // addAll is called on it.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    //topnews
    public class TopNewsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, sourceView, closeView;
        public ImageView imageView;

        public TopNewsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_toptitle);
            imageView = (ImageView) itemView.findViewById(R.id.img_topnews);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            closeView = (TextView) itemView.findViewById(R.id.tv_close);
            //放置图片
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // The top-news image spans the full width at an 11:5 ratio; for example, 1032 px wide
            // gives 1032*5/11 = 469 px high after truncation.
            lp.width = imageWidth;
            lp.height = (int) (imageWidth * 5.0f / 11);
            imageView.setLayoutParams(lp);
        }
    }

    //leftpic  带图
    public class LeftPicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, sourceView, closeView;
        public ImageView imageView;

        /**
         * Unlike the other picture holders, this one keeps the image size set in its layout.
         */
        public LeftPicViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_toptitle);
            imageView = (ImageView) itemView.findViewById(R.id.img_topnews);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            closeView = (TextView) itemView.findViewById(R.id.tv_close);
        }
    }


    //三图
    public class ThreeImageViewHolder extends RecyclerView.ViewHolder {
        private TextView topicView, sourceView, closeView;
        private ImageView image1View, image2View, image3View;

        public ThreeImageViewHolder(View itemView) {
            super(itemView);
            topicView = (TextView) itemView.findViewById(R.id.tv_topic);
            image1View = (ImageView) itemView.findViewById(R.id.iv1);
            image2View = (ImageView) itemView.findViewById(R.id.iv2);
            image3View = (ImageView) itemView.findViewById(R.id.iv3);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            closeView = (TextView) itemView.findViewById(R.id.tv_close);

            //放置图片
            int gap = context.getResources().getDimensionPixelSize(R.dimen.news_image_margin);
            int singleWidth = (imageWidth - gap * 2) / 3;
            int heiht = (int) (singleWidth * 2.0f / 3);
            ViewGroup.LayoutParams lp1 = image1View.getLayoutParams();
            lp1.width = singleWidth;
            lp1.height = heiht;
            image1View.setLayoutParams(lp1);

            ViewGroup.LayoutParams lp2 = image2View.getLayoutParams();
            lp2.width = singleWidth;
            lp2.height = heiht;
            image2View.setLayoutParams(lp2);

            ViewGroup.LayoutParams lp3 = image3View.getLayoutParams();
            lp3.width = singleWidth;
            lp3.height = heiht;
            image3View.setLayoutParams(lp3);
        }
    }

    //无图
    public class NoImageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, sourceView, closeView;

        public NoImageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_toptitle);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            closeView = (TextView) itemView.findViewById(R.id.tv_close);
        }
    }

    //大图
    public class BigImageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, sourceView, closeView;
        public ImageView imageView;

        public BigImageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_toptitle);
            imageView = (ImageView) itemView.findViewById(R.id.img_topnews);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            closeView = (TextView) itemView.findViewById(R.id.tv_close);

            //放置图片大图
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = imageWidth;
            // The banner height is width*148/660; for example, 1032 px wide gives 231 px high
            // after truncation.
            lp.height = (int) (imageWidth * 148f / 660);
            imageView.setLayoutParams(lp);
        }
    }

    //视频
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public JCVideoPlayerStandard videoPlayer;
        public TextView sourceView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoPlayer = (JCVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            ViewGroup.LayoutParams lp = videoPlayer.getLayoutParams();
            lp.width = imageWidth;
            // The player is sized to the full picture width at 16:9; for example, 1032 px wide
            // gives 580 px high.
            lp.height = (int) (imageWidth * 9.0f / 16);
            videoPlayer.setLayoutParams(lp);
        }
    }


}
