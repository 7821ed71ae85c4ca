/*
 * Runs a fingerprint eKYC step. onCreate reads the Aadhaar number, device choice, request details
 * and reference id from the launching intent, then asks an external capture app for a PID block.
 * onActivityResult parses the returned PID XML into JSON, keeps the device info, session key, data
 * and HMAC in fields, and calls submitBiometricAuth. That method builds a signed
 * VerifyAadharBioRequest and sends it through ApiRepository. A successful response opens
 * PersonalDetailsActivity, whose result is copied back to this activity's caller, while failures
 * go through onAuthError, which returns a FAIL result and finishes.
 */
package com.ixrotia.bcfullkyclib.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixrotia.bcfullkyclib.R
import com.ixrotia.bcfullkyclib.utils.AppUtils
import com.ixrotia.bcfullkyclib.utils.ConnectivityStatus
import com.ixrotia.bcfullkyclib.utils.Constant
import databinding.BcBiometricAuthBinding
import fr.arnaudguyon.xmltojsonlib.XmlToJson
import io.reactivex.disposables.CompositeDisposable
import app.model.ApiException
import app.model.PidBlockDtls
import app.model.RdDtls
import app.model.VerifyAadharBioRequest
import app.model.WebKycReqParams
import app.network.ApiRepository
import org.json.JSONException
import org.json.JSONObject
import kyc.ui.BiometricAuthClickListener
import model.ObservableViewModel

class BcBiometricAuthActivity : AppCompatActivity() {

    /**
     * Chooses the capture app package in startCapture; values not in its list fall back to the
     * default package.
     */
    var deviceName: String? = null
    private lateinit var binding: BcBiometricAuthBinding
    private lateinit var viewModel: ObservableViewModel
    /**
     * Set from the "seletOption" extra; "A" turns authType into "U", anything else into "V".
     */
    var selectOption: String? = null
    private var authType: String? = null
    /**
     * deviceInfo, skey, data and hmac stay null until a capture returns errCode "0";
     * submitBiometricAuth reads them all and fails through onAuthError if any is missing.
     */
    private var deviceInfo: JSONObject? = null
    private var skey: JSONObject? = null
    private var data: JSONObject? = null
    private var hmac: String? = null
    /**
     * Shared with kycService so that onDestroy can dispose of a request that is still pending.
     */
    private val disposables = CompositeDisposable()
    private val kycService = ApiRepository(disposables)
    var aadhaarNumber = ""
    /**
     * Request code of the capture intent, matched first in onActivityResult.
     */
    private var rdRequestCode = 1
    private var webKycDetails = WebKycReqParams()
    /**
     * Sent as both uidRefId and custRecId, and appended twice at the end of the signature string.
     */
    private var refId = ""

