/*
 * Request body for OTP verification: seven strings plus one nested VerstatusDtl, mapped to JSON
 * keys via @SerializedName and passed as a Parcelable. The parcel layout is the seven strings in
 * declaration order, then an int flag and, when the flag is nonzero, the VerstatusDtl fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest(
    @SerializedName("appid")
    var appId: String? = "",
    @SerializedName("channelid")
    var channelId: String? = "",
    @SerializedName("partnerid")
    var partnerId: String? = "",
    @SerializedName("signcs")
    var signCs: String? = "",
    @SerializedName("subtype")
    var subType: String? = "",
    @SerializedName("token")
    var token: String? = "",
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("verstatusdtl")
    var verStatusDtl: VerstatusDtl? = VerstatusDtl()
): Parcelable{
    /**
     * The final readInt decides whether VerstatusDtl is read. A 0 yields null, so an instance
     * written with verStatusDtl null comes back with null rather than the default instance.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else VerstatusDtl.createFromParcel(parcel)

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(appId)
        parcel.writeString(channelId)
        parcel.writeString(partnerId)
        parcel.writeString(signCs)
        parcel.writeString(subType)
        parcel.writeString(token)
        parcel.writeString(type)
        // Always writes the flag, since plain let runs for null too. Writing 1 and then the
        // object's fields keeps this in step with the constructor.
        verStatusDtl.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "VerifyOtpRequest(appid=$appId, channelid=$channelId, partnerid=$partnerId, signcs=$signCs, " +
                "subtype=$subType, token=$token, type=$type, verstatusdtl=$verStatusDtl)"
    }

    companion object CREATOR : Parcelable.Creator<VerifyOtpRequest> {
        override fun createFromParcel(parcel: Parcel): VerifyOtpRequest {
            return VerifyOtpRequest(parcel)
        }

        override fun newArray(size: Int): Array<VerifyOtpRequest?> {
            return arrayOfNulls(size)
        }
    }

}
