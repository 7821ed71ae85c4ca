package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with an empty-string default. A null that goes through a parcel comes
 * back as null, not as the default.
 */
data class WebKycReqParams(
    @SerializedName("cif")
    var cif: String? = "",

    @SerializedName("reasondtl")
    var reasondtl: String? = "",

    @SerializedName("callbackstatus")
    var callbackstatus: String? = "",

    @SerializedName("mobileno")
    var mobileno: String? = "",

    @SerializedName("reqdate")
    var reqdate: String? = "",

    @SerializedName("kyclinksentmode")
    var kyclinksentmode: String? = "",

    @SerializedName("unqcustrefid")
    var unqcustrefid: String? = "",

    @SerializedName("reqtype")
    var reqtype: String? = "",

    @SerializedName("chanunqrefno")
    var chanunqrefno: String? = "",

    @SerializedName("partnerid")
    var partnerid: String? = "",

    @SerializedName("kyclinksentrefno")
    var kyclinksentrefno: String? = "",

    @SerializedName("pan")
    var pan: String? = "",

    @SerializedName("app_id")
    var appId: String? = "",

    @SerializedName("uiddatatype")
    var uiddatatype: String? = "",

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
    var uiddatavalue: String? = "",

    @SerializedName("kyclinksentto")
    var kyclinksentto: String? = "",

    @SerializedName("accountno")
    var accountno: String? = "",

    @SerializedName("callback")
    var callback: String? = "",

    @SerializedName("chanid")
    var chanid: String? = "",

    @SerializedName("status")
    var status: String? = ""
) : Parcelable {

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // The 27 strings are written with no field names, so only their order identifies them.
    // createFromParcel must read them in this same order. Adding, removing or reordering a field
    // means changing both lists together, or every later value lands in the wrong property.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cif)
        dest.writeString(reasondtl)
        dest.writeString(callbackstatus)
        dest.writeString(mobileno)
        dest.writeString(reqdate)
        dest.writeString(kyclinksentmode)
        dest.writeString(unqcustrefid)
        dest.writeString(reqtype)
        dest.writeString(chanunqrefno)
        dest.writeString(partnerid)
        dest.writeString(kyclinksentrefno)
        dest.writeString(pan)
        dest.writeString(appId)
        dest.writeString(uiddatatype)
        dest.writeString(panverdtl)
        dest.writeString(prodcode)
        dest.writeString(emailid)
        dest.writeString(panverifstatus)
        dest.writeString(kyctype)
        dest.writeString(callbacksenttime)
        dest.writeString(panvertime)
        dest.writeString(uiddatavalue)
        dest.writeString(kyclinksentto)
        dest.writeString(accountno)
        dest.writeString(callback)
        dest.writeString(chanid)
        dest.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebKycReqParams> = object : Parcelable.Creator<WebKycReqParams> {
            override fun createFromParcel(parcel: Parcel): WebKycReqParams {
                // Kotlin evaluates arguments in the order written, even when they are named. So
                // the read order is this list's order, and it must match writeToParcel line for
                // line.
                return WebKycReqParams(
                    cif = parcel.readString(),
                    reasondtl = parcel.readString(),
                    callbackstatus = parcel.readString(),
                    mobileno = parcel.readString(),
                    reqdate = parcel.readString(),
                    kyclinksentmode = parcel.readString(),
                    unqcustrefid = parcel.readString(),
                    reqtype = parcel.readString(),
                    chanunqrefno = parcel.readString(),
                    partnerid = parcel.readString(),
                    kyclinksentrefno = parcel.readString(),
                    pan = parcel.readString(),
                    appId = parcel.readString(),
                    uiddatatype = parcel.readString(),
                    panverdtl = parcel.readString(),
                    prodcode = parcel.readString(),
                    emailid = parcel.readString(),
                    panverifstatus = parcel.readString(),
                    kyctype = parcel.readString(),
                    callbacksenttime = parcel.readString(),
                    panvertime = parcel.readString(),
                    uiddatavalue = parcel.readString(),
                    kyclinksentto = parcel.readString(),
                    accountno = parcel.readString(),
                    callback = parcel.readString(),
                    chanid = parcel.readString(),
                    status = parcel.readString()
                )
            }

            // The array starts filled with nulls for the caller to fill.
            override fun newArray(size: Int): Array<WebKycReqParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
