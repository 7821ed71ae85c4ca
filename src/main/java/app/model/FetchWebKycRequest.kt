/*
 * Carries six request strings that Gson serializes under the lowercase JSON keys in the
 * annotations, and that Android can pass between components as a Parcelable. writeToParcel and
 * CREATOR must keep the same field order, because the parcel holds bare strings with no names.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor also exists, and fields absent from
 * parsed JSON stay empty rather than null.
 */
data class FetchWebKycRequest(
    @SerializedName("appid")
    var appId: String? = "",

    @SerializedName("channelid")
    var channelId: String? = "",

    @SerializedName("partnerid")
    var partnerId: String? = "",

    @SerializedName("token")
    var token: String? = "",

    @SerializedName("signcs")
    var signCs: String? = "",

    @SerializedName("unqcustrefid")
    var uniqueCustomerRefId: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A null field is written as null and read back as null, not replaced by the empty default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appId)
        dest.writeString(channelId)
        dest.writeString(partnerId)
        dest.writeString(token)
        dest.writeString(signCs)
        dest.writeString(uniqueCustomerRefId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FetchWebKycRequest> = object : Parcelable.Creator<FetchWebKycRequest> {
            override fun createFromParcel(parcel: Parcel): FetchWebKycRequest {
                return FetchWebKycRequest(
                    appId = parcel.readString(),
                    channelId = parcel.readString(),
                    partnerId = parcel.readString(),
                    token = parcel.readString(),
                    signCs = parcel.readString(),
                    uniqueCustomerRefId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FetchWebKycRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
