/*
 * Holds an error code and description read from JSON by the keys in @SerializedName, and carries
 * them between Android components as a Parcelable: writeToParcel writes both strings in order and
 * the Parcel constructor reads them back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorBean (
    @SerializedName("error_code")
    var errorCode: String? = "",
    @SerializedName("error_description")
    var errorDescription: String? = ""
): Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Order must match the Parcel constructor; null strings survive the round trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorCode)
        parcel.writeString(errorDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ErrorBean(errorcode=$errorCode, errordescription=$errorDescription)"
    }

    companion object CREATOR : Parcelable.Creator<ErrorBean> {
        override fun createFromParcel(parcel: Parcel): ErrorBean {
            return ErrorBean(parcel)
        }

        override fun newArray(size: Int): Array<ErrorBean?> {
            return arrayOfNulls(size)
        }
    }

}
