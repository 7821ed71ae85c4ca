/*
 * Carries four optional app-detail strings that Gson maps from the JSON keys in the annotations
 * and that pass through a Parcel; CheckVersionRequest nests it inside its own parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppDtls(
    @SerializedName("appid") var appId: String? = "",
    @SerializedName("applversion") var appVersion: String? = "",
    @SerializedName("appregflg") var appRegFlag: String? = "",
    @SerializedName("pushnkey") var pushKey: String? = ""
) : Parcelable {
    /**
     * The order must match writeToParcel field for field, with appId first and pushKey last.
     * Reordering either side would put each value into its neighbour's field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AppDtls(appid=$appId, applversion=$appVersion, appregflg=$appRegFlag, pushnkey=$pushKey)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appId)
        out.writeString(appVersion)
        out.writeString(appRegFlag)
        out.writeString(pushKey)
    }

    companion object CREATOR : Parcelable.Creator<AppDtls> {
        override fun createFromParcel(parcel: Parcel): AppDtls {
            return AppDtls(parcel)
        }

        override fun newArray(size: Int): Array<AppDtls?> {
            return arrayOfNulls(size)
        }
    }
}
