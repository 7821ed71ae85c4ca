/*
 * Holds a response code and message read from the JSON keys response_code and response_message,
 * and parcels them as two nullable strings, code first and message second. EkycCallbackResponse
 * also nests this type, calling writeToParcel and CREATOR.createFromParcel directly after its own
 * presence flag.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResponseStatus (
    @SerializedName("response_code")
    var responseCode: String? = "",
    @SerializedName("response_message")
    var responseMessage: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The printed label is DataBean rather than the class name, so log output shows this object
     * under that name.
     */
    override fun toString(): String {
        return "DataBean(responsecode=$responseCode, responsemessage=$responseMessage)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseCode)
        parcel.writeString(responseMessage)
    }

    override fun describeContents() : Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseStatus> =
            object : Parcelable.Creator<ResponseStatus> {
                override fun createFromParcel(parcel: Parcel): ResponseStatus {
                    return ResponseStatus(parcel)
                }

                override fun newArray(size: Int): Array<ResponseStatus?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
