/*
 * Wraps an eKYC callback body as a ResponseStatus under data and an ErrorBean under errors, both
 * defaulting to empty objects. For each nested object, writeToParcel writes a 0/1 flag and then,
 * only when the object is non-null, the object's own fields. The parcel constructor reads each
 * flag before handing off to that type's CREATOR, so data must precede errors on both sides.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EkycCallbackResponse(
    @SerializedName("data")
    var data: ResponseStatus? = ResponseStatus(),
    @SerializedName("errors")
    var errors: ErrorBean? = ErrorBean()
):Parcelable {

    // Each nested object is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ResponseStatus.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) ErrorBean.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A local copy is needed for the smart cast, because data is a mutable var.
        val status = data
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        val errorBean = errors
        if (errorBean == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            errorBean.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() : Int{
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EkycCallbackResponse> {
        override fun createFromParcel(parcel: Parcel): EkycCallbackResponse {
            return EkycCallbackResponse(parcel)
        }

        override fun newArray(size: Int): Array<EkycCallbackResponse?> {
            return arrayOfNulls(size)
        }
    }

}
