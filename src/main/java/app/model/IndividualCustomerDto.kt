/*
 * Describes an individual customer with two nested address objects, a nested name object and
 * twenty-six string properties, mapped to JSON keys by Gson, including the key spelled
 * permanantAddress. Each nested object goes into the Parcel behind an int marker: 1 followed by
 * its own parcel data, or 0 alone. The strings are written in declaration order. createFromParcel
 * rebuilds the instance through positional constructor arguments, so the constructor's parameter
 * order, the write order and the read order must stay identical. Hand-written equals, hashCode and
 * toString cover all twenty-nine properties.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The nested objects default to freshly constructed instances rather than null, and the strings
 * default to "". Kotlin evaluates default expressions on each call, so every default-built
 * instance gets its own nested objects. Because all parameters have defaults, a no-argument
 * constructor also exists, so Gson keeps these defaults for any key absent from the JSON.
 */
data class IndividualCustomerDto(
    @SerializedName("address")
    var address: Address2? = Address2(),
    @SerializedName("permanantAddress")
    var permanentAddress: PermanentAddress? = PermanentAddress(),
    @SerializedName("category")
    var category: String? = "",
    @SerializedName("cifType")
    var cifType: String? = "",
    @SerializedName("countryOfResidence")
    var countryOfResidence: String? = "",
    @SerializedName("customerMobilePhone")
    var customerMobilePhone: String? = "",
    @SerializedName("dateOfBirthOrRegistration")
    var dateOfBirthOrRegistration: String? = "",
    @SerializedName("emailId")
    var emailId: String? = "",
    @SerializedName("homeBranchCode")
    var homeBranchCode: String? = "",
    @SerializedName("icType")
    var icType: String? = "",
    @SerializedName("language")
    var language: String? = "",
    @SerializedName("name")
    var name: NameDetails? = NameDetails(),
    @SerializedName("nationalIdentificationCode")
    var nationalIdentificationCode: String? = "",
    @SerializedName("nationality")
    var nationality: String? = "",
    @SerializedName("origin")
    var origin: String? = "",
    @SerializedName("phone")
    var phone: String? = "",
    @SerializedName("relation")
    var relation: String? = "",
    @SerializedName("signatureType")
    var signatureType: String? = "",
    @SerializedName("businessCode")
    var businessCode: String? = "",
    @SerializedName("customerEducation")
    var customerEducation: String? = "",
    @SerializedName("customerId")
    var customerId: String? = "",
    @SerializedName("employeeId")
    var employeeId: String? = "",
    @SerializedName("isStaff")
    var isStaff: String? = "",
    @SerializedName("maritalStatus")
    var maritalStatus: String? = "",
    @SerializedName("motherMaidenName")
    var motherMaidenName: String? = "",
    @SerializedName("professionCode")
    var professionCode: String? = "",
    @SerializedName("sex")
    var sex: String? = "",
    @SerializedName("fatherName")
    var fatherName: String? = "",
    @SerializedName("spouseName")
    var spouseName: String? = ""
) : Parcelable {

    // address, permanentAddress and name are compared through their own equals. Whether two DTOs
    // with default nested objects compare equal therefore depends on those classes.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndividualCustomerDto) return false

        if (address != other.address) return false
        if (permanentAddress != other.permanentAddress) return false
        if (category != other.category) return false
        if (cifType != other.cifType) return false
        if (countryOfResidence != other.countryOfResidence) return false
        if (customerMobilePhone != other.customerMobilePhone) return false
        if (dateOfBirthOrRegistration != other.dateOfBirthOrRegistration) return false
        if (emailId != other.emailId) return false
        if (homeBranchCode != other.homeBranchCode) return false
        if (icType != other.icType) return false
        if (language != other.language) return false
        if (name != other.name) return false
        if (nationalIdentificationCode != other.nationalIdentificationCode) return false
        if (nationality != other.nationality) return false
        if (origin != other.origin) return false
        if (phone != other.phone) return false
        if (relation != other.relation) return false
        if (signatureType != other.signatureType) return false
        if (businessCode != other.businessCode) return false
        if (customerEducation != other.customerEducation) return false
        if (customerId != other.customerId) return false
        if (employeeId != other.employeeId) return false
        if (isStaff != other.isStaff) return false
        if (maritalStatus != other.maritalStatus) return false
        if (motherMaidenName != other.motherMaidenName) return false
        if (professionCode != other.professionCode) return false
        if (sex != other.sex) return false
        if (fatherName != other.fatherName) return false
        if (spouseName != other.spouseName) return false

        return true
    }

    // Null properties add 0, and Int overflow wraps silently. For example, if spouseName is the
    // only non-null property, every earlier step leaves result at 0, so the final value is just
    // spouseName.hashCode().
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + permanentAddress.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + cifType.hashCode()
        result = 31 * result + countryOfResidence.hashCode()
        result = 31 * result + customerMobilePhone.hashCode()
        result = 31 * result + dateOfBirthOrRegistration.hashCode()
        result = 31 * result + emailId.hashCode()
        result = 31 * result + homeBranchCode.hashCode()
        result = 31 * result + icType.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nationalIdentificationCode.hashCode()
        result = 31 * result + nationality.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + relation.hashCode()
        result = 31 * result + signatureType.hashCode()
        result = 31 * result + businessCode.hashCode()
        result = 31 * result + customerEducation.hashCode()
        result = 31 * result + customerId.hashCode()
        result = 31 * result + employeeId.hashCode()
        result = 31 * result + isStaff.hashCode()
        result = 31 * result + maritalStatus.hashCode()
        result = 31 * result + motherMaidenName.hashCode()
        result = 31 * result + professionCode.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + fatherName.hashCode()
        result = 31 * result + spouseName.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels follow the JSON key spellings, so permanentAddress prints as
        // permanantAddress. Nested objects print through their own toString.
        return "IndividualCustomerDTO(address=$address, " +
                "permanantAddress=$permanentAddress, category=$category, " +
                "cifType=$cifType, countryOfResidence=$countryOfResidence, " +
                "customerMobilePhone=$customerMobilePhone, dateOfBirthOrRegistration=$dateOfBirthOrRegistration, " +
                "emailId=$emailId, homeBranchCode=$homeBranchCode, icType=$icType, language=$language, " +
                "name=$name, nationalIdentificationCode=$nationalIdentificationCode, " +
                "nationality=$nationality, origin=$origin, phone=$phone, relation=$relation, " +
                "signatureType=$signatureType, businessCode=$businessCode, customerEducation=$customerEducation, " +
                "customerId=$customerId, employeeId=$employeeId, isStaff=$isStaff, maritalStatus=$maritalStatus, " +
                "motherMaidenName=$motherMaidenName, professionCode=$professionCode, sex=$sex, " +
                "fatherName=$fatherName, spouseName=$spouseName)"
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the flattened content carries no file descriptors.
        return 0
    }

    // flags is passed unchanged to each nested writer. Every nullable nested object gets a marker
    // here, and the strings do not.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null address writes only the 0 marker, so the reader must test the marker before
        // delegating to the nested creator.
        address?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        permanentAddress?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(category)
        parcel.writeString(cifType)
        parcel.writeString(countryOfResidence)
        parcel.writeString(customerMobilePhone)
        parcel.writeString(dateOfBirthOrRegistration)
        parcel.writeString(emailId)
        parcel.writeString(homeBranchCode)
        parcel.writeString(icType)
        parcel.writeString(language)
        // name sits between language and nationalIdentificationCode, matching its constructor
        // position, so the reader reads its marker after the ninth string.
        name?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // The seventeen strings from here to spouseName must match the seventeen trailing
        // readString calls in createFromParcel.
        parcel.writeString(nationalIdentificationCode)
        parcel.writeString(nationality)
        parcel.writeString(origin)
        parcel.writeString(phone)
        parcel.writeString(relation)
        parcel.writeString(signatureType)
        parcel.writeString(businessCode)
        parcel.writeString(customerEducation)
        parcel.writeString(customerId)
        parcel.writeString(employeeId)
        parcel.writeString(isStaff)
        parcel.writeString(maritalStatus)
        parcel.writeString(motherMaidenName)
        parcel.writeString(professionCode)
        parcel.writeString(sex)
        parcel.writeString(fatherName)
        parcel.writeString(spouseName)
    }

    companion object CREATOR : Parcelable.Creator<IndividualCustomerDto> {
        /**
         * Kotlin evaluates these arguments left to right, so each marker check and readString
         * takes the next value in write order. Each argument binds to the constructor parameter in
         * the same position.
         */
        override fun createFromParcel(parcel: Parcel): IndividualCustomerDto {
            return IndividualCustomerDto(
                parcel.let {
                    // The marker is read before anything else. With address null and
                    // permanentAddress present, the parcel holds 0, then 1, then the
                    // PermanentAddress data.
                    if (it.readInt() == 0)
                        null
                    else
                        Address2.createFromParcel(parcel)

                },
                parcel.let {
                    // This branch must read exactly what PermanentAddress.writeToParcel wrote, or
                    // the nine strings after it come from the wrong position.
                    if (it.readInt() == 0)
                        null
                    else
                        PermanentAddress.CREATOR.createFromParcel(parcel)

                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.let {
                    // This marker comes after the nine strings from category through language,
                    // mirroring where writeToParcel placed name.
                    if (it.readInt()==0)
                        null
                    else
                        NameDetails.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<IndividualCustomerDto?> {
            // Returns an array of the requested length filled with nulls, which Parcel fills when
            // it reads an array of this type.
            return arrayOfNulls(size)
        }
    }
}
