/*
 * Carries an individual customer CIF request: an external customer ID, a nested
 * IndividualCustomerDto and four string codes, each keyed for Gson. The parcel layout is the ID,
 * then a 0/1 flag, then the DTO only when the flag is 1, then misClass, isFCPB, misCode and
 * incomeCategory. writeToParcel and the parcel constructor must keep exactly this sequence,
 * because parcel values carry no names.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IndividualCifRequest(
    @SerializedName("extCustomerID")
    var extCustomerId: String? = "",
    @SerializedName("individualCustomerDTO")
    var individualCustomerDTO: IndividualCustomerDto? = IndividualCustomerDto(),
    @SerializedName("misClass")
    var misClass: String? = "",
    @SerializedName("isFCPB")
    var isFCPB: String? = "",
    @SerializedName("misCode")
    var misCode: String? = "",
    @SerializedName("incomeCategory")
    var incomeCategory: String? = ""
) : Parcelable {
    // A presence flag (0 = null) precedes the nested customer DTO
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else IndividualCustomerDto.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun toString(): String {
        return "CreateIndvCifDtl(extCustomerID=$extCustomerId, individualCustomerDTO=$individualCustomerDTO, " +
            "misClass=$misClass, isFCPB=$isFCPB, misCode=$misCode, incomeCategory=$incomeCategory)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(extCustomerId)
        // Copying to a local is needed for the smart cast, since individualCustomerDTO is a
        // mutable var that could change between the null check and the call.
        val dto = individualCustomerDTO
        if (dto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The DTO writes its fields inline, so they sit between extCustomerId and misClass in
            // the parcel, and the reader must consume them in that position.
            dto.writeToParcel(parcel, flags)
        }
        // The four trailing strings follow in declaration order, matching the four readString
        // calls at the end of the parcel constructor.
        parcel.writeString(misClass)
        parcel.writeString(isFCPB)
        parcel.writeString(misCode)
        parcel.writeString(incomeCategory)
    }

    override fun describeContents() : Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndividualCifRequest> =
            object : Parcelable.Creator<IndividualCifRequest> {
                override fun createFromParcel(parcel: Parcel): IndividualCifRequest {
                    return IndividualCifRequest(parcel)
                }

                override fun newArray(size: Int): Array<IndividualCifRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
