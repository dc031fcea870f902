/*
 * Tells whether a RecyclerView is scrolled to its top.
 */
package com.oa.eastfirst.util;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll position checks for RecyclerViews inside draggable panels.
 */
public class RecyclerUtil {
    /** True when the list cannot scroll further up, i.e. its first item is fully shown. */
    public static boolean isAtTop(RecyclerView recyclerView) {
        // A negative direction asks about scrolling up; a null view gives false.
        return recyclerView != null && !recyclerView.canScrollVertically(-1);
    }
}
