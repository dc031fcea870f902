/*
 * Builds the downloads screen in one pass. onCreate sets the layout and wires the back button to a
 * closing listener that holds this activity. It then places a new download fragment in the
 * container.
 */
package com.oa.eastfirst;

import android.os.Bundle;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.base.BaseActivity;
import com.oa.eastfirst.fragemnt.DownloadFragment;

/**
 * The downloads screen: a title bar whose back button closes it, over the download list.
 */
public class DownloadManageActivity extends BaseActivity {
    DownloadFragment downloadFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manage);
        findViewById(R.id.download_back).setOnClickListener(new DownloadManageCloseListener(this));
        downloadFragment = new DownloadFragment(this);
        // replace rather than add, so the container holds only this fragment; commit schedules the
        // change rather than running it at once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.download_container, downloadFragment).commit();
    }
}
