/*
 * Parcelable creator that rebuilds LadderLayoutManager.SavedState from a Parcel and allocates
 * typed SavedState arrays of the requested size.
 */
package com.oa.eastfirst.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public LadderLayoutManager.SavedState createFromParcel(Parcel source) {
        return new LadderLayoutManager.SavedState(source);
    }

    @Override
    public LadderLayoutManager.SavedState[] newArray(int size) {
        return new LadderLayoutManager.SavedState[size];
    }
}
