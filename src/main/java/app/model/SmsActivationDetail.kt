/*
 * Holds SMS activation details (a status, a destination and a value) under the JSON keys
 * smsactstatus, smsto and smsval. The three nullable strings are parcelled in declaration order
 * and read back by the parcel constructor in the same order, so adding a field means changing both
 * places together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SmsActivationDetail (
    @SerializedName("smsactstatus")
    var smsActStatus : String? = "",
    @SerializedName("smsto")
    var smsTo : String? = "",
    @SerializedName("smsval")
    var smsVal : String? = ""
):Parcelable{

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
        ){
    }

    override fun toString(): String {
        return "SmsActDtl(smsactstatus=$smsActStatus, smsto=$smsTo, smsval=$smsVal)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(smsActStatus)
        parcel.writeString(smsTo)
        parcel.writeString(smsVal)

    }

    override fun describeContents() : Int{
        return 0
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SmsActivationDetail> = object : Parcelable.Creator<SmsActivationDetail> {
            override public fun createFromParcel(parcel: Parcel): SmsActivationDetail {
                return SmsActivationDetail(parcel)
            }
            override public fun newArray(size: Int): Array<SmsActivationDetail?> {
                return arrayOfNulls(size)
            }
        }

    }

}
