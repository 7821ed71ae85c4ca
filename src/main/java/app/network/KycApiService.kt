/*
 * Wraps each KYC network call of ApiService2 in an RxJava chain that sends the request on the io
 * scheduler, delivers the result on the Android main thread and returns the Disposable to the
 * caller. Each public method passes the raw response to a private handler in the companion object.
 * The handler checks responseCode and decides whether the caller's success consumer or error
 * consumer receives it. Transport and parsing failures go straight to error. Handlers keep no
 * state between calls, so this class enforces no call order. Disposing a returned Disposable
 * before the reply arrives means neither consumer is called.
 */
package app.network

import android.annotation.SuppressLint
import app.model.ApiException
import app.model.CheckVersionRequest
import app.model.CheckVersionResponse
import app.model.CifCreationRequest
import app.model.CifCreationResponseNew
import app.model.EkycCallbackResponse
import app.model.FetchGenericAadharRequest
import app.model.FetchGenericAadharResponse
import app.model.FetchPasskeyRequest
import app.model.FetchPasskeyResponse
import app.model.FetchWebKycRequest
import app.model.FetchWebKycResponse
import app.model.GenerateOtpRequest
import app.model.GenerateOtpResponse
import app.model.VerifyAadharBioRequest
import app.model.VerifyAadharBioResponse
import app.model.VerifyOtpRequest
import app.model.VerifyOtpResponse
import app.model.WebKycStatusRequest
import app.model.WebKycStatusResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.lang.reflect.Modifier

class KycApiService {

    /**
     * Built once per KycApiService instance from RetrofitProvider.getInstance(), and every method
     * below sends its request through this proxy.
     */
    val apiServices: ApiService2 = RetrofitProvider.getInstance().create(
            ApiService2::class.java)

