// Stand-in for the tab-strip library's com.smarttablayout.utils.v4.FragmentPagerItems, which no registry
// serves (written from its callers): the pages of a FragmentPagerItemAdapter, in order.
package com.smarttablayout.utils.v4;

import java.util.ArrayList;

import android.content.Context;

public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {
    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}
