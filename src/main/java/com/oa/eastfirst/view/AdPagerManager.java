/*
 * Builds a banner carousel for a list: a RuleViewPager sized to the screen width at a 720:126
 * ratio above a light grey divider, both in a vertical LinearLayout returned by getView.
 * setBanners makes one ImageView per banner, installs a new adapter over them and schedules
 * message 1 on AdCarouselHandler after 3 s when there is more than one banner;
 * setAutoScrollStopped cancels or reschedules that message.
 */
package com.oa.eastfirst.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ds.greenbrowser.R;
import com.miraria.control.RoundAngleImageView;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.entity.TaskInfo;
import com.oa.eastfirst.ui.widget.RuleViewPager;
import com.oa.eastfirst.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdPagerManager {

    Context context;
    RuleViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private ArrayList<View> bannerViews = new ArrayList<View>();
    boolean autoScrollStopped;
    LinearLayout container;

    public AdPagerManager(Context context) {
        this.context = context;
        viewPager = new RuleViewPager(context);
        // e.g. a 1080 px screen gives 1080*126/720 = 189 px.
        int pictureHeight = BaseApplication.screenWidth*126/720; //图片宽:高=720:126
        int marginPixelBottom = context.getResources().getDimensionPixelSize(R.dimen.padding_6);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                BaseApplication.screenWidth,
                pictureHeight);
        viewPager.setLayoutParams(params);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(viewPager);
        // AbsListView params because the block sits in a list; its height covers the pager plus
        // the divider.
        container.setLayoutParams(new AbsListView.LayoutParams(BaseApplication.screenWidth, pictureHeight + marginPixelBottom));
        View bottomDivider = new View(context);
        bottomDivider.setLayoutParams(new LinearLayout.LayoutParams(BaseApplication.screenWidth, marginPixelBottom));
        bottomDivider.setBackgroundColor(0xffebebeb);
        container.addView(bottomDivider);
    }

    private ImageView createBannerView(TaskInfo.BannerBean bannerBean, int size){
        int pictureHeight = BaseApplication.screenWidth * 126 / 720; //图片宽:高=720:126
        ImageView imageView = new RoundAngleImageView(context);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = BaseApplication.screenWidth;
        params.height = pictureHeight;
        // The cast throws ClassCastException when context is not an Activity.
        ImageLoader.loadUrlNoPlaceholder((Activity) context, bannerBean.getImgUrl(), imageView);
        // Each banner's click goes to BannerClickListener with that banner's data.
        imageView.setOnClickListener(new BannerClickListener(this, bannerBean));
        return imageView;

    }

    private void addBannerViews(List<TaskInfo.BannerBean> banners) {
        for (int i = 0; i < banners.size(); i++) {
            bannerViews.add(createBannerView(banners.get(i), i));
        }
    }

    public View getView(){
        return container;
    }

    /**
     * Each call replaces the banners shown, so a refreshed task list does not repeat them.
     */
    public void setBanners(List<TaskInfo.BannerBean> banners){
        bannerViews.clear();
        addBannerViews(banners);
        // The adapter uses the bannerViews list object itself, not a copy, so the list must stay
        // in step with the adapter installed here.
        pagerAdapter = new MyPagerAdapter(bannerViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSwipeEnabled(true);   //设置是否可以滑动
        // Dropping any pending tick keeps repeated calls from stacking timers; a single banner
        // gets no tick since there is nothing to rotate to.
        handler.removeMessages(1);
        if(banners.size()>1)
        handler.sendEmptyMessageDelayed(1, 3000L);
    }


    /**
     * Receives message 1 scheduled by setBanners and setAutoScrollStopped.
     */
    Handler handler = new AdCarouselHandler(this);

    public void setAutoScrollStopped(boolean stopped){
        autoScrollStopped = stopped;
        // Stopping clears every pending message and callback; resuming reschedules the tick after
        // 3 s whatever the banner count.
        if(stopped){
           handler.removeCallbacksAndMessages(null);
        }else{
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 3000L);
        }
    }

    /**
     * Serves the stored views themselves, one per position, so isViewFromObject is an identity
     * check.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private ArrayList<View> views = new ArrayList<View>();

        public MyPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }


        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (views.get(position) != null) {
                ((ViewPager) container).removeView(views.get(position));
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // The default answer keeps existing pages in place when the adapter reports a data
            // change.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A View can have only one parent, so it is detached from any earlier parent before
            // being added, or addView would throw.
            if (views.get(position) != null && views.get(position).getParent() != null ) {
                ((ViewPager) container).removeView(views.get(position));
            }
            View view = views.get(position);
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }
    }
}
