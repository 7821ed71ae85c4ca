package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FetchWebKycResponse(
    @SerializedName("webkycreqparams")
    var webKycRequestParams: List<WebKycReqParams>? = arrayListOf(),

    @SerializedName("response")
    var responseMessage: String? = "",

    @SerializedName("respcode")
    var responseCode: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The layout is an int flag (0 = null list, 1 = present), then the count, then each item's
     * strings inline, then responseMessage and responseCode. An empty list writes 1 and 0, so it comes back
     * empty, not null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag, then size and items when the list is present
        val params = webKycRequestParams
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            for (item in params) {
                // No class name is written for each item, so the reader has to rebuild items with
                // WebKycReqParams.CREATOR directly.
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(responseMessage)
        dest.writeString(responseCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FetchWebKycResponse> = object : Parcelable.Creator<FetchWebKycResponse> {
            override fun createFromParcel(parcel: Parcel): FetchWebKycResponse {
                // Any nonzero flag is read as "list present".
                val webKycReqParamsList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // For example, three items take the flag 1, the size 3, then 81 strings, all
                    // read back before responseMessage and responseCode.
                    ArrayList<WebKycReqParams>(size).apply {
                        repeat(size) { add(WebKycReqParams.CREATOR.createFromParcel(parcel)) }
                    }
                }
                val responseMessage = parcel.readString()
                val responseCode = parcel.readString()
                return FetchWebKycResponse(
                    webKycRequestParams = webKycReqParamsList,
                    responseMessage = responseMessage,
                    responseCode = responseCode
                )
            }

            override fun newArray(size: Int): Array<FetchWebKycResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
