/*
 * Frame design data that can travel in a Bundle as a Parcelable, as it does in the editor
 * navigation arguments.
 */
package com.selronix.weddingcards.viewmodel

import android.os.Parcel
import android.os.Parcelable

/**
 * A frame design: its drawable, whether it is premium, a third flag of the design list that this
 * part does not read, and the name of the design's json file.
 */
class FrameViewModel(
    val imageRes: Int,
    val isPremium: Boolean,
    val flag: Boolean,
    val jsonName: String,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel: image id, premium as 1 or 0,
     * flag as 1 or 0, then the json name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imageRes)
        dest.writeInt(if (isPremium) 1 else 0)
        dest.writeInt(if (flag) 1 else 0)
        dest.writeString(jsonName)
    }

    /**
     * Named CREATOR so it becomes the class's static CREATOR field, which Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<FrameViewModel> {
        override fun createFromParcel(source: Parcel) =
            FrameViewModel(source.readInt(), source.readInt() != 0, source.readInt() != 0, source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<FrameViewModel>(size)
    }
}
