/*
 * Maps the JSON keys poi, poa, pht, uid and ldata onto nested objects and strings with Gson, and
 * passes the whole tree through an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * mirror each other exactly. Each nested object is preceded by an int flag, 0 for null and 1 for
 * present. The two plain strings sit between the second and third nested object.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AadharDetails(
        @SerializedName("poi")
        var poiDetails: PersonalInfo? = PersonalInfo(),
        @SerializedName("poa")
        var poaDetails: PostOfficeAddress? = PostOfficeAddress(),
        @SerializedName("pht")
        var photo: String? = "",
        @SerializedName("uid")
        var uid: String? = "",
        @SerializedName("ldata")
        var localAddress: Address? = Address()
) : Parcelable {

    /**
     * The order of writes here is the parcel format. Any field that is reordered or added must
     * change the same way in createFromParcel, or every later read picks up the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a null poiDetails writes only the int 0. The reader then consumes that one int,
        // yields null and moves straight on to the poa flag.
        if (poiDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            poiDetails!!.writeToParcel(parcel, flags)
        }

        if (poaDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            poaDetails!!.writeToParcel(parcel, flags)
        }

        // No presence flag is needed for photo and uid, because writeString records a null itself
        // and readString returns it as null.
        parcel.writeString(photo)
        parcel.writeString(uid)

        if (localAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            localAddress!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AadharDtls(poi=$poiDetails, poa=$poaDetails, pht=$photo, uid=$uid, ldata=$localAddress)"
    }

    companion object CREATOR : Parcelable.Creator<AadharDetails> {
        override fun createFromParcel(parcel: Parcel): AadharDetails {

            // Kotlin evaluates arguments in the order they are written, even when they are named.
            // That keeps the reads in the same sequence writeToParcel used: flag, object, flag,
            // object, two strings, flag, object.
            val aadharDetails = AadharDetails(
                    poiDetails = if (parcel.readInt() == 0) {
                        null
                    } else {
                        PersonalInfo.CREATOR.createFromParcel(parcel)
                    },
                    poaDetails = if (parcel.readInt() == 0) {
                        null
                    } else {
                        PostOfficeAddress.CREATOR.createFromParcel(parcel)
                    },
                    photo = parcel.readString(),
                    uid = parcel.readString(),
                    localAddress = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Address.CREATOR.createFromParcel(parcel)
                    })

            return aadharDetails
        }

        override fun newArray(size: Int): Array<AadharDetails?> {
            return arrayOfNulls(size)
        }
    }
}
