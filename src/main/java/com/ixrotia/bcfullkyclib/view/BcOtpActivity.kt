/*
 * Runs the OTP step of the KYC flow: it takes the reference id, an earlier OTP response and the
 * KYC parameters from the starting intent, lets the user enter a six-digit code, and verifies it
 * over the network before opening BcEkycDeclarationActivity. requestOtp asks for a fresh OTP and
 * replaces otpDetails with the response. verifyOtp signs and sends the entered code together with
 * the registrationId that otpDetails holds at that moment. Both calls go through ApiRepository
 * with success and error callbacks, each of which closes the progress indicator. The declaration
 * screen's result, received under request code 300, is passed unchanged to this activity's caller.
 */
package com.ixrotia.bcfullkyclib.view

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixrotia.bcfullkyclib.R
import com.ixrotia.bcfullkyclib.utils.AppUtils
import com.ixrotia.bcfullkyclib.utils.ConnectivityStatus
import com.ixrotia.bcfullkyclib.utils.Constant
import databinding.BcOtpBinding
import io.reactivex.disposables.CompositeDisposable
import kyc.ui.OtpBackClickListener
import kyc.ui.OtpResendClickListener
import kyc.ui.OtpTextWatcher
import app.model.ApiException
import app.model.GenerateOtpRequest
import app.model.GenerateOtpResponse
import app.model.OtpRequestDetails
import app.model.OtpVerifyDetails
import app.model.VerifyOtpRequest
import app.model.VerifyOtpResponse
import app.model.VerstatusDtl
import app.model.WebKycReqParams
import app.network.ApiRepository
import model.ObservableViewModel

class BcOtpActivity : AppCompatActivity() {
    lateinit var binding: BcOtpBinding
    lateinit var viewModel: ObservableViewModel
    /**
     * Built in init with the same CompositeDisposable that onDestroy disposes.
     */
    val repository: ApiRepository
    var refId : String = ""
    var webKycDetails: WebKycReqParams? = WebKycReqParams()
    /**
     * Starts as the "OtpRespDetails" extra and is replaced by each successful requestOtp response;
     * verifyOtp reads its registrationId. If that value is null, the id enters the signed string
     * as the text "null".
     */
    var otpDetails: OtpRequestDetails? = OtpRequestDetails()

    private val disposables = CompositeDisposable()

