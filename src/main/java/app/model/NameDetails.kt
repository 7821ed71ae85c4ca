/*
 * Holds eight nullable name strings whose JSON keys match the property names, and moves them
 * through a Parcel. A positional constructor reads back exactly what writeToParcel wrote. Both
 * sequences must stay in declaration order, firstName through singleFullName, or values shift into
 * neighbouring fields without any error.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NameDetails(
        @SerializedName("firstName")
        var firstName: String? = "",
        @SerializedName("formattedFullName")
        var formattedFullName: String? = "",
        @SerializedName("fullName")
        var fullName: String? = "",
        @SerializedName("lastName")
        var lastName: String? = "",
        @SerializedName("midName")
        var midName: String? = "",
        @SerializedName("prefix")
        var prefix: String? = "",
        @SerializedName("shortName")
        var shortName: String? = "",
        @SerializedName("singleFullName")
        var singleFullName: String? = ""
) : Parcelable {
    /**
     * Eight reads fill the eight constructor parameters from left to right. One missing or extra
     * read shifts every value that follows it.
     */
    constructor(parcel: Parcel) : this(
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
     * Nulls survive the round trip because writeString marks them and readString returns null for
     * that mark.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(formattedFullName)
        parcel.writeString(fullName)
        parcel.writeString(lastName)
        parcel.writeString(midName)
        parcel.writeString(prefix)
        parcel.writeString(shortName)
        parcel.writeString(singleFullName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Name(firstName=$firstName, formattedFullName=$formattedFullName," +
                " fullName=$fullName, lastName=$lastName, midName=$midName," +
                " prefix=$prefix, shortName=$shortName, singleFullName=$singleFullName)"
    }

    /**
     * newArray returns an all-null array of the requested size, which the framework then fills
     * when it unparcels a typed array.
     */
    companion object CREATOR : Parcelable.Creator<NameDetails> {
        override fun createFromParcel(parcel: Parcel): NameDetails {
            return NameDetails(parcel)
        }

        override fun newArray(size: Int): Array<NameDetails?> {
            return arrayOfNulls(size)
        }
    }
}
