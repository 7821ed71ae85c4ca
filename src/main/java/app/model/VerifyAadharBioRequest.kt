/*
 * Request body for a biometric Aadhaar check: twelve strings plus nested PidBlockDtls and RdDtls
 * objects, named in JSON by the @SerializedName keys. As a Parcelable it writes nine strings, then
 * each nested object behind an int presence flag, then three more strings. The Parcel constructor
 * reads the same sequence back. The nested objects default to new instances, while the strings
 * default to empty.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyAadharBioRequest(
    @SerializedName("appid")
    var appId: String? = "",
    @SerializedName("aadhaarno")
    var aadhaarNo: String? = "",
    @SerializedName("uidrefid")
    var uidRefId: String? = "",
    @SerializedName("custrecid")
    var custRecId: String? = "",
    @SerializedName("bt")
    var bioType: String? = "",
    @SerializedName("channelid")
    var channelId: String? = "",
    @SerializedName("channeltxnid")
    var channelTxnId: String? = "",
    @SerializedName("mobileno")
    var mobileNo: String? = "",
    @SerializedName("partnerid")
    var partnerId: String? = "",
    @SerializedName("pidblockdtls")
    var pidBlockDtls: PidBlockDtls? = PidBlockDtls(),
    @SerializedName("rddtls")
    var rdDtls: RdDtls? = RdDtls(),
    @SerializedName("token")
    var token: String? = "",
    @SerializedName("signcs")
    var signCs: String? = "",
    @SerializedName("uidtype")
    var uidType: String? = ""
): Parcelable {
    /**
     * After the ninth readString fills partnerId, each readInt flag decides whether a nested
     * object follows. A 0 gives null without reading further, and any other value reads the object
     * from the bytes that follow.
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
        if(parcel.readInt() == 0) null else PidBlockDtls.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else RdDtls.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()


    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(appId)
        parcel.writeString(aadhaarNo)
        parcel.writeString(uidRefId)
        parcel.writeString(custRecId)
        parcel.writeString(bioType)
        parcel.writeString(channelId)
        parcel.writeString(channelTxnId)
        parcel.writeString(mobileNo)
        parcel.writeString(partnerId)
        // This is plain let, not ?.let, so the block runs for null too and always writes a flag.
        // It writes 0 for a missing PidBlockDtls, or 1 followed by its own fields when present.
        // Without the flag the reader could not tell whether the object exists.
        pidBlockDtls.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Same flag scheme for RdDtls. It must come after PidBlockDtls because the constructor
        // reads them in that order.
        rdDtls.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // The last three strings follow both nested blocks, matching the constructor's final three
        // reads.
        parcel.writeString(token)
        parcel.writeString(signCs)
        parcel.writeString(uidType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "VerifyAadharBioRequest(appid=$appId, aadhaarno=$aadhaarNo, uidrefid=$uidRefId, " +
                "custrecid=$custRecId, bt=$bioType, channelid=$channelId, channeltxnid=$channelTxnId, " +
                "mobileno=$mobileNo, partnerid=$partnerId, pidblockdtls=$pidBlockDtls, rddtls=$rdDtls, " +
                "token=$token, signcs=$signCs, uidtype=$uidType)"
    }

    companion object CREATOR : Parcelable.Creator<VerifyAadharBioRequest> {
        override fun createFromParcel(parcel: Parcel): VerifyAadharBioRequest {
            return VerifyAadharBioRequest(parcel)
        }

        override fun newArray(size: Int): Array<VerifyAadharBioRequest?> {
            return arrayOfNulls(size)
        }
    }

}
