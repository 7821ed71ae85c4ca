/*
 * Carries six strings for a passkey request, sent in JSON under the snake-case keys shown, and
 * makes them passable through an Android Parcel. writeToParcel and createFromParcel match fields
 * by position alone, so appid through token must be written and read in one order, because
 * swapping two writes would silently move one value into another field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FetchPasskeyRequest(
    @SerializedName("appid")
    var appid: String? = "",
    @SerializedName("channelid")
    var channelid: String? = "",
    @SerializedName("applversion")
    var applversion: String? = "",
    @SerializedName("cust_uniq_id")
    var custUniqId: String? = "",
    @SerializedName("dev_uniq_id")
    var devUniqId: String? = "",
    @SerializedName("token")
    var token: String? = ""
) : Parcelable {

    /**
     * A null property is written as null and readString returns it as null, so the "" defaults are
     * not restored after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appid)
        parcel.writeString(channelid)
        parcel.writeString(applversion)
        parcel.writeString(custUniqId)
        parcel.writeString(devUniqId)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FetchPasskeyRequest> {
        override fun createFromParcel(parcel: Parcel): FetchPasskeyRequest {
            return FetchPasskeyRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FetchPasskeyRequest?> {
            return arrayOfNulls(size)
        }
    }
}
