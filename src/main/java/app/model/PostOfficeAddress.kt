/*
 * Models an address whose thirteen optional strings Gson fills from short JSON keys such as co,
 * lm, vtc and pc, and which Android can pass in a Parcel. writeToParcel writes each field as one
 * string, and the private constructor reads the same thirteen strings back by position, so both
 * lists must stay in step.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostOfficeAddress(
    @SerializedName("co") var careOf: String? = "",
    @SerializedName("house") var house: String? = "",
    @SerializedName("street") var street: String? = "",
    @SerializedName("lm") var landmark: String? = "",
    @SerializedName("loc") var locality: String? = "",
    @SerializedName("vtc") var villageTownCity: String? = "",
    @SerializedName("subdist") var subDistrict: String? = "",
    @SerializedName("dist") var district: String? = "",
    @SerializedName("state") var state: String? = "",
    @SerializedName("country") var country: String? = "",
    @SerializedName("pc") var pincode: String? = "",
    @SerializedName("po") var postOffice: String? = "",
    @SerializedName("vtcCode") var vtcCode: String? = ""
) : Parcelable {
    /**
     * This is a positional read: the first string becomes careOf and the thirteenth becomes
     * vtcCode. If writeToParcel gains or loses a field while this list stays the same, every later
     * field shifts by one.
     */
    private constructor(parcel: Parcel) : this(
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses the POA label and the JSON key names instead of the property names, so co=... appears
     * where careOf is held.
     */
    override fun toString(): String {
        return "POA(co=$careOf, house=$house, street=$street, lm=$landmark, loc=$locality, vtc=$villageTownCity, " +
        "subdist=$subDistrict, dist=$district, state=$state, country=$country, pc=$pincode, po=$postOffice, " +
        "vtcCode=$vtcCode)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(careOf)
        out.writeString(house)
        out.writeString(street)
        out.writeString(landmark)
        out.writeString(locality)
        out.writeString(villageTownCity)
        out.writeString(subDistrict)
        out.writeString(district)
        out.writeString(state)
        out.writeString(country)
        out.writeString(pincode)
        out.writeString(postOffice)
        out.writeString(vtcCode)
    }

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Parcelable
     * reconstruction looks up.
     */
    companion object CREATOR : Parcelable.Creator<PostOfficeAddress> {
        override fun createFromParcel(parcel: Parcel): PostOfficeAddress {
            return PostOfficeAddress(parcel)
        }

        override fun newArray(size: Int): Array<PostOfficeAddress?> {
            return arrayOfNulls(size)
        }
    }
}
