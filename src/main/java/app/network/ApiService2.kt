/*
 * Declares the Retrofit endpoints: nine JSON POST calls and one form-encoded POST to a
 * caller-supplied URL. Each returns an RxJava Observable of its response model. Relative paths
 * resolve against the base URL of the Retrofit that creates the implementation. Request and
 * response bodies are converted by whichever converter that Retrofit registers.
 */
package app.network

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
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService2 {
    /**
     * With the RxJava2 call adapter, nothing is sent until the Observable is subscribed. It then
     * emits one response and completes, or signals an error on a failed call or a non-2xx status.
     */
    @POST("jarvisgwy/checkdeviceversion")
    fun checkDeviceVersion(@Body checkVersionRequest: CheckVersionRequest): Observable<CheckVersionResponse>

    /**
     * The whole CifCreationRequest becomes the JSON body. The response is parsed as
     * CifCreationResponseNew, so its fields must match that model.
     */
    @POST("jarvisgwy/prepaidcifcreation")
    fun prepaidCifCreation(@Body cifCreationRequest: CifCreationRequest): Observable<CifCreationResponseNew>

    @POST("jarvisgwy/updatewebkycstatus")
    fun updateWebKycStatus(@Body updateWebKycStatusRequest: WebKycStatusRequest): Observable<WebKycStatusResponse>

    @POST("jarvisgwy/prepaidaadhaarbio")
    fun prepaidAadhaarBio(@Body verifyAadharBioRequest: VerifyAadharBioRequest): Observable<VerifyAadharBioResponse>

    /**
     * Retrofit sends the path exactly as written, so its mixed case must match the server route.
     */
    @POST("jarvisgwy/verOTPactdevice")
    fun verifyOtpActDevice(@Body verifyOtpRequest: VerifyOtpRequest): Observable<VerifyOtpResponse>

    @POST("jarvisgwy/fetchgenericaadhaardetails")
    fun fetchGenericAadhaarDetails(@Body fetchGenericAadharRequest: FetchGenericAadharRequest): Observable<FetchGenericAadharResponse>

    @POST("jarvisgwy/fetchpasskey")
    fun fetchPasskey(@Body fetchPasskeyRequest: FetchPasskeyRequest): Observable<FetchPasskeyResponse>

    @POST("jarvisgwy/fetchwebkycrequestparams")
    fun fetchWebKycRequestParams(@Body fetchWebKycRequest: FetchWebKycRequest): Observable<FetchWebKycResponse>

    @POST("jarvisgwy/reqOTPactdevice")
    fun requestOtpActDevice(@Body generateOTPRequest: GenerateOtpRequest): Observable<GenerateOtpResponse>

    @FormUrlEncoded
    @POST
    fun postToUrl(
        @Url fullUrl: String,
        @Field("status") status: String,
        @Field("reasondtl") reasonDtl: String,
        @Field("mobileno") mobileNo: String,
        @Field("reqdate") reqDate: String,
        @Field("unqcustrefid") unqCustRefId: String,
        @Field("chanunqrefno") chanUnqRefNo: String,
        @Field("partnerid") partnerId: String,
        @Field("chanid") chanId: String
    ): Observable<EkycCallbackResponse>

}
