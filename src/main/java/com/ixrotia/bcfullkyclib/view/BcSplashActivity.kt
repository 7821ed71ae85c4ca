/*
 * Runs a splash screen that checks the caller's launch extras, then drives a chain of network
 * calls that ends in OTP entry. After a one-second delay the intent is validated, the SDK cutoff
 * is checked, the channel version is checked, a passkey is fetched and used to sign a KYC status
 * request, and a PENDING status leads to a second passkey fetch, an OTP request and BcOtpActivity.
 * Each step starts the next from its success callback, so the order is fixed. Each failure path
 * shown sets a result Intent with the same eight string extras and finishes. Steps share state
 * through the Constant fields and the refId and kycDetails properties.
 */
package com.ixrotia.bcfullkyclib.view

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixrotia.bcfullkyclib.R
import com.ixrotia.bcfullkyclib.utils.AppUtils
import com.ixrotia.bcfullkyclib.utils.ConnectivityStatus
import com.ixrotia.bcfullkyclib.utils.Constant
import databinding.AbstractBinding
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.model.ApiException
import app.model.AppDtls
import app.model.CheckVersionRequest
import app.model.CheckVersionResponse
import app.model.DeviceIdentifier
import app.model.FetchPasskeyRequest
import app.model.FetchPasskeyResponse
import app.model.FetchWebKycRequest
import app.model.FetchWebKycResponse
import app.model.GenerateOtpRequest
import app.model.GenerateOtpResponse
import app.model.WebKycReqParams
import app.network.ApiRepository
import app.update.AppVersionDialog
import model.ObservableViewModel

class BcSplashActivity : AppCompatActivity() {

    /**
     * Passed to ApiRepository on the next line and cleared in onDestroy, so the repository and
     * this activity share one container.
     */
    private val disposables = CompositeDisposable()
    val kycService = ApiRepository(disposables)
    /**
     * Filled from the launch extras. refId is also echoed as unqcustrefid in most FAIL results and
     * passed to startKyc and BcOtpActivity; the other three only feed the Constant fields.
     */
    var refId: String=""
    var channelId: String =""
    var appId: String =""
    var partnerId: String =""
    /**
     * Replaced by the first record of the status response. sendOtp reads its mobile number and
     * onOtpSent passes it to BcOtpActivity; until then it holds a default WebKycReqParams.
     */
    var kycDetails: WebKycReqParams? = WebKycReqParams()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: AbstractBinding = DataBindingUtil.setContentView(this, R.layout.activity_bc_splash)
        init()
        // Get the calling activity (from which this activity was started)
        val callingActivity: ComponentName? = callingActivity

