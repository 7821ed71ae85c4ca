/*
 * Holds a passkey reply in which Gson puts the JSON keys messg and tokenStatus into
 * responseMessage and responseCode, and carries that reply through an Android Parcel. Its five
 * strings are written and read back strictly by position, so writeToParcel and createFromParcel
 * must list them in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FetchPasskeyResponse(
    @SerializedName("messg")
    var responseMessage: String? = "",
    @SerializedName("tokenStatus")
    var responseCode: String? = "",
    @SerializedName("messgtype")
    var messgtype: String? = "",
    @SerializedName("Passkey")
    var passkey: String? = "",
    @SerializedName("cust_catcode")
    var custCatcode: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseMessage)
        parcel.writeString(responseCode)
        parcel.writeString(messgtype)
        parcel.writeString(passkey)
        parcel.writeString(custCatcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FetchPasskeyResponse> {
        override fun createFromParcel(parcel: Parcel): FetchPasskeyResponse {
            // Constructor arguments follow the write order: responseMessage, responseCode,
            // messgtype, passkey, custCatcode.
            return FetchPasskeyResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FetchPasskeyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
