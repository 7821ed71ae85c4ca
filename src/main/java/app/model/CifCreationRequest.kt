/*
 * Carries a request with seven strings and a nested IndividualCifRequest, named for JSON by
 * @SerializedName, and makes it Parcelable. writeToParcel writes the strings in declaration order,
 * then an int presence marker, and then the nested object only when it is present.
 * createFromParcel reads the same sequence back, so the marker is what keeps a null nested object
 * from shifting later reads.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class CifCreationRequest(
    @SerializedName("channelid")
    var channelId: String? = "",
    @SerializedName("appid")
    var appId: String? = "",
    @SerializedName("partnerid")
    var partnerId: String? = "",
    @SerializedName("token")
    var token: String? = "",
    @SerializedName("signcs")
    var signCs: String? = "",
    @SerializedName("adhrNo")
    var adhrNo: String? = "",
    @SerializedName("mobileno")
    var mobileNo: String? = "",
    @SerializedName("createindvcifdtl")
    var createIndvCifDtl: IndividualCifRequest? = IndividualCifRequest()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CifCreationRequest> {
            public override fun createFromParcel(parcel: Parcel): CifCreationRequest {
                val channelId = parcel.readString()
                val appId = parcel.readString()
                val partnerId = parcel.readString()
                val token = parcel.readString()
                val signCs = parcel.readString()
                val adhrNo = parcel.readString()
                val mobileNo = parcel.readString()
                // The presence marker is read only after mobileNo, matching the point where
                // writeToParcel wrote it.
                return CifCreationRequest(
                    channelId,
                    appId,
                    partnerId,
                    token,
                    signCs,
                    adhrNo,
                    mobileNo,
                    if (parcel.readInt() != 0) {
                        // Hands the rest of the stream to IndividualCifRequest's reader, which
                        // must consume exactly what its own writeToParcel produced.
                        IndividualCifRequest.CREATOR.createFromParcel(parcel)
                    } else {
                        // A marker of 0 yields null here, not the default IndividualCifRequest()
                        // from the constructor.
                        null
                    }
                )
            }

            public override fun newArray(size: Int): Array<CifCreationRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeString(appId)
        out.writeString(partnerId)
        out.writeString(token)
        out.writeString(signCs)
        out.writeString(adhrNo)
        out.writeString(mobileNo)
        // The local copy lets Kotlin smart-cast the value, which it cannot do on a mutable var
        // property.
        val cifDetail = createIndvCifDtl
        if (cifDetail == null) {
            // Marker 0 with an early return writes nothing more, so the reader stops after reading
            // null.
            out.writeInt(0)
            return
        }
        // Marker 1 tells createFromParcel to call IndividualCifRequest.CREATOR next.
        out.writeInt(1)
        cifDetail.writeToParcel(out, flags)
    }
}
