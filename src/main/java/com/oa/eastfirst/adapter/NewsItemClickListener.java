/*
 * Opens a news item's detail page when its row is clicked; clicks on video rows do nothing here.
 * The intent carries the detail URL, the first cover image URL, the title and a slide flag. When
 * the adapter's context is MainActivity, it also sets a slide-in transition and passes the intent
 * to setPendingIntent.
 */
package com.oa.eastfirst.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.NewsDetailActivity;
import com.oa.eastfirst.entity.NewslistData;
import com.oa.eastfirst.util.UiUtils;

class NewsItemClickListener implements View.OnClickListener {

    final NewsAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final NewslistData.DataBean.ContentsBean bean;

    NewsItemClickListener(NewsAdapter adapter, RecyclerView.ViewHolder holder, NewslistData.DataBean.ContentsBean dataBean) {

        this.adapter = adapter;
        this.holder = holder;
        this.bean = dataBean;
    }

    @Override
    public void onClick(View v) {

        if (!(holder instanceof NewsAdapter.VideoViewHolder)) {
            // The intent is built on the application context but started from the adapter's
            // context.
            Intent intent = new Intent(UiUtils.getAppContext(), NewsDetailActivity.class);
            intent.putExtra("url", bean.getDetail());
            intent.putExtra("AllowSlide", true);
            String covers = bean.getCovers();
            // For a comma-separated cover list only the first URL is sent, so "a.jpg,b.jpg" sends
            // "a.jpg". A single URL is sent whole.
            if (covers.contains(",")) {
                String[] split = covers.split(",");
                intent.putExtra("ImageUrl", split[0]);

            } else {
                intent.putExtra("ImageUrl", covers);
            }
            intent.putExtra("ContentText", bean.getTitle());
            adapter.context.startActivity(intent);

            if (adapter.context instanceof MainActivity) {
                ((MainActivity) adapter.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                ((MainActivity) adapter.context).setPendingIntent(intent);
            }

        }

    }
}
