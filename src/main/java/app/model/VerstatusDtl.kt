/*
 * Groups two optional nested detail objects with the string from JSON key verunqid, mapped by
 * Gson, and carries them through an Android Parcel. Each nested object is preceded by an int flag,
 * so the stream runs flag, fields, flag, fields, string, and createFromParcel must consume it in
 * that sequence because Parcel reads are positional.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VerstatusDtl(
    @SerializedName("otpdtl")
    var otpDtl: OtpVerifyDetails? = OtpVerifyDetails(),
    @SerializedName("smsactdtl")
    var smsactdtl: SmsActivationDetail? = SmsActivationDetail(),
    @SerializedName("verunqid")
    var verUniqId: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a missing value, 1 is followed by the nested fields
        val otpDtl = otpDtl
        if (otpDtl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            otpDtl.writeToParcel(parcel, flags)
        }
        // smsactdtl gets its own flag, written only after all of otpDtl's fields, so either nested
        // object can be null without affecting the other.
        val smsactdtl = smsactdtl
        if (smsactdtl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            smsactdtl.writeToParcel(parcel, flags)
        }
        parcel.writeString(verUniqId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerstatusDtl> {
        /**
         * The smsactdtl check tests != 0 instead of == 0 but splits flags the same way: 0 gives
         * null and any other value reads a SmsActivationDetail.
         */
        override fun createFromParcel(parcel: Parcel): VerstatusDtl {
            // Read order is the otpDtl flag and fields, then the smsactdtl flag and fields, then
            // verUniqId.
            return VerstatusDtl(
                if (parcel.readInt() == 0) null else OtpVerifyDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) SmsActivationDetail.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VerstatusDtl?> {
            return arrayOfNulls(size)
        }
    }
}
