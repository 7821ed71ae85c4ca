/*
 * Declares the host's endpoints as a Retrofit interface; each method returns a Call that the
 * caller executes or enqueues. Paths are relative and resolve against the base URL. The groups are
 * terminal login, password and OTP; key download with acknowledgements; card transactions with
 * complete, void and reversal; refunds; UPI QR and status; transaction reports; and AEPS keys and
 * merchant auth. Retrofit sends the authKey header value exactly as passed, so any scheme prefix
 * must already be in the string.
 */
package in.raltevik.payment.sdk;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/** The payment host's REST calls (base URL from RaltevikPaymentConstants.getApiUrl); authKey is the login token. */
public interface ApiInterface {

    /**
     * Login, forgot-password and verify-otp are the only calls here without an Authorization
     * header.
     */
    @POST("terminal/login")
    Call<ApiResponse> login(@Body ApiRequest request);

    @POST("terminal/change-password")
    Call<ApiResponse> changePassword(@Body ApiRequest request, @Header("Authorization") String authKey);

    @POST("terminal/forgot-password")
    Call<ApiResponse> forgotPassword(@Body ApiRequest request);

    @POST("terminal/verify-otp")
    Call<ApiResponse> verifyTerminalOtp(@Body ApiRequest request);

    @GET("terminal/support")
    Call<ApiResponse> getSupportDetails(@Header("Authorization") String authKey);

    /**
     * Key download comes in pairs: each fetch is followed by its ack. KeyExchangeAsyncTask calls
     * them in the order tmk, tmk ack, dukpt, dukpt ack, sending the same request body each time.
     */
    @POST("terminal/keys/tmk")
    Call<ApiResponse> getTmk(@Body ApiRequest request, @Header("Authorization") String authKey);

    @POST("terminal/keys/tmk/ack")
    Call<ApiResponse> getTmkAck(@Body ApiRequest request, @Header("Authorization") String authKey);

    @POST("terminal/keys/dukpt")
    Call<ApiResponse> getDukpt(@Body ApiRequest request, @Header("Authorization") String authKey);

    @POST("terminal/keys/dukpt/ack")
    Call<ApiResponse> getDukptAck(@Body ApiRequest request, @Header("Authorization") String authKey);

    @POST("transaction")
    Call<ApiResponse> doTransaction(@Body ApiRequest request, @Header("Authorization") String authKey);

    @POST("transaction/complete")
    Call<ApiResponse> doComplete(@Body ApiRequest request, @Header("Authorization") String authKey);

    @POST("transaction/void")
    Call<ApiResponse> doVoid(@Body ApiRequest request, @Header("Authorization") String authKey);

    @POST("transaction/reversal")
    Call<ApiResponse> doReversal(@Body ApiRequest request, @Header("Authorization") String authKey);

    @POST("terminal/{terminalId}/refund")
    Call<ApiResponse> submitRefundRequest(@Path("terminalId") String terminalId, @Body ApiRequest request,
                                          @Header("Authorization") String authKey);

    @POST("upi/qr")
    Call<ApiResponse> getUpiQrCode(@Body ApiRequest request, @Header("Authorization") String authKey);

    /**
     * The only call typed UpiStatusResponse; merchantId goes into the path and the request into
     * the body.
     */
    @POST("upi/{merchantId}/status")
    Call<UpiStatusResponse> getUpiTransactionStatus(@Path("merchantId") String merchantId, @Body ApiRequest request,
                                                    @Header("Authorization") String authKey);

    /**
     * Sends both a body and query parameters; Retrofit rejects a QueryMap holding a null key or
     * value with IllegalArgumentException, so leave absent filters out of the map.
     */
    @POST("transaction/today")
    Call<TransactionResponse> getTodayTransactions(@Body ApiRequest request, @Header("Authorization") String authKey,
                                                   @QueryMap Map<String, Object> query);

    @GET("terminal/transactions")
    Call<TransactionResponse> getTerminalTransactions(@Header("Authorization") String authKey,
                                                      @QueryMap Map<String, Object> query);

    /**
     * The aggregate and timeline replies are JSON arrays, hence the List result types.
     */
    @GET("terminal/transactions/aggregate")
    Call<List<TransactionAggregateResponse>> getTerminalTrxnAggregate(@Header("Authorization") String authKey,
                                                                      @QueryMap Map<String, Object> query);

    @GET("terminal/transactions/timeline")
    Call<List<TransactionAggregateResponse>> getTerminalTrxnTimeline(@Header("Authorization") String authKey,
                                                                     @QueryMap Map<String, Object> query);

    @GET("transaction/{id}")
    Call<TransactionModel> getTransactionStatusById(@Path("id") String terminalTransactionId,
                                                    @Header("Authorization") String authKey);

    /**
     * Argument order differs from the other calls: the token comes first, then macAddress and
     * invoiceNumber, which fill the path in that order.
     */
    @GET("transaction/status/{macAddress}/{invoiceNumber}")
    Call<TransactionModel> doStatusCheck(@Header("Authorization") String loginToken, @Path("macAddress") String macAddress,
                                         @Path("invoiceNumber") String invoiceNumber);

    @POST("aeps/keys")
    Call<ApiResponse> aepsKeyExchange(@Body ApiRequest request, @Header("Authorization") String authKey);

    /**
     * The only POST here without a body; the header alone identifies the terminal.
     */
    @POST("aeps/keys/ack")
    Call<ApiResponse> aepsKeyExchangeAck(@Header("Authorization") String authKey);

    @GET("aeps/merchant-auth")
    Call<ApiResponse> aepsCheckAuth(@Header("Authorization") String authKey);

    @POST("aeps/merchant-auth")
    Call<ApiResponse> doMerchantAuthTransaction(@Body ApiRequest request, @Header("Authorization") String authKey);
}
