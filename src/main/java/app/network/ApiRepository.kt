/*
 * Issues one network call per request type through send methods, each taking a request, a success
 * consumer and an error consumer. Each method hands the request to apiCaller together with a
 * lambda that routes the response through the matching dispatchResponse overload. Errors go
 * unchanged to the error consumer. The Disposable that comes back is added to the shared
 * CompositeDisposable. Its owner can then clear or dispose that container to cancel every
 * outstanding call started here.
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
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * disposables is nullable in the type, but every send method dereferences it with !!, so a
 * repository built with null throws NullPointerException on its first send call.
 */
class ApiRepository(val disposables: CompositeDisposable?) {
    /**
     * Each repository creates its own KycApiService. The send methods only call it and never
     * replace it.
     */
    val apiCaller: KycApiService = KycApiService()

    /**
     * The compiler picks an overload from the static type of the response in each lambda, and
     * every overload only forwards it to the consumer. Delivery is synchronous, on whichever
     * thread runs the success lambda.
     */
    companion object {
        // For example, sendCheckDeviceVersion's lambda receives a CheckVersionResponse, so this
        // overload runs and calls accept once with that same object.
        fun dispatchResponse(
            responseBeanConsumer: Consumer<CheckVersionResponse>,
            response: CheckVersionResponse
        ) {
            responseBeanConsumer.accept(response)
        }

        fun dispatchResponse(
            responseBeanConsumer: Consumer<CifCreationResponseNew>,
            response: CifCreationResponseNew
        ) {
            responseBeanConsumer.accept(response)
        }

        fun dispatchResponse(
            responseBeanConsumer: Consumer<WebKycStatusResponse>,
            response: WebKycStatusResponse
        ) {
            responseBeanConsumer.accept(response)
        }

        fun dispatchResponse(
            responseBeanConsumer: Consumer<EkycCallbackResponse>,
            response: EkycCallbackResponse
        ) {
            responseBeanConsumer.accept(response)
        }

        fun dispatchResponse(
            responseBeanConsumer: Consumer<VerifyAadharBioResponse>,
            response: VerifyAadharBioResponse
        ) {
            responseBeanConsumer.accept(response)
        }

        fun dispatchResponse(
            responseBeanConsumer: Consumer<VerifyOtpResponse>,
            response: VerifyOtpResponse
        ) {
            responseBeanConsumer.accept(response)
        }

        fun dispatchResponse(
            responseBeanConsumer: Consumer<FetchGenericAadharResponse>,
            response: FetchGenericAadharResponse
        ) {
            responseBeanConsumer.accept(response)
        }

        fun dispatchResponse(
            responseBeanConsumer: Consumer<FetchPasskeyResponse>,
            response: FetchPasskeyResponse
        ) {
            responseBeanConsumer.accept(response)
        }

        fun dispatchResponse(
            responseBeanConsumer: Consumer<FetchWebKycResponse>,
            response: FetchWebKycResponse
        ) {
            responseBeanConsumer.accept(response)
        }

        fun dispatchResponse(
            responseBeanConsumer: Consumer<GenerateOtpResponse>,
            response: GenerateOtpResponse
        ) {
            responseBeanConsumer.accept(response)
        }
    }

    /**
     * Success reaches responseBeanConsumer through dispatchResponse. A failure goes straight to
     * error and never touches dispatchResponse.
     */
    fun sendCheckDeviceVersion(
        requestBean: CheckVersionRequest,
        responseBeanConsumer: Consumer<CheckVersionResponse>,
        error: Consumer<Throwable>
    ) {
        // Registering the call lets the owner cancel it. If the CompositeDisposable has already
        // been disposed, RxJava's add disposes the new call at once and returns false, so neither
        // consumer may ever run.
        disposables!!.add(
            apiCaller.checkVersion(
                requestBean,
                { response -> dispatchResponse(responseBeanConsumer, response) },
                error
            )
        )
    }

    /**
     * Same flow as sendCheckDeviceVersion, but through createCifCreation, delivering a
     * CifCreationResponseNew.
     */
    fun sendPrepaidCifCreation(
        requestBean: CifCreationRequest,
        responseBeanConsumer: Consumer<CifCreationResponseNew>,
        error: Consumer<Throwable>
    ) {
        disposables!!.add(
            apiCaller.createCifCreation(
                requestBean,
                { response -> dispatchResponse(responseBeanConsumer, response) },
                error
            )
        )
    }

