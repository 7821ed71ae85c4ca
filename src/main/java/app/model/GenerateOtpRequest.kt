/*
 * Holds the fields of an OTP-generation request. Gson maps each field to the lowercase JSON key in
 * its @SerializedName, and the class can be written to an Android Parcel and read back.
 * writeToParcel and CREATOR.createFromParcel form a matched pair: the writer lays down appId, then
 * a presence marker for attempt, then the other nine strings in declaration order. The reader
 * takes them back in that same sequence as constructor arguments. equals, hashCode and toString
 * are written out by hand over all eleven properties, so a new property has to be added to each of
 * them and to both parcel methods.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to an empty string, or to 0 for attempt. Because every
 * constructor parameter has a default, Kotlin also emits a no-argument constructor, so an instance
 * that Gson builds keeps these defaults for keys missing from the JSON, while an explicit JSON
 * null stores null.
 */
data class GenerateOtpRequest(
    @SerializedName("appid")
    var appId: String? = "",
    @SerializedName("attempt")
    var attempt: Int? = 0,
    @SerializedName("channelid")
    var channelId: String? = "",
    @SerializedName("emailid")
    var emailId: String? = "",
    @SerializedName("mobileno")
    var mobileNo: String? = "",
    @SerializedName("partnerid")
    var partnerId: String? = "",
    @SerializedName("sentmode")
    var sentMode: String? = "",
    @SerializedName("signcs")
    var signCs: String? = "",
    @SerializedName("subtype")
    var subType: String? = "",
    @SerializedName("token")
    var token: String? = "",
    @SerializedName("type")
    var type: String? = ""
) : Parcelable {

    /**
     * Each comparison uses ==, which is null-aware, so two instances built with no arguments are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenerateOtpRequest) return false

        if (appId != other.appId) return false
        if (attempt != other.attempt) return false
        if (channelId != other.channelId) return false
        if (emailId != other.emailId) return false
        if (mobileNo != other.mobileNo) return false
        if (partnerId != other.partnerId) return false
        if (sentMode != other.sentMode) return false
        if (signCs != other.signCs) return false
        if (subType != other.subType) return false
        if (token != other.token) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Each property is folded in with a multiplier of 31. hashCode on a nullable receiver returns
     * 0 for null, so an all-null instance hashes to 0. Equal instances hash alike because the same
     * eleven properties are used as in equals.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + attempt.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + emailId.hashCode()
        result = 31 * result + mobileNo.hashCode()
        result = 31 * result + partnerId.hashCode()
        result = 31 * result + sentMode.hashCode()
        result = 31 * result + signCs.hashCode()
        result = 31 * result + subType.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "GenerateOTPRequest(appid=$appId, attempt=$attempt, channelid=$channelId, emailid=$emailId, mobileno=$mobileNo, partnerid=$partnerId, sentmode=$sentMode, signcs=$signCs, subtype=$subType, token=$token, type=$type)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        // Presence marker followed by the value, or a single 0 when absent
        attempt?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:run {
            parcel.writeInt(0)
        }

        parcel.writeString(channelId)
        parcel.writeString(emailId)
        parcel.writeString(mobileNo)
        parcel.writeString(partnerId)
        parcel.writeString(sentMode)
        parcel.writeString(signCs)
        parcel.writeString(subType)
        parcel.writeString(token)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<GenerateOtpRequest> {
        override fun createFromParcel(parcel: Parcel): GenerateOtpRequest {
            // Kotlin evaluates constructor arguments left to right, so each read takes the next
            // value in the order writeToParcel wrote it. Reordering either side shifts every later
            // field.
            return GenerateOtpRequest(
                parcel.readString(),
                parcel.readInt().let {
                    // A marker of 0 yields null with no further read. Otherwise the next int is
                    // attempt, so 1 followed by 5 restores attempt = 5.
                    if (it ==0)
                    null
                    else
                        parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GenerateOtpRequest?> {
            return arrayOfNulls(size)
        }
    }
}
