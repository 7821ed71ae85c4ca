/*
 * Builds the version-check request body: two id strings plus nested AppDtls and DeviceIdentifier
 * objects, serialized by Gson and also flattened into a Parcel. Each nested object is written
 * inline behind an int marker, and the private constructor reads the markers and objects back in
 * the same sequence.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckVersionRequest(
    @SerializedName("channelid") var channelId: String? = "",
    @SerializedName("partnerid") var partnerId: String? = "",
    @SerializedName("appdtls") var appDetails: AppDtls? = AppDtls(),
    @SerializedName("deviceidentifier") var deviceIdentifier: DeviceIdentifier? = DeviceIdentifier()
) : Parcelable {
    /**
     * For each nested object, a marker of 0 means null was written, so the field becomes null
     * rather than a fresh default. Any nonzero marker makes the nested creator read its fields
     * from the current parcel position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { AppDtls.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { DeviceIdentifier.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CheckVersionRequest(channelid=$channelId, partnerid=$partnerId, appdtls=$appDetails, " +
        "deviceIdentifier=$deviceIdentifier)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeString(partnerId)
        appDetails?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        deviceIdentifier?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<CheckVersionRequest> {
        override fun createFromParcel(parcel: Parcel): CheckVersionRequest {
            return CheckVersionRequest(parcel)
        }

        override fun newArray(size: Int): Array<CheckVersionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
