package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FetchWebKycRequest(
    @SerializedName("appid")
    var appid: String? = "",

    @SerializedName("channelid")
    var channelid: String? = "",

    @SerializedName("partnerid")
    var partnerid: String? = "",

    @SerializedName("token")
    var token: String? = "",

    @SerializedName("signcs")
    var signcs: String? = "",

    @SerializedName("unqcustrefid")
    var unqcustrefid: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The six strings go out in declaration order with no names attached. createFromParcel must
     * read them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appid)
        dest.writeString(channelid)
        dest.writeString(partnerid)
        dest.writeString(token)
        dest.writeString(signcs)
        dest.writeString(unqcustrefid)
    }

    companion object {
        /**
         * CREATOR has to be a static field for Android to find it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FetchWebKycRequest> = object : Parcelable.Creator<FetchWebKycRequest> {
            override fun createFromParcel(parcel: Parcel): FetchWebKycRequest {
                return FetchWebKycRequest(
                    appid = parcel.readString(),
                    channelid = parcel.readString(),
                    partnerid = parcel.readString(),
                    token = parcel.readString(),
                    signcs = parcel.readString(),
                    unqcustrefid = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FetchWebKycRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
