// Stand-in for the tab-strip library's com.smarttablayout.utils.v4.FragmentPagerItem, which no registry
// serves (written from its callers): one page of a FragmentPagerItemAdapter, a fragment class with
// its title and the data handed to it.
package com.smarttablayout.utils.v4;

import java.io.Serializable;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentPagerItem {
    /** Argument key under which the page's fragment finds its data. */
    public static final String KEY_SERIALIZABLE = "serializable";

    private final CharSequence title;
    private final String className;
    private final Bundle args;

    private FragmentPagerItem(CharSequence title, String className, Bundle args) {
        this.title = title;
        this.className = className;
        this.args = args;
    }

    /** A page of fragment class clazz titled title, whose fragment gets data as its argument. */
    public static FragmentPagerItem a(Serializable data, CharSequence title, Class<? extends Fragment> clazz) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SERIALIZABLE, data);
        return new FragmentPagerItem(title, clazz.getName(), args);
    }

    public CharSequence getTitle() {
        return title;
    }

    Fragment instantiate(Context context) {
        // The library's FragmentPagerItem also writes the page position into the fragment's
        // arguments; this stub passes only the stored arguments.
        return Fragment.instantiate(context, className, new Bundle(args));
    }
}