    init {
        repository = ApiRepository(disposables)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Requests an SMS OTP for the mobile number in webKycDetails, signed by
     * AppUtils.computeHmacSha512 with Constant.BC_KEY. With no connection nothing is sent and only
     * a toast appears.
     */
    fun requestOtp()
    {
        // checksum string signed with the app key
        val CS = Constant.BC_CHANNEL_ID + Constant.BC_APP_ID + Constant.BC_PARTNER_ID + webKycDetails?.mobileNumber + "SMSMOBREGTYPEOTPACTIVATION0NA"
        // The fixed tail of CS repeats, in order, the sentMode, type, subType, attempt and token
        // values assigned below, so the literal and those assignments have to change together. A
        // null mobile number enters CS as the text "null".
        val sign = AppUtils.computeHmacSha512(Constant.BC_KEY, CS)
        val otpRequest = GenerateOtpRequest()
        otpRequest.appId = Constant.BC_APP_ID
        otpRequest.channelId = Constant.BC_CHANNEL_ID
        otpRequest.partnerId = Constant.BC_PARTNER_ID
        otpRequest.attempt = 0
        otpRequest.emailId = ""
        otpRequest.sentMode = "SMS"
        otpRequest.mobileNo = webKycDetails?.mobileNumber
        otpRequest.subType = "OTPACTIVATION"
        otpRequest.type = "MOBREGTYPE"
        otpRequest.token = "NA"
        otpRequest.signCs = sign
        if (ConnectivityStatus.isConnected(this)) {
            AppUtils.showProgress(this)
            repository.sendRequestOtpActDevice(
                otpRequest,
                {response -> onOtpRequested(response)},
                {error -> onOtpRequestError(error)}
            )
        } else {
            Toast.makeText(this, "Internet connection not available!!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the code only if it is non-empty and exactly six characters long: "12345" gets the
     * invalid-OTP toast and returns, while "123456" goes on. Success runs openDeclarationActivity
     * and failure runs onOtpVerifyError.
     */
    fun verifyOtp()
    {
        if(!TextUtils.isEmpty(binding.otpEditText.text.toString()))
        {
            if(!TextUtils.isEmpty(binding.otpEditText.text.toString()))
            {
                if((binding.otpEditText.text.toString()).length != 6)
                {
                    Toast.makeText(this, "Please enter valid OTP !!", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            val OTP = binding.otpEditText.text.toString()
            // checksum string signed with the app key
            val CS = Constant.BC_CHANNEL_ID + Constant.BC_APP_ID + Constant.BC_PARTNER_ID + "CUSTMOBILEIDOTPIDENTIFICATION" + otpDetails?.registrationId + '6' + OTP + "NANA"
            // With registration id R and OTP "123456", CS ends in R + "6" + "123456" + "NANA". The
            // '6' char is appended as the digit and matches the otpLength of "6" set below.
            val sign = AppUtils.computeHmacSha512(Constant.BC_KEY, CS)
            val verOtpRequest = VerifyOtpRequest()
            verOtpRequest.appId = Constant.BC_APP_ID
            verOtpRequest.channelId = Constant.BC_CHANNEL_ID
            verOtpRequest.partnerId = Constant.BC_PARTNER_ID
            verOtpRequest.subType = "OTPIDENTIFICATION"
            verOtpRequest.type = "CUSTMOBILEID"
            verOtpRequest.token = "NA"
            verOtpRequest.signCs = sign
            val verstatusDtl = VerstatusDtl()
            val otpDtl = OtpVerifyDetails()
            otpDtl.encryptedOtp = "NA"
            otpDtl.otpLength = "6"
            otpDtl.otp = binding.otpEditText.text.toString()
            verstatusDtl.otpDtl = otpDtl
            // Uses the same registrationId that went into the signed string above.
            verstatusDtl.verUniqId = otpDetails?.registrationId
            verOtpRequest.verStatusDtl = verstatusDtl
            if (ConnectivityStatus.isConnected(this)) {
                AppUtils.showProgress(this)
                repository.sendVerifyOtpActDevice(
                    verOtpRequest,
                    {response -> openDeclarationActivity(response)},
                    {error -> onOtpVerifyError(error)}
                )
            } else {
                Toast.makeText(this, "Internet connection not available!!", Toast.LENGTH_SHORT).show()
            }
        }
        else
        {
            Toast.makeText(this, "Please enter the OTP !!", Toast.LENGTH_SHORT).show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bc_otp)
        viewModel = ObservableViewModel()
        binding.viewModel = viewModel
        // A missing "OtpRespDetails" leaves otpDetails at its default. A missing "WebKycDetails"
        // makes its cast throw, and the catch leaves that field at its default. If "RefId" is
        // missing, refId becomes the text "null".
        try {
            refId = intent.extras?.getString("RefId").toString()
            otpDetails = intent.extras?.getParcelable<OtpRequestDetails>("OtpRespDetails") ?: OtpRequestDetails()
            webKycDetails =
                intent.extras?.getParcelable<WebKycReqParams>("WebKycDetails") as WebKycReqParams
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        binding.backButton.setOnClickListener(OtpBackClickListener(this))
        binding.resendOtpButton.setOnClickListener(OtpResendClickListener(this))
        binding.otpEditText.addTextChangedListener(OtpTextWatcher(this))
    }

    /**
     * Keeps the new response, so the next verifyOtp signs and sends its registrationId.
     */
    private fun onOtpRequested(response: GenerateOtpResponse)
    {
        AppUtils.dismissProgress()
        otpDetails = response.otpDetails
    }

    /**
     * Only an ApiException yields its errorMessage. Any other error, or null, fails the cast, and
     * the toast shows that exception's text instead. Progress is dismissed before the cast, so it
     * closes in both cases.
     */
    private fun onOtpRequestError(e: Throwable?)
    {
        try
        {
            AppUtils.dismissProgress();
            val apiError: ApiException = e as ApiException
            Toast.makeText(this, apiError.errorMessage.toString(), Toast.LENGTH_SHORT).show()
        }
        catch (e: Exception)
        {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same handling as onOtpRequestError, except that the catch also prints the stack trace.
     */
    private fun onOtpVerifyError(e: Throwable?)
    {
        try
        {
            AppUtils.dismissProgress();
            val apiError: ApiException = e as ApiException
            Toast.makeText(this, apiError.errorMessage.toString(), Toast.LENGTH_SHORT).show()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    private fun dismissDialog(dialog: DialogInterface?, button: Int)
    {
        dialog!!.dismiss()
    }

    private fun cancelAndFinish(dialog: DialogInterface?, button: Int)
    {
        val data = Intent()
        setResult(AppCompatActivity.RESULT_CANCELED,data)
        finish()
    }

    /**
     * Runs only after a successful verification. It passes on the KYC parameters and the reference
     * id, then waits for the declaration screen's result under request code 300.
     */
    private fun openDeclarationActivity(response: VerifyOtpResponse)
    {
        AppUtils.dismissProgress()
        val intent = Intent(this, BcEkycDeclarationActivity::class.java)
        intent.putExtra("WebKycDetails", webKycDetails)
        intent.putExtra("RefId", refId)
        startActivityForResult(intent, 300)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK the eight string extras are copied unchanged into this activity's result
        // before it finishes, so the declaration outcome reaches the caller. RESULT_CANCELED
        // finishes with an empty cancel result, and any other code leaves the screen open.
        if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK)
            {
                val returnStatus: String? = data?.getStringExtra("status")
                val reasondtl: String? = data?.getStringExtra("reasondtl")
                val mobileno: String? = data?.getStringExtra("mobileno")
                val reqdate: String? = data?.getStringExtra("reqdate")
                val unqcustrefid: String? = data?.getStringExtra("unqcustrefid")
                val chanunqrefno: String? = data?.getStringExtra("chanunqrefno")
                val partnerid: String? = data?.getStringExtra("partnerid")
                val chanid: String? = data?.getStringExtra("chanid")

                val intent = Intent()
                intent.putExtra("status",returnStatus)
                intent.putExtra("reasondtl",reasondtl)
                intent.putExtra("mobileno",mobileno)
                intent.putExtra("reqdate",reqdate)
                intent.putExtra("unqcustrefid",unqcustrefid)
                intent.putExtra("chanunqrefno",chanunqrefno)
                intent.putExtra("partnerid",partnerid)
                intent.putExtra("chanid",chanid)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            if(resultCode == AppCompatActivity.RESULT_CANCELED)
            {
                val intent = Intent()
                setResult(AppCompatActivity.RESULT_CANCELED,intent)
                finish()
            }
        }
    }

    /**
     * Back opens a confirmation dialog without calling super: Yes finishes with RESULT_CANCELED,
     * and No only closes the dialog.
     */
    override fun onBackPressed()
    {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Exit Alert !!")
        builder.setMessage("Do you want to exit ? ")
        builder.setPositiveButton("Yes") { dialog, button -> cancelAndFinish(dialog, button) }
        builder.setNegativeButton("No") { dialog, button -> dismissDialog(dialog, button) }
        builder.show()
    }

    /**
     * Disposes everything added to the CompositeDisposable that the repository was built with,
     * before the activity is torn down.
     */
    override fun onDestroy()
    {
        disposables.dispose()
        super.onDestroy()
    }
}
