/*
 * Models a web KYC status update request as eleven nullable strings, each mapped to a lowercase
 * Gson key. The fields run from application and customer reference IDs, through status, reason,
 * CIF, account and product code, to a token and a signcs value. Gson handles the JSON form, while
 * the Parcelable methods move the same eleven fields between Android components.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WebKycStatusRequest (
    @SerializedName("appid")
    var appId : String? = "",
    @SerializedName("unqcustrefid")
    var unqCustRefId : String? = "",
    @SerializedName("channelid")
    var channelId : String? = "",
    @SerializedName("partnerid")
    var partnerId : String? = "",
    @SerializedName("status")
    var status : String? ="",
    @SerializedName("reasondtl")
    var reasonDtl : String? =  "",
    @SerializedName("cif")
    var cif : String? = "",
    @SerializedName("accountno")
    var accountNo : String? = "",
    @SerializedName("prodcode")
    var prodCode : String? = "",
    @SerializedName("token")
    var token : String? = "",
    @SerializedName("signcs")
    var signCs : String? = ""
): Parcelable{
    /**
     * The eleven reads match writeToParcel one to one: appId, unqCustRefId, channelId, partnerId,
     * status, reasonDtl, cif, accountNo, prodCode, token, signCs. Parcel strings carry no names,
     * so reordering either side silently puts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Keys in the printed text follow the lowercase JSON names rather than the Kotlin property
     * names, under the label UpdateWebKycStatusRequest.
     */
    override fun toString(): String {
        return "UpdateWebKycStatusRequest(appid=$appId, unqcustrefid=$unqCustRefId, channelid=$channelId, " +
            "partnerid=$partnerId, status=$status, reasondtl=$reasonDtl, cif=$cif, accountno=$accountNo, " +
            "prodcode=$prodCode, token=$token, signcs=$signCs)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(unqCustRefId)
        parcel.writeString(channelId)
        parcel.writeString(partnerId)
        parcel.writeString(status)
        parcel.writeString(reasonDtl)
        parcel.writeString(cif)
        parcel.writeString(accountNo)
        parcel.writeString(prodCode)
        parcel.writeString(token)
        parcel.writeString(signCs)
    }

    override fun describeContents() : Int{
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebKycStatusRequest> =
            object : Parcelable.Creator<WebKycStatusRequest> {
                override fun createFromParcel(parcel: Parcel): WebKycStatusRequest {
                    return WebKycStatusRequest(parcel)
                }

                override fun newArray(size: Int): Array<WebKycStatusRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
