/*
 * Loads personal and address details from intent extras into an editable form, then runs a chain
 * of network calls that ends by returning a result to the calling activity. A submit first sends a
 * signed CIF creation request. Its success or failure is then reported as a signed status update,
 * and the outcome of that update is posted to the callback URL held in webKycParams. Each step
 * shows progress before its call, and the companion-object handler for the reply dismisses it
 * before starting the next step. referenceId and webKycParams, filled by loadIntentData in
 * onCreate, are read by every later step. Both outcomes of the callback post finish with
 * RESULT_OK, while back press finishes with RESULT_CANCELED.
 */
package com.ixrotia.bcfullkyclib.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.model.Address2
import app.model.ApiException
import app.model.CifCreationRequest
import app.model.CifCreationResponseNew
import app.model.EkycCallbackResponse
import app.model.IndividualCifRequest
import app.model.IndividualCustomerDto
import app.model.NameDetails
import app.model.PermanentAddress
import app.model.WebKycReqParams
import app.model.WebKycStatusRequest
import app.model.WebKycStatusResponse
import app.network.ApiRepository
import com.ixrotia.bcfullkyclib.utils.AppUtils
import com.ixrotia.bcfullkyclib.utils.ConnectivityStatus
import com.ixrotia.bcfullkyclib.utils.Constant
import databinding.KycFormBinding
import io.reactivex.disposables.CompositeDisposable
import kyc.ui.PersonalDetailsClickListener
import model.ObservableViewModel
import java.util.Locale

/**
 * The loaded values live in mutable string fields that start empty, so a step run after
 * loadIntentData stopped early on an exception reads empty strings for anything not yet assigned.
 */
class PersonalDetailsActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before loadIntentData writes to its views; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: KycFormBinding
    lateinit var viewModel: ObservableViewModel


    /**
     * Declared before kycApiClient because Kotlin runs property initializers in order, so the
     * repository receives an existing instance; onDestroy clears this same container.
     */
    private val disposables = CompositeDisposable()
    val kycApiClient: ApiRepository = ApiRepository(disposables)
    /**
     * Each of these is set from one intent extra in loadIntentData. An empty value, or "NA" in any
     * letter case, is turned into an empty string.
     */
    var aadharName = ""
    var aadharDob = ""
    var aadharHouse = ""
    var aadharStreet = ""
    var aadharLoc = ""
    var aadharPincode = ""
    var aadharState = ""
    var aadharGender = ""

    /**
     * District sets the city field and goes into the signed CIF text. The other five fields in
     * this group are read only while loadIntentData builds the three address lines.
     */
    var aadharDistrict = ""
    var aadharSubDistrict = ""
    var aadharPostOffice = ""
    var aadharVtc = ""
    var aadharCareOf = ""
    var aadharLandmark = ""

    /**
     * Replaced by the WebKycDetails parcelable. Its mobileNumber goes into the CIF request, and
     * its callback, date and id fields go into the final callback post and the returned extras.
     */
    var webKycParams = WebKycReqParams()
    /**
     * From the RefId extra; a missing extra becomes the text "null" through toString. Sent as
     * unqCustRefId in both status updates, placed in their signed text, and used as the national
     * identification code when Constant.BC_PAN is empty.
     */
    var referenceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, com.ixrotia.bcfullkyclib.R.layout.activity_personal_details)
        viewModel = ObservableViewModel()
        binding.setViewModel(viewModel)

        // Must run after the binding is set, because it writes the extracted values into the
        // form's views.
        loadIntentData()

        // The Next button sits inside the footer layout, so it is found through the footer view
        // rather than through a binding field; the listener receives this activity.
        binding.root.findViewById<LinearLayout>(com.ixrotia.bcfullkyclib.R.id.footer)
                .findViewById<Button>(com.ixrotia.bcfullkyclib.R.id.btnNext)
                .setOnClickListener(PersonalDetailsClickListener(this))
    }

    /**
     * Builds the CIF creation request from the loaded fields and the three address inputs, signs
     * it, and sends it when the device is online. The reply goes to onKycSuccess or onKycError,
     * which both carry on to a status update.
     */
    fun submitKyc() {
        var name = aadharName
        val dobData = aadharDob
        // aadharDob must hold at least two dashes, or indexing dobSplitData[2] throws
        // IndexOutOfBoundsException.
        val dobSplitData = dobData.split("-")

        // Reverses the three dash-separated parts with no separator, e.g. "15-08-1990" gives
        // "19900815".
        val dob = "${dobSplitData[2]}${dobSplitData[1]}${dobSplitData[0]}"


        // Falls back to referenceId when Constant.BC_PAN is empty, so the identification code
        // field is never left blank while a reference id exists.
        val panNo = if (TextUtils.isEmpty(Constant.BC_PAN)) referenceId else Constant.BC_PAN
        // Concatenates, in a fixed order, the same values that are placed in the request body
        // below, including the address lines and constants. Editing a body value without editing
        // its place here makes the signed text and the body differ.
        val signCsTemp =
                "${Constant.BC_CHANNEL_ID}${Constant.BC_APP_ID}${Constant.BC_PARTNER_ID}${""}${aadharDistrict.uppercase(Locale.ROOT)}IN${binding.etAddress1.text.toString().trim().replace("null", "")}${binding.etAddress2.text.toString().trim().replace("null", "")}${binding.etAddress3.text.toString().trim().replace("null", "")}${""}${aadharState.uppercase(Locale.ROOT)}${aadharPincode}${aadharDistrict.uppercase(Locale.ROOT)}IN${binding.etAddress1.text.toString().trim().replace("null", "")}${binding.etAddress2.text.toString().trim().replace("null", "")}${binding.etAddress3.text.toString().trim().replace("null", "")}${""}${aadharState.uppercase(Locale.ROOT)}${aadharPincode}${"DMT"}CIN${webKycParams.mobileNumber}${dob}care@kyc.example${""}8888Ieng${name}${""}${panNo}ININD${webKycParams.mobileNumber}OWN1NA0N0NA${7}${aadharGender}NA${""}${"NA"}${"DIVISION"}${true}DIVISION${1}${webKycParams.mobileNumber}NA"
        // Every space is removed from the text before it is passed with Constant.BC_KEY to
        // AppUtils.computeHmacSha512, so address lines with spaces are signed without them.
        val signCs = AppUtils.computeHmacSha512(Constant.BC_KEY, signCsTemp.replace(" ", ""))
        val body = CifCreationRequest()

        // Only this outer layer carries the app, channel and partner ids and the signature; the
        // customer data sits in createIndvCifDtl.
        body.adhrNo = ""
        body.appId = Constant.BC_APP_ID
        body.channelId = Constant.BC_CHANNEL_ID
        body.partnerId = Constant.BC_PARTNER_ID
        body.mobileNo = webKycParams.mobileNumber
        body.signCs = signCs

        val createIndvCiiDtl = IndividualCifRequest()

        // Most of these values are fixed constants that also appear literally in signCsTemp; only
        // mobile number, date of birth, identification code and sex vary per customer.
        val individualCustomerDTO = IndividualCustomerDto()
        individualCustomerDTO.businessCode = "NA"
        individualCustomerDTO.countryOfResidence = "IN"
        individualCustomerDTO.category = "DMT"
        individualCustomerDTO.cifType = "C"
        individualCustomerDTO.customerEducation = "0"
        individualCustomerDTO.customerId = ""
        individualCustomerDTO.employeeId = ""
        individualCustomerDTO.customerMobilePhone = webKycParams.mobileNumber
        individualCustomerDTO.dateOfBirthOrRegistration = dob
        individualCustomerDTO.emailId = "care@kyc.example"
        individualCustomerDTO.fatherName = "NA"
        individualCustomerDTO.spouseName = "NA"
        individualCustomerDTO.homeBranchCode = "8888"
        individualCustomerDTO.icType = "I"
        individualCustomerDTO.isStaff = "N"
        individualCustomerDTO.businessCode = "NA"
        individualCustomerDTO.language = "eng"
        individualCustomerDTO.maritalStatus = "0"
        individualCustomerDTO.motherMaidenName = "NA"
        individualCustomerDTO.nationalIdentificationCode = panNo
        individualCustomerDTO.nationality = "IN"
        individualCustomerDTO.origin = "IND"
        individualCustomerDTO.phone = webKycParams.mobileNumber
        individualCustomerDTO.professionCode = "7"
        individualCustomerDTO.relation = "OWN"
        individualCustomerDTO.sex = aadharGender
        individualCustomerDTO.signatureType = "1"

        // City comes from the etCity input, but state and pincode come from aadharState and
        // aadharPincode rather than from the form's etState and edtPincode fields.
        val address2 = Address2()
        address2.city = binding.etCity.text.toString().uppercase(Locale.ROOT)
        address2.country = "IN"
        address2.line1 = binding.etAddress1.text.toString().trim().replace("null", "")
        address2.line2 = binding.etAddress2.text.toString().trim().replace("null", "")
        address2.line3 = binding.etAddress3.text.toString().trim().replace("null", "")
        address2.line4 = ""
        address2.state = aadharState.uppercase(Locale.ROOT)
        address2.pincode = aadharPincode
        individualCustomerDTO.address = address2

        // Filled with exactly the same values as address2, so the current and permanent address
        // sent are identical.
        val permanentAddress = PermanentAddress()
        permanentAddress.city = binding.etCity.text.toString().uppercase(Locale.ROOT)
        permanentAddress.country = "IN"
        permanentAddress.line1 = binding.etAddress1.text.toString().trim().replace("null", "")
        permanentAddress.line2 = binding.etAddress2.text.toString().trim().replace("null", "")
        permanentAddress.line3 = binding.etAddress3.text.toString().trim().replace("null", "")
        permanentAddress.line4 = ""
        permanentAddress.state = aadharState.uppercase(Locale.ROOT)
        permanentAddress.pincode = aadharPincode
        individualCustomerDTO.permanentAddress = permanentAddress

        // Only fullName carries data; every other name part is sent empty.
        val nameDetails = NameDetails()
        nameDetails.firstName = ""
        nameDetails.lastName = ""
        nameDetails.midName = ""
        nameDetails.fullName = name
        nameDetails.formattedFullName = ""
        nameDetails.prefix = ""
        nameDetails.shortName = ""
        nameDetails.singleFullName = ""
        nameDetails.shortName = ""
        individualCustomerDTO.name = nameDetails

        // The fixed values here are the same ones placed near the end of signCsTemp.
        createIndvCiiDtl.extCustomerId = ""
        createIndvCiiDtl.misClass = "DIVISION"
        createIndvCiiDtl.isFCPB = "true"
        createIndvCiiDtl.misCode = "DIVISION"
        createIndvCiiDtl.incomeCategory = "1"
        createIndvCiiDtl.individualCustomerDTO = individualCustomerDTO

        body.createIndvCifDtl = createIndvCiiDtl
        body.token = "NA"

        // When offline, only a toast is shown. No progress appears, no callback fires, and the
        // activity stays open so the user can try again.
        if (ConnectivityStatus.isConnected(this)) {
            AppUtils.showProgress(this)
            // Both callbacks receive this activity because the handlers live in the companion
            // object and reach the activity's fields through it.
            kycApiClient.sendPrepaidCifCreation(
                requestBean = body,
                responseBeanConsumer = { onKycSuccess(this, it) },
                error = { e -> onKycError(this, e) }
            )
        } else {
            Toast.makeText(
                this, "Internet connection not available!!",
                Toast.LENGTH_SHORT
            ).show()
        }


    }

    /**
     * Returns an empty intent with RESULT_CANCELED, which is the only path in this activity that
     * does not report RESULT_OK.
     */
    override fun onBackPressed() {
        val resultIntent = Intent()
        setResult(Activity.RESULT_CANCELED, resultIntent)
        finish()
    }

    /**
     * Clears the container that was handed to ApiRepository before the activity is torn down.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Sends a signed FAIL status update for referenceId with the trimmed error as its reason, then
     * hands off to submitRequest with success set to false.
     */
    fun reportFailure(error: String) {
        // The order here must match the fields of the body below. For example, an error of "
        // Timeout " is trimmed to "Timeout" in both the signed text and reasonDtl. Unlike
        // submitKyc, spaces inside the text are not removed before signing.
        val signCsTemp =
                StringBuilder("NA")
                        .append(Constant.BC_APP_ID)
                        .append(Constant.BC_CHANNEL_ID)
                        .append("NA")
                        .append(Constant.BC_PARTNER_ID)
                        .append("NA")
                        .append(error.trim())
                        .append("FAIL")
                        .append("NA")
                        .append(referenceId)
                        .toString()

        val signCs = AppUtils.computeHmacSha512(Constant.BC_KEY, signCsTemp)
        val body = WebKycStatusRequest()
        body.appId = Constant.BC_APP_ID
        body.unqCustRefId = referenceId
        body.channelId = Constant.BC_CHANNEL_ID
        body.partnerId = Constant.BC_PARTNER_ID
        body.status = "FAIL" /*SUCCESS - KYC Successful, FAIL - KYC Failed*/
        body.reasonDtl = error.trim()
        body.cif = "NA"
        body.accountNo = "NA"
        body.prodCode = "NA"
        body.token = "NA"
        body.signCs = signCs
        submitRequest(body, false)
    }

    /**
     * Sends a status update built by reportFailure or onKycSuccess. The success flag passes
     * through untouched to onKycResult, so the final status reflects the CIF outcome rather than
     * the reply to this update.
     */
    fun submitRequest(body: WebKycStatusRequest, success: Boolean) {
        if (ConnectivityStatus.isConnected(this)) {
            AppUtils.showProgress(this)
            kycApiClient.sendUpdateWebKycStatus(
                requestBean = body,
                responseBeanConsumer = { onKycResult(this, success, it) },
                error = { e -> onSubmitFailure(this, e) }
            )
        } else {
            Toast.makeText(
                this, "Internet connection not available!!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Posts the final outcome to the given URL and finishes the activity from either callback. No
     * connectivity check is made before this call.
     */
    fun submitKycParams(
            url: String,
            status: String,
            reasondtl: String,
            mobileno: String,
            reqdate: String,
            unqcustrefid: String,
            chanunqrefno: String,
            partnerid: String,
            chanid: String
    ) {
        AppUtils.showProgress(this)
        kycApiClient.sendPostToUrl(
            fullUrl = url,
            status = status,
            reasonDtl = reasondtl,
            mobileNo = mobileno,
            reqDate = reqdate,
            unqCustRefId = unqcustrefid,
            chanUnqRefNo = chanunqrefno,
            partnerId = partnerid,
            chanId = chanid,
            responseBeanConsumer = { finishWithSuccess(this, status, reasondtl, mobileno, reqdate, unqcustrefid, chanunqrefno, partnerid, chanid, it) },
            error = { e -> finishWithError(this, status, reasondtl, mobileno, reqdate, unqcustrefid, chanunqrefno, partnerid, chanid, e) }
        )
    }

    /**
     * Reads every extra and fills the form. The whole body sits in one try block, so the first
     * exception stops loading, and fields not yet reached keep their empty defaults.
     */
    private fun loadIntentData() {
        try {
            // With no extras at all, nothing is loaded and the form stays blank.
            if (intent.extras != null) {
                val bundle = intent.extras!!
                // A missing or null parcelable fails this non-null cast, which jumps to the catch
                // before any other field is read.
                webKycParams = bundle.getParcelable<WebKycReqParams>("WebKycDetails") as WebKycReqParams
                referenceId = bundle.getString("RefId").toString()

                aadharName = bundle.getString("aadhar_name").toString()
                // toString turns a missing extra into the text "null", so isNullOrEmpty only
                // catches a present but empty value; the "NA" check ignores case.
                if (aadharName.isNullOrEmpty() || aadharName.equals("NA", true)) {
                    aadharName = ""
                }
                aadharDob = bundle.getString("aadhar_dob").toString()
                if (aadharDob.isNullOrEmpty() || aadharDob.equals("NA", true)) {
                    aadharDob = ""
                }

                aadharHouse = bundle.getString("aadhar_house").toString()
                if (aadharHouse.isNullOrEmpty() || aadharHouse.equals("NA", true)) {
                    aadharHouse = ""
                }

                aadharStreet = bundle.getString("aadhar_street").toString()
                if (aadharStreet.isNullOrEmpty() || aadharStreet.equals("NA", true)) {
                    aadharStreet = ""
                }

                aadharLoc = bundle.getString("aadhar_LOC").toString()
                if (aadharLoc.isNullOrEmpty() || aadharLoc.equals("NA", true)) {
                    aadharLoc = ""
                }

                aadharPincode = bundle.getString("aadhar_Pincode").toString()
                if (aadharPincode.isNullOrEmpty() || aadharPincode.equals("NA", true)) {
                    aadharPincode = ""
                }

                aadharState = bundle.getString("aadhar_STATE").toString()
                if (aadharState.isNullOrEmpty() || aadharState.equals("NA", true)) {
                    aadharState = ""
                }

                aadharGender = bundle.getString("aadhar_gender").toString()
                if (aadharGender.isNullOrEmpty() || aadharGender.equals("NA", true)) {
                    aadharGender = ""
                }

                aadharDistrict = bundle.getString("aadhar_dist").toString()
                if (aadharDistrict.isNullOrEmpty() || aadharDistrict.equals("NA", true)) {
                    aadharDistrict = ""
                }

                aadharSubDistrict = bundle.getString("aadhar_sub_dist").toString()
                if (aadharSubDistrict.isNullOrEmpty() || aadharSubDistrict.equals("NA", true)) {
                    aadharSubDistrict = ""
                }

                val aadharReferenceId = bundle.getString("aadharNumber").toString()
                if (!aadharReferenceId.isNullOrEmpty() && !aadharReferenceId.equals("NA", true)) {
                    bundle.getString("aadharNumber")
                }

                aadharPostOffice = bundle.getString("aadhar_Po").toString()
                if (aadharPostOffice.isNullOrEmpty() || aadharPostOffice.equals("NA", true)) {
                    aadharPostOffice = ""
                }

                aadharVtc = bundle.getString("aadhar_VTC").toString()
                if (aadharVtc.isNullOrEmpty() || aadharVtc.equals("NA", true)) {
                    aadharVtc = ""
                }

                aadharCareOf = bundle.getString("aadhar_CO").toString()
                if (aadharCareOf.isNullOrEmpty() || aadharCareOf.equals("NA", true)) {
                    aadharCareOf = ""
                }

                aadharLandmark = bundle.getString("aadhar_getLm").toString()
                if (aadharLandmark.isNullOrEmpty() || aadharLandmark.equals("NA", true)) {
                    aadharLandmark = ""
                }

                val aadharCountry = bundle.getString("aadhar_Country").toString()
                if (!aadharCountry.isNullOrEmpty() && !aadharCountry.equals("NA", true)) {
                    bundle.getString("aadhar_Country")
                }

                // Line one joins care-of, house and street. Each of the first two adds a trailing
                // ", " only when present, e.g. care-of "" and house "12" with street "Main" give
                // "12, Main".
                var address1 = StringBuilder(
                        if (aadharCareOf.isNullOrEmpty() || aadharCareOf == null) "" else "$aadharCareOf, "
                )
                address1 =
                        address1.append(if (aadharHouse.isNullOrEmpty() || aadharHouse == null) "" else "$aadharHouse, ")
                address1 = address1.append("$aadharStreet")

                // Line two is landmark followed by locality, with ", " after a present landmark.
                val address2 =
                        (if (aadharLandmark.isNullOrEmpty() || aadharLandmark == null) "" else "${aadharLandmark}, ") +
                                aadharLoc
                // Line three is post office and VTC, each followed by ", " when present, then
                // sub-district; e.g. "PO", "" and "SD" give "PO, SD".
                val address3 =
                        (if (aadharPostOffice.isNullOrEmpty() || aadharPostOffice == null) "" else "${aadharPostOffice}, ") +
                                (if (aadharVtc.isNullOrEmpty() || aadharVtc == null) "" else "${aadharVtc}, ") +
                                "${aadharSubDistrict}"
                var finalAddress1 = ""
                var finalAddress2 = ""
                var finalAddress3 = ""

                // Move non-blank address lines up so that no line is left empty before a filled one
                if (!TextUtils.isEmpty(address1.trim { it <= ' ' })) {
                    finalAddress1 = address1.toString()
                    if (!TextUtils.isEmpty(address2.trim { it <= ' ' })) {
                        finalAddress2 = address2
                        finalAddress3 = address3
                    } else {
                        // With line one filled but line two blank, line three moves up to the
                        // second field and the third field stays empty.
                        finalAddress2 = address3
                    }
                } else if (!TextUtils.isEmpty(address2.trim { it <= ' ' })) {
                    // For example, with line one blank, line two "Lm, Loc" and line three "PO, SD"
                    // fill the first two fields, and the third stays empty.
                    finalAddress1 = address2
                    if (!TextUtils.isEmpty(address3.trim { it <= ' ' })) {
                        finalAddress2 = address3
                    }
                } else if (!TextUtils.isEmpty(address3.trim { it <= ' ' })) {
                    finalAddress1 = address3
                }

                // Fills the form. A gender of "F" or "M" selects the female or male button, and
                // any other value, including empty, selects other.
                binding.editMobileNo.setText(webKycParams.mobileNumber)
                binding.edtFullname.setText(aadharName)
                binding.editDob.setText(aadharDob)
                (if (aadharGender == "F") binding.femaleRadioBtn else if (aadharGender == "M") binding.maleRadioBtn else binding.otherRadioBtn).let { binding.genderRadioGroup.check(it.id) }
                //Address
                binding.etAddress1.setText(
                        finalAddress1.trim().replace("null", "")
                )
                // trim removes only outer whitespace, so a line ending in ", " is shown ending in
                // ","; replace strips any "null" text that came from a missing extra.
                binding.etAddress2.setText(
                        finalAddress2.trim().replace("null", "")
                )
                binding.etAddress3.setText(
                        finalAddress3.trim().replace("null", "")
                )

                // Uppercasing with Locale.ROOT keeps the result the same whatever the device
                // locale. City is filled from the district value.
                binding.edtPincode.setText(aadharPincode)
                binding.etState.setText(aadharState.uppercase(Locale.ROOT))
                binding.etCity.setText(aadharDistrict.uppercase(Locale.ROOT))
            }
        } catch (ex: Exception) {
            // Only logs; the form keeps whatever was filled before the failure, and no error is
            // shown to the user.
            ex.printStackTrace()
        }
    }

    /**
     * These handlers take the activity as an explicit parameter and run the chain's steps: CIF
     * reply, status-update reply, and callback-post reply.
     */
    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Turns a CIF creation reply into a signed SUCCESS status update and passes it on with
         * success set to true. The response message becomes both the reason in the body and part
         * of the signed text.
         */
        fun onKycSuccess(activity: PersonalDetailsActivity, resp: CifCreationResponseNew) {
            AppUtils.dismissProgress()
            // Safe calls give an empty string when cifDtls or its cIF is null.
            val cif = resp.cifDtls?.cIF?.toString() ?: ""
            // The order must match the body fields: cif, with "NA" used when cif is empty, then
            // partner id, the response message, "SUCCESS" and referenceId.
            val signCsTemp =
                    "${"NA"}${Constant.BC_APP_ID}${Constant.BC_CHANNEL_ID}${if (!TextUtils.isEmpty(cif)) cif else "NA"}${Constant.BC_PARTNER_ID}${"NA"}${resp.responseMessage}${"SUCCESS"}${"NA"}${activity.referenceId}"
            val signCs = AppUtils.computeHmacSha512(Constant.BC_KEY, signCsTemp)
            val body = WebKycStatusRequest()
            body.appId = Constant.BC_APP_ID
            body.channelId = Constant.BC_CHANNEL_ID
            body.partnerId = Constant.BC_PARTNER_ID
            body.unqCustRefId = activity.referenceId
            body.status = "SUCCESS" /*SUCCESS - KYC Successful, FAIL - KYC Failed*/
            body.reasonDtl = resp.responseMessage
            body.token = "NA"
            body.signCs = signCs
            // When cifDtls or cif is null or empty, cif is sent as "NA", and the signed text above
            // also carries "NA".
            body.cif = if (!TextUtils.isEmpty(cif)) cif else "NA"
            body.accountNo = "NA"
            body.prodCode = "NA"
            activity.submitRequest(body, true)
        }

        /**
         * Converts a CIF creation failure into a message and reports it through reportFailure, so
         * a failed creation still goes on to a FAIL status update and a callback post.
         */
        fun onKycError(activity: PersonalDetailsActivity, e: Throwable) {
            try {
                AppUtils.dismissProgress()
                var error: String? = null
                // An ApiException supplies its own errorMessage; any other throwable falls back to
                // its localized message.
                if (e is ApiException) {
                    error = e.errorMessage
                } else {
                    // A null localizedMessage leaves error null, which is handled below.
                    error = e.localizedMessage
                }
                error?.let {
                    Toast.makeText(activity, error, Toast.LENGTH_LONG).show()
                    activity.reportFailure(it)
                } ?: run {
                    // Reached when no message is available. The failure is
                    // still reported, but without a toast.
                    error = "Unknown error!!"
                    activity.reportFailure(error!!)
                }

            } catch (ex: Exception) {
                // An exception thrown while reporting is shown as a short toast, and the chain
                // stops here without finishing the activity.
                ex.printStackTrace()
                Toast.makeText(activity, ex.toString(), Toast.LENGTH_SHORT).show()
            }
        }


        /**
         * After a status update replies, posts the final outcome to the callback URL. The status
         * comes from the carried flag, and the reason is the update's response message.
         */
        fun onKycResult(activity: PersonalDetailsActivity, success: Boolean, statusResponse: WebKycStatusResponse) {
            AppUtils.dismissProgress()
            // Each nullable field is turned into text with toString, so a null field is sent as
            // "null".
            activity.submitKycParams(
                url = activity.webKycParams.callback.toString(),
                status = if (success) {
                    "SUCCESS"
                } else {
                    "FAIL"
                },
                reasondtl = statusResponse.responseMessage.toString(),
                mobileno = activity.webKycParams.mobileNumber.toString(),
                reqdate = activity.webKycParams.requestDate.toString(),
                unqcustrefid = activity.webKycParams.uniqueCustomerRefId.toString(),
                chanunqrefno = activity.webKycParams.channelUniqueRefNo.toString(),
                partnerid = activity.webKycParams.partnerId.toString(),
                chanid = activity.webKycParams.channelId.toString()
            )
        }

        /**
         * Even when the status update fails, the callback URL still gets a FAIL post, so the
         * caller still gets a result. A null message is sent as "Unknown error!!".
         */
        fun onSubmitFailure(activity: PersonalDetailsActivity, e: Throwable) {
            AppUtils.dismissProgress()
            var error: String? = null
            if (e is ApiException) {
                error = e.errorMessage
            } else {
                error = e.localizedMessage
            }
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show()

            // The status here is always FAIL, even when the CIF creation itself succeeded and only
            // the status update failed.
            activity.submitKycParams(
                url = activity.webKycParams.callback.toString(),
                status = "FAIL",
                reasondtl = error ?: "Unknown error!!",
                mobileno = activity.webKycParams.mobileNumber.toString(),
                reqdate = activity.webKycParams.requestDate.toString(),
                unqcustrefid = activity.webKycParams.uniqueCustomerRefId.toString(),
                chanunqrefno = activity.webKycParams.channelUniqueRefNo.toString(),
                partnerid = activity.webKycParams.partnerId.toString(),
                chanid = activity.webKycParams.channelId.toString()
            )
        }

        /* SUCCESS */

        fun finishWithSuccess(
            activity: PersonalDetailsActivity,
            status: String,
            reasondtl: String,
            mobileno: String,
            reqdate: String,
            unqcustrefid: String,
            chanunqrefno: String,
            partnerid: String,
            chanid: String,
            response: EkycCallbackResponse
        ) {
            // Packs the eight values into extras under lowercase keys and finishes with RESULT_OK;
            // the callback's response body is not read.
            AppUtils.dismissProgress()
            val returnIntent = Intent()
            returnIntent.putExtra("status", status)
            returnIntent.putExtra("reasondtl", reasondtl)
            returnIntent.putExtra("mobileno", mobileno)
            returnIntent.putExtra("reqdate", reqdate)
            returnIntent.putExtra("unqcustrefid", unqcustrefid)
            returnIntent.putExtra("chanunqrefno", chanunqrefno)
            returnIntent.putExtra("partnerid", partnerid)
            returnIntent.putExtra("chanid", chanid)
            activity.setResult(Activity.RESULT_OK, returnIntent)
            activity.finish()
        }

        /* ERROR */

        fun finishWithError(
            activity: PersonalDetailsActivity,
            status: String,
            reasondtl: String,
            mobileno: String,
            reqdate: String,
            unqcustrefid: String,
            chanunqrefno: String,
            partnerid: String,
            chanid: String,
            e: Throwable
        ) {
            // Sets the same extras and RESULT_OK as finishWithSuccess, so the caller can tell the
            // outcomes apart only by the status extra. That extra can still be "SUCCESS" when only
            // the callback post failed.
            try {
                AppUtils.dismissProgress()
                Log.v(
                    "TESTI",
                    status + " " + reasondtl + " " + mobileno + " " + reqdate + " " + unqcustrefid + " " + chanunqrefno
                )
                val intent = Intent()
                intent.putExtra("status", status)
                intent.putExtra("reasondtl", reasondtl)
                intent.putExtra("mobileno", mobileno)
                intent.putExtra("reqdate", reqdate)
                intent.putExtra("unqcustrefid", unqcustrefid)
                intent.putExtra("chanunqrefno", chanunqrefno)
                intent.putExtra("partnerid", partnerid)
                intent.putExtra("chanid", chanid)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            } catch (ex: Exception) {
                // A failure while finishing leaves the activity open and shows the exception text
                // in a short toast.
                ex.printStackTrace()
                Toast.makeText(activity, ex.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
