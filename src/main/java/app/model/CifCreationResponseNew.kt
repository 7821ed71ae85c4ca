/*
 * Models a response with a nested CifDetailsNew followed by two strings, and makes it Parcelable.
 * cifDtls is non-null, so no presence marker is written. The nested object's fields come first in
 * the parcel, then responseCode and responseMessage.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class CifCreationResponseNew(
    @SerializedName("cif_dtls")
    var cifDtls: CifDetailsNew = CifDetailsNew(),
    @SerializedName("respcode")
    var responseCode: String? = "",
    @SerializedName("response")
    var responseMessage: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CifCreationResponseNew> {
            public override fun createFromParcel(parcel: Parcel): CifCreationResponseNew {
                // Kotlin evaluates arguments left to right, so the nested reader consumes its part
                // before both readString calls run.
                return CifCreationResponseNew(
                    CifDetailsNew.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            public override fun newArray(size: Int): Array<CifCreationResponseNew?> {
                return arrayOfNulls(size)
            }
        }
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // This call must stay first to match the argument order in createFromParcel.
        cifDtls.writeToParcel(out, flags)
        out.writeString(responseCode)
        out.writeString(responseMessage)
    }
}
