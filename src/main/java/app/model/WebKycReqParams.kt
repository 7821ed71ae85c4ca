/*
 * Holds one record of the web KYC request list as 27 nullable strings, which Gson parses from the
 * keys in each annotation and Android carries between components as a Parcelable.
 * FetchWebKycResponse writes each item inline by calling writeToParcel and reads it back through
 * CREATOR, with no per-item length or marker, so the write order here and the read order in
 * createFromParcel must match one for one. Adding, removing or reordering a field in only one of
 * them shifts every later string, including the response message and code that follow the list.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * All 27 parameters have defaults, so the class also gets a no-argument constructor; a key missing
 * from the JSON leaves its field as an empty string, while an explicit JSON null sets it to null.
 */
data class WebKycReqParams(
    @SerializedName("cif")
    var cif: String? = "",

    @SerializedName("reasondtl")
    var reasonDetail: String? = "",

    @SerializedName("callbackstatus")
    var callbackstatus: String? = "",

    @SerializedName("mobileno")
    var mobileNumber: String? = "",

    @SerializedName("reqdate")
    var requestDate: String? = "",

    @SerializedName("kyclinksentmode")
    var kyclinksentmode: String? = "",

    @SerializedName("unqcustrefid")
    var uniqueCustomerRefId: String? = "",

    @SerializedName("reqtype")
    var reqtype: String? = "",

    @SerializedName("chanunqrefno")
    var channelUniqueRefNo: String? = "",

    @SerializedName("partnerid")
    var partnerId: String? = "",

    @SerializedName("kyclinksentrefno")
    var kyclinksentrefno: String? = "",

    @SerializedName("pan")
    var panNumber: String? = "",

    @SerializedName("app_id")
    var appId: String? = "",

    @SerializedName("uiddatatype")
    var uidDataType: String? = "",

    @SerializedName("panverdtl")
    var panverdtl: String? = "",

    @SerializedName("prodcode")
    var prodcode: String? = "",

    @SerializedName("emailid")
    var emailid: String? = "",

    @SerializedName("panverifstatus")
    var panverifstatus: String? = "",

    @SerializedName("kyctype")
    var kyctype: String? = "",

    @SerializedName("callbacksenttime")
    var callbacksenttime: String? = "",

    @SerializedName("panvertime")
    var panvertime: String? = "",

    @SerializedName("uiddatavalue")
    var uidDataValue: String? = "",

    @SerializedName("kyclinksentto")
    var kyclinksentto: String? = "",

    @SerializedName("accountno")
    var accountno: String? = "",

    @SerializedName("callback")
    var callback: String? = "",

    @SerializedName("chanid")
    var channelId: String? = "",

    @SerializedName("status")
    var status: String? = ""
) : Parcelable {

    // Returns 0 because only strings are written, with no file descriptors.
    override fun describeContents(): Int = 0

    // Writes all 27 fields in declaration order; readString in createFromParcel returns null for
    // each null written here, so nulls survive the round trip instead of turning into the empty
    // defaults.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cif)
        dest.writeString(reasonDetail)
        dest.writeString(callbackstatus)
        dest.writeString(mobileNumber)
        dest.writeString(requestDate)
        dest.writeString(kyclinksentmode)
        dest.writeString(uniqueCustomerRefId)
        dest.writeString(reqtype)
        dest.writeString(channelUniqueRefNo)
        dest.writeString(partnerId)
        dest.writeString(kyclinksentrefno)
        dest.writeString(panNumber)
        dest.writeString(appId)
        dest.writeString(uidDataType)
        dest.writeString(panverdtl)
        dest.writeString(prodcode)
        dest.writeString(emailid)
        dest.writeString(panverifstatus)
        dest.writeString(kyctype)
        dest.writeString(callbacksenttime)
        dest.writeString(panvertime)
        dest.writeString(uidDataValue)
        dest.writeString(kyclinksentto)
        dest.writeString(accountno)
        dest.writeString(callback)
        dest.writeString(channelId)
        dest.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebKycReqParams> = object : Parcelable.Creator<WebKycReqParams> {
            // The named arguments follow the write order exactly, and Kotlin evaluates them left
            // to right, so each readString consumes the next string in the parcel. For three items
            // in a response, this runs three times and reads 81 strings before the response
            // fields.
            override fun createFromParcel(parcel: Parcel): WebKycReqParams {
                return WebKycReqParams(
                    cif = parcel.readString(),
                    reasonDetail = parcel.readString(),
                    callbackstatus = parcel.readString(),
                    mobileNumber = parcel.readString(),
                    requestDate = parcel.readString(),
                    kyclinksentmode = parcel.readString(),
                    uniqueCustomerRefId = parcel.readString(),
                    reqtype = parcel.readString(),
                    channelUniqueRefNo = parcel.readString(),
                    partnerId = parcel.readString(),
                    kyclinksentrefno = parcel.readString(),
                    panNumber = parcel.readString(),
                    appId = parcel.readString(),
                    uidDataType = parcel.readString(),
                    panverdtl = parcel.readString(),
                    prodcode = parcel.readString(),
                    emailid = parcel.readString(),
                    panverifstatus = parcel.readString(),
                    kyctype = parcel.readString(),
                    callbacksenttime = parcel.readString(),
                    panvertime = parcel.readString(),
                    uidDataValue = parcel.readString(),
                    kyclinksentto = parcel.readString(),
                    accountno = parcel.readString(),
                    callback = parcel.readString(),
                    channelId = parcel.readString(),
                    status = parcel.readString()
                )
            }

            // The platform uses this when it reads arrays of this type; slots start null until
            // they are filled.
            override fun newArray(size: Int): Array<WebKycReqParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
