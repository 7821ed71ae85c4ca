/*
 * Carries thirteen nullable address strings, mapped from short JSON keys by Gson, and copies them
 * through a Parcel. The secondary constructor reads the strings by position, so it depends on the
 * primary constructor's parameter order matching the order writeToParcel writes them. CREATOR only
 * delegates to that constructor. Each field defaults to an empty string when built in Kotlin
 * without arguments, while a null is written and read back as null.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address(
        @SerializedName("lang")
        var language: String? = "",
        @SerializedName("name")
        var name: String? = "",
        @SerializedName("co")
        var country: String? = "",
        @SerializedName("house")
        var house: String? = "",
        @SerializedName("street")
        var street: String? = "",
        @SerializedName("lm")
        var landmark: String? = "",
        @SerializedName("loc")
        var location: String? = "",
        @SerializedName("vtc")
        var villageTownCity: String? = "",
        @SerializedName("subdist")
        var subDistrict: String? = "",
        @SerializedName("dist")
        var district: String? = "",
        @SerializedName("state")
        var state: String? = "",
        @SerializedName("pc")
        var pincode: String? = "",
        @SerializedName("po")
        var postOffice: String? = ""

) : Parcelable {
    /**
     * The reads are positional: the first lands in language and the thirteenth in postOffice.
     * Inserting a field anywhere means inserting a read and a write at the same position.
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
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Written in declaration order to match the parcel constructor. No null flags are needed
     * because writeString marks nulls on its own.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(name)
        parcel.writeString(country)
        parcel.writeString(house)
        parcel.writeString(street)
        parcel.writeString(landmark)
        parcel.writeString(location)
        parcel.writeString(villageTownCity)
        parcel.writeString(subDistrict)
        parcel.writeString(district)
        parcel.writeString(state)
        parcel.writeString(pincode)
        parcel.writeString(postOffice)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The labels use the JSON key names rather than the property names; for example,
     * villageTownCity prints as vtc.
     */
    override fun toString(): String {
        return "LData(lang=$language, name=$name, co=$country," +
                " house=$house, street=$street, lm=$landmark, loc=$location," +
                " vtc=$villageTownCity, subdist=$subDistrict, dist=$district, state=$state, pc=$pincode, po=$postOffice)"
    }

    /**
     * It must be named CREATOR so the Android framework finds the static field Parcelable
     * requires. AadharDetails also calls it directly for its ldata entry.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
