/*
 * Holds seven nullable strings whose JSON keys match their property names, and makes them
 * Parcelable. writeToParcel writes them in declaration order, and createFromParcel reads them back
 * in that order into the constructor. All fields share the String type, so misordered lines
 * compile and silently swap values.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class RdDtls(
    @SerializedName("dc")
    var dc: String? = "",
    @SerializedName("dpId")
    var dpId: String? = "",
    @SerializedName("mc")
    var mc: String? = "",
    @SerializedName("mi")
    var mi: String? = "",
    @SerializedName("rdsId")
    var rdsId: String? = "",
    @SerializedName("rdsVer")
    var rdsVer: String? = "",
    @SerializedName("udc")
    var udc: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RdDtls> {
            // The read order dc, dpId, mc, mi, rdsId, rdsVer, udc must equal the order in
            // writeToParcel.
            public override fun createFromParcel(parcel: Parcel): RdDtls {
                val dc = parcel.readString()
                val dpId = parcel.readString()
                val mc = parcel.readString()
                val mi = parcel.readString()
                val rdsId = parcel.readString()
                val rdsVer = parcel.readString()
                val udc = parcel.readString()
                // Arguments go in by position, so they must follow the constructor's parameter
                // order.
                return RdDtls(
                    dc,
                    dpId,
                    mc,
                    mi,
                    rdsId,
                    rdsVer,
                    udc
                )
            }

            public override fun newArray(size: Int): Array<RdDtls?> {
                return arrayOfNulls(size)
            }
        }
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field is written as null and read back as null, not as the "" default.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dc)
        out.writeString(dpId)
        out.writeString(mc)
        out.writeString(mi)
        out.writeString(rdsId)
        out.writeString(rdsVer)
        out.writeString(udc)
    }
}
