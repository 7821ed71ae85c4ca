/*
 * Holds the email and mobile number strings from an OTP verification response, which Gson fills
 * from the keys emailid and mobileno. The class is Parcelable so the values can be passed between
 * Android components.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtpVerifyRespDtls(
    @SerializedName("emailid") var email: String? = "",
    @SerializedName("mobileno") var mobileNumber: String? = ""
) : Parcelable {
    /**
     * Email is read first and mobile number second, mirroring writeToParcel. Null strings survive
     * the round trip as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OtpVerifyRespDtls(emailid=$email, mobileno=$mobileNumber)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(mobileNumber)
    }

    companion object CREATOR : Parcelable.Creator<OtpVerifyRespDtls> {
        override fun createFromParcel(parcel: Parcel): OtpVerifyRespDtls {
            return OtpVerifyRespDtls(parcel)
        }

        override fun newArray(size: Int): Array<OtpVerifyRespDtls?> {
            return arrayOfNulls(size)
        }
    }
}
