/*
 * Starts a drag on long press: it tells the adapter a drag begins, records the pressed position,
 * measures the pressed item and the grid's row count, works out where the touch sits inside the
 * item and on screen, then snapshots the item's drawing cache into a bitmap for the grid's
 * floating drag image. The MotionEvent given to the constructor supplies all touch coordinates.
 */
package com.oa.eastfirst.ui.widget;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.adapter.DragGridAdapter;

/**
 * 长按开始拖动
 */
class DragGridLongClickListener implements
        android.widget.AdapterView.OnItemLongClickListener {
    final DragGrid grid;
    final MotionEvent ev;

    DragGridLongClickListener(DragGrid dragGrid, MotionEvent event) {
        grid = dragGrid;
        ev = event;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        ((DragGridAdapter) grid.getAdapter()).notifyDragStart();
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // 设置初始拖着的位置
        grid.dragPosition = position;
        grid.selectedPosition = position;

        // Position 0 and below cannot be dragged; returning false leaves the long click
        // unconsumed.
        if (grid.dragPosition <= 0) {
            return false;
        }

        // getChildAt takes an index among visible children, so the adapter position is shifted by
        // the first visible position; position 12 with first visible 8 is child 4.
        ViewGroup dragger = (ViewGroup) grid.getChildAt(grid.selectedPosition
                - grid.getFirstVisiblePosition());
        // The text is disabled before the snapshot below, so the bitmap captures it in its
        // disabled state.
        TextView textView = (TextView) dragger.findViewById(R.id.text_item);
        textView.setEnabled(false);

        // 获取该位置的item的高度和宽度
        grid.itemHeight = dragger.getHeight();
        grid.itemWidth = dragger.getWidth();

        grid.itemCount = grid.getCount();
        // Row count rounds up: 10 items in 4 columns give 2 full rows and remainder 2, so 3 rows.
        grid.rowCount = grid.itemCount / grid.numColumns;
        grid.remainder = grid.itemCount % grid.numColumns;
        if (grid.remainder != 0) {
            grid.rowCount++;
        }
        // 判断该位置是否有效
        if (grid.selectedPosition == AdapterView.INVALID_POSITION) {
            return false;
        }
        // 计算该item的点到响应点的位移
        grid.offsetX = grid.downX - dragger.getLeft();
        grid.offsetY = grid.downY - dragger.getTop();
        grid.dragPointX = (int) (ev.getRawX() - x);
        grid.dragPointY = (int) (ev.getRawY() - y);

        grid.dragItemView = dragger;

        // 开始用于拖动显示
        dragger.destroyDrawingCache();
        // Destroying the old cache before re-enabling it makes getDrawingCache below build a fresh
        // image of the item.
        dragger.setDrawingCacheEnabled(true);

        grid.prepareDrag();

        Bitmap bm = Bitmap.createBitmap(dragger.getDrawingCache());

        grid.createDragImage(bm, (int) ev.getRawX(), (int) ev.getRawY());
        grid.animating = false;
        // Stops parents from intercepting the touches that follow, so the grid keeps receiving the
        // drag's move events.
        grid.requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
