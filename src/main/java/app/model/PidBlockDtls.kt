/*
 * Carries five nullable strings, filled by Gson, which Android rebuilds through CREATOR when the
 * object crosses components as a Parcelable. Writing and reading are purely positional. Because
 * the constructor takes its arguments by position too, reordering the properties means changing
 * the writes, the reads and the constructor call together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Five strings parcelled in declaration order. Only certExpiryDate has a JSON name that differs
 * from its own, certexpirydate.
 */
public data class PidBlockDtls(
    @SerializedName("certexpirydate")
    var certExpiryDate: String? = "",
    @SerializedName("data")
    var `data`: String? = "",
    @SerializedName("hmac")
    var hmac: String? = "",
    @SerializedName("purpose")
    var purpose: String? = "",
    @SerializedName("skey")
    var skey: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PidBlockDtls> {
            // Every read returns the next string or null; no length or marker precedes these
            // fields.
            public override fun createFromParcel(parcel: Parcel): PidBlockDtls {
                val certExpiryDate = parcel.readString()
                val `data` = parcel.readString()
                val hmac = parcel.readString()
                val purpose = parcel.readString()
                val skey = parcel.readString()
                return PidBlockDtls(
                    certExpiryDate,
                    `data`,
                    hmac,
                    purpose,
                    skey
                )
            }

            public override fun newArray(size: Int): Array<PidBlockDtls?> {
                return arrayOfNulls(size)
            }
        }
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the same order that createFromParcel reads, with certExpiryDate first and skey
     * last.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(certExpiryDate)
        out.writeString(`data`)
        out.writeString(hmac)
        out.writeString(purpose)
        out.writeString(skey)
    }
}