    fun submitBiometricAuth() {
        // A null mobile number becomes the text "null" before encryption. If encryption throws,
        // the empty string is both signed and sent as mobileNo.
        val encryptMobileNo = try {
            AppUtils.instance.encryptText(webKycDetails.mobileNumber + "", "ENCRYPTION_KEY_PLACEHOLDER")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // JSONObject.get throws when a key is absent, and !! throws on null PID parts. Either way
        // the submission stops here and the failure is reported through onAuthError.
        try {
            val certificateExpireDate = skey!!.get("ci")
            // Random 25-character alphanumeric suffix for the channel transaction id
            val randomSuffix = StringBuilder(25)
            // nextInt(36) picks an index from 0 to 35 in the 36-character alphabet, so the id is
            // the 8-character prefix plus 25 digits or capital letters, 33 characters in all.
            for (index in 0 until 25) {
                randomSuffix.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"[AppUtils.random.nextInt(36)])
            }
            // The same id goes into the signature string and into channelTxnId, so both carry one
            // value.
            val transactionId = ("IRISNSDL" + randomSuffix)
            val sessionKey = skey!!.get("content")
            val pidData = data!!.get("content")
            val encryptHmac = hmac
            val aadhaarFlag = authType
            val deviceCode = deviceInfo!!.get("dc")
            val deviceProviderId = deviceInfo!!.get("dpId")
            val deviceCertificateExpireDate = deviceInfo!!.get("mc")
            val srno = deviceInfo!!.get("mi")
            val deviceRDSId = deviceInfo!!.get("rdsId")
            // Input of the request checksum, signed with the shared key below
            val signaturestr = "${Constant.BC_CHANNEL_ID}${Constant.BC_APP_ID}${Constant.BC_PARTNER_ID}" + encryptMobileNo + "$aadhaarNumber$aadhaarFlag$transactionId" + "FMR" + sessionKey + pidData + encryptHmac + certificateExpireDate + "EKYCNSD000000014050" + deviceCode + deviceProviderId + deviceCertificateExpireDate + srno + deviceRDSId + deviceInfo!!.get("rdsVer") + "NA" + refId + refId
            // The HMAC-SHA512 of the string under Constant.BC_KEY becomes verifyRequest.signCs.
            val base64SingedCs = AppUtils.instance.computeHmacSha512(Constant.BC_KEY, signaturestr)
            val verifyRequest = VerifyAadharBioRequest()
            verifyRequest.apply {
                appId = Constant.BC_APP_ID
                uidRefId = refId
                custRecId = refId
                uidType = authType
                aadhaarNo = aadhaarNumber
                partnerId = Constant.BC_PARTNER_ID
                channelId = Constant.BC_CHANNEL_ID
                bioType = "FMR"
                channelTxnId = transactionId
                mobileNo = encryptMobileNo
            }
            // These values are read from the same JSON objects that fed the signature, so the
            // request fields and the signed text match.
            verifyRequest.pidBlockDtls = PidBlockDtls().apply {
                certExpiryDate = certificateExpireDate.toString()
                data = this@BcBiometricAuthActivity.data!!.get("content").toString()
                hmac = encryptHmac
                purpose = "EKYC"
                skey = this@BcBiometricAuthActivity.skey!!.get("content").toString()
            }
            // Uses the same six deviceInfo keys, in the same order as in the signature string.
            verifyRequest.rdDtls = RdDtls().apply {
                dc = deviceInfo!!.get("dc").toString()
                dpId = deviceInfo!!.get("dpId").toString()
                mc = deviceInfo!!.get("mc").toString()
                mi = deviceInfo!!.get("mi").toString()
                rdsId = deviceInfo!!.get("rdsId").toString()
                rdsVer = deviceInfo!!.get("rdsVer").toString()
                udc = "NSD000000014050"
            }
            verifyRequest.token = "NA"
            verifyRequest.signCs = base64SingedCs
            // When offline, only a toast is shown: no request is sent, no result is set and the
            // activity stays open.
            if (ConnectivityStatus.instance.isConnected(this)) {
                AppUtils.instance.showProgress(this)
                // On success, progress is dismissed and the response's Aadhaar fields are passed
                // as extras. Missing nested details give null extras. Request code 600 brings the
                // outcome back into onActivityResult.
                kycService.sendPrepaidAadhaarBio(
                    verifyRequest,
                    responseBeanConsumer = { response ->
                        AppUtils.instance.dismissProgress()
                        val intent = Intent(this@BcBiometricAuthActivity, PersonalDetailsActivity::class.java)
                        intent.putExtra("aadhar_number", response.aadhaarRefId)
                        intent.putExtra("aadhar_name", response.aadhaarDtls?.poiDetails?.name)
                        intent.putExtra("aadhar_dob", response.aadhaarDtls?.poiDetails?.dateOfBirth)
                        intent.putExtra("aadhar_gender", response.aadhaarDtls?.poiDetails?.gender)
                        intent.putExtra("aadhar_house", response.aadhaarDtls?.poaDetails?.house)
                        intent.putExtra("aadhar_street", response.aadhaarDtls?.poaDetails?.street)
                        intent.putExtra("aadhar_photo", response.aadhaarDtls?.photo)
                        intent.putExtra("aadhar_CO", response.aadhaarDtls?.poaDetails?.careOf)
                        intent.putExtra("aadhar_getLm", response.aadhaarDtls?.poaDetails?.landmark)
                        intent.putExtra("aadhar_LOC", response.aadhaarDtls?.poaDetails?.locality)
                        intent.putExtra("aadhar_VTC", response.aadhaarDtls?.poaDetails?.villageTownCity)
                        intent.putExtra("aadhar_STATE", response.aadhaarDtls?.poaDetails?.state)
                        intent.putExtra("aadhar_Country", response.aadhaarDtls?.poaDetails?.country)
                        intent.putExtra("aadhar_dist", response.aadhaarDtls?.poaDetails?.district)
                        intent.putExtra("aadhar_sub_dist", response.aadhaarDtls?.poaDetails?.subDistrict)
                        intent.putExtra("aadhar_Pincode", response.aadhaarDtls?.poaDetails?.pincode)
                        intent.putExtra("aadhar_Po", response.aadhaarDtls?.poaDetails?.postOffice)
                        intent.putExtra("aadharNumber", this@BcBiometricAuthActivity.aadhaarNumber)
                        intent.putExtra("kyc_type", "BIO")
                        intent.putExtra("WebKycDetails", webKycDetails)
                        intent.putExtra("RefId", refId)
                        startActivityForResult(intent, 600)
                    },
                    error = {
                        onAuthError(it)
                    }
                )
            } else {
                Toast.makeText(this, "Internet connection not available!!", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onAuthError(e)
        }
    }

    /**
     * Both setContentView calls inflate the same layout; the binding from the second call is the
     * one wired to the view model and click listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bc_biometric_auth)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bc_biometric_auth)
        viewModel = ObservableViewModel()
        binding.viewModel = viewModel
        binding.authButton.setOnClickListener(BiometricAuthClickListener(this))
        try {
            // Appending "" turns a missing extra into the text "null".
            aadhaarNumber = intent.getStringExtra("aadhar") + ""
            selectOption = intent.getStringExtra("seletOption") + ""
            deviceName = intent.getStringExtra("deviceName") + ""
            // If WebKycDetails is missing, !! throws before refId is read, so refId stays "" and
            // webKycDetails keeps its default instance.
            webKycDetails = intent.extras?.getParcelable<WebKycReqParams>("WebKycDetails")!!
            refId = intent.extras?.getString("RefId") + ""
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        authType = if (selectOption == "A") "U" else "V"
        // Capture starts as soon as the activity is created; the auth button starts it again
        // through BiometricAuthClickListener.
        startCapture()
    }

    fun startCapture() {
        var packageName = ""
        try {
            // An explicit package is set on the capture intent so that only the chosen device app
            // receives it.
            val captureIntent = Intent("in.gov.uidai.rdservice.fp.CAPTURE")
            packageName = when (deviceName) {
                "MANTRA" -> "com.mantra.rdservice"
                "STARTEX" -> "com.acpl.registersdk"
                "MORPHO" -> "com.scl.rdservice"
                "SECUGEN" -> "com.secugen.rdservice"
                else -> "com.scl.rdservice"
            }
            captureIntent.`package` = packageName
            captureIntent.putExtra(
                "PID_OPTIONS",
                "<PidOptions ver=\"1.0\"> <Opts env=\"P\" fCount=\"1\" fType=\"2\" iType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"TF/lfPuh1n4ZY1xizYpqikIBm+gv65r51MFNek4uwNw=\" posh=\"UNKNOWN\"/><Demo></Demo>  <CustOpts><Param name=\"\" value=\"\" /> </CustOpts> </PidOptions>"
            )
            // If that package is not installed, startActivityForResult throws
            // ActivityNotFoundException. The catch then names the package and opens its store
            // page.
            startActivityForResult(captureIntent, rdRequestCode)
        } catch (ex: Exception) {
            Toast.makeText(applicationContext, "Please install " + packageName + " from google play store", Toast.LENGTH_LONG).show()
            AppUtils.instance.openPlayStore(this, packageName)
        }
    }

    /**
     * Handles three request codes: the capture result, device info under code 0, and the
     * PersonalDetailsActivity result under 600.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == rdRequestCode && resultCode == RESULT_OK) {
            val result = data!!.extras
            if (result != null) {
                val PID_DATA = result.getString("PID_DATA")
                try {
                    // The PID XML is converted to JSON so that its PidData, Resp, DeviceInfo, Skey
                    // and Data elements can be read as JSONObjects.
                    val xmlToJson = XmlToJson.Builder(PID_DATA!!).build().toJson()
                    val pidData = xmlToJson!!["PidData"] as JSONObject
                    val resp = pidData["Resp"] as JSONObject
                    val errCode = resp["errCode"].toString()
                    // Only errCode "0" leads to submission; any other code shows the device's
                    // errInfo, and the activity waits for another capture.
                    if (errCode.equals("0", ignoreCase = true)) {
                        deviceInfo = pidData["DeviceInfo"] as JSONObject
                        skey = pidData["Skey"] as JSONObject
                        this.data = pidData["Data"] as JSONObject
                        // The HMAC is cut from the raw XML rather than the JSON. For
                        // "<Hmac>abc</Hmac>" the substring is "<Hmac>abc", and removing the tag
                        // leaves "abc".
                        val hmacStr = PID_DATA.substring(
                            PID_DATA.indexOf("<Hmac>"),
                            PID_DATA.indexOf("</Hmac>")
                        )
                        hmac = hmacStr.replace("<Hmac>", "")
                        submitBiometricAuth()
                    } else {
                        Toast.makeText(this, resp["errInfo"].toString(), Toast.LENGTH_SHORT)
                            .show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        if (requestCode == 0 && resultCode == RESULT_OK) {
            val result = data!!.extras
            if (result != null) {
                // Missing keys default to "", so the isEmpty check below selects the shorter
                // message when neither DNC nor DNR was returned.
                val DEVICE_INFO = result.getString("DEVICE_INFO", "")
                val RD_SERVICE_INFO = result.getString("RD_SERVICE_INFO", "")
                val DNC = result.getString("DNC", "")
                val DNR = result.getString("DNR", "")
                Toast.makeText(this, "fail", Toast.LENGTH_SHORT).show()
                if (DNC.isEmpty() && DNR.isEmpty()) {
                    Toast.makeText(
                        this,
                        "Device Info$DEVICE_INFO$RD_SERVICE_INFO",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        this,
                        "Device Info$DNC$DNR $DEVICE_INFO$RD_SERVICE_INFO",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // The eight status extras from PersonalDetailsActivity are copied unchanged into this
        // activity's result, so the caller sees the same keys.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            val STATUS_DATA = data?.getStringExtra("status")
            val REASON_DTL_DATA = data?.getStringExtra("reasondtl")
            val MOBILE_NO_DATA = data?.getStringExtra("mobileno")
            val REQ_DATE_DATA = data?.getStringExtra("reqdate")
            val UNQ_CUST_DATA = data?.getStringExtra("unqcustrefid")
            val CHAN_UNQ_DATA = data?.getStringExtra("chanunqrefno")
            val PARTNER_ID_DATA = data?.getStringExtra("partnerid")
            val CHAN_ID_DATA = data?.getStringExtra("chanid")
            val intent = Intent()
            intent.putExtra("status", STATUS_DATA)
            intent.putExtra("reasondtl", REASON_DTL_DATA)
            intent.putExtra("mobileno", MOBILE_NO_DATA)
            intent.putExtra("reqdate", REQ_DATE_DATA)
            intent.putExtra("unqcustrefid", UNQ_CUST_DATA)
            intent.putExtra("chanunqrefno", CHAN_UNQ_DATA)
            intent.putExtra("partnerid", PARTNER_ID_DATA)
            intent.putExtra("chanid", CHAN_ID_DATA)
            setResult(RESULT_OK, intent)
            finish()
        }
        // With no setResult call, the caller receives the default RESULT_CANCELED.
        if (requestCode == 600 && resultCode == RESULT_CANCELED) {
            finish()
        }
    }

    /**
     * Reports any submission or network failure to the caller as a normal result with status
     * "FAIL", using the same eight keys as a success.
     */
    private fun onAuthError(it: Throwable) {
        try {
            AppUtils.instance.dismissProgress()
            // ApiException carries the server's message. For other errors, a null localizedMessage
            // is reported as "Unknown error!!".
            val errorMessage = if (it is ApiException) it.errorMessage else it.localizedMessage ?: "Unknown error!!"
            Toast.makeText(this@BcBiometricAuthActivity, errorMessage, Toast.LENGTH_LONG).show()

            val intent = Intent()
            intent.putExtra("status", "FAIL")
            intent.putExtra("reasondtl", errorMessage)
            // These fields are taken from the launching request; any null among them is sent as
            // the text "null".
            intent.putExtra("mobileno", "${webKycDetails.mobileNumber}")
            intent.putExtra("reqdate", "${webKycDetails.requestDate}")
            intent.putExtra("unqcustrefid", "${webKycDetails.uniqueCustomerRefId}")
            intent.putExtra("chanunqrefno", "${webKycDetails.channelUniqueRefNo}")
            intent.putExtra("partnerid", "${webKycDetails.partnerId}")
            intent.putExtra("chanid", "${webKycDetails.channelId}")
            setResult(RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this@BcBiometricAuthActivity, e.toString(), Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        // Clearing the disposables before super.onDestroy stops pending request callbacks from
        // touching a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
