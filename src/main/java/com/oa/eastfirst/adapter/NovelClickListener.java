/*
 * Opens IntegralActivity from the novel adapter's context, passing the clicked novel's link as the
 * "url" extra. The context used is the one the adapter was built with.
 */
package com.oa.eastfirst.adapter;

import android.content.Intent;
import android.view.View;

import com.oa.eastfirst.domain.NovelInfo;
import com.oa.eastfirst.message.IntegralActivity;

class NovelClickListener implements View.OnClickListener {

    final NovelAdapter adapter;
    final NovelInfo info;

    NovelClickListener(NovelAdapter adapter, NovelInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) { //跳转积分活动中心
        Intent intent = new Intent(adapter.context, IntegralActivity.class);
        intent.putExtra("url", info.getLink());
        adapter.context.startActivity(intent);
    }
}
