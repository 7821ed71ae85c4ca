/*
 * Holds the fields of a version-check reply, filled by Gson from the JSON keys named in
 * @SerializedName, and lets the reply travel between Android components as a Parcelable.
 * writeToParcel writes the seven nullable strings in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order into the constructor. The two lists
 * must stay aligned, because every field is a String and a swapped pair would still compile.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class CheckVersionResponse(
    @SerializedName("userMessage")
    var userMessage: String? = "",
    @SerializedName("response")
    var responseMessage: String? = "",
    @SerializedName("versionDetails")
    var versionDetails: String? = "",
    @SerializedName("downloadUrl")
    var downloadUrl: String? = "",
    @SerializedName("respcode")
    var responseCode: String? = "",
    @SerializedName("allowOverride")
    var allowOverride: String? = "",
    @SerializedName("latestappVersion")
    var latestAppVersion: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckVersionResponse> {
            // Each readString returns the next string in the stream, so position alone decides the
            // field. A null that was written reads back as null, not as the "" default.
            public override fun createFromParcel(parcel: Parcel): CheckVersionResponse {
                val userMessage = parcel.readString()
                val responseMessage = parcel.readString()
                val versionDetails = parcel.readString()
                val downloadURL = parcel.readString()
                val responseCode = parcel.readString()
                val allowoverride = parcel.readString()
                val latestappversion = parcel.readString()
                return CheckVersionResponse(
                    userMessage,
                    responseMessage,
                    versionDetails,
                    downloadURL,
                    responseCode,
                    allowoverride,
                    latestappversion
                )
            }

            public override fun newArray(size: Int): Array<CheckVersionResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    public override fun describeContents(): Int {
        // Returns 0 because no field holds a file descriptor.
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // The flags argument is not used, since plain strings need no write options.
        out.writeString(userMessage)
        out.writeString(responseMessage)
        out.writeString(versionDetails)
        out.writeString(downloadUrl)
        out.writeString(responseCode)
        out.writeString(allowOverride)
        out.writeString(latestAppVersion)
    }
}
