/*
 * Page transformer for LadderLayoutManager. While animating, a page's alpha follows its position;
 * otherwise the page is fully opaque. Elevation is 30% fixed and 70% scaled by the page's scale.
 */
package com.oa.eastfirst.home;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.oa.eastfirst.view.LadderLayoutManager;
import com.oa.eastfirst.view.VerticalSampleItemLayout;

public class LadderElevationAnimator  implements LadderLayoutManager.LadderPageTransformer {
    private float elevationFactor;
    public LadderElevationAnimator(float elevationFactor ){
        this.elevationFactor = elevationFactor;
    }

    @Override
    public void applyTransform(View page, float position, float scale, boolean animate) {

        // The page must be a VerticalSampleItemLayout, or this cast throws.
        final VerticalSampleItemLayout myItem = (VerticalSampleItemLayout) page;
        if (animate) {
            ViewCompat.setAlpha(myItem,position);
        } else {
            ViewCompat.setAlpha(myItem,1f);
        }

        // With a factor of 10 and scale 0.5: 10*0.5*0.7 + 10*0.3 = 6.5. Scale 1 gives the full
        // factor, and scale 0 gives 30% of it.
        myItem.setElevation((float) (elevationFactor * scale * 0.7 + elevationFactor * 0.3));
    }
}
