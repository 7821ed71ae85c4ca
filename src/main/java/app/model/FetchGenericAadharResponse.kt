/*
 * Holds a JSON reply whose keys response, respcode and aadhardtls Gson maps onto these properties,
 * and lets it travel inside an Android Parcel. writeToParcel writes the two strings, then a
 * presence flag and the nested AadharDetails. CREATOR.createFromParcel reads them back in that
 * same order, so any change to one side must be made to the other.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FetchGenericAadharResponse(
    @SerializedName("response")
    var responseMessage: String? = "",
    @SerializedName("respcode")
    var responseCode: String? = "",
    @SerializedName("aadhardtls")
    var aadharDtls: AadharDetails? = AadharDetails()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseMessage)
        parcel.writeString(responseCode)
        // 0 marks a missing value, 1 is followed by the nested fields
        val aadharDtls = aadharDtls
        if (aadharDtls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aadharDtls.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FetchGenericAadharResponse> {
        override fun createFromParcel(parcel: Parcel): FetchGenericAadharResponse {
            // Arguments are read in write order, and any flag other than 0 hands the parcel to
            // AadharDetails.CREATOR to read the nested fields.
            return FetchGenericAadharResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AadharDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FetchGenericAadharResponse?> {
            return arrayOfNulls(size)
        }
    }
}
