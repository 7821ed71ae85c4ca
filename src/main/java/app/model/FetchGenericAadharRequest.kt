/*
 * Request body of eight string fields, serialized to JSON under the lowercase keys in
 * @SerializedName and passed between Android components as a Parcelable. writeToParcel writes the
 * eight strings in declaration order and the Parcel constructor reads them back by position, so
 * the two lists must stay in step.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FetchGenericAadharRequest(
    @SerializedName("appid")
    var appId: String? = "",
    @SerializedName("channelid")
    var channelId: String? = "",
    @SerializedName("partnerid")
    var partnerId: String? = "",
    @SerializedName("searchtype")
    var searchType: String? = "",
    @SerializedName("aadharrefno")
    var aadharRefNo: String? = "",
    @SerializedName("passkey")
    var passKey: String? = "",
    @SerializedName("signcs")
    var signCs: String? = "",
    @SerializedName("token")
    var token: String? = ""
): Parcelable{
    /**
     * Reads are positional: the first readString goes to appId, the last to token. A new field
     * must be added at the same position here and in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(channelId)
        parcel.writeString(partnerId)
        parcel.writeString(searchType)
        parcel.writeString(aadharRefNo)
        parcel.writeString(passKey)
        parcel.writeString(signCs)
        parcel.writeString(token)
    }

    /**
     * Zero marks the parcel as holding no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Labels use the JSON key names rather than the property names.
     */
    override fun toString(): String {
        return "FetchGenericAadharRequest(appid=$appId, channelid=$channelId, partnerid=$partnerId, " +
                "searchtype=$searchType, aadharrefno=$aadharRefNo, passkey=$passKey, signcs=$signCs, " +
                "token=$token)"
    }

    companion object CREATOR : Parcelable.Creator<FetchGenericAadharRequest> {
        override fun createFromParcel(parcel: Parcel): FetchGenericAadharRequest {
            return FetchGenericAadharRequest(parcel)
        }

        override fun newArray(size: Int): Array<FetchGenericAadharRequest?> {
            return arrayOfNulls(size)
        }
    }

}
