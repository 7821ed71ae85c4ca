/*
 * Keeps five personal-detail strings, which Gson maps from the keys in the annotations. They are
 * copied to and from a Parcel in declaration order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PersonalInfo(
    @SerializedName("name") var name: String? = "",
    @SerializedName("dob") var dateOfBirth: String? = "",
    @SerializedName("gender") var gender: String? = "",
    @SerializedName("phone") var phone: String? = "",
    @SerializedName("email") var email: String? = ""
) : Parcelable {
    /**
     * Reads name, date of birth, gender, phone and email in the order writeToParcel writes them.
     * Adding a field means adding it at the same position on both sides.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The text is labelled POI instead of the class name, so that tag is what logs show.
     */
    override fun toString(): String {
        return "POI(name=$name, dob=$dateOfBirth, gender=$gender, phone=$phone, email=$email)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(dateOfBirth)
        out.writeString(gender)
        out.writeString(phone)
        out.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<PersonalInfo> {
        override fun createFromParcel(parcel: Parcel): PersonalInfo {
            return PersonalInfo(parcel)
        }

        override fun newArray(size: Int): Array<PersonalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
