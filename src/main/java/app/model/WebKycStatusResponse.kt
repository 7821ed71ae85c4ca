/*
 * Holds the reply to a web KYC status update, with Gson mapping the JSON keys response and
 * respcode onto responseMessage and responseCode. Both default to empty strings, but an instance
 * rebuilt from a parcel can hold null, because Parcel.readString returns null wherever a null was
 * written.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Two nullable strings are parcelled as responseMessage then responseCode. The constructor and writeToParcel
 * must both keep that order.
 */
data class WebKycStatusResponse(
    @SerializedName("response")
    var responseMessage : String? = "",
    @SerializedName("respcode")
    var responseCode : String? = ""
) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The printed keys use the JSON names response and respcode under the label
     * UpdateWebKycStatusResponse, not the property names.
     */
    override fun toString(): String {
        return "UpdateWebKycStatusResponse(response=$responseMessage, respcode=$responseCode)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseMessage)
        parcel.writeString(responseCode)
    }

    override fun describeContents() : Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebKycStatusResponse> =
            object : Parcelable.Creator<WebKycStatusResponse> {
                override fun createFromParcel(parcel: Parcel): WebKycStatusResponse {
                    return WebKycStatusResponse(parcel)
                }

                override fun newArray(size: Int): Array<WebKycStatusResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
