/*
 * Reacts to DragTopLayout panel changes in GameListActivity: collapsing the panel takes the video
 * player out of full screen, and hiding it marks the layout as not expanded.
 */
package com.oa.eastfirst.activity;

import com.oa.eastfirst.view.DragTopLayout;

class DragLayoutListener implements DragTopLayout.PanelListener {
	final GameListActivity activity;

	DragLayoutListener(GameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPanelSlide(float panelOffset) {
	}

	@Override
	public void onPanelStateChanged(DragTopLayout.PanelState panelState) {
		if (panelState == DragTopLayout.PanelState.COLLAPSED) {

			// Exits only when the player is already full screen, so a collapse in normal mode
			// leaves it alone.
			if (activity.videoplayer.isFullScreen()) {
				activity.videoplayer.exitFullScreen();

			}
		}

	}

	@Override
	public void onPanelHidden() {
		activity.dragLayout.setExpanded(false);

	}
}
