/*
 * Wraps a Retrofit service that is built over an OkHttp client and exposes one method per backend
 * call. getInstance creates the single instance on first use and runs init. init sets the
 * timeouts, adds body logging only in debug mode, and binds the service to the configured base
 * URL. Every request method except getUpiTransactionStatus enqueues its call asynchronously, and
 * the result reaches the caller's callback. Authenticated calls either take an auth key argument
 * or read the login token from TerminalParameters at the moment of the call.
 */
package in.raltevik.payment.sdk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ApiClient instance;
    /**
     * Static so that getClient can later build clients with the same settings. It is replaced each
     * time init runs.
     */
    static OkHttpClient.Builder httpClientBuilder;
    /**
     * Service proxy used by every request method. It stays null until init has run, which
     * getInstance ensures before returning.
     */
    static ApiInterface apiInterface;

    private ApiClient() {
    }

    /**
     * The base URL and the debug flag are read only on the first call. Later changes in
     * RaltevikPaymentConstants take effect only if init runs again.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
            instance.init();
        }

        return instance;
    }

    /**
     * Public, so calling it again rebuilds the builder and the service with the current debug flag
     * and API URL.
     */
    public void init() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClientBuilder = new OkHttpClient.Builder();

        // Connecting times out after 60 seconds, and writing and reading after 80 seconds each. A
        // timeout reaches the callback's onFailure as an IOException.
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(80,TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(80,TimeUnit.SECONDS);
        System.out.println("Client-debug_mode : "+ RaltevikPaymentConstants.getInstance().IS_DEBUG);
        // At level BODY the interceptor logs full request and response bodies, so it is added only
        // when the debug flag is set.
        if(RaltevikPaymentConstants.getInstance().IS_DEBUG){
            System.out.println("debug_enabled");
            httpClientBuilder.addInterceptor(logging);
        }

        // Retrofit requires the base URL to end with a slash and throws IllegalArgumentException
        // otherwise, so the configured value must keep that slash.
        String apiUrl = RaltevikPaymentConstants.getInstance().getApiUrl();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder.build())
                .build();

        apiInterface = retrofit.create(ApiInterface.class);
    }

    public OkHttpClient getClient() {
        // Each call builds a new OkHttpClient from the shared builder. The new client has the same
        // timeouts and interceptors but is a separate instance.
        return httpClientBuilder.build();
    }

    public void login(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.login(apiRequest).enqueue(callback);
    }

    public void changePassword(String authKey, ApiRequest apiRequest, Callback<ApiResponse> callback) {
        // The explicit authKey goes to the interface after the request body, unlike the
        // token-reading methods, which fetch it themselves.
        apiInterface.changePassword(apiRequest, authKey).enqueue(callback);
    }

    public void forgotPassword(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.forgotPassword(apiRequest).enqueue(callback);
    }

    public void verifyTerminalOtp(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.verifyTerminalOtp(apiRequest).enqueue(callback);
    }

    public void getSupportDetails(Callback<ApiResponse> callback) {
        // The token is looked up on every call, so a token stored after a later login is used
        // without rebuilding the client.
        apiInterface.getSupportDetails(TerminalParameters.getInstance().getLoginToken()).enqueue(callback);
    }

    public void getTmk(String authKey, ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.getTmk(apiRequest, authKey).enqueue(callback);
    }

    public void getTmkAck(String authKey, ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.getTmkAck(apiRequest, authKey).enqueue(callback);
    }

    public void getDukpt(String authKey, ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.getDukpt(apiRequest, authKey).enqueue(callback);
    }

    public void getDukptAck(String authKey, ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.getDukptAck(apiRequest, authKey).enqueue(callback);
    }

    public void doTransaction(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.doTransaction(apiRequest, TerminalParameters.getInstance().getLoginToken()).enqueue(callback);
    }

    public void doComplete(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.doComplete(apiRequest, TerminalParameters.getInstance().getLoginToken()).enqueue(callback);
    }

    public void doVoid(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.doVoid(apiRequest, TerminalParameters.getInstance().getLoginToken()).enqueue(callback);
    }

    public void doReversal(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.doReversal(apiRequest, TerminalParameters.getInstance().getLoginToken()).enqueue(callback);
    }

    public void submitRefundRequest(String terminalId, ApiRequest apiRequest, Callback<ApiResponse> callback) {
        // terminalId comes before the body in the interface call, and the token stays last.
        apiInterface.submitRefundRequest(terminalId, apiRequest, TerminalParameters.getInstance().getLoginToken()).enqueue(callback);
    }

    public void getUpiQrCode(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.getUpiQrCode(apiRequest, TerminalParameters.getInstance().getLoginToken()).enqueue(callback);
    }

    public Call<UpiStatusResponse> getUpiTransactionStatus(String merchantId, ApiRequest apiRequest) {
        // Returns the Call without running it. The caller must either execute() it off the main
        // thread or enqueue() it. A Call runs only once, so polling again needs clone().
        return apiInterface.getUpiTransactionStatus(merchantId, apiRequest, TerminalParameters.getInstance().getLoginToken());
    }

    public void getTodayTransactions(ApiRequest apiRequest, Map<String, Object> map, Callback<TransactionResponse> callback) {
        // The map is passed to the interface unchanged, after the body and the token.
        apiInterface.getTodayTransactions(apiRequest, TerminalParameters.getInstance().getLoginToken(), map).enqueue(callback);
    }

    public void getTerminalTransactions(Map<String, Object> map, Callback<TransactionResponse> callback) {
        apiInterface.getTerminalTransactions(TerminalParameters.getInstance().getLoginToken(), map).enqueue(callback);
    }

    /**
     * Gson parses the response body into a list of TransactionAggregateResponse; the timeline call
     * below works the same way.
     */
    public void getTerminalTrxnAggregate(Map<String, Object> map, Callback<List<TransactionAggregateResponse>> callback) {
        apiInterface.getTerminalTrxnAggregate(TerminalParameters.getInstance().getLoginToken(), map).enqueue(callback);
    }

    public void getTerminalTrxnTimeline(Map<String, Object> map, Callback<List<TransactionAggregateResponse>> callback) {
        apiInterface.getTerminalTrxnTimeline(TerminalParameters.getInstance().getLoginToken(), map).enqueue(callback);
    }

    public void getTransactionStatusById(String terminalTransactionId, Callback<TransactionModel> callback) {
        apiInterface.getTransactionStatusById(terminalTransactionId, TerminalParameters.getInstance().getLoginToken()).enqueue(callback);
    }

    public void doStatusCheck(String loginToken, String macAddress, String invoiceNumber, Callback<TransactionModel> callback) {
        // Here the caller supplies the login token directly, together with a MAC address and an
        // invoice number, instead of reading it from TerminalParameters.
        apiInterface.doStatusCheck(loginToken, macAddress, invoiceNumber).enqueue(callback);
    }

    public void aepsKeyExchange(ApiRequest apiRequest, Callback<ApiResponse> callback, String authKey) {
        // The parameter order puts the callback before authKey, the reverse of getTmk and its
        // siblings. The interface still receives authKey last.
        apiInterface.aepsKeyExchange(apiRequest, authKey).enqueue(callback);
    }

    public void aepsKeyExchangeAck(Callback<ApiResponse> callback, String authKey) {
        apiInterface.aepsKeyExchangeAck(authKey).enqueue(callback);
    }

    public void aepsCheckAuth(Callback<ApiResponse> callback, String authKey) {
        apiInterface.aepsCheckAuth(authKey).enqueue(callback);
    }

    public void doMerchantAuthTransaction(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        apiInterface.doMerchantAuthTransaction(apiRequest, TerminalParameters.getInstance().getLoginToken()).enqueue(callback);
    }
}
