/*
 * Maps the JSON keys otpencval, otplength and otpval onto three nullable strings and passes them
 * through a Parcel in declaration order. The parcel constructor and writeToParcel form one
 * contract: changing the order in either one swaps values between fields without any error.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtpVerifyDetails(
        @SerializedName("otpencval")
        var encryptedOtp: String? = "",
        @SerializedName("otplength")
        var otpLength: String? = "",
        @SerializedName("otpval")
        var otp: String? = ""

) : Parcelable {
    /**
     * Three positional reads, encryptedOtp first and otp last, as written below.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(encryptedOtp)
        parcel.writeString(otpLength)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OtpVerifyDtl(otpencval=$encryptedOtp, otplength=$otpLength, otpval=$otp)"
    }

    /**
     * Delegates to the parcel constructor, so any change to field order belongs there and in
     * writeToParcel, not here.
     */
    companion object CREATOR : Parcelable.Creator<OtpVerifyDetails> {
        override fun createFromParcel(parcel: Parcel): OtpVerifyDetails {
            return OtpVerifyDetails(parcel)
        }

        override fun newArray(size: Int): Array<OtpVerifyDetails?> {
            return arrayOfNulls(size)
        }
    }
}
