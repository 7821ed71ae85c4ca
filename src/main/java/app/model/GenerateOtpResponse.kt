/*
 * Carries the OTP-generation result: a nested otpDetails object plus a response message and code,
 * under the JSON keys otp_dtls, response and respcode. The parcel layout is an int marker for
 * otpDetails, then the nested object's own parcel data when the marker is 1, then the two strings.
 * createFromParcel reads them back in exactly that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GenerateOtpResponse(
    @SerializedName("otp_dtls")
    var otpDetails: OtpRequestDetails? = OtpRequestDetails(),
    @SerializedName("response")
    var responseMessage: String? = "",
    @SerializedName("respcode")
    var responseCode: String? = ""
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenerateOtpResponse) return false

        if (otpDetails != other.otpDetails) return false
        if (responseMessage != other.responseMessage) return false
        if (responseCode != other.responseCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Null properties contribute 0, and otpDetails adds whatever its own hashCode returns.
        var result = otpDetails.hashCode()
        result = 31 * result + responseMessage.hashCode()
        result = 31 * result + responseCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "GenerateOTPResponse(otpDtls=$otpDetails, response=$responseMessage, respcode=$responseCode)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // flags is passed unchanged to the nested writer. A null otpDetails writes only the 0
        // marker, so the two strings follow directly after it.
        otpDetails?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(responseMessage)
        parcel.writeString(responseCode)

    }

    companion object CREATOR : Parcelable.Creator<GenerateOtpResponse> {
        override fun createFromParcel(parcel: Parcel): GenerateOtpResponse {
            return GenerateOtpResponse(
                parcel.let {
                    // After a marker of 1, OtpRequestDetails.createFromParcel must consume exactly
                    // what otpDetails.writeToParcel wrote. Otherwise responseMessage and responseCode are
                    // read from the wrong position.
                    if (it.readInt() == 0)
                        null
                    else
                        OtpRequestDetails.createFromParcel(parcel)

                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GenerateOtpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
