/*
 * Holds an address as eight nullable strings mapped to JSON keys, and makes it Parcelable.
 * writeToParcel writes them in declaration order, and createFromParcel reads them back in that
 * order. Because every field is a String, swapping two write or read lines still compiles but
 * silently moves values, for example state into pincode.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class PermanentAddress(
    @SerializedName("city")
    var city: String? = "",
    @SerializedName("country")
    var country: String? = "",
    @SerializedName("line1")
    var line1: String? = "",
    @SerializedName("line2")
    var line2: String? = "",
    @SerializedName("line3")
    var line3: String? = "",
    @SerializedName("line4")
    var line4: String? = "",
    @SerializedName("state")
    var state: String? = "",
    @SerializedName("pincode")
    var pincode: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PermanentAddress> {
            // Reads are positional: the first string becomes city and the eighth becomes pincode.
            // Any field added to the class needs a read here at the same position as its write.
            public override fun createFromParcel(parcel: Parcel): PermanentAddress {
                val city = parcel.readString()
                val country = parcel.readString()
                val line1 = parcel.readString()
                val line2 = parcel.readString()
                val line3 = parcel.readString()
                val line4 = parcel.readString()
                val state = parcel.readString()
                val pincode = parcel.readString()
                // Arguments are passed positionally, so they must follow the constructor's
                // parameter order.
                return PermanentAddress(
                    city,
                    country,
                    line1,
                    line2,
                    line3,
                    line4,
                    state,
                    pincode
                )
            }

            public override fun newArray(size: Int): Array<PermanentAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the contract that createFromParcel relies on, so keep it in step with
     * the reads.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
        out.writeString(country)
        out.writeString(line1)
        out.writeString(line2)
        out.writeString(line3)
        out.writeString(line4)
        out.writeString(state)
        out.writeString(pincode)
    }
}
