/*
 * Pairs a device ID with a device unique ID, mapped by Gson to the keys deviceid and deviceunqid,
 * and lets the pair travel as a Parcelable. Both strings are written and read back in one fixed
 * order, deviceId then deviceUnqId, so changing the order on only one side would swap the values.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeviceIdentifier (

    @SerializedName("deviceid")
    var deviceId : String? = "",
    @SerializedName("deviceunqid")
    var deviceUnqId : String? = ""

):Parcelable{
    override fun toString(): String {
        return "DeviceIdentifier(deviceId=$deviceId, deviceunqId=$deviceUnqId)"
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceUnqId)
    }

    override fun describeContents() : Int{
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceIdentifier> =
            object : Parcelable.Creator<DeviceIdentifier> {
                override fun createFromParcel(parcel: Parcel): DeviceIdentifier {
                    return DeviceIdentifier(parcel)
                }

                override fun newArray(size: Int): Array<DeviceIdentifier?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