    /**
     * Routes through updateWebKyc and delivers a WebKycStatusResponse.
     */
    fun sendUpdateWebKycStatus(
        requestBean: WebKycStatusRequest,
        responseBeanConsumer: Consumer<WebKycStatusResponse>,
        error: Consumer<Throwable>
    ) {
        disposables!!.add(
            apiCaller.updateWebKyc(
                requestBean,
                { response -> dispatchResponse(responseBeanConsumer, response) },
                error
            )
        )
    }

    /**
     * Routes through verifyAadhar and delivers a VerifyAadharBioResponse.
     */
    fun sendPrepaidAadhaarBio(
        requestBean: VerifyAadharBioRequest,
        responseBeanConsumer: Consumer<VerifyAadharBioResponse>,
        error: Consumer<Throwable>
    ) {
        disposables!!.add(
            apiCaller.verifyAadhar(
                requestBean,
                { response -> dispatchResponse(responseBeanConsumer, response) },
                error
            )
        )
    }

    /**
     * Routes through verifyOtp and delivers a VerifyOtpResponse.
     */
    fun sendVerifyOtpActDevice(
        requestBean: VerifyOtpRequest,
        responseBeanConsumer: Consumer<VerifyOtpResponse>,
        error: Consumer<Throwable>
    ) {
        disposables!!.add(
            apiCaller.verifyOtp(
                requestBean,
                { response -> dispatchResponse(responseBeanConsumer, response) },
                error
            )
        )
    }

    /**
     * Routes through fetchGeneric and delivers a FetchGenericAadharResponse.
     */
    fun sendFetchGenericAadhaarDetails(
        requestBean: FetchGenericAadharRequest,
        responseBeanConsumer: Consumer<FetchGenericAadharResponse>,
        error: Consumer<Throwable>
    ) {
        disposables!!.add(
            apiCaller.fetchGeneric(
                requestBean,
                { response -> dispatchResponse(responseBeanConsumer, response) },
                error
            )
        )
    }

    /**
     * Routes through fetchPasskey and delivers a FetchPasskeyResponse.
     */
    fun sendFetchPasskey(
        requestBean: FetchPasskeyRequest,
        responseBeanConsumer: Consumer<FetchPasskeyResponse>,
        error: Consumer<Throwable>
    ) {
        disposables!!.add(
            apiCaller.fetchPasskey(
                requestBean,
                { response -> dispatchResponse(responseBeanConsumer, response) },
                error
            )
        )
    }

    /**
     * Routes through fetchWebKyc and delivers a FetchWebKycResponse.
     */
    fun sendFetchWebKycRequestParams(
        requestBean: FetchWebKycRequest,
        responseBeanConsumer: Consumer<FetchWebKycResponse>,
        error: Consumer<Throwable>
    ) {
        disposables!!.add(
            apiCaller.fetchWebKyc(
                requestBean,
                { response -> dispatchResponse(responseBeanConsumer, response) },
                error
            )
        )
    }

    /**
     * Routes through requestOtp and delivers a GenerateOtpResponse.
     */
    fun sendRequestOtpActDevice(
        requestBean: GenerateOtpRequest,
        responseBeanConsumer: Consumer<GenerateOtpResponse>,
        error: Consumer<Throwable>
    ) {
        disposables!!.add(
            apiCaller.requestOtp(
                requestBean,
                { response -> dispatchResponse(responseBeanConsumer, response) },
                error
            )
        )
    }

    /**
     * Unlike the other send methods this one takes no request bean. It takes a target URL plus
     * eight string values.
     */
    fun sendPostToUrl(
        fullUrl: String,
        status: String,
        reasonDtl: String,
        mobileNo: String,
        reqDate: String,
        unqCustRefId: String,
        chanUnqRefNo: String,
        partnerId: String,
        chanId: String,
        responseBeanConsumer: Consumer<EkycCallbackResponse>,
        error: Consumer<Throwable>
    ) {
        // All nine strings are passed to ekycCallback by position in the same order they arrive.
        // Swapping two of them still compiles but sends the wrong values.
        disposables!!.add(
            apiCaller.ekycCallback(
                fullUrl,
                status,
                reasonDtl,
                mobileNo,
                reqDate,
                unqCustRefId,
                chanUnqRefNo,
                partnerId,
                chanId,
                { response -> dispatchResponse(responseBeanConsumer, response) },
                error
            )
        )
    }
}
