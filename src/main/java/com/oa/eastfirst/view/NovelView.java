/*
 * Builds a pull-to-refresh grid of novels. initViews inflates the layout with the Activity's
 * inflater, styles the title, and seeds the list from the "apps_noflow_info" config string, parsed
 * by NovelInfo.json2Novel, or from an empty list. It then binds a NovelAdapter over that list.
 * addNovels appends to the same list and passes it back to the adapter, and finishRefresh ends the
 * grid's refresh state.
 */
package com.oa.eastfirst.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.ixrinix.ConfigPrefs;
import com.miraria.pulltorefresh.library.PullToRefreshBase;
import com.miraria.pulltorefresh.library.PullToRefreshGridView;
import com.oa.eastfirst.adapter.NovelAdapter;
import com.oa.eastfirst.domain.NovelInfo;
import com.oa.eastfirst.domain.TopNewsInfo;

import java.util.ArrayList;
import java.util.List;

public class NovelView {
    private View rootView;
    private PullToRefreshGridView gridView;
    private NovelAdapter adapter;
    private TextView titleView;
    private TextView historyView;
    private List<TopNewsInfo> novels;
    private Context context;

    public NovelView(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Puts title and subtitle on two lines of one TextView: the title in DKGRAY at text_16, the
     * newline and subtitle at text_12, and the subtitle alone in 0xff999999. For "AB" and "xyz"
     * the text is "AB\nxyz" of length 6; the size spans cover 0..2 and 2..6, and the color spans
     * cover 0..2 and 3..6.
     */
    private void setTitleAndSubtitle(TextView view, String title, String subtitle) {
        String text = title + "\n" + subtitle;

        int titleSize = context.getResources().getDimensionPixelSize(R.dimen.text_16);
        int subtitleSize = context.getResources().getDimensionPixelSize(R.dimen.text_12);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title + "\n" + subtitle);

        AbsoluteSizeSpan titleSizeSpan = new AbsoluteSizeSpan(titleSize);
        AbsoluteSizeSpan subtitleSizeSpan = new AbsoluteSizeSpan(subtitleSize);

        spannableStringBuilder.setSpan(titleSizeSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(subtitleSizeSpan, title.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan titleColor = new ForegroundColorSpan(Color.DKGRAY);
        ForegroundColorSpan subTitleColor = new ForegroundColorSpan(0xff999999);

        spannableStringBuilder.setSpan(titleColor, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(subTitleColor, title.length() + "\n".length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        view.setText(spannableStringBuilder);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Appends to the list the adapter was built with and passes that list to setItems; nothing
     * removes duplicates, so a batch added twice shows twice.
     */
    public void addNovels(List<TopNewsInfo> novels) {
        this.novels.addAll(novels);
        adapter.setItems(this.novels);
    }

    /**
     * Hands the listener straight to the grid, which exists only once the constructor has run
     * initViews.
     */
    public void setOnRefreshListener(PullToRefreshBase.f listener) {
        gridView.a(listener);
    }

    public void initViews() {
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        rootView = ((Activity) context).getLayoutInflater().inflate(R.layout.activity_noflow_layout, null);
        gridView = (PullToRefreshGridView) rootView.findViewById(R.id.gridbase);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        historyView = (TextView) rootView.findViewById(R.id.tv_history);
        setTitleAndSubtitle(titleView, "热门书籍", "书城百万用户推选的畅销作品");
        String noflowInfos = ConfigPrefs.getValue(context, "apps_noflow_info");

        // A non-empty stored value is parsed into the starting list; a null or empty value gives a
        // new empty list instead.
        if (!TextUtils.isEmpty(noflowInfos)) {
            novels = NovelInfo.json2Novel(noflowInfos);
        } else {
            novels = new ArrayList<>();
        }

        // The adapter gets the same list instance that addNovels appends to and getNovels returns.
        adapter = new NovelAdapter(context, novels);

        gridView.a(adapter);
        titleView.setOnClickListener(new NovelTitleClickListener(this));
        historyView.setOnClickListener(new NovelHistoryClickListener(this));
    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<TopNewsInfo> getNovels() {
        return novels;
    }

    public void finishRefresh() {
        gridView.o();
    }
}
