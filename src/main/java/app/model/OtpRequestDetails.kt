/*
 * Maps the JSON keys mobregunqid, otpexpdt and otplength onto three nullable strings and parcels
 * them by position. otpLength and otpExpiry stay strings, so any numeric or date handling is left
 * to callers.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtpRequestDetails(
        @SerializedName("mobregunqid")
        var registrationId: String? = "",
        @SerializedName("otpexpdt")
        var otpExpiry: String? = "",
        @SerializedName("otplength")
        var otpLength: String? = ""
) : Parcelable {
    /**
     * Reads in the order registrationId, otpExpiry, otpLength, which must keep matching the write
     * order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(registrationId)
        parcel.writeString(otpExpiry)
        parcel.writeString(otpLength)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OtpDtls(mobregunqid=$registrationId, otpexpdt=$otpExpiry, otplength=$otpLength)"
    }

    /**
     * CREATOR lets the framework rebuild instances through the parcel constructor. newArray gives
     * an all-null array of the asked size.
     */
    companion object CREATOR : Parcelable.Creator<OtpRequestDetails> {
        override fun createFromParcel(parcel: Parcel): OtpRequestDetails {
            return OtpRequestDetails(parcel)
        }

        override fun newArray(size: Int): Array<OtpRequestDetails?> {
            return arrayOfNulls(size)
        }
    }
}
