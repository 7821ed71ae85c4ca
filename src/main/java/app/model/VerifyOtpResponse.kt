package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VerifyOtpResponse(
    @SerializedName("otp_dtls")
    var otpDtls: OtpVerifyRespDtls? = OtpVerifyRespDtls(),
    @SerializedName("response")
    var responseMessage: String? = "",
    @SerializedName("respcode")
    var responseCode: String? = ""
) : Parcelable {

    /**
     * Nested details are written first here, unlike FetchGenericAadharResponse, so
     * createFromParcel must read them first too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a missing value, 1 is followed by the nested fields
        val otpDtls = otpDtls
        if (otpDtls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            otpDtls.writeToParcel(parcel, flags)
        }
        parcel.writeString(responseMessage)
        parcel.writeString(responseCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyOtpResponse> {
        override fun createFromParcel(parcel: Parcel): VerifyOtpResponse {
            // Read order mirrors writeToParcel: the flag and optional details, then responseMessage and
            // responseCode. Only a flag of 0 yields null.
            return VerifyOtpResponse(
                if (parcel.readInt() == 0) null else OtpVerifyRespDtls.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VerifyOtpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
