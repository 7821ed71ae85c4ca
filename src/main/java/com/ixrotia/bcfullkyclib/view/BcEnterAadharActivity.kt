/*
 * Collects an Aadhaar number or VID, encrypts it with AES under a key built from Constant.BC_KEY,
 * signs a fetch request with a checksum and sends it through ApiRepository. On a successful reply,
 * validateAndProceed compares the entry against the uidDataType and uidDataValue carried in
 * kycParams, then opens SelectDeviceDialogFragment. On an error reply, onKycError posts a FAIL
 * status to the callback URL and finishes. authMode, set by the radio group, decides which field
 * every later step reads. The launching intent supplies kycParams and refId, and all finishing
 * paths return the same eight status extras.
 */
package com.ixrotia.bcfullkyclib.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixrotia.bcfullkyclib.R
import com.ixrotia.bcfullkyclib.utils.AppUtils
import com.ixrotia.bcfullkyclib.utils.ConnectivityStatus
import com.ixrotia.bcfullkyclib.utils.Constant
import codec.Base64Encoder
import databinding.ActivityBcEnterAadharBinding
import app.model.ApiException
import app.model.EkycCallbackResponse
import app.model.FetchGenericAadharRequest
import app.model.FetchGenericAadharResponse
import app.model.WebKycReqParams
import app.network.ApiRepository
import kyc.ui.SelectDeviceDialogFragment
import kyc.ui.listener.ThrottledClickListener
import model.ObservableViewModel
import io.reactivex.disposables.CompositeDisposable
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Expects a parcelable "WebKycDetails" extra and a "RefId" string extra from the launching intent.
 */
class BcEnterAadharActivity : AppCompatActivity() {

    lateinit var binding: ActivityBcEnterAadharBinding
    /**
     * Created in onCreate and handed to the layout binding; nothing else in this activity reads
     * it.
     */
    lateinit var viewModel: ObservableViewModel