    /**
     * The subscription is returned rather than dropped, so the caller owns it and can dispose it
     * when its screen goes away.
     */
    @SuppressLint("CheckResult")
    fun fetchPasskey(requestBean: FetchPasskeyRequest, success: Consumer<FetchPasskeyResponse>,
                     error: Consumer<Throwable>): Disposable {

        return apiServices.fetchPasskey(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response: FetchPasskeyResponse? ->  handleFetchPasskeyResponse(success,error,response)}, error)
    }

    @SuppressLint("CheckResult")
    fun verifyAadhar(requestBean: VerifyAadharBioRequest, success: Consumer<VerifyAadharBioResponse>,
                     error: Consumer<Throwable>): Disposable {

        return apiServices.prepaidAadhaarBio(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response: VerifyAadharBioResponse? ->  handleVerifyAadharResponse(error,success,response)}, error)
    }

    @SuppressLint("CheckResult")
    fun fetchGeneric(requestBean: FetchGenericAadharRequest, success: Consumer<FetchGenericAadharResponse>,
                     error: Consumer<Throwable>): Disposable {

        // This endpoint counts 99 as success, not 00, so a 00 reply from it ends up in error.
        return apiServices.fetchGenericAadhaarDetails(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response: FetchGenericAadharResponse? ->  handleFetchGenericResponse(success,error,response)}, error)
    }

    @SuppressLint("CheckResult")
    fun requestOtp(requestBean: GenerateOtpRequest, success: Consumer<GenerateOtpResponse>,
                     error: Consumer<Throwable>): Disposable {

        return apiServices.requestOtpActDevice(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response: GenerateOtpResponse? ->  handleRequestOtpResponse(success,error,response)}, error)
    }

    @SuppressLint("CheckResult")
    fun verifyOtp(requestBean: VerifyOtpRequest, success: Consumer<VerifyOtpResponse>,
                     error: Consumer<Throwable>): Disposable {

        return apiServices.verifyOtpActDevice(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response: VerifyOtpResponse? ->  handleVerifyOtpResponse(success,error,response)}, error)
    }

    @SuppressLint("CheckResult")
    fun ekycCallback(fullUrl: String,status: String,
                     reasondtl: String,
                     mobileno: String,
                     reqdate: String,
                     unqcustrefid: String,
                     chanunqrefno: String,
                     partnerid: String,
                     chanid: String,success: Consumer<EkycCallbackResponse>,
                     error: Consumer<Throwable>): Disposable {

        // Sends the eight values to the caller-supplied fullUrl rather than to a fixed path. The
        // reply's responseCode is never checked, so any parsed EkycCallbackResponse reaches
        // success.
        return apiServices.postToUrl(fullUrl,status,reasondtl,mobileno,reqdate,unqcustrefid,
                chanunqrefno,partnerid,chanid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response: EkycCallbackResponse? ->  notifyCallbackSuccess(success,response)}, error)
    }

    @SuppressLint("CheckResult")
    fun fetchWebKyc(requestBean: FetchWebKycRequest, success: Consumer<FetchWebKycResponse>,
                    error: Consumer<Throwable>): Disposable {

        return apiServices.fetchWebKycRequestParams(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response: FetchWebKycResponse? ->  handleFetchWebKycResponse(success,error,response)}, error)
    }

    @SuppressLint("CheckResult")
    fun updateWebKyc(requestBean: WebKycStatusRequest, success: Consumer<WebKycStatusResponse>,
                    error: Consumer<Throwable>): Disposable {

        return apiServices.updateWebKycStatus(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response: WebKycStatusResponse? ->  handleUpdateWebKycResponse(success,error,response)}, error)
    }
    @SuppressLint("CheckResult")
    fun createCifCreation(requestBean: CifCreationRequest, success: Consumer<CifCreationResponseNew>,
                     error: Consumer<Throwable>): Disposable {

        return apiServices.prepaidCifCreation(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response: CifCreationResponseNew? ->  handleCifCreationResponse(success,error,response)}, error)
    }

    @SuppressLint("CheckResult")
    fun checkVersion(requestBean: CheckVersionRequest, success: Consumer<CheckVersionResponse>,
                          error: Consumer<Throwable>): Disposable {

        return apiServices.checkDeviceVersion(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response: CheckVersionResponse? ->  handleCheckVersionResponse(success,error,response)}, error)
    }



    /**
     * Handlers live in a private companion, so they hold no instance state. The lambdas above can
     * still call them because a class can see its companion's private members.
     */
    private companion object {

        // Each handler passes the response on to success when its status code matches, else reports an ApiException
        private fun notifyCallbackSuccess(success: Consumer<EkycCallbackResponse>, response: EkycCallbackResponse?) {
            // No code check: whatever the callback endpoint replies is passed on as success.
            success.accept(response)
        }
        private fun handleVerifyOtpResponse(success: Consumer<VerifyOtpResponse>, error: Consumer<Throwable>, response: VerifyOtpResponse?) {
            // The comparison ignores case, so a reply of 00 passes. A reply of 01 or an empty code
            // goes to error, carrying the server's own code and message.
            if (response != null && response.responseCode.equals("00", true)) {
                success.accept(response)
            } else {
                error.accept(ApiException(response!!.responseCode,response.responseMessage))
            }
        }
        private fun handleRequestOtpResponse(success: Consumer<GenerateOtpResponse>, error: Consumer<Throwable>, response: GenerateOtpResponse?) {
            if (response != null && response.responseCode.equals("00", true)) {
                success.accept(response)
            } else {
                error.accept(ApiException(response!!.responseCode,response.responseMessage))
            }
        }
        private fun handleFetchGenericResponse(success: Consumer<FetchGenericAadharResponse>, error: Consumer<Throwable>, response: FetchGenericAadharResponse?) {
            // The only accepted code is 99. For example, a reply of 00 becomes an ApiException
            // with code 00.
            if (response != null && response.responseCode.equals("99", true)) {
                success.accept(response)
            } else {
                error.accept(ApiException(response!!.responseCode,response.responseMessage))
            }
        }
        private fun handleFetchPasskeyResponse(success: Consumer<FetchPasskeyResponse>, error: Consumer<Throwable>, response: FetchPasskeyResponse?) {
            // Two codes count as success: A (a also passes, since case is ignored) and 99. Any
            // other code, 00 included, goes to error.
            if (response != null && (response.responseCode.equals("A", true) || response.responseCode.equals("99", true))) {
                success.accept(response)
            } else {
                error.accept(ApiException(response!!.responseCode,response.responseMessage))
            }
        }
        private fun handleVerifyAadharResponse(error: Consumer<Throwable>,success: Consumer<VerifyAadharBioResponse>, response: VerifyAadharBioResponse?) {
            // A 00 reply is necessary but not enough here, because the customer-details check
            // below can still reject it.
            if (response != null && response.responseCode.equals("00", true)) {

                // Looks for customer details in the serialized form of the server response
                val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().excludeFieldsWithModifiers(Modifier.TRANSIENT).create()
                val json: String = gson.toJson(response)
                // Parsing back into a JSONObject allows a plain key lookup without touching the
                // response class's fields. A JSONException here would reach error through the
                // subscribe lambda.
                val da = JSONObject(json)

                if (da.has("user_dtls")) {
                    // The error keeps the 00 code but replaces the server message. A caller that
                    // needs to tell an existing customer apart must check the message, not the
                    // code.
                    error.accept(ApiException(response.responseCode,"Customer Already Exists"))
                } else {
                    success.accept(response)
                }
            } else {
                error.accept(ApiException(response!!.responseCode,response.responseMessage))
            }
        }
        private fun handleCifCreationResponse(success: Consumer<CifCreationResponseNew>, error: Consumer<Throwable>, response: CifCreationResponseNew?) {
            // CIF creation, both web KYC calls and the version check all accept only 00, ignoring
            // case, like the OTP handlers.
            if (response != null && response.responseCode.equals("00", true)) {
                success.accept(response)
            } else {
                error.accept(ApiException(response!!.responseCode,response.responseMessage))
            }

        }

        private fun handleFetchWebKycResponse(success: Consumer<FetchWebKycResponse>, error: Consumer<Throwable>, response: FetchWebKycResponse?) {
            if (response != null && response.responseCode.equals("00", true)) {
                success.accept(response)
            } else {
                error.accept(ApiException(response!!.responseCode,response.responseMessage))
            }

        }


        private fun handleUpdateWebKycResponse(success: Consumer<WebKycStatusResponse>, error: Consumer<Throwable>, response: WebKycStatusResponse?) {
            if (response != null && response.responseCode.equals("00", true)) {
                success.accept(response)
            } else {
                error.accept(ApiException(response!!.responseCode,response.responseMessage))
            }

        }
        private fun handleCheckVersionResponse(success: Consumer<CheckVersionResponse>, error: Consumer<Throwable>, response: CheckVersionResponse?) {
            if (response != null && response.responseCode.equals("00", true)) {
                success.accept(response)
            } else {
                error.accept(ApiException(response!!.responseCode,response.responseMessage))
            }

        }
    }
}