        // Log the calling activity package name
        Log.d("AAAA", callingActivity?.packageName.toString())
    }

    fun init(){
        ObservableViewModel()
        // The one-second delay keeps the splash layout on screen before validation can finish the
        // activity, and the posted work runs on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            readIntentAndValidate()
        }, 1000)
    }

    /**
     * The checks run in a fixed order, and only the first missing value is reported. If the intent
     * has no extras at all, every value reads as empty and the RefId check is reported.
     */
    fun readIntentAndValidate() {
        try {
            // With no extras at all, the safe call yields null, and the elvis turns that into an
            // empty string so that TextUtils.isEmpty catches it.
            refId = intent.extras?.getString("RefId","") ?: ""
            channelId = intent.extras?.getString("ChannelId","") ?: ""
            appId = intent.extras?.getString("AppId","") ?: ""
            partnerId = intent.extras?.getString("PartnerId","") ?: ""
            // Stays null only when all four values are present; each branch below builds its own
            // failure Intent.
            var result: Intent? = null
            if(TextUtils.isEmpty(refId)){
                result = Intent()
                result.putExtra("isError", "true")
                result.putExtra("reasondtl","Unique Reference Id is missing!!")
                result.putExtra("mobileno","")
                result.putExtra("reqdate","")
                result.putExtra("unqcustrefid",refId)
                result.putExtra("chanunqrefno","")
                result.putExtra("partnerid","")
                result.putExtra("chanid","")
            }
            else if(TextUtils.isEmpty(channelId)){
                result = Intent()
                result.putExtra("isError", "true")
                result.putExtra("reasondtl","ChannelId is missing!!")
                result.putExtra("mobileno","")
                result.putExtra("reqdate","")
                result.putExtra("unqcustrefid",refId)
                result.putExtra("chanunqrefno","")
                result.putExtra("partnerid","")
                result.putExtra("chanid","")
            }
            else if(TextUtils.isEmpty(appId)){
                result = Intent()
                result.putExtra("isError", "true")
                result.putExtra("reasondtl","AppId is missing!!")
                result.putExtra("mobileno","")
                result.putExtra("reqdate","")
                result.putExtra("unqcustrefid",refId)
                result.putExtra("chanunqrefno","")
                result.putExtra("partnerid","")
                result.putExtra("chanid","")
            }
            else if(TextUtils.isEmpty(partnerId)){
                result = Intent()
                result.putExtra("isError", "true")
                result.putExtra("reasondtl","PartnerId is missing!!")
                result.putExtra("mobileno","")
                result.putExtra("reqdate","")
                result.putExtra("unqcustrefid",refId)
                result.putExtra("chanunqrefno","")
                result.putExtra("partnerid","")
                result.putExtra("chanid","")
            }
            if(result!=null){
                result.putExtra("status","FAIL")
                // Failures are also returned as RESULT_OK, so the caller must read the status
                // extra, here FAIL, to tell the outcome.
                setResult(RESULT_OK,result)
                finish()
            }
            else{
                // These shared fields feed every later request builder, so they must be set before
                // checkSdkVersion starts the chain.
                Constant.BC_APP_ID = appId
                Constant.BC_CHANNEL_ID = channelId
                Constant.BC_PARTNER_ID = partnerId
                try {
                    // Locale.US keeps the MMM month abbreviation parse independent of the device
                    // language.
                    val sdf = SimpleDateFormat("yyyy-MMM-dd", Locale.US)
                    val startDate: Date = sdf.parse("2024-May-08")!!
                    checkSdkVersion(startDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkSdkVersion(startDate: Date) {
        val alertDialog = AlertDialog.Builder(this)
        val date: Calendar = Calendar.getInstance()
        val givenDate: Calendar = Calendar.getInstance()
        val currentDate: Calendar = Calendar.getInstance()
        val month: Int = currentDate.get(Calendar.MONTH)
        val year: Int = currentDate.get(Calendar.YEAR)
        val dayOfMonth: Int = currentDate.get(Calendar.DAY_OF_MONTH)
        // set(year, month, day) leaves the hour, minute and second untouched, so date still holds
        // the current time of day while givenDate sits at midnight.
        date.set(year, month, dayOfMonth)
        givenDate.time = startDate
        // Days left from today until the given date
        val differenceDate: Long = givenDate.timeInMillis - date.timeInMillis
        // Division truncates toward zero. On the cutoff day at 12:00 the difference is -12 hours,
        // so daySpan is 0 and the soon-to-expire branch runs. A day later at 12:00 it is -36
        // hours, daySpan is -1, and the blocking dialog shows.
        val daySpan = differenceDate / (24 * 60 * 60 * 1000)
        // Past the cutoff, the dialog cannot be cancelled, and its only button ends the flow with
        // FAIL, so the network chain never starts.
        if (daySpan < 0) {
            alertDialog.setTitle("Older Version SDK!")
            alertDialog.setMessage("Hi, it seems you are using an old version of SDK, please implement the latest version")
            alertDialog.setCancelable(false)
            alertDialog.setPositiveButton(
                "OK"
            ) { dialog, _ ->
                val result = Intent()
                result.putExtra("isError", "true")
                result.putExtra("reasondtl","Please update the SDK !!")
                result.putExtra("mobileno","")
                result.putExtra("reqdate","")
                result.putExtra("unqcustrefid","")
                result.putExtra("chanunqrefno","")
                result.putExtra("partnerid","")
                result.putExtra("chanid","")
                result.putExtra("status","FAIL")
                setResult(RESULT_OK,result)
                finish()
            }
        }
        else if (daySpan >= 30) {
            validateChannel()
            return
        }
        else {
            alertDialog.setTitle("Version Expires Soon!")
            alertDialog.setMessage("Hi, there is a new version of this SDK with enhanced functionalities. Please implement the latest version")
            // Back, an outside touch or OK all dismiss this dialog, and every dismissal continues
            // with validateChannel through the listener below.
            alertDialog.setCancelable(true)
            alertDialog.setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.setOnDismissListener { dialog ->
                validateChannel()
            }
        }
        alertDialog.create().show()
    }

    /**
     * Builds the version check from the Constant fields, fixed app details and empty device ids.
     * Success goes to onNoticeReceived, which decides whether fetchKycStatus follows.
     */
    fun validateChannel() {
        val request = CheckVersionRequest()
        val appDtls = AppDtls()
        val deviceIdentifier = DeviceIdentifier()
        request.channelId = Constant.BC_CHANNEL_ID
        request.partnerId = Constant.BC_PARTNER_ID
        appDtls.appId = Constant.BC_APP_ID
        appDtls.appVersion = "1.0.7"
        appDtls.appRegFlag = "01"
        appDtls.pushKey = "NA"
        deviceIdentifier.deviceId = ""
        deviceIdentifier.deviceUnqId = ""
        request.appDetails = appDtls
        request.deviceIdentifier = deviceIdentifier
        if (ConnectivityStatus.getInstance().isConnected(this)) {
            // No progress indicator is shown before this call, and its error handler
            // returnFailureQuiet dismisses none.
            kycService.sendCheckDeviceVersion(
                request,
                { response -> onNoticeReceived(response) },
                { error -> returnFailureQuiet(error) })
        }
        else {
            // Going offline here ends the flow with a FAIL result, as it does in startKyc and
            // sendOtp.
            returnOffline()
        }
    }

    /**
     * Requests a passkey with the partner id sent as custUniqId. Success stores the key and calls
     * startKyc; errors end the flow with FAIL.
     */
    fun fetchKycStatus() {
        val fetchPasskeyRequest = FetchPasskeyRequest()
        fetchPasskeyRequest.appid = Constant.BC_APP_ID
        fetchPasskeyRequest.channelid = Constant.BC_CHANNEL_ID
        fetchPasskeyRequest.applversion = "NA"
        fetchPasskeyRequest.custUniqId = Constant.BC_PARTNER_ID
        fetchPasskeyRequest.devUniqId = "NA"
        fetchPasskeyRequest.token = "NA"
        kycService.sendFetchPasskey(
            fetchPasskeyRequest, { keyResponse -> onRefKeyReceived(keyResponse) }
        ) { error -> returnFailureAfterHideRef(error) }
    }

    fun onRefKeyReceived(t: FetchPasskeyResponse) {
        AppUtils.getInstance().dismissProgress()
        // BC_KEY must be set before startKyc, which uses it as the signing key. A null passkey
        // becomes the text null through the template.
        Constant.BC_KEY = "${t.passkey}"
        startKyc(refId)
    }

    /**
     * Reports the API error message as a FAIL result after hiding progress. A non-ApiException
     * error makes the cast throw; the catch then only shows a toast, and the activity stays open
     * without a result.
     */
    fun returnFailureAfterHideRef(error: Throwable?) {
        try {
            AppUtils.getInstance().dismissProgress()
            val result = Intent()
            result.putExtra("status", "FAIL")
            result.putExtra("reasondtl","${(error as ApiException).errorMessage}")
            result.putExtra("mobileno","")
            result.putExtra("reqdate","")
            result.putExtra("unqcustrefid",refId)
            result.putExtra("chanunqrefno","")
            result.putExtra("partnerid","")
            result.putExtra("chanid","")
            setResult(RESULT_OK,result)
            finish()
        }
        catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /** Ends the flow with a FAIL result because there is no network. */
    private fun returnOffline() {
        Toast.makeText(this, "Internet connection not available!!", Toast.LENGTH_SHORT).show()
        val result = Intent()
        result.putExtra("status", "FAIL")
        result.putExtra("reasondtl","Internet connection not available!!")
        result.putExtra("mobileno","")
        result.putExtra("reqdate","")
        result.putExtra("unqcustrefid",refId)
        result.putExtra("chanunqrefno","")
        result.putExtra("partnerid","")
        result.putExtra("chanid","")
        setResult(RESULT_OK,result)
        finish()
    }

    /**
     * Builds the same result as returnFailureAfterHideRef but hides no progress; it serves the
     * version check.
     */
    fun returnFailureQuiet(error: Throwable?) {
        try {
            val result = Intent()
            result.putExtra("status", "FAIL")
            result.putExtra("reasondtl","${(error as ApiException).errorMessage}")
            result.putExtra("mobileno","")
            result.putExtra("reqdate","")
            result.putExtra("unqcustrefid",refId)
            result.putExtra("chanunqrefno","")
            result.putExtra("partnerid","")
            result.putExtra("chanid","")
            setResult(RESULT_OK,result)
            finish()
        }
        catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    fun startKyc(uniqueCustomerRefId: String) {
        val mUtils = AppUtils.getInstance()
        mUtils.showProgress(this)
        // Joins app id, channel id, partner id, the token value NA and the reference id with no
        // separators, in the order of the request fields set below. For example, A1, C2, P3 and R9
        // give A1C2P3NAR9.
        val str = (Constant.BC_APP_ID + Constant.BC_CHANNEL_ID + Constant.BC_PARTNER_ID
                + "NA" + uniqueCustomerRefId)
        val tempToken = mUtils.computeHmacSha512(Constant.BC_KEY, str)
        val fetchWebKycRequest = FetchWebKycRequest()
        fetchWebKycRequest.appId = Constant.BC_APP_ID
        fetchWebKycRequest.channelId = Constant.BC_CHANNEL_ID
        fetchWebKycRequest.partnerId = Constant.BC_PARTNER_ID
        fetchWebKycRequest.token = "NA"
        fetchWebKycRequest.uniqueCustomerRefId = uniqueCustomerRefId
        fetchWebKycRequest.signCs = tempToken
        if (ConnectivityStatus.getInstance().isConnected(this)) {
            // Success passes the same reference id on to handleStatusResponse, and errors go to
            // reportFailure.
            kycService.sendFetchWebKycRequestParams(fetchWebKycRequest,
                { kycResponse -> handleStatusResponse(uniqueCustomerRefId, kycResponse) }
            ) { error -> reportFailure(error) }
        }
        else {
            // showProgress was called above, so it is dismissed before the offline result ends the
            // activity.
            mUtils.dismissProgress()
            returnOffline()
        }
    }

    /**
     * Sends the same passkey request as fetchKycStatus after a PENDING status. Its callbacks lead
     * to sendOtp instead of startKyc, so the OTP request is signed with a newly fetched key.
     */
    fun fetchKycStatusForOtp() {
        val fetchPasskeyRequest = FetchPasskeyRequest()
        fetchPasskeyRequest.appid = Constant.BC_APP_ID
        fetchPasskeyRequest.channelid = Constant.BC_CHANNEL_ID
        fetchPasskeyRequest.applversion = "NA"
        fetchPasskeyRequest.custUniqId = Constant.BC_PARTNER_ID
        fetchPasskeyRequest.devUniqId = "NA"
        fetchPasskeyRequest.token = "NA"
        kycService.sendFetchPasskey(
            fetchPasskeyRequest, { keyResponse -> onOtpKeyReceived(keyResponse) }
        ) { error -> returnFailureAfterHide(error) }
    }

    fun onOtpKeyReceived(t: FetchPasskeyResponse) {
        AppUtils.getInstance().dismissProgress()
        Constant.BC_KEY = "${t.passkey}"
        sendOtp()
    }

    /**
     * Builds the same result as returnFailureAfterHideRef; it serves the second passkey fetch.
     */
    fun returnFailureAfterHide(error: Throwable?) {
        try {
            AppUtils.getInstance().dismissProgress()
            val result = Intent()
            result.putExtra("status", "FAIL")
            result.putExtra("reasondtl","${(error as ApiException).errorMessage}")
            result.putExtra("mobileno","")
            result.putExtra("reqdate","")
            result.putExtra("unqcustrefid",refId)
            result.putExtra("chanunqrefno","")
            result.putExtra("partnerid","")
            result.putExtra("chanid","")
            setResult(RESULT_OK,result)
            finish()
        }
        catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads only the first record of webKycRequestParams. It first overwrites the shared ids with
     * the server's values, so sendOtp signs with those, and it leaves BC_PAN unchanged when the
     * response has no PAN.
     */
    fun handleStatusResponse(uniqueRefId: String, response: FetchWebKycResponse) {
        Constant.BC_CHANNEL_ID = response.webKycRequestParams!![0].channelId.toString()
        Constant.BC_PARTNER_ID = response.webKycRequestParams!![0].partnerId.toString()
        Constant.BC_APP_ID = response.webKycRequestParams!![0].appId.toString()
        if(!TextUtils.isEmpty(response.webKycRequestParams!![0].panNumber)){
            Constant.BC_PAN = response.webKycRequestParams!![0].panNumber.toString()
        }
        AppUtils.getInstance().dismissProgress()
        // The status comparisons ignore case. PENDING continues to OTP, and FAIL, FAILED or
        // SUCCESS end the flow with the record's details. Any other status only hides progress and
        // leaves the activity open.
        if (response.webKycRequestParams!![0].status.equals("PENDING",true)) {
            kycDetails = response.webKycRequestParams!![0]
            fetchKycStatusForOtp()
        }
        else if (response.webKycRequestParams!![0].status.equals("FAIL",true)
            || response.webKycRequestParams!![0].status.equals("FAILED",true)
        ) {
            kycDetails = response.webKycRequestParams!![0]
            val result = Intent()
            result.putExtra("status", "FAIL")
            // The templates turn null fields into the text null rather than leaving the extra out.
            result.putExtra("reasondtl","${kycDetails?.reasonDetail}")
            result.putExtra("mobileno","${kycDetails?.mobileNumber}")
            result.putExtra("reqdate","${kycDetails?.requestDate}")
            result.putExtra("unqcustrefid","${kycDetails?.uniqueCustomerRefId}")
            result.putExtra("chanunqrefno","${kycDetails?.channelUniqueRefNo}")
            result.putExtra("partnerid","${kycDetails?.partnerId}")
            result.putExtra("chanid","${kycDetails?.channelId}")
            setResult(RESULT_OK,result)
            finish()
        }
        else if (response.webKycRequestParams!![0].status.equals("SUCCESS",true)) {
            kycDetails = response.webKycRequestParams!![0]
            val result = Intent()
            result.putExtra("status", "SUCCESS")
            // A SUCCESS result replaces the record's reason with a fixed message.
            result.putExtra("reasondtl","KYC Already Completed!!")
            result.putExtra("mobileno","${kycDetails?.mobileNumber}")
            result.putExtra("reqdate","${kycDetails?.requestDate}")
            result.putExtra("unqcustrefid","${kycDetails?.uniqueCustomerRefId}")
            result.putExtra("chanunqrefno","${kycDetails?.channelUniqueRefNo}")
            result.putExtra("partnerid","${kycDetails?.partnerId}")
            result.putExtra("chanid","${kycDetails?.channelId}")
            setResult(RESULT_OK,result)
            finish()
        }
    }

    fun sendOtp() {
        val mUtils = AppUtils.getInstance()
        mUtils.showProgress(this)
        // Joins channel, app and partner ids, the mobile number, the sentMode, type and subType
        // texts, the attempt 0 and the token NA with no separators. Channel comes before app here,
        // unlike startKyc. A null mobile number is joined as the text null.
        val strToHash: String = Constant.BC_CHANNEL_ID + Constant.BC_APP_ID + Constant.BC_PARTNER_ID +
                kycDetails?.mobileNumber + "SMSMOBREGTYPEOTPACTIVATION" + 0 + "NA"
        val hmacToken = mUtils.computeHmacSha512(
            Constant.BC_KEY,
            strToHash
        )
        val generateOtpRequest = GenerateOtpRequest()
        generateOtpRequest.appId = Constant.BC_APP_ID
        generateOtpRequest.channelId = Constant.BC_CHANNEL_ID
        generateOtpRequest.partnerId = Constant.BC_PARTNER_ID
        generateOtpRequest.attempt = 0
        generateOtpRequest.emailId = ""
        generateOtpRequest.sentMode = "SMS"
        generateOtpRequest.mobileNo = kycDetails?.mobileNumber
        generateOtpRequest.subType = "OTPACTIVATION"
        generateOtpRequest.type = "MOBREGTYPE"
        generateOtpRequest.token = "NA"
        generateOtpRequest.signCs = hmacToken
        if (ConnectivityStatus.getInstance().isConnected(this)) {
            kycService.sendRequestOtpActDevice(generateOtpRequest,
                { res ->
                    onOtpSent(
                        res
                    )
                },
                { error -> returnFailureWithRef(error) })
        }
        else {
            mUtils.dismissProgress()
            returnOffline()
        }
    }

    /**
     * Passes kycDetails, refId and the OTP details to BcOtpActivity under request code 200, which
     * onActivityResult matches. This activity stays open until that result comes back.
     */
    fun onOtpSent(response: GenerateOtpResponse) {
        AppUtils.getInstance().dismissProgress()
        val intent = Intent(this, BcOtpActivity::class.java)
        intent.putExtra("WebKycDetails", kycDetails)
        intent.putExtra("RefId", refId)
        intent.putExtra("OtpRespDetails", response.otpDetails)
        startActivityForResult(intent, 200)
    }

    /**
     * Builds the same result as reportFailure but first shows the error message as a toast; it
     * serves the OTP request.
     */
    fun returnFailureWithRef(error: Throwable?) {
        try {
            AppUtils.getInstance().dismissProgress()
            Toast.makeText(this, "${(error as ApiException).errorMessage}", Toast.LENGTH_SHORT).show()
            val result = Intent()
            result.putExtra("status", "FAIL")
            result.putExtra("reasondtl","${(error as ApiException).errorMessage}")
            result.putExtra("mobileno","")
            result.putExtra("reqdate","")
            result.putExtra("unqcustrefid",refId)
            result.putExtra("chanunqrefno","")
            result.putExtra("partnerid","")
            result.putExtra("chanid","")
            setResult(RESULT_OK,result)
            finish()
        }
        catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Error path of the KYC status request. It hides the progress shown in startKyc before
     * returning FAIL with the error message.
     */
    fun reportFailure(error: Throwable?) {
        try {
            AppUtils.getInstance().dismissProgress()
            val result = Intent()
            result.putExtra("status", "FAIL")
            result.putExtra("reasondtl","${(error as ApiException).errorMessage}")
            result.putExtra("mobileno","")
            result.putExtra("reqdate","")
            result.putExtra("unqcustrefid",refId)
            result.putExtra("chanunqrefno","")
            result.putExtra("partnerid","")
            result.putExtra("chanid","")
            setResult(RESULT_OK,result)
            finish()
        }
        catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * An empty or null allowOverride skips the dialog. Otherwise only Y, in any case, makes the
     * dialog cancellable and continues with fetchKycStatus on dismiss. For any other value, the
     * dialog cannot be dismissed by back or an outside touch, and this method attaches no way
     * forward.
     */
    fun onNoticeReceived(t: CheckVersionResponse) {
        if (!TextUtils.isEmpty(t.allowOverride)) {
            val flag = t.allowOverride.equals("Y",true)
            val dialog = AppVersionDialog(this,t)
            dialog.setCancelable(flag)
            dialog.setCanceledOnTouchOutside(flag)
            dialog.show()
            if (flag) {
                dialog.setOnDismissListener { fetchKycStatus() }
            }
        }
        else{
            fetchKycStatus()
        }
    }

    override fun onDestroy() {
        // clear() disposes every Disposable currently in the container shared with kycService, and
        // the container can still be reused afterwards.
        disposables.clear()
        super.onDestroy()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 from onOtpSent is handled. RESULT_OK copies the eight extras one
        // to one into this activity's result, and null data gives null for each. RESULT_CANCELED
        // returns an empty Intent, and any other code leaves the activity open.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                val status = data?.getStringExtra("status")
                val reasonDtl = data?.getStringExtra("reasondtl")
                val mobileNo = data?.getStringExtra("mobileno")
                val reqDate = data?.getStringExtra("reqdate")
                val unqCustRefId = data?.getStringExtra("unqcustrefid")
                val channelUnqRefId = data?.getStringExtra("chanunqrefno")
                val partnerId = data?.getStringExtra("partnerid")
                val channelId = data?.getStringExtra("chanid")
                val intent = Intent()
                intent.putExtra("status", status)
                intent.putExtra("reasondtl", reasonDtl)
                intent.putExtra("mobileno", mobileNo)
                intent.putExtra("reqdate", reqDate)
                intent.putExtra("unqcustrefid", unqCustRefId)
                intent.putExtra("chanunqrefno", channelUnqRefId)
                intent.putExtra("partnerid", partnerId)
                intent.putExtra("chanid", channelId)
                setResult(RESULT_OK, intent)
                finish()
            }
            if (resultCode == RESULT_CANCELED) {
                val intent = Intent()
                setResult(RESULT_CANCELED, intent)
                finish()
            }
        }
    }
}
