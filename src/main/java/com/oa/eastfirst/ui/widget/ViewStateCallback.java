/*
 * Contract giving an item count, per-index selectability and a reset hook.
 */
package com.oa.eastfirst.ui.widget;

public interface ViewStateCallback {
	public int getItemCount();
	
	public boolean isSelectable(int index);
	
	public void reset();
	
}
