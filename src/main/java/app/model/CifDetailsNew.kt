/*
 * Holds a customer's external ID and an optional integer CIF. Gson maps them to the JSON keys
 * extCustomerID and CIF, and the Parcelable methods carry them between Android components.
 * writeToParcel writes the string, then a 0/1 presence flag, then the CIF only when it is present.
 * The parcel constructor must read back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CifDetailsNew (

    @SerializedName("extCustomerID")
    var extCustomerId : String? = "",

    @SerializedName("CIF")
    var cIF : Int? = 0
):Parcelable{
    override fun toString(): String {
        return "CifDetlsNew(extCustomerID=$extCustomerId, cIF=$cIF)"
    }

    // A presence flag (0 = null) precedes the nullable CIF value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(extCustomerId)
        // Copying the mutable var to a local keeps the smart cast to Int valid between the null
        // check and the write.
        val cif = cIF
        if (cif == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cif)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CifDetailsNew> {
        override fun createFromParcel(parcel: Parcel): CifDetailsNew {
            return CifDetailsNew(parcel)
        }

        override fun newArray(size: Int): Array<CifDetailsNew?> {
            return arrayOfNulls(size)
        }
    }
}
