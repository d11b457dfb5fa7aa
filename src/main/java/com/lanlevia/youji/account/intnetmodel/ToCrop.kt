/*
 * Carries an optional Uri as a Parcelable. writeToParcel and the Parcel constructor handle the
 * single field in matching order, so a null uri comes back as null.
 */
package com.lanlevia.youji.account.intnetmodel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ToCrop() : Parcelable {
    var uri: Uri? = null

    constructor(parcel: Parcel) : this() {
        uri = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToCrop> {
        override fun createFromParcel(parcel: Parcel): ToCrop {
            return ToCrop(parcel)
        }

        override fun newArray(size: Int): Array<ToCrop?> {
            return arrayOfNulls(size)
        }
    }
}