    /**
     * Holds "A" for Aadhaar or "V" for VID and is set only in onAadharModeChanged. While it is
     * null, submit and showOtpDialog do nothing, because String?.equals on null returns false for
     * both letters.
     */
    var authMode: String? = null
    private val disposables = CompositeDisposable()
    /**
     * The repository is built on the same container that onDestroy clears, so clearing it disposes
     * whatever subscriptions the repository added to it.
     */
    val kycClient: ApiRepository = ApiRepository(disposables)
    /**
     * Overwritten in showOtpDialog. If encryptText throws, the value from an earlier call stays
     * and is passed on.
     */
    var encryptedAadhaar = ""
    /**
     * Starts as an empty instance and is replaced from the intent. Its callback and identifying
     * fields are echoed in the FAIL post made by onKycError.
     */
    var kycParams = WebKycReqParams()
    /**
     * Read with toString() on a nullable String, so a missing "RefId" extra becomes the text
     * "null", not an empty string.
     */
    var refId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bc_enter_aadhar)
        viewModel = ObservableViewModel()
        binding.viewModel = viewModel

        // If "WebKycDetails" is absent, the cast of null throws before refId is read. The catch
        // then leaves kycParams at its default and refId empty.
        try {
            if (intent.extras != null) {

                kycParams = intent.extras?.getParcelable<WebKycReqParams>("WebKycDetails") as WebKycReqParams
                refId = intent.extras?.getString("RefId").toString()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs after the binding is set, since every listener reaches views through it.
        setupListeners()
    }


    fun setupListeners() {
        binding.rgAadharMode.setOnCheckedChangeListener { group, checkedId ->
            onAadharModeChanged(group, checkedId)
        }

        binding.aadhaarEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                try {
                    binding.aadhaarInputLayout.isErrorEnabled = false
                    // At exactly 12 characters the keyboard is hidden. If no view has focus,
                    // currentFocus!! throws, and the surrounding catch absorbs that.
                    if (binding.aadhaarEditText.text.toString().length == 12) {
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.vidEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                try {
                    binding.vidInputLayout.isErrorEnabled = false

                    // Same behaviour as the Aadhaar watcher, with 16 characters as the trigger
                    // length.
                    if (binding.vidEditText.text.toString().length == 16) {
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.submitButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onSafeClick(v: View) {
                // Only a lower length bound is checked, so "12345" in Aadhaar mode shows the error
                // and sends nothing. With no mode chosen, both equals tests fail and the click is
                // ignored.
                val aadhaar = if (authMode.equals("A", ignoreCase = true)) {
                    if (binding.aadhaarEditText.text.toString().length < 12) {
                        binding.aadhaarInputLayout.error = "Please enter valid aadhaar number"
                        return
                    }
                    binding.aadhaarEditText.text.toString()
                } else if (authMode.equals("V", ignoreCase = true)) {
                    if (binding.vidEditText.text.toString().length < 16) {
                        binding.vidInputLayout.error = "Please enter valid VID number"
                        return
                    }
                    binding.vidEditText.text.toString()
                } else {
                    return
                }
                // The length is measured before trimming, and the trimmed text is what gets
                // encrypted.
                submitAadhaarKyc(aadhaar.trim())
            }
        })
    }

    private fun onAadharModeChanged(group: RadioGroup?, checkedId: Int) {
        // Any checked id other than rbAadhar is treated as VID mode. The submit button stays
        // hidden until a first choice is made.
        authMode = if (checkedId == R.id.rbAadhar) {
            binding.aadhaarContainer.visibility = View.VISIBLE
            binding.vidContainer.visibility = View.GONE
            "A"
        } else {
            binding.aadhaarContainer.visibility = View.GONE
            binding.vidContainer.visibility = View.VISIBLE
            "V"
        }
        binding.submitButton.visibility = View.VISIBLE
    }

    /**
     * Encrypts the number, builds the request, checksums it and sends it. authReq remains null
     * when encryption or encoding fails, and that null then flows into aadharRefNo.
     */
    fun submitAadhaarKyc(requestNumber: String) {
        var authReq: String? = null
        val skeyspec: SecretKeySpec
        val mykey = Constant.BC_KEY
        try {
            // Only "AES" is given, so mode and padding are whatever the security provider uses by
            // default for that name.
            val cipher = Cipher.getInstance("AES")
            // The pass key is zero-padded or truncated to a 16-byte AES key
            val keyBytes = ByteArray(16)
            // UTF-8 bytes are what count toward the 16, so a multi-byte character uses more than
            // one slot.
            val passKeyBytes = mykey.toByteArray(Charset.forName("UTF-8"))
            // Copies min(size, 16) bytes. A 20-byte pass key keeps only its first 16 bytes, and a
            // 10-byte key fills slots 0 to 9.
            System.arraycopy(passKeyBytes, 0, keyBytes, 0, if (passKeyBytes.size <= 16) passKeyBytes.size else 16)
            skeyspec = SecretKeySpec(keyBytes, "AES")
            val textBytes = requestNumber.toByteArray(Charsets.UTF_8)
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec)
            val encrypted = cipher.doFinal(textBytes)
            // The encoded bytes become the string sent as aadharRefNo. A null result leaves
            // authReq null.
            val encoded = Base64Encoder(0).encode(encrypted)
            if (encoded != null) {
                authReq = String(encoded, Charsets.UTF_8)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val fetchGenericAadharRequest = FetchGenericAadharRequest()
        fetchGenericAadharRequest.appId = Constant.BC_APP_ID
        fetchGenericAadharRequest.channelId = Constant.BC_CHANNEL_ID
        fetchGenericAadharRequest.partnerId = Constant.BC_PARTNER_ID
        // The same searchType literal is sent in both modes; only the encrypted number differs.
        fetchGenericAadharRequest.searchType = "AADHAAR"
        fetchGenericAadharRequest.aadharRefNo = authReq
        fetchGenericAadharRequest.passKey = Constant.BC_KEY
        fetchGenericAadharRequest.token = "NA"

        // Field order is fixed as refNo, appId, channelId, partnerId, passKey, searchType, token.
        // Reordering changes the digest, and a null field is concatenated as the text "null".
        val cs = ("" + fetchGenericAadharRequest.aadharRefNo + fetchGenericAadharRequest.appId
                + fetchGenericAadharRequest.channelId + fetchGenericAadharRequest.partnerId + fetchGenericAadharRequest.passKey + fetchGenericAadharRequest.searchType
                + fetchGenericAadharRequest.token)

        // The checksum comes from AppUtils.computeHmacSha512 over cs, with BC_KEY passed as the
        // key argument.
        fetchGenericAadharRequest.signCs = AppUtils.instance.computeHmacSha512(Constant.BC_KEY, "" + cs)

        // Offline, only a toast is shown: no progress indicator appears and nothing is sent.
        if (ConnectivityStatus.instance.isConnected(this)) {
            AppUtils.instance.showProgress(this)
            // Both callbacks dismiss the progress shown just above: the success callback through
            // validateAndProceed and the error callback through onKycError.
            kycClient.sendFetchGenericAadhaarDetails(
                fetchGenericAadharRequest,
                { t ->
                    validateAndProceed(t)
                },
                { throwable ->
                    run {
                        onKycError(throwable)
                    }
                }
            )
        } else {
            Toast.makeText(this, "Internet connection not available!!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reports the fetch failure to the user and posts a FAIL status. If the throwable is not an
     * ApiException (null included), the cast throws. The catch then only toasts the exception, and
     * the activity stays open with nothing posted.
     */
    private fun onKycError(throwable: Throwable?) {
        try {
            AppUtils.instance.dismissProgress()
            val apiException = throwable as ApiException
            var msgForToast = apiException.errorMessage.toString()

            // Error code "00" replaces the server message, and the replacement is also what gets
            // posted as reasonDetail.
            if (apiException.errorCode.equals("00", ignoreCase = true)) {
                msgForToast = "Aadhaar Number Already Used for KYC"
            }

            Toast.makeText(
                this,
                msgForToast,
                Toast.LENGTH_LONG
            ).show()

            // Null fields in kycParams become the text "null" through toString().
            val callback = kycParams.callback.toString()
            val mobileNo = kycParams.mobileNumber.toString()
            val reqDate = kycParams.requestDate.toString()
            val uniqueCustomerRefId = kycParams.uniqueCustomerRefId.toString()
            val channelUniqueRefNo = kycParams.channelUniqueRefNo.toString()
            val partnerId = kycParams.partnerId.toString()
            val channelId = kycParams.channelId.toString()

            // The status is always "FAIL" here. Both outcomes of the post then finish the
            // activity.
            submitKycStatus(
                callback, "FAIL", msgForToast, mobileNo, reqDate, uniqueCustomerRefId, channelUniqueRefNo, partnerId, channelId
            )

        } catch (ex: java.lang.Exception) {
            Toast.makeText(
                this,
                ex.toString(),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The response argument is never read; the decision rests on kycParams and the screen state.
     * The lengths are checked again because the fields may have been edited while the request was
     * pending.
     */
    private fun validateAndProceed(fetchAadharResponse: FetchGenericAadharResponse?) {
        AppUtils.instance.dismissProgress()

        if (authMode.equals("A", ignoreCase = true)) {
            if (binding.aadhaarEditText.text.toString().length < 12) {
                binding.aadhaarInputLayout.error = "Please enter valid aadhaar number"
                return
            }
        }

        if (authMode.equals("V", ignoreCase = true)) {
            if (binding.vidEditText.text.toString().length < 16) {
                binding.vidInputLayout.error = "Please enter valid VID number"
                return
            }
        }

        // Outcomes: empty type gives the "cannot be NA" toast. UIDHASH or VIDHASH with an empty
        // value does nothing. A value of "NA" skips hashing. Any other value must equal the hash
        // of the typed number. Any other type gives the same toast.
        if (!TextUtils.isEmpty(kycParams.uidDataType)) {
            if (kycParams.uidDataType.equals("UIDHASH", ignoreCase = true)) {

                // With UIDHASH and an empty uidDataValue, none of the branches below run, so no
                // message appears and no dialog opens.
                if (!TextUtils.isEmpty(kycParams.uidDataValue)) {
                    // "NA" is matched ignoring case, so "na" also bypasses the hash comparison.
                    // The inner repeats of the same tests change no outcome.
                    if (kycParams.uidDataValue.equals("NA", ignoreCase = true)) {
                        if (!TextUtils.isEmpty(kycParams.uidDataValue)) {

                            if (kycParams.uidDataValue.equals("NA", ignoreCase = true)) {

                                if (kycParams.uidDataType.equals("UIDHASH", ignoreCase = true)) {
                                    // The gate is the aadhaarCheck view, not authMode.
                                    // showOtpDialog then branches on authMode by itself.
                                    if (binding.aadhaarCheck!!.isChecked) {
                                        showOtpDialog()
                                    } else {
                                        Toast.makeText(
                                            this,
                                            "Please select Aadhar and enter aadhar number",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    } else {
                        if (kycParams.uidDataType.equals("UIDHASH", ignoreCase = true)) {
                            if (binding.aadhaarCheck!!.isChecked) {
                                // This is an exact, case-sensitive comparison between the stored
                                // value and AppUtils.hashPassword of the raw Aadhaar text, unlike
                                // the case-insensitive "NA" test.
                                if (kycParams.uidDataValue.equals(
                                        AppUtils.instance.hashPassword(binding.aadhaarEditText.text.toString())
                                    )
                                ) {
                                    showOtpDialog()
                                } else {
                                    Toast.makeText(this, "Aadhar hashing did not match!!", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        // Runs after the comparison block, so an unchecked aadhaarCheck gets a
                        // prompt and a checked one gets none here.
                        if (kycParams.uidDataType.equals("UIDHASH", ignoreCase = true)) {
                            if (!binding.aadhaarCheck!!.isChecked) {
                                Toast.makeText(
                                    this,
                                    "Please select Aadhar and enter aadhar number",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }

            } else if (kycParams.uidDataType.equals("VIDHASH", ignoreCase = true)) {
                // Mirrors the UIDHASH branch with vidCheck and the VID field.
                if (!TextUtils.isEmpty(kycParams.uidDataValue)) {
                    if (kycParams.uidDataValue.equals("NA", ignoreCase = true)) {
                        if (!TextUtils.isEmpty(kycParams.uidDataValue)) {
                            if (kycParams.uidDataValue.equals("NA", ignoreCase = true)) {
                                if (kycParams.uidDataType.equals("VIDHASH", ignoreCase = true)) {
                                    if (binding.vidCheck!!.isChecked) {
                                        showOtpDialog()
                                    } else {
                                        Toast.makeText(
                                            this,
                                            "Please select VID and enter VID number",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    } else {
                        if (kycParams.uidDataType.equals("VIDHASH", ignoreCase = true)) {
                            if (binding.vidCheck!!.isChecked) {
                                // The stored value must exactly equal AppUtils.hashPassword of the
                                // VID text.
                                if (kycParams.uidDataValue.equals(
                                        AppUtils.instance.hashPassword(binding.vidEditText.text.toString())
                                    )
                                ) {
                                    showOtpDialog()
                                } else {
                                    Toast.makeText(this, "VID hashing did not match!!", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        if (kycParams.uidDataType.equals("VIDHASH", ignoreCase = true)) {
                            if (!binding.vidCheck!!.isChecked) {
                                Toast.makeText(
                                    this,
                                    "Please select VID  and enter VID number",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            } else Toast.makeText(this, "uiddatatype cannot be NA!!", Toast.LENGTH_SHORT).show()
        } else Toast.makeText(this, "uiddatatype cannot be NA!!", Toast.LENGTH_SHORT).show()
    }


    /**
     * Validates again, clears the error state, encrypts through AppUtils.encryptText rather than
     * the inline cipher used for the fetch, and opens the device dialog with the mode letter,
     * kycParams and refId. If authMode is null, nothing happens.
     */
    fun showOtpDialog() {

        if (authMode.equals("A", ignoreCase = true)) {
            if (binding.aadhaarEditText.text.toString().length < 12) {
                binding.aadhaarInputLayout.error = "Please enter valid aadhaar number"
                return
            }

            binding.aadhaarInputLayout.isErrorEnabled = false

            try {
                encryptedAadhaar = AppUtils.instance.encryptText(binding.aadhaarEditText.text.toString(), Constant.BC_KEY).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Shown with the tag "dialog" through supportFragmentManager.
            SelectDeviceDialogFragment(
                this,
                encryptedAadhaar,
                "A",
                kycParams, refId
            ).show(supportFragmentManager, "dialog")
        } else if (authMode.equals("V", ignoreCase = true)) {
            if (binding.vidEditText.text.toString().length < 16) {
                binding.vidInputLayout.error = "Please enter valid VID number"
                return
            }

            binding.vidInputLayout.isErrorEnabled = false

            try {
                encryptedAadhaar = AppUtils.instance.encryptText(binding.vidEditText.text.toString(), Constant.BC_KEY).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            SelectDeviceDialogFragment(
                this,
                encryptedAadhaar,
                "V",
                kycParams, refId
            ).show(supportFragmentManager, "dialog")
        }
    }

    /**
     * Only request code 500 with RESULT_OK is handled. Any other result is ignored and this screen
     * stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 500) {
            if (resultCode == RESULT_OK) {
                val status = data?.getStringExtra("status")
                val reasonDetail = data?.getStringExtra("reasondtl")
                val mobileNumber = data?.getStringExtra("mobileno")
                val requestDate = data?.getStringExtra("reqdate")
                val uniqueCustomerRefNo = data?.getStringExtra("unqcustrefid")
                val channelUniqueRefNo = data?.getStringExtra("chanunqrefno")
                val partnerId = data?.getStringExtra("partnerid")
                val channelId = data?.getStringExtra("chanid")

                // Copies each extra under the same key into a fresh intent, so a missing extra is
                // forwarded as null.
                val intent = Intent()
                intent.putExtra("status", status)
                intent.putExtra("reasondtl", reasonDetail)
                intent.putExtra("mobileno", mobileNumber)
                intent.putExtra("reqdate", requestDate)
                intent.putExtra("unqcustrefid", uniqueCustomerRefNo)
                intent.putExtra("chanunqrefno", channelUniqueRefNo)
                intent.putExtra("partnerid", partnerId)
                intent.putExtra("chanid", channelId)

                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Shows progress, then posts the status to the callback URL through sendPostToUrl. Both
     * callbacks finish with RESULT_OK and identical extras, so the caller sees the same result
     * whether or not the post succeeded. The callback URL itself is not returned.
     */
    fun submitKycStatus(
        callback: String,
        status: String,
        reasonDetail: String,
        mobileNumber: String,
        requestDate: String,
        uniqueCustomerRefNo: String,
        channelUniqueRefNo: String,
        partnerId: String,
        channelId: String
    ) {
        AppUtils.instance.showProgress(this)
        kycClient.sendPostToUrl(
           callback,
            status,
            reasonDetail,
            mobileNumber,
            requestDate,
            uniqueCustomerRefNo,
            channelUniqueRefNo,
            partnerId,
            channelId,
            { t -> onKycSuccess(status, reasonDetail, mobileNumber, requestDate, uniqueCustomerRefNo, channelUniqueRefNo, partnerId, channelId, t) },
            { throwable -> onKycFailure(status, reasonDetail, mobileNumber, requestDate, uniqueCustomerRefNo, channelUniqueRefNo, partnerId, channelId, throwable) })
    }

    /**
     * The EkycCallbackResponse is not read; the result repeats the values that were posted.
     */
    private fun onKycSuccess(
        status: String,
        reasonDetail: String,
        mobileNumber: String,
        requestDate: String,
        uniqueCustomerRefNo: String,
        channelUniqueRefNo: String,
        partnerId: String,
        channelId: String,
        t: EkycCallbackResponse
    ) {
        AppUtils.instance.dismissProgress()
        val intent = Intent()
        intent.putExtra("status", status)
        intent.putExtra("reasondtl", reasonDetail)
        intent.putExtra("mobileno", mobileNumber)
        intent.putExtra("reqdate", requestDate)
        intent.putExtra("unqcustrefid", uniqueCustomerRefNo)
        intent.putExtra("chanunqrefno", channelUniqueRefNo)
        intent.putExtra("partnerid", partnerId)
        intent.putExtra("chanid", channelId)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The throwable is not inspected. The result is RESULT_OK with the posted values, the same as
     * on success.
     */
    private fun onKycFailure(
        status: String,
        reasonDetail: String,
        mobileNumber: String,
        requestDate: String,
        uniqueCustomerRefNo: String,
        channelUniqueRefNo: String,
        partnerId: String,
        channelId: String,
        throwable: Throwable?
    ) {
        try {

            AppUtils.instance.dismissProgress()
            // The log line under tag "TESTI" includes status, reason, mobile number, date and both
            // reference numbers, but not partnerId or channelId.
            Log.v(
                "TESTI",
                "" + status + " " + reasonDetail + " " + mobileNumber + " " + requestDate + " " + uniqueCustomerRefNo + " " + channelUniqueRefNo
            )
            val intent = Intent()
            intent.putExtra("status", status)
            intent.putExtra("reasondtl", reasonDetail)
            intent.putExtra("mobileno", mobileNumber)
            intent.putExtra("reqdate", requestDate)
            intent.putExtra("unqcustrefid", uniqueCustomerRefNo)
            intent.putExtra("chanunqrefno", channelUniqueRefNo)
            intent.putExtra("partnerid", partnerId)
            intent.putExtra("chanid", channelId)
            setResult(RESULT_OK, intent)
            finish()

        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(
                this,
                ex.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    override fun onDestroy() {
        // Clears the shared container before the activity is torn down, so callbacks from pending
        // requests are disposed along with their subscriptions.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * super is not called, so back only leaves the screen through "Yes" in this dialog.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Exit Alert !!")
        builder.setMessage("Do you want to exit ? ")
        builder.setPositiveButton("Yes") { dialog, which -> finishWithCanceled(dialog, which) }
        builder.setNegativeButton(
            "No",
        ) { dialog, which -> dismissDialog(dialog, which) }
        builder.show()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * This is the only path that returns RESULT_CANCELED, and it carries no extras. The other
     * exits use RESULT_OK with the status extras.
     */
    private fun finishWithCanceled(dialog: DialogInterface, which: Int) {
        val intent = Intent()
        setResult(RESULT_CANCELED, intent)
        finish()
    }
}
