// Stand-in for the tab-strip library's com.smarttablayout.utils.v4.FragmentPagerItemAdapter, which no
// registry serves (written from its callers): a pager adapter that makes each page's fragment from
// its FragmentPagerItem and can hand back the fragment a position currently shows.
package com.smarttablayout.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {
    private final FragmentPagerItems pages;
    /**
     * The fragments are held by strong references until destroyItem; the library's adapter keeps
     * them as weak references.
     */
    private final SparseArray<Fragment> holder = new SparseArray<Fragment>();

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).instantiate(pages.getContext());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            holder.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        holder.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    /** The fragment shown at position, or null while the pager holds none there. */
    public Fragment a(int position) {
        return holder.get(position);
    }
}
