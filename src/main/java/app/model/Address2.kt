/*
 * Holds a postal address of eight optional strings that Gson maps from the JSON keys in the
 * annotations, and lets Android components pass it as a Parcelable. writeToParcel and the private
 * Parcel constructor work as a pair: each field is written and read back as one string in one
 * fixed order, and CREATOR is what the platform calls to rebuild the object.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address2(
    @SerializedName("city") var city: String? = "",
    @SerializedName("country") var country: String? = "",
    @SerializedName("line1") var line1: String? = "",
    @SerializedName("line2") var line2: String? = "",
    @SerializedName("line3") var line3: String? = "",
    @SerializedName("line4") var line4: String? = "",
    @SerializedName("state") var state: String? = "",
    @SerializedName("pincode") var pincode: String? = ""
) : Parcelable {
    /**
     * Reads the eight strings in exactly the order writeToParcel wrote them. A value written as
     * null comes back as null, not as the empty default.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Address(city=$city, country=$country, line1=$line1, line2=$line2, line3=$line3, line4=$line4, " +
        "state=$state, pincode=$pincode)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
        out.writeString(country)
        out.writeString(line1)
        out.writeString(line2)
        out.writeString(line3)
        out.writeString(line4)
        out.writeString(state)
        out.writeString(pincode)
    }

    companion object CREATOR : Parcelable.Creator<Address2> {
        override fun createFromParcel(parcel: Parcel): Address2 {
            return Address2(parcel)
        }

        override fun newArray(size: Int): Array<Address2?> {
            return arrayOfNulls(size)
        }
    }
}
