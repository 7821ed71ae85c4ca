package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The "user_dtls" block of the Aadhaar biometric reply. The SDK reads none of its fields; it is
 * carried (and parcelled) as an empty block.
 */
class UserDtls() : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserDtls> {
        override fun createFromParcel(parcel: Parcel): UserDtls = UserDtls()

        override fun newArray(size: Int): Array<UserDtls?> = arrayOfNulls(size)
    }
}
