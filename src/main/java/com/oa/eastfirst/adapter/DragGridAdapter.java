/*
 * Feeds a channel grid in which the user drags channels into a new order. Each cell is a
 * FrameLayout built in code around a centred single-line TextView with the text_item id. Between
 * notifyDragStart and notifyDragEnd, every reorder moves the dragged TitleInfo to its new index in
 * the shared list and records that index as hiddenPosition. getView then leaves that cell
 * invisible while dragging. notifyDragEnd clears the flag and the hidden index and redraws, so
 * every cell shows again.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.TitleInfo;

import java.util.List;

/**
 * The channels of a DragGrid, one name per cell. While an item is dragged its cell stays empty
 * (the grid draws the item under the finger), and reorder moves it through the list as the grid
 * makes room for it.
 */
public class DragGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Reordered in place, so the caller's list holds the new order without being handed back.
     */
    private final List<TitleInfo> channels;
    /**
     * Set by notifyDragStart without a redraw, so no cell hides until the next reorder calls
     * notifyDataSetChanged.
     */
    private boolean dragging;
    /**
     * -1 stands for no hidden cell. A cell is hidden only while dragging is true, even if a
     * reorder outside a drag has set this index.
     */
    private int hiddenPosition = -1;

    public DragGridAdapter(Context context, List<TitleInfo> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and reorder's bounds check then rejects every move.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public TitleInfo getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid expects each cell to be a group holding the text_item TextView.
        FrameLayout cell = (FrameLayout) convertView;
        TextView text;
        if (cell == null) {
            cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text = new TextView(context);
            text.setId(R.id.text_item);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            // 10 dp as pixels for the screen's density; at density 2.0 this gives 20 px above and
            // below the text.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            text.setPadding(0, padding, 0, padding);
            cell.addView(text, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            text = (TextView) cell.findViewById(R.id.text_item);
            // A recycled cell may still hold the move animation of the previous step.
            cell.clearAnimation();
        }
        text.setText(getItem(position).getName());
        text.setEnabled(true);
        // Recycled cells are always set to one of the two visibilities, so a cell hidden in an
        // earlier bind shows again once its position changes.
        cell.setVisibility(dragging && position == hiddenPosition ? View.INVISIBLE : View.VISIBLE);
        return cell;
    }

    /** A drag begins: the dragged item's cell is kept empty from the next reorder on. */
    public void notifyDragStart() {
        dragging = true;
    }

    /** The drag is over: every cell is shown again. */
    public void notifyDragEnd() {
        dragging = false;
        hiddenPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Moves the item at from to position to, shifting the items between by one.
     */
    public void reorder(int from, int to) {
        // Equal or out-of-range positions change nothing and do not redraw. With 4 items,
        // reorder(1, 4) returns at once.
        if (from == to || from < 0 || to < 0 || from >= getCount() || to >= getCount()) {
            return;
        }
        // Removing and then inserting shifts the items in between. For example, [A,B,C,D] with
        // reorder(0,2) becomes [B,C,D] and then [B,C,A,D].
        TitleInfo item = channels.remove(from);
        channels.add(to, item);
        // The dragged item now sits at to, so that is the cell to keep empty.
        hiddenPosition = to;
        notifyDataSetChanged();
    }
}
