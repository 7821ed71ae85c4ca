/*
 * Response to the biometric Aadhaar check, mapped from JSON via @SerializedName and passed between
 * Android components as a Parcelable. It holds a reference id, a message and a code as strings,
 * plus AadharDetails and UserDtls objects. writeToParcel and the Parcel constructor share a layout
 * in which each nested object is preceded by a presence flag.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyAadharBioResponse(
    @SerializedName("aadhaar_refid")
    var aadhaarRefId: String? = "",
    @SerializedName("response")
    var responseMessage: String? = "",
    @SerializedName("aadhardtls")
    var aadhaarDtls: AadharDetails? = AadharDetails(),
    @SerializedName("user_dtls")
    var userDtls: UserDtls? = UserDtls(),
    @SerializedName("respcode")
    var responseCode: String? = ""
) : Parcelable{
    /**
     * Mirrors writeToParcel: two strings, a flag and AadharDetails, a flag and UserDtls, then
     * responseCode. Each flag is read before deciding whether to read the nested object, so both sides
     * must agree on it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else AadharDetails.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else UserDtls.createFromParcel(parcel),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aadhaarRefId)
        parcel.writeString(responseMessage)
        // let without ? runs even when aadhaarDtls is null, writing 0 and nothing else. A present
        // value writes 1 and then its own fields. A null written here comes back as null, not as
        // the default instance.
        aadhaarDtls.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        userDtls.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Written last so it lands after both nested blocks, where the constructor's final
        // readString expects it.
        parcel.writeString(responseCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Labels reuse the JSON keys.
     */
    override fun toString(): String {
        return "VerifyAadharBioResponse(aadhaar_refid=$aadhaarRefId, response=$responseMessage, " +
                "aadhardtls=$aadhaarDtls, user_dtls=$userDtls, respcode=$responseCode)"
    }

    companion object CREATOR : Parcelable.Creator<VerifyAadharBioResponse> {
        override fun createFromParcel(parcel: Parcel): VerifyAadharBioResponse {
            return VerifyAadharBioResponse(parcel)
        }

        override fun newArray(size: Int): Array<VerifyAadharBioResponse?> {
            return arrayOfNulls(size)
        }
    }

}
