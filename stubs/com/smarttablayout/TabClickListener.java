// Stand-in for the tab-strip library's com.smarttablayout.SmartTabLayout, which no registry serves: a tap
// on a tab turns the pager to that tab's page.
package com.smarttablayout;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    private final SmartTabLayout layout;
    private final int position;

    TabClickListener(SmartTabLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (layout.viewPager != null) {
            layout.viewPager.setCurrentItem(position);
        }
    }
}
