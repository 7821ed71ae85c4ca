/*
 * Runs a payment terminal's server conversations from one stateful object: login, first-login and
 * forgotten-password flows, key exchange, card authorizations with their completion, status check,
 * reversal and void, and biometric AEPS requests with matching completion and reversal steps.
 * Network flows hand a request to the ApiClient singleton with a Retrofit Callback and report
 * through listener objects rather than return values. Card flows share the transactionSession
 * field: doTransaction writes the host's id, approval code and balance into it and saves its own
 * request there, and doComplete, doStatusCheck and doReversal read those back, so the session must
 * hold card data before doTransaction runs. Login data is kept in the TerminalParameters
 * singleton, and the static transactionType steers processing codes and success reporting across
 * the card paths.
 */
package in.raltevik.payment.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import in.raltevik.payment.sdk.aeps.AepsKeyExchangeAsyncTask;
import in.raltevik.payment.sdk.aeps.AepsTransactionListener;
import in.raltevik.payment.sdk.aeps.Tools;
import in.raltevik.payment.sdk.aeps.TransactionAmountParameters;
import in.raltevik.payment.sdk.utils.ChallengeClass;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Results arrive inside Retrofit callbacks, which read the listener and session fields at the
 * moment a response comes back rather than when the request was built, so replacing
 * transactionSession or a listener while a request is in flight changes where that request's
 * results are written and reported.
 */
public class CommonPaymentManager {

    public boolean isNavigateFromSDK=true;
    /**
     * Zero until setMoneyAddSource runs. doTransaction turns it into money_add_source "card" or
     * "cash" when it equals one of the two source constants, and any other value leaves that field
     * unset; for MONEY_ADD it also picks the DE48 suffix, where every value other than the cash
     * constant gets the card suffix.
     */
    int moneyAddSource = 0;
    /**
     * Logged-in state means the stored login token differs from the empty string;
     * setTerminalParameters writes that token after a 200 login, including a first login that
     * still needs a password change, and logout clears the store.
     */
    public boolean isLoggedIn()
    {
        if (TerminalParameters.getInstance().getLoginToken().equals(""))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Assigned by doAepsTransaction and doAepsMerchantAuthTransaction; the AEPS callbacks,
     * completion and reversal report through it, so one of those entry points must have run before
     * doAepsComplete or doAepsReversal is called directly.
     */
    AepsTransactionListener mAepsTransactionListener;
    /**
     * Receives card-flow outcomes and is called without a null check in getTodayTransactions,
     * doTransaction, completion, status check, reversal, void and the merchant auth check, so it
     * must be assigned before any of those start.
     */
    TransactionListener mTransactionListener;
    /**
     * Compared against 0, 1 and 2 by the card paths: 0 adds encrypted track-1 data when the
     * session has track1 and reports approval straight from the doTransaction callback, 1 and 2
     * put encrypted IC data in DE55 and send TVR and TSI, and 0 or 2 trigger doComplete after a
     * 200 that carries iso_data. Utils.getCardType turns it into the request's card_type.
     */
    byte cardType;
    Activity currentActivity;
    /**
     * Passed to Utils.isNetworkConnected to choose between generic and offline failure text, and
     * used for the Toast in doCheckMerchantAuthStatus; IMEI lookups use KeyManager's own context
     * instead.
     */
    Context mContext;
    String packageName="in.raltevik.payment.app.key";

    String TAG = "CommonPaymentManager";
    boolean sdkIntialized = false;
    /**
     * Static, so one value is shared by all instances of this class. It selects DE03 and DE48
     * codes, the "microatm" transaction group and whether card success reports a formatted
     * balance. The AEPS request builders read their type from PaymentManager instead, while
     * successAepsTransaction and the authentication-failure check still read this field.
     */
    static int transactionType;

    public void setCurrentActivity(Activity activity)
    {
        this.currentActivity = activity;
    }

    /**
     * Returns the session's fallback flag, the same value doTransaction sends as is_card_fallback
     * and uses to leave DE23 out; it dereferences transactionSession, so a session must exist
     * first.
     */
    public boolean isFallbackSet()
    {
        return transactionSession.isFallback;
    }

    /**
     * Fetches transaction records for the session's card, identified by its masked PAN.
     * onTransactionStarted fires before the request is queued, and the result comes back through
     * showTransactionList or onTransactionFailure.
     */
    public void getTodayTransactions()
    {

        mTransactionListener.onTransactionStarted();
        ApiRequest request = new ApiRequest();
        request.masked_pan = Utils.getMaskedPan(transactionSession.cardNumber);
        Callback<TransactionResponse> callback = new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                TransactionResponse apiResponse = response.body();
                if (response.code() == 200) {
                    // A 200 with an empty docs list and any non-200 code both produce the same "No
                    // Transactions found" failure, so the message alone does not separate an empty
                    // result from a server error.
                    if (apiResponse.docs.size()>0) {
                        mTransactionListener.showTransactionList(apiResponse.docs);
                    }
                    else
                    {
                        mTransactionListener.onTransactionFailure("No Transactions found","");
                    }
                } else {
                    mTransactionListener.onTransactionFailure("No Transactions found","");
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                // Transport errors pass the throwable's message, which Throwable allows to be
                // null, with an empty transaction id.
                mTransactionListener.onTransactionFailure(t.getMessage(),"");
            }
        };
        // The map is handed to getTodayTransactions empty; nothing is put into it before the call.
        HashMap<String,Object> data=new HashMap<>();
        ApiClient.getInstance().getTodayTransactions(request, data, callback);
    }
    /**
     * True from a first-time login until the next login or changePassword call, both of which
     * reset it to false before sending their requests; callers read it through
     * isChangePasswordRequested.
     */
    boolean changePasswordRequested = false;

    public boolean isChangePasswordRequested() {
        return changePasswordRequested;
    }

    public boolean isSdkIntialized() {
        return sdkIntialized;
    }


    /**
     * Takes the last six hex digits of the session KSN as the transaction counter. For example a
     * KSN ending in "00001F" yields 0x1F, which is 31. A KSN shorter than six characters makes
     * substring throw StringIndexOutOfBoundsException, and non-hex characters make parseInt throw
     * NumberFormatException.
     */
    public int getTransactionCount()
    {
        String sTemp = transactionSession.ksn;
        sTemp = sTemp.substring(sTemp.length() - 6, sTemp.length());
        return Integer.parseInt(sTemp, 16);
    }

    /**
     * Reports the final state of an approved card transaction: device serial, transaction id, IMEI
     * and whichever EMV results (TVR, TSI, certificate, script results) and top-up amount the
     * session holds. resettingCounter is the number of attempts still allowed; it sits in a
     * one-element array because the anonymous callback must change it and Java lets inner classes
     * capture only effectively final locals. isStatusCheckPerformed decides whether running out of
     * attempts leads to a status check or straight to a reversal.
     */
    void doComplete(int resettingCounter, boolean isStatusCheckPerformed) {

        final int[] resetCounter = {resettingCounter};

        ApiRequest request = new ApiRequest();
        request.device_serial_no = transactionSession.device_serial_no;
        request.transaction_id = transactionSession.transactionId;
        String imeiNumber = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);
        request.imei_number = imeiNumber;

        // Each optional result is copied only when present and non-empty, so a session without
        // chip results sends a request with those fields left unset.
        if (transactionSession.tvr != null) {
            if (!transactionSession.tvr.isEmpty()) {
                request.tvr = transactionSession.tvr;
            }
        }
        if (transactionSession.tsi != null) {
            if (!transactionSession.tsi.isEmpty()) {
                request.tsi = transactionSession.tsi;
            }
        }
        if (transactionSession.tc != null) {
            if (!transactionSession.tc.isEmpty()) {
                request.transaction_certificate = transactionSession.tc;
            }
        }
        if (transactionSession.scriptResults != null) {
            if (!Utils.isEmpty(transactionSession.scriptResults)) {
                // Raw script-result bytes are converted to a hex string for the request body.
                request.script_results = Utils.bytes2HexString(transactionSession.scriptResults);
            }
        }
        // A top-up amount of zero or less is not sent.
        if (transactionSession.topupAmount > 0) {
            request.topup_amount = transactionSession.topupAmount;
        }
        Callback<ApiResponse> makeDoCompleteCall = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // On 200 the counter is cleared and apiResponse.status decides the outcome:
                // "success" reports success or, for the three balance types, a formatted balance;
                // "failed" reports failure with this request's id; any other status calls no
                // listener.
                if (response.code() == 200) {
                    ApiResponse apiResponse = response.body();
                    resetCounter();
                    String statusResult = apiResponse.status;
                    if (statusResult.equalsIgnoreCase("success")) {
                        if(transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY || transactionType == RaltevikPaymentConstants.MICROATM || transactionType == RaltevikPaymentConstants.BALANCE_UPDATE) {
                            showAccountBalance();
                        } else {
                            // The server's status text, not a fixed message, is passed as the
                            // success message, and unlike successTransaction this branch does not
                            // publish the transaction id to the constants singleton.
                            mTransactionListener.onTransactionSuccess(transactionSession.getResultData(),statusResult);
                        }
                    } else if (statusResult.equalsIgnoreCase("failed")) {
                        mTransactionListener.onTransactionFailure("Transaction Failed",request.transaction_id);
                    }
                } else if (response.code() == 422) {
                    resetCounter();
                    failTransaction(request.transaction_id);
                } else {
                    retry();
                }
            }

            private void resetCounter() {
                resetCounter[0] = 0;
            }

            // Counts attempts down across fresh doComplete calls. Starting from doComplete(5,
            // false), failures lead to calls with 4, 3, 2 and 1, so five requests go out, and when
            // the call made with 1 fails the count reaches 0 and doStatusCheck(5) runs. Retried
            // calls pass false for isStatusCheckPerformed, so doReversal is reached only from a
            // call started with true and a count of 0 or 1, as doStatusCheck does with
            // doComplete(1, true). A starting count of 0 skips retries and goes straight to that
            // final step.
            private void retry() {
                Timber.i("%sretry: retrying %s", TAG, resetCounter[0]);
                int retryCount = resetCounter[0];
                if (resetCounter[0] == 0) {
                    if (!isStatusCheckPerformed) {
                        doStatusCheck(5);
                    } else {

                        // The fixed code is stored on the session because doReversal reads
                        // reversalResponseCode into DE39 of the reversal request.
                        transactionSession.reversalResponseCode = "68";
                        doReversal();
                    }
                } else {
                    retryCount = resetCounter[0];
                    retryCount = retryCount - 1;
                    resetCounter[0] = retryCount;
                    if (retryCount > 0) {
                        doComplete(retryCount, false);
                    } else {
                        if (!isStatusCheckPerformed) {
                            doStatusCheck(5);
                        } else {
                            transactionSession.reversalResponseCode = "68";
                            doReversal();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                retry();
            }
        };
        ApiClient.getInstance().doComplete(request, makeDoCompleteCall);
    }

    /**
     * The transaction id is published before the listener runs, so listeners can read it from
     * RaltevikPaymentConstants.
     */
    private void successTransaction() {
        RaltevikPaymentConstants.getInstance().setTransactionId(transactionSession.transactionId);
        // The three balance types report the formatted balance through showAccountBalance; other
        // types report a fixed success text.
        if(transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY || transactionType == RaltevikPaymentConstants.MICROATM || transactionType == RaltevikPaymentConstants.BALANCE_UPDATE) {
            showAccountBalance();
        } else {
            mTransactionListener.onTransactionSuccess(transactionSession.getResultData(),"Transaction Success");
        }
    }

    /**
     * Asks the host for the stored state of the session's transaction when completion could not be
     * confirmed. The id comes from getResultData's "transaction_id" entry and the serial number
     * from the session. The counter array works as in doComplete, but retries issue further status
     * checks instead of completions.
     */
    private void doStatusCheck(int resettingCounter) {

        String serialNumber = transactionSession.device_serial_no;

        String imeiNumber = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);

        final int[] resetCounter = {resettingCounter};
        String tid = transactionSession.getResultData().get("transaction_id");
        ApiClient.getInstance().doStatusCheck(tid, serialNumber, imeiNumber, new Callback<TransactionModel>() {
            @Override
            public void onResponse(Call<TransactionModel> call, Response<TransactionModel> response) {
                if (response.code() == 200) {
                    TransactionModel transactionModel = response.body();
                    // Decision on a 200: code "00", not reversed and status "success" completes as
                    // a success; "00", not reversed and status "pending" retries completion once
                    // through doComplete(1, true), whose failure leads to a reversal; "00", not
                    // reversed, with any other status that is not "failed" calls nothing; every
                    // other combination, including reversed or failed, reports failure with the
                    // id.
                    if (transactionModel.response_code.equalsIgnoreCase("00") && !transactionModel.is_reversed && transactionModel.status.equalsIgnoreCase("success")) {
                        resetCounter();
                        successTransaction();
                    } else if (transactionModel.response_code.equalsIgnoreCase("00") && !transactionModel.status.equalsIgnoreCase("failed") && !transactionModel.is_reversed) {
                        if (transactionModel.status.equalsIgnoreCase("pending") && transactionModel.response_code.equalsIgnoreCase("00")) {
                            // do complete
                            doComplete(1, true);
                        }
                    } else {
                        resetCounter();
                        failTransaction(tid);
                    }
                } else if (response.code() == 422) {
                    // A 422 clears the counter and is only logged.
                    resetCounter();
                    Timber.i("%s onResponse: flag as failure", TAG);
                } else {
                    retry();
                }
            }

            // From doStatusCheck(5), failures lead to checks with 4, 3, 2 and 1, five checks in
            // total; when the check made with 1 fails, the listener gets "Transaction failed" with
            // the id. A count already at 0 restarts with five attempts.
            private void retry() {
                Timber.i("%sretry: retrying %s", TAG, resetCounter[0]);
                int retryCount = resetCounter[0];
                if (resetCounter[0] == 0) {
                    doStatusCheck(5);
                } else {
                    retryCount = resetCounter[0];
                    retryCount = retryCount - 1;
                    resetCounter[0] = retryCount;
                    if (retryCount > 0) {
                        doStatusCheck(retryCount);
                    } else {
                        Timber.i("%sretry: scenario", TAG);
                        mTransactionListener.onTransactionFailure( "Transaction failed",tid);
                    }
                }
            }

            private void resetCounter() {
                resetCounter[0] = 0;
                Timber.i("%sresetCounter: resettingCounter = 0", TAG);
            }

            @Override
            public void onFailure(Call<TransactionModel> call, Throwable t) {
                Timber.i("%sonResponse: doStatusCheckfailed", TAG);
                retry();
            }
        });
    }

    /**
     * Shared failure report for doComplete's 422 and doStatusCheck's failing statuses, carrying
     * the transaction id.
     */
    private void failTransaction(String tid) {
        mTransactionListener.onTransactionFailure("Transaction Failed",tid);
    }

    /**
     * Turns the session balance into display text before reporting success. With a null
     * balance_identifier the fixed "Transaction Success" text is sent and nothing is stored;
     * otherwise the amount is formatted as currency for locale en-IN, prefixed "+ " for identifier
     * "C" or "- " for "D", stored in balance_enq_amount and passed as the success message. An
     * empty identifier, which doTransaction stores when DE54 matches none of its layouts, gets no
     * sign. For example 1234.5 with "D" becomes "- " plus the en-IN currency text for 1,234.50.
     */
    public void showAccountBalance()
    {
        System.out.println("showAccountBalance : "+transactionSession.accountBalance);
        if (transactionSession.balance_identifier==null) {
            mTransactionListener.onTransactionSuccess(transactionSession.getResultData(),"Transaction Success");
        }
        else
        {
            String balanceAmount = NumberFormat.getCurrencyInstance(new Locale("en", "IN")).format(transactionSession.accountBalance);
            if (transactionSession.balance_identifier.equalsIgnoreCase("C"))
            {
                balanceAmount = "+ " + balanceAmount;
            }
            else if (transactionSession.balance_identifier.equalsIgnoreCase("D"))
            {
                balanceAmount = "- " + balanceAmount;
            }
            System.out.println("BalanceAmount :  "+balanceAmount);
            transactionSession.balance_enq_amount = balanceAmount;
            mTransactionListener.onTransactionSuccess(transactionSession.getResultData(),balanceAmount);
        }

    }

    public CommonPaymentManager() {
    }

    /**
     * Card flows expect this to be populated before they run; the AEPS entry points replace it
     * with a new TransactionSession, which discards any card session held by this instance.
     */
    TransactionSession transactionSession;

    /**
     * Sends the new password, wrapped by ChallengeClass.getLoginData, authorized by the token
     * saved at first login or OTP verification. The flag and the stored token are cleared before
     * the request goes out, and logout runs after the listener call in both callbacks, so the user
     * has to log in again whether the change succeeds or not.
     */
    public void changePassword(String newPassword, LoginListener changePasswordListener){
        String token = TerminalParameters.getInstance().getChangePasswordToken();

        ApiRequest request=new ApiRequest();

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("password",newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.data = ChallengeClass.getLoginData(jsonObject.toString());

        changePasswordRequested = false;
        // The token was already read into a local, so removing it from the store here does not
        // affect this request.
        TerminalParameters.getInstance().removeKey("change_password_token");
        ApiClient.getInstance().changePassword(token, request, new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // 200 and 422 go to the dedicated change-password listener methods, the 422 text
                // coming from Utils.getErrorMessage; other codes fall back to onFailure with
                // generic or offline text depending on connectivity.
                if (response.code() == 200)
                {
                    changePasswordListener.onChangePasswordSuccess();
                }
                else if ((response.code() == 422))
                {
                    changePasswordListener.onChangePasswordFailure(Utils.getErrorMessage(response.errorBody()));
                }
                else
                {
                    if (Utils.isNetworkConnected(mContext))
                    {
                        changePasswordListener.onFailure("Something went wrong");
                    }
                    else
                    {
                        changePasswordListener.onFailure("No Internet Connectivity");
                    }
                }
                logout();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (Utils.isNetworkConnected(mContext))
                {
                    changePasswordListener.onFailure("Something went wrong");
                }
                else
                {
                    changePasswordListener.onFailure("No Internet Connectivity");
                }
                logout();
            }
        });
    }

    /**
     * Logs in with username and password wrapped by ChallengeClass.getLoginData. On 200 the
     * "token" response header is kept on the constants singleton, its dot-separated payload
     * decoded to read cpId, and the login response saved through setTerminalParameters; first
     * logins then ask for a password change, others report success. A 422 reports the server's own
     * error text, and JSON errors while building the credentials are only printed.
     */
    public void login(String username, String password, LoginListener loginListener) throws JSONException {

        ApiRequest apiRequest = new ApiRequest();
        changePasswordRequested = false;
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("username",username);
            jsonObject.put("password",password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        apiRequest.data = ChallengeClass.getLoginData(jsonObject.toString());

        // The same version literal is sent by doTransaction, doReversal, doVoid and the AEPS
        // request builders.
        apiRequest.app_version = "3.0.22";
        Callback<ApiResponse> loginCallback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                if (response.code() == 200) {
                    String token = response.headers().get("token");

                    // The raw token is stored on the constants singleton before decoding, so it is
                    // set even if the payload cannot be parsed.
                    RaltevikPaymentConstants.getInstance().TOKEN=token;

                    // The same payload decoding as in setTerminalParameters. Here cpId goes to
                    // RaltevikPaymentConstants instead.
                    String[] split_string = token.split("\\.");
                    // Index 1 is the segment between the first and second dots, decoded with the
                    // URL-safe Base64 alphabet; a token without a dot makes this index throw
                    // ArrayIndexOutOfBoundsException.
                    String base64EncodedHeader = split_string[1];
                    Base64.Decoder base64Url = Base64.getUrlDecoder();

                    String header = new String(base64Url.decode(base64EncodedHeader));
                    try {
                        JSONObject payloadObj=new JSONObject(header);

                        // Accessing the "cpId" field
                        if (payloadObj.has("cpId")) {
                            String cpId = payloadObj.getString("cpId");
                            RaltevikPaymentConstants.getInstance().TERMINAL_CPID=cpId;
                            System.out.println("CPID : "+RaltevikPaymentConstants.getInstance().TERMINAL_CPID);
                        } else {
                            System.out.println("CPID : Error");
                        }

                    } catch (JSONException e) {
                        // A payload that is not JSON is rethrown unchecked inside the callback, so
                        // neither loginListener method runs and setTerminalParameters is skipped.
                        throw new RuntimeException(e);
                    }
                    System.out.println("Payload : "+header);

                    // Both branches store terminal parameters, including the login token, so
                    // isLoggedIn is true even while a first-login password change is pending;
                    // changePassword then logs out after its response.
                    if (apiResponse.is_first_login) {
                        Timber.i("%sonResponse: is_first_login true", TAG);
                        changePasswordRequested = true;
                        setTerminalParameters(token, apiResponse);
                        TerminalParameters.getInstance().setChangePasswordToken(token);
                        loginListener.requestChangePassword(false);
                    } else {
                        Timber.i("%sonResponse: is_first_login false", TAG);
                        setTerminalParameters(token, apiResponse);
                        loginListener.onSuccess();
                    }
                } else if (response.code() == 422) {
                    // The error body is searched for "error", then "message", then
                    // "response_description", and the first key present wins; if none exists or
                    // the body cannot be read or parsed, "Login Failed!" is reported.
                    String errMsg = "Login Failed!";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("error")) {
                            errMsg = jObjError.getString("error");
                        }
                        else if (jObjError.has("message")) {
                            errMsg = jObjError.getString("message");
                        }
                        else if (jObjError.has("response_description")) {
                            errMsg = jObjError.getString("response_description");
                        }

                        loginListener.onFailure(errMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        loginListener.onFailure(errMsg);
                    }
                } else {
                    // Codes other than 200 and 422 report "Something went wrong" when the device
                    // has a connection and "No Internet Connectivity" otherwise; the same pattern
                    // recurs in the account flows below.
                    if (Utils.isNetworkConnected(mContext))
                    {
                        loginListener.onFailure("Something went wrong");
                    }
                    else
                    {
                        loginListener.onFailure("No Internet Connectivity");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (Utils.isNetworkConnected(mContext))
                {
                    // Unlike the other account flows, a connected transport failure reports the
                    // throwable's message instead of the generic text.
                    loginListener.onFailure(t.getMessage());
                }
                else
                {
                    loginListener.onFailure("No Internet Connectivity");
                }
            }
        };
        ApiClient.getInstance().login(apiRequest, loginCallback);
    }

    public void setMoneyAddSource(int source) {
        moneyAddSource = source;
    }

    /**
     * Starts password recovery for a username. A 200 tells the listener to collect an OTP, which
     * verifyTerminalOtp then submits; a 422 passes the server's error text; other outcomes report
     * generic or offline text. The response body is read but not used.
     */
    public void forgotPassword(String username, LoginListener loginListener){
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.username = username;

        ApiClient.getInstance().forgotPassword(apiRequest, new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                ApiResponse apiResponse = response.body();
                if (response.code() == 200)
                {
                    loginListener.requestVerifyOtp();
                }
                else if (response.code() == 422)
                {
                    loginListener.onFailure(Utils.getErrorMessage(response.errorBody()));
                }
                else
                {
                    if (Utils.isNetworkConnected(mContext))
                    {
                        loginListener.onFailure("Something went wrong");
                    }
                    else
                    {
                        loginListener.onFailure("No Internet Connectivity");
                    }
                }
            }



            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (Utils.isNetworkConnected(mContext))
                {
                    loginListener.onFailure("Something went wrong");
                }
                else
                {
                    loginListener.onFailure("No Internet Connectivity");
                }
            }
        });

    }

    /**
     * Submits the OTP for a username. On 200 the "token" response header becomes the
     * change-password token read by changePassword, and requestChangePassword receives true,
     * whereas login passes false for the first-login case; a 422 goes to onVerifyOtpFailure
     * instead of onFailure.
     */
    public void verifyTerminalOtp(String username, String otp, LoginListener loginListener){
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.username = username;
        apiRequest.otp = otp;

        ApiClient.getInstance().verifyTerminalOtp(apiRequest, new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                ApiResponse apiResponse = response.body();
                if (response.code() == 200)
                {
                    String token = response.headers().get("token");
                    TerminalParameters.getInstance().setChangePasswordToken(token);
                    loginListener.requestChangePassword(true);
                }
                else if (response.code() == 422)
                {
                    loginListener.onVerifyOtpFailure(Utils.getErrorMessage(response.errorBody()));
                }
                else
                {
                    if (Utils.isNetworkConnected(mContext))
                    {
                        loginListener.onFailure("Something went wrong");
                    }
                    else
                    {
                        loginListener.onFailure("No Internet Connectivity");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                if (Utils.isNetworkConnected(mContext))
                {
                    loginListener.onFailure("Something went wrong");
                }
                else
                {
                    loginListener.onFailure("No Internet Connectivity");
                }
            }
        });

    }

    /**
     * Builds and sends the card authorization for the current session. Plain fields describe the
     * card and terminal for the server, while iso_data carries data elements chosen by
     * transactionType, the card network from OnlineTransactionData and cardType. After
     * setCustomFields the finished request is saved on the session, because doReversal later
     * copies fields from it. When countDownLatch is not null it is counted down after a response
     * is handled or a transport error arrives, so a caller can block until the host has answered.
     */
    public void doTransaction(CountDownLatch countDownLatch) {
        mTransactionListener.onTransactionStarted();
        ApiRequest request = new ApiRequest();
        String imeiNumber = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);
        request.imei_number = imeiNumber;
        request.device_serial_no =transactionSession.device_serial_no;
        OnlineTransactionData onlineTransactionData = new OnlineTransactionData(transactionSession);
        request.masked_pan = onlineTransactionData.getMaskedPan();
        // Provisional value; both branches of the balance-enquiry check below replace it.
        request.amount = (double) transactionSession.amount;
        // The cast applies to otherAmount before the division, so the division is floating-point:
        // 2550 hundredths become 25.5, not 25.
        request.other_amount = (double) transactionSession.otherAmount / 100;
        request.tid = onlineTransactionData.getTerminalId();
        request.card_type = Utils.getCardType(cardType);
        request.aid = onlineTransactionData.getAid();
        request.network = onlineTransactionData.getNetworkType(request.aid);
        // The network is also written to the session, so later steps reading the session see the
        // same network string.
        transactionSession.network = request.network;

        request.is_pin_entered = transactionSession.isPinEntered;
        request.is_cvm_signature = transactionSession.isSignature;

        request.payment_method = "card";
        request.card_holder_name = onlineTransactionData.getCardHolderName();
        request.card_application_name = onlineTransactionData.getCardApplicationName();
        request.transaction_group = "pos";
        request.masked_bin = onlineTransactionData.getMaskedBin();

        // A zero or negative balance is not sent.
        if (transactionSession.accountBalance>0) {
            request.available_balance = transactionSession.accountBalance;
        }
        if(transactionSession.isOfflineApproved){
            request.is_offline = true;
        }

        if (!TextUtils.isEmpty(transactionSession.mobileNumber)) {
            request.mobile_number = transactionSession.mobileNumber;
        }

        // Balance enquiry and MICROATM go in the "microatm" group; every other type keeps "pos".
        if (transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY || transactionType == RaltevikPaymentConstants.MICROATM)
        {
            request.transaction_group = "microatm";
        }

        request.transaction_type = Utils.getTransactionType(transactionType);

        request.is_card_fallback = transactionSession.isFallback;

        if (moneyAddSource == RaltevikPaymentConstants.MONEY_ADD_SOURCE_CARD)
        {
            request.money_add_source = "card";
        }
        else if (moneyAddSource == RaltevikPaymentConstants.MONEY_ADD_SOURCE_CASH)
        {
            request.money_add_source = "cash";
        }
        request.app_version = "3.0.22";
        // IsoData is a non-static inner class of ApiRequest, so it has to be created through an
        // ApiRequest instance.
        request.iso_data=request.new IsoData();
        request.iso_data.ksn=onlineTransactionData.getKSN();
        request.iso_data.DE02=onlineTransactionData.getEncryptedPAN();

        // A balance enquiry sends 0.0 and a DE04 of twelve zeros from %012d; other types send the
        // session amount converted from hundredths, so 10050 becomes 100.5, while DE04 takes
        // OnlineTransactionData's own amount text.
        if(transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY){
            request.amount = 0.0;
            request.iso_data.DE04 = String.format("%012d", 0);
        }else{
            request.amount= (double)transactionSession.amount/100;
            request.iso_data.DE04= onlineTransactionData.getAmount();
        }

        // DE03 is a fixed six-digit code per type; cash at POS and purchase with cashback also
        // depend on the network string, and types without a branch take the last default.
        if (transactionType == RaltevikPaymentConstants.MICROATM)
        {
            request.iso_data.DE03="410000";
        }
        else if (transactionType == RaltevikPaymentConstants.CASH_AT_POS)
        {
            if (request.network.equals("master"))
            {
                request.iso_data.DE03 = "090000";
            }
            else
            {
                request.iso_data.DE03="010000";
            }
        }
        else if (transactionType == RaltevikPaymentConstants.PURCHASE_WITH_CASHBACK)
        {
            if (request.network.equals("visa")) {
                request.iso_data.DE03 = "000000";
            }
            else
            {
                request.iso_data.DE03="090000";
            }
        }
        else if (transactionType == RaltevikPaymentConstants.REFUND)
        {
            request.iso_data.DE03="200000";
        }
        else if (transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY)
        {
            request.iso_data.DE03="311000";
        }
        else if (transactionType == RaltevikPaymentConstants.MONEY_ADD)
        {
            request.iso_data.DE03="280000";
        }
        else if (transactionType == RaltevikPaymentConstants.BALANCE_UPDATE)
        {
            request.iso_data.DE03="290000";
        }
        else if (transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY_NCMC)
        {
            request.iso_data.DE03="510000";
        }
        else
        {
            request.iso_data.DE03="000000";
        }

        // DE18 carries a fixed value only for MICROATM and balance enquiry.
        if (transactionType == RaltevikPaymentConstants.MICROATM || transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY)
        {
            request.iso_data.DE18="6012";
        }

        request.iso_data.DE11=onlineTransactionData.getStan();
        request.iso_data.DE22=onlineTransactionData.getPosEntryMode();

        // The expiry date goes in DE14 only for the "visa" and "master" networks.
        if (request.network.equals("visa")||request.network.equals("master")) {
            request.iso_data.DE14 = onlineTransactionData.getExpiryDate();
        }

        // The card sequence number is sent only when the read was not a fallback.
        if(!transactionSession.isFallback){
            request.iso_data.DE23 = onlineTransactionData.getCardSequenceNumber();
        }

        request.iso_data.DE35=onlineTransactionData.getEncryptedTrack2Data();
        request.iso_data.DE40=onlineTransactionData.getServiceCodeCondition();
        request.iso_data.DE41=request.tid;

        // Track-1 data is added only for card type 0 when the session holds track1.
        if (cardType == 0 && transactionSession.track1 != null) {
            request.iso_data.DE45=onlineTransactionData.getEncryptedTrack1Data();
        }

        // DE48 is chosen in priority order: MICROATM and balance enquiry get a fixed value
        // whatever the network; "rupay", "diners", "upi" and "jcb" get a fixed base, extended for
        // MONEY_ADD by a suffix that depends on whether moneyAddSource is the cash constant and
        // for BALANCE_UPDATE by a third suffix; "master" takes the transaction category code;
        // other networks leave DE48 unset. For example a "rupay" MONEY_ADD with a source other
        // than cash gets the base plus the second listed suffix.
        if (transactionType == RaltevikPaymentConstants.MICROATM || transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY) {
            request.iso_data.DE48="051005ATM01";
        } else if (request.network.equals("rupay") || request.network.equals("diners") || request.network.equals("upi") || request.network.equals("jcb")) {
            request.iso_data.DE48="051005POS0107800205";
            if (transactionType == RaltevikPaymentConstants.MONEY_ADD) {
                if (moneyAddSource == RaltevikPaymentConstants.MONEY_ADD_SOURCE_CASH) {
                    request.iso_data.DE48 = request.iso_data.DE48 + "082002020790040000";
                } else {
                    request.iso_data.DE48 = request.iso_data.DE48 + "082002010790040000";
                }
            } else if (transactionType == RaltevikPaymentConstants.BALANCE_UPDATE) {
                request.iso_data.DE48 = request.iso_data.DE48 + "082002030790040000";
            }
        } else if (request.network.equals("master")) {
            request.iso_data.DE48=onlineTransactionData.getTransactionCategoryCode();
        }

        // Encrypted PIN data is sent only when a PIN block exists and the session says a PIN was
        // entered.
        if (transactionSession.pinBlockData != null) {
            System.out.println("IsPinEnteredStatus : "+transactionSession.isPinEntered);
            if (transactionSession.isPinEntered)
                request.iso_data.DE52=onlineTransactionData.getEncryptedPinData();
        }

        // DE54 is sent for purchase with cashback on any network and for cash at POS on "master";
        // addMinus is true just for the cash-at-POS case.
        if (transactionType == RaltevikPaymentConstants.PURCHASE_WITH_CASHBACK || (transactionType == RaltevikPaymentConstants.CASH_AT_POS && request.network.equals("master")))
        {
            boolean addMinus = transactionType == RaltevikPaymentConstants.CASH_AT_POS;
            request.iso_data.DE54=onlineTransactionData.getOtherAmount(addMinus);
        }

        // Card types 1 and 2 also send TVR and TSI as plain fields when the session has them.
        if (cardType == 1 || cardType == 2) {
            request.iso_data.DE55=onlineTransactionData.getEncryptedICData();
            String tvr = transactionSession.tvr;
            String tsi = transactionSession.tsi;
            if (tvr != null) {
                request.tvr = tvr;
            }
            if (tsi != null) {
                request.tsi = tsi;
            }
        }

        // DE60 is sent for every network except "master".
        if (!request.network.equals("master")) {
            request.iso_data.DE60=onlineTransactionData.getAdditionalPosData();
        }

        // For "visa" outside MICROATM and balance enquiry, DE61 is the other amount padded to
        // twelve digits for cashback (2000 gives "000000002000") or a copy of DE04 for cash at
        // POS, and other visa types leave it unset; every remaining case uses
        // OnlineTransactionData's additional data when it is not null.
        if (request.network.equals("visa") && !(transactionType == RaltevikPaymentConstants.MICROATM || transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY))
        {
            if (transactionType == RaltevikPaymentConstants.PURCHASE_WITH_CASHBACK) {
                request.iso_data.DE61 = String.format("%012d", transactionSession.otherAmount);
            } else if (transactionType == RaltevikPaymentConstants.CASH_AT_POS) {
                request.iso_data.DE61 = request.iso_data.DE04;
            }
        }
        else
        {
            String additionalData = onlineTransactionData.getAdditionalData();
            if (additionalData != null) {
                request.iso_data.DE61=additionalData;
            }
        }

        // DE106 is the same fixed literal in doTransaction, doReversal and doVoid.
        request.iso_data.DE106="0.00=0.00";

        // setCustomFields runs last, so non-empty values from RaltevikPaymentConstants replace
        // values set above, including the session mobile number.
        ApiRequest request1 = setCustomFields(request);
        // Saved for doReversal, which copies aid, network, money_add_source and DE04, DE11, DE22,
        // DE23, DE40 and DE54 from this request.
        transactionSession.apiRequest=request1;
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                String failureString = "Transaction Failed";

                // The body is read before the status check; Retrofit leaves it null for non-2xx
                // responses, which is why the 422 branch parses errorBody instead.
                ApiResponse apiResponses = response.body();
                if (response.code() == 200)
                {
                    if (response != null) {
                        transactionSession.isHostApproved = true;
                        // The charge-slip URL is the configured base, a slash and the host
                        // transaction id, the same shape printChargeSlip builds.
                        transactionSession.transactionId = apiResponses.transaction_id;
                        transactionSession.chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transactionSession.transactionId;
                        transactionSession.rrn = apiResponses.rrn;

                        if (apiResponses.created_at != null) {
                            transactionSession.txnDateTime = apiResponses.created_at;
                        }

                        if (apiResponses.iso_data != null) {

                            if (apiResponses.iso_data.DE38 != null) {
                                transactionSession.approvalCode = apiResponses.iso_data.DE38;
                            }

                            if (apiResponses.iso_data.DE39 != null) {
                                transactionSession.responseCode = apiResponses.iso_data.DE39;
                            }
                            if (apiResponses.transaction_type != null && !apiResponses.transaction_type.isEmpty()) {
                                transactionSession.transaction_type = apiResponses.transaction_type;
                            }
                            // For the three balance types the balance is read from DE54 by
                            // position. When characters 1 to 3 are "002" or the field starts with
                            // "0000", the sign character is at index 7 and twelve digits follow
                            // from index 8; otherwise, for fields longer than 28, "002" at index
                            // 21 puts the sign at 27 and the digits at 28 to 39. The digits are
                            // hundredths, so "1002000C000000123450" gives identifier "C" and
                            // 1234.5. If no layout matches, the balance is 0 and the identifier
                            // empty.
                            if (apiResponses.iso_data.DE54 != null && (transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY || transactionType == RaltevikPaymentConstants.MICROATM || transactionType == RaltevikPaymentConstants.BALANCE_UPDATE)) {
                                String de54 = apiResponses.iso_data.DE54;
                                String balanceAmount = "000000000000";
                                String balanceIdentifier = "";
                                if (de54.startsWith("002", 1)) {
                                    balanceIdentifier = balanceIdentifier + de54.charAt(7);
                                    balanceAmount = de54.substring(8, 20);
                                } else if (de54.startsWith("0000")) {
                                    balanceIdentifier = balanceIdentifier + de54.charAt(7);
                                    balanceAmount = de54.substring(8, 20);
                                } else if (de54.length() > 28) {
                                    if (de54.startsWith("002", 21)) {
                                        balanceIdentifier = balanceIdentifier + de54.charAt(27);
                                        balanceAmount = de54.substring(28, 40);
                                    }
                                }
                                BigInteger balance = new BigInteger(balanceAmount);
                                transactionSession.accountBalance = balance.doubleValue() / 100;
                                transactionSession.balance_identifier = balanceIdentifier;
                            }

                            if (apiResponses.iso_data.DE55 != null) {
                                // Host-returned DE55 is decrypted so any issuer scripts end up on
                                // the session.
                                decryptDE55(apiResponses.iso_data.DE55);
                            }

                            // Card types 0 and 2 confirm the result through doComplete with five
                            // attempts; this happens only when the response carried iso_data.
                            if (cardType == 2 || cardType == 0) {
                                doComplete(5, false);
                            }
                        }
                        if (cardType == 0) {
                            mTransactionListener.onTransactionSuccess(transactionSession.getResultData(),"Approved");
                            // for incrementing ksn
                            KeyManager.getInstance().increaseKSN();
                        }
                    }
                    else
                    {
                        mTransactionListener.onTransactionFailure(failureString,"");
                    }
                }
                else if (response.code() == 422)
                {
                    // A 422 body either asks for key exchange, which is reported alone, or
                    // describes the decline: DE39 and the transaction id are stored, DE55 is
                    // decrypted, and "message" overrides "response_description" because it is read
                    // second. A non-empty description replaces the default failure text. Parse
                    // errors are printed and no listener is called.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("key_exchange_required")) {
                            mTransactionListener.keyExchangeRequired();
                        } else {
                            if (jObjError.has("iso_data")) {
                                JSONObject isoJsonObject = jObjError.getJSONObject("iso_data");
                                if (isoJsonObject.has("DE39")) {
                                    String responseCode = jObjError.getJSONObject("iso_data").getString("DE39");
                                    transactionSession.responseCode = responseCode;
                                }
                                if (isoJsonObject.has("DE55")) {
                                    String DE55Data = jObjError.getJSONObject("iso_data").getString("DE55");
                                    decryptDE55(DE55Data);
                                }
                            }
                            if (jObjError.has("response_description")) {
                                transactionSession.responseDescription = jObjError.getString("response_description");
                            }
                            if (jObjError.has("message")) {
                                transactionSession.responseDescription = jObjError.getString("message");
                            }
                            if (jObjError.has("transaction_id")) {
                                transactionSession.transactionId = jObjError.getString("transaction_id");
                            }
                            if (transactionSession.responseDescription != null && !transactionSession.responseDescription.isEmpty()) {
                                failureString = transactionSession.responseDescription;
                            }

                            if (cardType == 0) {
                                if (transactionSession.transactionId != null) {
                                    mTransactionListener.onTransactionFailure(failureString,transactionSession.transactionId);
                                } else {
                                    mTransactionListener.onTransactionFailure(failureString,"");
                                }
                            } else {
                                if (transactionSession.transactionId != null) {
                                    mTransactionListener.onTransactionFailure(failureString,transactionSession.transactionId);
                                } else {
                                    mTransactionListener.onTransactionFailure(failureString,"");
                                }
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // Reached after 200, 422 and other codes alike, unless an exception escapes
                // earlier in this method.
                if (countDownLatch != null)
                    countDownLatch.countDown();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (countDownLatch != null)
                    countDownLatch.countDown();
                if (cardType == 0) {
                    mTransactionListener.onTransactionFailure(t.getMessage(),"");
                }
            }
        };
        ApiClient.getInstance().doTransaction(request1, callback);
    }

    /**
     * Copies each non-empty value from RaltevikPaymentConstants onto the request and returns that
     * same object. A field already set is replaced only when the constant holds a non-empty value.
     */
    public ApiRequest setCustomFields(ApiRequest request)
    {
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CRN_U))
        {
            request.CRN_U = RaltevikPaymentConstants.getInstance().CRN_U;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().MOBILE_NUMBER))
        {
            request.mobile_number = RaltevikPaymentConstants.getInstance().MOBILE_NUMBER;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().LATITUDE)) {
            request.latitude = RaltevikPaymentConstants.getInstance().LATITUDE;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().LONGITUDE)) {
            request.longitude = RaltevikPaymentConstants.getInstance().LONGITUDE;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD1)) {
            request.custom_field1 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD1;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD2)) {
            request.custom_field2 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD2;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD3)) {
            request.custom_field3 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD3;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD4)) {
            request.custom_field4 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD4;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD5)) {
            request.custom_field5 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD5;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD6)) {
            request.custom_field6 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD6;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD7)) {
            request.custom_field7 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD7;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD8)) {
            request.custom_field8 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD8;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD9)) {
            request.custom_field9 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD9;
        }
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD10)) {
            request.custom_field10 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD10;
        }

        return request;
    }

    /**
     * Decrypts the host's DE55 with KeyManager, converts the bytes with Utils.bytesToAscii and
     * removes every character that is not a letter or digit. The first three characters act as a
     * marker: "000" leaves issuerScripts untouched, anything else stores the remainder, so
     * "ABC12345" stores "12345". Fewer than three characters after filtering makes substring
     * throw.
     */
    public void decryptDE55(String DE55Data)
    {
        byte[] decryptedDE55 = KeyManager.getInstance().getDecryptedData(DE55Data);
        String resultDecryptData = Utils.bytesToAscii(decryptedDE55, 0, decryptedDE55.length);
        resultDecryptData = resultDecryptData.replaceAll("[^a-zA-Z0-9]", "");
        String tag9F18 = resultDecryptData.substring(0, 3);
        if (!tag9F18.equals("000"))
        {
            String issuerScripts = resultDecryptData.substring(3);
            transactionSession.issuerScripts = issuerScripts;
        }
    }

    /**
     * Reverses the session's transaction by rebuilding its authorization from the request
     * doTransaction saved on the session, so that request must exist. DE38 carries the host
     * approval code and DE39 the reversalResponseCode the caller stored, as doComplete does before
     * calling. Host outcomes other than a key-exchange demand are reported through
     * onTransactionFailure, a successful reversal included, with the text "Transaction reversed".
     */
    public void doReversal()
    {
        ApiRequest request = new ApiRequest();
        OnlineTransactionData onlineTransactionData = new OnlineTransactionData(transactionSession);
        String imeiNumber = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);
        request.imei_number = imeiNumber;
        request.device_serial_no = transactionSession.device_serial_no;
        request.masked_pan = onlineTransactionData.getMaskedPan();
        // Converted from hundredths as in doTransaction, so 10050 becomes 100.5.
        request.amount=(double)transactionSession.amount/100;

        request.tid = onlineTransactionData.getTerminalId();
        request.transaction_id = transactionSession.transactionId;
        request.card_type = Utils.getCardType(cardType);
        request.aid = transactionSession.apiRequest.aid;
        request.network = transactionSession.apiRequest.network;

        request.payment_method = "card";
        request.transaction_type = "reversal";
        request.masked_bin = onlineTransactionData.getMaskedBin();
        request.is_card_fallback = false;
        request.app_version = "3.0.22";
        request.iso_data=request.new IsoData();
        request.iso_data.ksn=onlineTransactionData.getKSN();
        request.iso_data.DE02=onlineTransactionData.getEncryptedPAN();

        // The mobile number and money-add source are copied only when non-empty.
        if (!TextUtils.isEmpty(transactionSession.mobileNumber)) {
            request.mobile_number = transactionSession.mobileNumber;
        }

        if (!TextUtils.isEmpty(transactionSession.apiRequest.money_add_source)) {
            request.money_add_source = transactionSession.apiRequest.money_add_source;
        }

        // The codes match doTransaction's table except that purchase with cashback uses one code
        // for every network, and types without a branch here, balance enquiry among them, take the
        // default.
        if (transactionType == RaltevikPaymentConstants.CASH_AT_POS)
        {
            if (request.network.equals("master"))
            {
                request.iso_data.DE03="090000";
            }
            else
            {
                request.iso_data.DE03="010000";
            }
        }
        else if (transactionType == RaltevikPaymentConstants.MICROATM)
        {
            request.iso_data.DE03="410000";
        }
        else if (transactionType == RaltevikPaymentConstants.PURCHASE_WITH_CASHBACK)
        {
            request.iso_data.DE03="090000";
        }
        else if (transactionType == RaltevikPaymentConstants.REFUND)
        {
            request.iso_data.DE03="200000";
        }
        else if (transactionType == RaltevikPaymentConstants.MONEY_ADD)
        {
            request.iso_data.DE03="280000";
        }
        else if (transactionType == RaltevikPaymentConstants.BALANCE_UPDATE)
        {
            request.iso_data.DE03="290000";
        }
        else
        {
            request.iso_data.DE03="000000";
        }
        request.iso_data.DE38=transactionSession.approvalCode;
        request.iso_data.DE39=transactionSession.reversalResponseCode;
        // Amount, STAN, entry mode, sequence number and service-code condition are reused from the
        // original request rather than recomputed, so the reversal repeats the values the host
        // first saw.
        request.iso_data.DE04=transactionSession.apiRequest.iso_data.DE04;
        request.iso_data.DE11=transactionSession.apiRequest.iso_data.DE11;
        request.iso_data.DE22=transactionSession.apiRequest.iso_data.DE22;
        request.iso_data.DE23=transactionSession.apiRequest.iso_data.DE23;
        request.iso_data.DE40=transactionSession.apiRequest.iso_data.DE40;
        request.iso_data.DE41=request.tid;

        if (transactionSession.apiRequest.iso_data.DE54!=null){
            request.iso_data.DE54=transactionSession.apiRequest.iso_data.DE54;
        }

        // Chip card types send reversal-specific IC data.
        if (cardType == 1 || cardType == 2) {
            request.iso_data.DE55=onlineTransactionData.getEncryptedReversalICData();
        }

        // Additional data goes in DE61 for every network except "visa", and for "visa" as well
        // when the type is MICROATM.
        if (!(request.network.equals("visa")) || transactionType == RaltevikPaymentConstants.MICROATM)
        {
            String additionalData = onlineTransactionData.getAdditionalData();
            if (additionalData != null) {
                request.iso_data.DE61 = additionalData;
            }
        }

        request.iso_data.DE106="0.00=0.00";

        ApiRequest request1 = setCustomFields(request);

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                // A 200 reports "Transaction reversed" through the failure callback, with the host
                // id when the body has one.
                if (response.code() == 200)
                {

                    if (apiResponse.transaction_id != null)
                    {
                        mTransactionListener.onTransactionFailure("Transaction reversed",apiResponse.transaction_id);
                    }
                    else
                    {
                        mTransactionListener.onTransactionFailure("Transaction reversed","");
                        // for incrementing ksn
                        KeyManager.getInstance().increaseKSN();
                    }

                } else if (response.code() == 422) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // The id from the body is stored before the key-exchange test, so it is
                        // kept even when key exchange is requested.
                        if (jObjError.has("transaction_id")) {
                            transactionSession.transactionId = jObjError.getString("transaction_id");
                        }
                        if (jObjError.has("key_exchange_required")) {
                            mTransactionListener.keyExchangeRequired();
                        } else {

                            if (transactionSession.transactionId != null) {
                                mTransactionListener.onTransactionFailure("Transaction was not successful and reversal failed",transactionSession.transactionId);
                            } else {
                                mTransactionListener.onTransactionFailure("Transaction was not successful and reversal failed","");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        if (transactionSession.transactionId != null) {
                            mTransactionListener.onTransactionFailure("Transaction was not successful and reversal failed",transactionSession.transactionId);
                        } else {
                            mTransactionListener.onTransactionFailure("Transaction was not successful and reversal failed","");
                        }

                    }
                } else {
                    // transaction failed and reversal failed
                    mTransactionListener.onTransactionFailure("Transaction was not successful and reversal failed","");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                mTransactionListener.onTransactionFailure(t.getMessage(),"");
            }
        };
        ApiClient.getInstance().doReversal(request1, callback);

    }
    /**
     * Static and public, so the text is shared by all instances and can be changed from outside;
     * every void failure report below uses it.
     */
    static public String voidNotSuccessMsg = "Void was not successful";
    /**
     * Voids an earlier transaction described by selectedTransaction. Amount, aid, network, id,
     * approval code, certificate and script results come from that record, while PAN, KSN,
     * terminal id, entry mode and sequence number come from OnlineTransactionData built on the
     * current session, so the session must hold card data for the void.
     */
    public void doVoid(TransactionModel selectedTransaction)
    {
        ApiRequest request = new ApiRequest();
        request.device_serial_no = transactionSession.device_serial_no;
        // The session amount is overwritten before OnlineTransactionData is built; the long cast
        // drops the fraction, so 150.75 becomes 150.
        transactionSession.amount = (long) selectedTransaction.amount;
        String imeiNumber = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);
        request.imei_number = imeiNumber;
        OnlineTransactionData onlineTransactionData = new OnlineTransactionData(transactionSession);
        request.masked_pan = onlineTransactionData.getMaskedPan();
        request.masked_bin = onlineTransactionData.getMaskedBin();
        // For purchase with cashback the voided amount is the purchase plus the cash-back part, so
        // 250 plus 50 gives 300.
        if (selectedTransaction.transaction_type.equals("purchase_with_cashback"))
        {
            request.amount = selectedTransaction.amount + selectedTransaction.other_amount;
        }
        else
        {
            request.amount = selectedTransaction.amount;
        }
        request.tid= onlineTransactionData.getTerminalId();
        request.transaction_id= selectedTransaction._id;
        request.card_type= Utils.getCardType(cardType);
        request.aid=selectedTransaction.aid;
        request.network=selectedTransaction.network;

        request.payment_method="card";
        request.transaction_type="void";
        request.is_card_fallback = false;
        request.app_version = "3.0.22";

        if (!TextUtils.isEmpty(transactionSession.mobileNumber)) {
            request.mobile_number = transactionSession.mobileNumber;
        }

        if(!TextUtils.isEmpty(selectedTransaction.transaction_certificate)){
            request.transaction_certificate = selectedTransaction.transaction_certificate;
        }
        request.iso_data=request.new IsoData();
        request.iso_data.ksn=onlineTransactionData.getKSN();
        request.iso_data.DE02=onlineTransactionData.getEncryptedPAN();

        // DE03 is chosen from the record's transaction_type string, with cash at POS and microatm
        // sharing the network-dependent pair, but MONEY_ADD and BALANCE_UPDATE are tested against
        // the static transactionType instead.
        if (selectedTransaction.transaction_type.equals("cash_at_pos") || selectedTransaction.transaction_type.equals("microatm"))
        {
            if (request.network.equals("master"))
            {
                request.iso_data.DE03 = "090000";
            }
            else
            {
                request.iso_data.DE03="010000";
            }
        }
        else if (selectedTransaction.transaction_type.equals("purchase_with_cashback"))
        {
            request.iso_data.DE03="090000";
        }
        else if (selectedTransaction.transaction_type.equals("refund"))
        {
            request.iso_data.DE03="200000";
        }
        else if (transactionType == RaltevikPaymentConstants.MONEY_ADD)
        {
            request.iso_data.DE03="280000";
        }
        else if (transactionType == RaltevikPaymentConstants.BALANCE_UPDATE)
        {
            request.iso_data.DE03="290000";
        }
        else
        {
            request.iso_data.DE03="000000";
        }
        // DE39 is a fixed code and DE38 the original authorization code from the record.
        request.iso_data.DE39="17";
        request.iso_data.DE38=selectedTransaction.auth_code;
        // Amounts are converted to hundredths, rounded to the nearest paisa. For example, 150.5
        // gives 15050 and DE04 "000000015050". For cashback, 100 plus 20 gives 12000, and DE54 gets
        // the fixed prefix followed by "000000002000".
        Integer amountInPaisa = (int) Math.round(selectedTransaction.amount * 100);

        if (selectedTransaction.transaction_type.equals("purchase_with_cashback"))
        {
            amountInPaisa = (int) Math.round((selectedTransaction.amount + selectedTransaction.other_amount) * 100);
            request.iso_data.DE54 = "9090356D" + String.format("%012d", (int) Math.round(selectedTransaction.other_amount * 100));
        }
        request.iso_data.DE04 = String.format("%012d", amountInPaisa);
        request.iso_data.DE22=onlineTransactionData.getPosEntryMode();
        request.iso_data.DE23=onlineTransactionData.getCardSequenceNumber();
        request.iso_data.DE40=onlineTransactionData.getServiceCodeCondition();
        request.iso_data.DE41=request.tid;

        // IC data is sent only when the record carries script results.
        if (!TextUtils.isEmpty(selectedTransaction.script_results)) {
            request.iso_data.DE55=onlineTransactionData.getEncryptedVoidICData(selectedTransaction.script_results);
        }
        if (onlineTransactionData.getAdditionalData() != null) {
            request.iso_data.DE61=onlineTransactionData.getAdditionalData();
        }
        request.iso_data.DE106="0.00=0.00";

        ApiRequest request1 = setCustomFields(request);
        // void_amount is DE04 divided by 100 in integer arithmetic, so "000000015050" gives 150
        // and the paisa are dropped.
        transactionSession.void_amount = String.valueOf(Integer.valueOf(request1.iso_data.DE04) / 100);

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                if (response.code() == 200)
                {

                    // A 200 with a body stores the RRN when non-empty, the new transaction id and
                    // type, reports "Void Successful" and advances the KSN; a 200 without a body
                    // counts as a failed void.
                    if (apiResponse != null)
                    {
                        if (apiResponse.rrn != null && !apiResponse.rrn.isEmpty()) {
                            transactionSession.rrn = apiResponse.rrn;
                        }
                        transactionSession.transactionId = apiResponse.transaction_id;

                        if (apiResponse.transaction_type != null && !apiResponse.transaction_type.isEmpty()) {
                            transactionSession.transaction_type = apiResponse.transaction_type;
                        }
                        mTransactionListener.onTransactionSuccess(transactionSession.getResultData(),"Void Successful");
                        KeyManager.getInstance().increaseKSN();
                    }
                    else
                    {
                        mTransactionListener.onTransactionFailure(voidNotSuccessMsg,"");
                    }
                }
                else if (response.code() == 422)
                {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("key_exchange_required")) {
                            mTransactionListener.keyExchangeRequired();
                        }
                        else
                        {
                            // sending void failed in all 422 scenarios
                            if (transactionSession.transactionId != null) {

                                mTransactionListener.onTransactionFailure(voidNotSuccessMsg,transactionSession.transactionId);
                            } else {
                                mTransactionListener.onTransactionFailure(voidNotSuccessMsg,"");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        if (transactionSession.transactionId != null) {

                            mTransactionListener.onTransactionFailure(voidNotSuccessMsg,transactionSession.transactionId);
                        } else {
                            mTransactionListener.onTransactionFailure(voidNotSuccessMsg,"");
                        }
                    }

                }
                else
                {
                    mTransactionListener.onTransactionFailure(voidNotSuccessMsg,"");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                mTransactionListener.onTransactionFailure(voidNotSuccessMsg,"");
            }
        };

        ApiClient.getInstance().doVoid(request1, callback);


    }

    /**
     * Replaces the terminal keys. removeKeys runs first, then the production or UAT challenge code
     * is picked by ChallengeClass's login-mode check and split at "==" into two hex strings for
     * loadTlk. Only a successful TLK load starts KeyExchangeAsyncTask, whose result is forwarded;
     * a failed load reports "TLK loading failed" after removeKeys has already run.
     */
    public void startKeyExchange(KeyExchangeListener keyExchangeListener, String data) {

        KeyManager.getInstance().removeKeys();
        byte[] hexCpuck = null;
        byte[] hexCpukkcv = null;


        if (ChallengeClass.getInstance().checkTerminalLoginMode()) {
            Timber.tag(TAG).d(TAG, "Production key loading");
            System.out.println("Production key loading");
            // The part before "==" goes to hexCpuck and the part after to hexCpukkcv; a code
            // without "==" makes index 1 throw.
            hexCpuck = Utils.hexString2Bytes((ChallengeClass.getProdChallengeCode()).split("==")[0]);
            hexCpukkcv = Utils.hexString2Bytes((ChallengeClass.getProdChallengeCode()).split("==")[1]);
        } else {
            Timber.tag(TAG).d(TAG, "UAT key loading");
            System.out.println("UAT key loading");
            hexCpuck = Utils.hexString2Bytes((ChallengeClass.getUatChallengeCode()).split("==")[0]);
            hexCpukkcv = Utils.hexString2Bytes((ChallengeClass.getUatChallengeCode()).split("==")[1]);
        }

        boolean isTlkLoaded = KeyManager.getInstance().loadTlk(hexCpuck, hexCpukkcv);
         if (isTlkLoaded) {
             Timber.tag(TAG).d(TAG, "TLK loaded Successfully");
             // The wrapper only forwards onSuccess and onFailure to the caller's listener.
             new KeyExchangeAsyncTask(data, new KeyExchangeListener() {
                 @Override
                 public void onSuccess() {
                     keyExchangeListener.onSuccess();
                 }

                 @Override
                 public void onFailure(String responseDescription) {
                     keyExchangeListener.onFailure(responseDescription);
                 }

             }).execute();
        } else {
             Timber.tag(TAG).d(TAG, "TLK loading failed");
             keyExchangeListener.onFailure("TLK loading failed");
        }
    }

    /**
     * Copies the login response into the TerminalParameters singleton, then decodes the payload of
     * the token just stored to save cpId as the terminal id. Transaction sets, VAS sets and the
     * IIN list are replaced only when the response carries them, so a response without them keeps
     * earlier values. A payload that is not JSON is rethrown unchecked and skips the remaining
     * steps.
     */
    public void setTerminalParameters(String token, ApiResponse response) {
        TerminalParameters.getInstance().setLoginToken(token);
        TerminalParameters.getInstance().setTid(response.tid);
        TerminalParameters.getInstance().setMid(response.mid);
        TerminalParameters.getInstance().setFirstTimeLogin(response.is_first_login);
        TerminalParameters.getInstance().setKeyExchangeCompleted(response.is_key_exchange_completed);
        TerminalParameters.getInstance().setMerchantName(response.merchant_name);
        TerminalParameters.getInstance().setMerchantAddress(response.merchant_address);
        TerminalParameters.getInstance().setMerchantPincode(response.merchant_pincode);
        TerminalParameters.getInstance().setMerchantTcc(response.merchant_tcc);
        TerminalParameters.getInstance().setAepsAuthenticated(response.is_aeps_authenticated);
        TerminalParameters.getInstance().setAepsKeyExchangeCompleted(response.is_aeps_key_exchange_completed);

        String[] split_string = TerminalParameters.getInstance().getLoginToken().split("\\.");
        String base64EncodedHeader = split_string[1];
        Base64.Decoder base64Url = Base64.getUrlDecoder();

        String header = new String(base64Url.decode(base64EncodedHeader));
        try {
            JSONObject payloadObj=new JSONObject(header);

            if (payloadObj.has("cpId")) {
                String cpId = payloadObj.getString("cpId");
                TerminalParameters.getInstance().setTerminalId(cpId);
                System.out.println("CPID : "+TerminalParameters.getInstance().getTerminalId());
            } else {
                System.out.println("CPID : Error");
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        if (response.txn_sets != null)
        {
            TerminalParameters.getInstance().setTerminalTxnSets(response.txn_sets);
        }
        if (response.vas != null)
        {
            TerminalParameters.getInstance().setTerminalVasSets(response.vas);
        }

        TerminalParameters.getInstance().setMigrated(response.is_migrated);

        if (response.IINFile!=null){
            System.out.println("IIN_FILE_INIT_ : "+response.IINFile.size());
            TerminalParameters.getInstance().setIINSets(response.IINFile);
        }
    }

    /**
     * Clears the terminal parameter store, which holds the login token that isLoggedIn checks;
     * changePassword calls it after each response or failure.
     */
    public void logout()
    {
        TerminalParameters.getInstance().clearAll();
    }

    public String getDeviceSerialNumber(int cardType) {
        String deviceSerial = "";
        //returning build serial for all terminals
        deviceSerial = Build.SERIAL;
        return deviceSerial;
    }

    /**
     * Builds the charge-slip URL from the configured base and the given id, the same shape
     * doTransaction stores on the session, and leaves fetching and printing to PrinterManager.
     */
    public void printChargeSlip(String transactionId, PrinterInterface printer)
    {


        String chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transactionId;

        PrinterManager.getInstance().urlToReceipt(chargeSlipUrl, printer);
    }


    public int getTransactionType() {
        return transactionType;
    }

    /**
     * Runs the AEPS key exchange task with the caller's data and forwards its result; unlike
     * startKeyExchange it removes no keys and loads no TLK first.
     */
    public void startAepsKeyExchange(KeyExchangeListener keyExchangeListener, String data){

        new AepsKeyExchangeAsyncTask(data, new KeyExchangeListener() {
            @Override
            public void onSuccess() {
                keyExchangeListener.onSuccess();
            }

            @Override
            public void onFailure(String responseDescription) {
                keyExchangeListener.onFailure(responseDescription);
            }
        }).execute();

    }

    /**
     * Starts a fresh session and sends an AEPS request built from TransactionAmountParameters,
     * with the type read from PaymentManager, through the same doTransaction endpoint the card
     * path uses. On 200 it fills the session from the response; balance enquiry and mini statement
     * report success directly, while purchase, cash withdrawal, cash deposit and fund transfer go
     * on to doAepsComplete with three attempts. A 422 reports key exchange or the server's
     * description.
     */
    public void doAepsTransaction(CountDownLatch countDownLatch, String stan, AepsTransactionListener aepsTransactionListener) {
        Timber.i("Init-doAepsTransaction");
        mAepsTransactionListener = aepsTransactionListener;
        transactionSession = new TransactionSession();
        ApiRequest apiRequest = new ApiRequest();

        apiRequest.app_version = "3.0.22";
        apiRequest.payment_method = "biometric";
        apiRequest.tid= TerminalParameters.getInstance().getTid();
        apiRequest.transaction_group = "aeps";
        apiRequest.BankName=TransactionAmountParameters.getInstance().getBankIIN();

        // A "UID" id type sends the masked and hashed Aadhaar number and an empty virtual ID; any
        // other type sends the raw number as virtualID with empty masked and hashed values.
        if (TransactionAmountParameters.getInstance().getAadhaarIdType().equals("UID")) {
            apiRequest.masked_aadhar = Utils.getMaskedAadhaar(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
            apiRequest.hashed_aadhar = Utils.getHashedAadhaar(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
            apiRequest.virtualID = "";
        } else {
            apiRequest.masked_aadhar = "";
            apiRequest.hashed_aadhar = "";
            apiRequest.virtualID = TransactionAmountParameters.getInstance().getAadhaarNumber();
        }

        // Name and mobile number are added only when non-empty.
        if (!TransactionAmountParameters.getInstance().getCardHolderName().isEmpty()) {
            apiRequest.card_holder_name = TransactionAmountParameters.getInstance().getCardHolderName();
        }

        if (!TransactionAmountParameters.getInstance().getMobileNumber().isEmpty()) {
            apiRequest.mobile_number = TransactionAmountParameters.getInstance().getMobileNumber();
        }

        apiRequest.iso_data = apiRequest.new IsoData();
        // The message type is fixed to "0200" here, whereas merchant authentication sends "0800".
        apiRequest.iso_data.DE0 = "0200";

        if (TransactionAmountParameters.getInstance().getAadhaarIdType().equals("UID")) {
            apiRequest.iso_data.DE02 = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
        }
        else
        {
            apiRequest.iso_data.DE02 = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
        }


        // Each type sets the transaction_type string, amount and DE04, and all but balance enquiry
        // set DE03; amount-free types use 0.0 for both amount and DE04.
        if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_PURCHASE)  {
            apiRequest.iso_data.DE03 = "510000";
            apiRequest.transaction_type = "purchase";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0.0;
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(apiRequest.amount);
        }

        else if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY)  {
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(0.0);
            apiRequest.transaction_type = "balance_enquiry";
            apiRequest.amount = 0.0;
            apiRequest.other_amount = 0.0;
        }

        else if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_MINI_STATEMENT)  {
            apiRequest.iso_data.DE03 = "910000";
            apiRequest.transaction_type = "mini_statement";
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(0.0);
            apiRequest.amount = 0.0;
            apiRequest.other_amount = 0.0;
        }

        else if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_CASH_WITHDRAWAL)  {
            System.out.println("AEPS-CASH-WITHDRAWAL-INIT");
            apiRequest.iso_data.DE03 = "170000";
            apiRequest.transaction_type = "cash_withdrawal";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0.0;
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(apiRequest.amount);
            // The reference saved by a successful doAepsMerchantAuthTransaction is sent with cash
            // withdrawals.
            apiRequest.auth_reference_no = TerminalParameters.getInstance().getMerchantAuthRRN();
            System.out.println("AuthReferenceNo:"+TerminalParameters.getInstance().getMerchantAuthRRN());
        }

        else if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_CASH_DEPOSIT)  {
            apiRequest.iso_data.DE03 = "170000";
            apiRequest.transaction_type = "cash_deposit";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0.0;
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(apiRequest.amount);
        }
        else if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_FUND_TRANSFER)  {
            apiRequest.iso_data.DE03 = "170000";
            apiRequest.transaction_type = "fund_transfer";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0.0;
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(apiRequest.amount);
            apiRequest.beneficiary_name = TransactionAmountParameters.getInstance().getBeneficiaryName();
            apiRequest.beneficiary_bank_name = TransactionAmountParameters.getInstance().getBeneficiaryBankName();
            // The beneficiary value is the IIN, a literal "0" and the beneficiary Aadhaar number
            // joined into one string, then encrypted as a whole.
            apiRequest.beneficiary_aadhaar_number = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getBeneficiaryIIN() + "0" + TransactionAmountParameters.getInstance().getBeneficiaryAadhaarNumber());
        }


        // Date and time come from Tools, and DE22, DE25 and DE49 take fixed values for every AEPS
        // type; DE111 carries the caller's stan.
        apiRequest.iso_data.DE07 = Tools.getCurrentDateAndTime();
        apiRequest.iso_data.DE12 = Tools.getCurrentTime();
        apiRequest.iso_data.DE13 = Tools.getCurrentDate();
        apiRequest.iso_data.DE22 = "019";
        apiRequest.iso_data.DE25 = "05";
        apiRequest.iso_data.DE49 = "356";
        apiRequest.iso_data.DE111 = stan;

        // Device location is applied after setCustomFields, so when a location is available it
        // replaces LATITUDE and LONGITUDE from RaltevikPaymentConstants.
        setCustomFields(apiRequest);

        if (RaltevikPaymentConstants.getInstance().getLocation() != null)
        {
            apiRequest.latitude = String.valueOf(RaltevikPaymentConstants.getInstance().getLocation().getLatitude());
            apiRequest.longitude = String.valueOf(RaltevikPaymentConstants.getInstance().getLocation().getLongitude());
        }

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponses = response.body();

                countDownLatch.countDown();
                if (response.code() == 200)
                {
                    System.out.println("APES-TRANSACTION-SUCCESS");
                    transactionSession.isHostApproved = true;
                    // On 200 the id, charge-slip URL, RRN, timestamp, approval and response codes
                    // are stored, and the AEPS-specific fields below are copied when non-empty.
                    transactionSession.transactionId = apiResponses.transaction_id;
                    transactionSession.chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transactionSession.transactionId;
                    transactionSession.rrn = apiResponses.rrn;

                    if (apiResponses.created_at != null) {
                        transactionSession.txnDateTime = apiResponses.created_at;
                    }

                    if (apiResponses.iso_data != null) {

                        if (apiResponses.iso_data.DE38 != null) {
                            transactionSession.approvalCode = apiResponses.iso_data.DE38;
                        }

                        if (apiResponses.iso_data.DE39 != null) {
                            transactionSession.responseCode = apiResponses.iso_data.DE39;
                        }

                    }


                    if (!apiResponses.response_code.isEmpty()) {
                        transactionSession.response_code = apiResponses.response_code;
                    }
                    if (!apiResponses.response_status.isEmpty()) {
                        transactionSession.response_status = apiResponses.response_status;
                    }
                    if (!apiResponses.customer_name.isEmpty()) {
                        transactionSession.customer_name = apiResponses.customer_name;
                    }
                    if (!apiResponses.date.isEmpty()) {
                        transactionSession.date = apiResponses.date;
                    }
                    if (!apiResponses.time.isEmpty()) {
                        transactionSession.time = apiResponses.time;
                    }
                    if (!apiResponses.transaction_type.isEmpty()) {
                        transactionSession.transaction_type = apiResponses.transaction_type;
                    }

                    if (PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY) {
                        // The balance text loses its first character before parsing, so "X1500.75"
                        // gives 1500.75.
                        String amount = apiResponses.balance.substring(1);
                        transactionSession.accountBalance = Double.parseDouble(amount);
                        successAepsTransaction();
                    }
                    else if (PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_MINI_STATEMENT) {
                        // The mini statement is kept when non-empty; success is reported either
                        // way.
                        if (!apiResponses.mini_statement.isEmpty()) {
                            System.out.println("Aeps-MiniStatement-INIT");
                            transactionSession.mini_statement = apiResponses.mini_statement;
                        }
                        successAepsTransaction();
                    }
                    else if (PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_PURCHASE ||
                            PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_CASH_WITHDRAWAL ||
                            PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_CASH_DEPOSIT ||
                            PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_FUND_TRANSFER) {
                        System.out.println("RESPONSE-DES : "+apiResponses.response_description);
                        doAepsComplete(3, false);
                    }
                } else if (response.code() == 422) {
                    transactionSession.isHostApproved = false;

                    System.out.println("APES_TRANSACTION_ 422");
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("key_exchange_required")) {
                            mAepsTransactionListener.keyExchangeRequired("key_exchange_required");
                        } else {
                            if (jObjError.has("response_description")) {
                                Timber.tag(TAG).d("responseDescription: %s", jObjError.getString("response_description"));
                                transactionSession.responseDescription = jObjError.getString("response_description");
                            }
                            if (jObjError.has("message")) {
                                Timber.tag(TAG).d("message: %s", jObjError.getString("message"));
                                transactionSession.responseDescription = jObjError.getString("message");
                            }
                            if (jObjError.has("transaction_id")) {
                                transactionSession.transactionId = jObjError.getString("transaction_id");
                            }
                            // An empty id is treated like a missing one.
                            if (transactionSession.transactionId != null && !transactionSession.transactionId.equals("")) {
                                mAepsTransactionListener.transactionFailed(transactionSession.responseDescription, transactionSession.transactionId);
                            } else {
                                mAepsTransactionListener.transactionFailed(transactionSession.responseDescription, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    System.out.println("APES_TRANSACTION_FAILED_ : " +response.code());
                    mAepsTransactionListener.transactionFailed("Transaction Failed","");
                }

                countDownLatch.countDown();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                System.out.println("APES-TRANSACTION-FAILED : "+t.getMessage());
                mAepsTransactionListener.transactionFailed("Transaction Failed","");

                countDownLatch.countDown();
            }
        };
        ApiClient.getInstance().doTransaction(apiRequest, callback);
    }

    /**
     * Confirms an AEPS transaction by the session id with group "aeps". A 200 reports success
     * through successAepsTransaction and a 422 reports failure through failAepsTransaction; other
     * codes and transport errors go to the retry helper below.
     */
    public void doAepsComplete(int resettingCounter, boolean isStatusCheckPerformed) {
        System.out.println("doAepsComplete-init");
        final int[] resetCounter = {resettingCounter};

        ApiRequest request = new ApiRequest();
        request.transaction_id = transactionSession.transactionId;
        request.transaction_group = "aeps";
        Callback<ApiResponse> makeDoCompleteCall = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.code() == 200) {
                    resetCounter();
                    successAepsTransaction();
                } else if (response.code() == 422) {
                    resetCounter();
                    failAepsTransaction(request.transaction_id);
                } else {
                    retry();
                }
            }

            private void resetCounter() {
                resetCounter[0] = 0;
            }

            private void retry() {
                Timber.i("%sretry: retrying %s", TAG, resetCounter[0]);
                int retryCount = resetCounter[0];
                if (resetCounter[0] == 0) {
                    if (!isStatusCheckPerformed) {
                        doAepsStatusCheck(5);
                    } else {

                        transactionSession.reversalResponseCode = "68";
                        doAepsReversal();
                    }
                } else {
                    retryCount = resetCounter[0];
                    retryCount = retryCount - 1;
                    resetCounter[0] = retryCount;
                    if (retryCount > 0) {
                        doComplete(retryCount, false);
                    } else {
                        if (!isStatusCheckPerformed) {
                            doAepsStatusCheck(5);
                        } else {
                            transactionSession.reversalResponseCode = "68";
                            doAepsReversal();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                retry();
            }
        };

        ApiClient.getInstance().doComplete(request, makeDoCompleteCall);
    }

    /**
     * Looks up the session's AEPS transaction by the session's transactionId, using
     * getDeviceSerialNumber for the serial. On 200, code "00", not reversed and status "success"
     * reports through successAepsTransaction, and the failing combinations report through
     * failAepsTransaction.
     */
    private void doAepsStatusCheck(int resettingCounter) {
        String serialNumber = getDeviceSerialNumber(3);
        String imeiNumber = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);

        final int[] resetCounter = {resettingCounter};
        String tid = transactionSession.transactionId;
        ApiClient.getInstance().doStatusCheck(tid, serialNumber, imeiNumber, new Callback<TransactionModel>() {
            @Override
            public void onResponse(Call<TransactionModel> call, Response<TransactionModel> response) {
                if (response.code() == 200) {
                    TransactionModel transactionModel = response.body();
                    if (transactionModel.response_code.equalsIgnoreCase("00") && !transactionModel.is_reversed && transactionModel.status.equalsIgnoreCase("success")) {
                        resetCounter();
                        successAepsTransaction();
                    } else if (transactionModel.response_code.equalsIgnoreCase("00") && !transactionModel.status.equalsIgnoreCase("failed") && !transactionModel.is_reversed) {
                        if (transactionModel.status.equalsIgnoreCase("pending") && transactionModel.response_code.equalsIgnoreCase("00")) {
                            // do complete
                            doComplete(1, true);
                        }
                    } else {
                        resetCounter();
                        failAepsTransaction(tid);
                    }
                } else if (response.code() == 422) {
                    resetCounter();
                    Timber.i("%s onResponse: flag as failure", TAG);
                } else {
                    retry();
                }
            }

            private void retry() {
                Timber.i("%sretry: retrying %s", TAG, resetCounter[0]);
                int retryCount = resetCounter[0];
                if (resetCounter[0] == 0) {
                    doStatusCheck(5);
                } else {
                    retryCount = resetCounter[0];
                    retryCount = retryCount - 1;
                    resetCounter[0] = retryCount;
                    if (retryCount > 0) {
                        doStatusCheck(retryCount);
                    } else {
                        Timber.i("%sretry: scenario", TAG);
                        mTransactionListener.onTransactionFailure("Transaction failed",tid);
                    }
                }
            }

            private void resetCounter() {
                resetCounter[0] = 0;
                Timber.i("%sresetCounter: resettingCounter = 0", TAG);
            }

            @Override
            public void onFailure(Call<TransactionModel> call, Throwable t) {
                Timber.i("%sonResponse: doStatusCheckfailed", TAG);
                retry();
            }
        });
    }

    /**
     * Rebuilds the AEPS request from the current TransactionAmountParameters as doAepsTransaction
     * does, without DE111, then marks it as a reversal of the session transaction. Because those
     * inputs are read again, they must still describe the original transaction when this runs.
     */
    public void doAepsReversal()
    {
        System.out.println("doAepsReversal: INIT");
        ApiRequest apiRequest = new ApiRequest();

        apiRequest.app_version = "3.0.22";
        apiRequest.payment_method = "biometric";
        apiRequest.tid= TerminalParameters.getInstance().getTid();
        apiRequest.transaction_group = "aeps";
        apiRequest.BankName=TransactionAmountParameters.getInstance().getBankIIN();

        if (TransactionAmountParameters.getInstance().getAadhaarIdType().equals("UID")) {
            apiRequest.masked_aadhar = Utils.getMaskedAadhaar(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
            apiRequest.hashed_aadhar = Utils.getHashedAadhaar(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
            apiRequest.virtualID = "";
        } else {
            apiRequest.masked_aadhar = "";
            apiRequest.hashed_aadhar = "";
            apiRequest.virtualID = TransactionAmountParameters.getInstance().getAadhaarNumber();
        }

        if (!TransactionAmountParameters.getInstance().getCardHolderName().isEmpty()) {
            apiRequest.card_holder_name = TransactionAmountParameters.getInstance().getCardHolderName();
        }

        if (!TransactionAmountParameters.getInstance().getMobileNumber().isEmpty()) {
            apiRequest.mobile_number = TransactionAmountParameters.getInstance().getMobileNumber();
        }

        apiRequest.iso_data=apiRequest.new IsoData();
        apiRequest.iso_data.DE0="0200";

        if (TransactionAmountParameters.getInstance().getAadhaarIdType().equals("UID")) {
            apiRequest.iso_data.DE02 = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
        }
        else
        {
            apiRequest.iso_data.DE02 = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
        }


        if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_PURCHASE)  {
            apiRequest.iso_data.DE03 = "510000";
            apiRequest.transaction_type = "purchase";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0.0;
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(apiRequest.amount);
        }
        else if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY)  {
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(0.0);
            apiRequest.transaction_type = "balance_enquiry";
            apiRequest.amount = 0.0;
            apiRequest.other_amount = 0.0;
        }
        else if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_MINI_STATEMENT)  {
            apiRequest.iso_data.DE03 = "910000";
            apiRequest.transaction_type = "mini_statement";
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(0.0);
            apiRequest.amount = 0.0;
            apiRequest.other_amount = 0.0;
        }
        else if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_CASH_WITHDRAWAL)  {
            apiRequest.iso_data.DE03 = "170000";
            apiRequest.transaction_type = "cash_withdrawal";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0.0;
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(apiRequest.amount);
        }
        else if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_CASH_DEPOSIT)  {
            apiRequest.iso_data.DE03 = "170000";
            apiRequest.transaction_type = "cash_deposit";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0.0;
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(apiRequest.amount);
        }
        else if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_FUND_TRANSFER)  {
            apiRequest.iso_data.DE03 = "170000";
            apiRequest.transaction_type = "fund_transfer";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0.0;
            apiRequest.iso_data.DE04 = Tools.amountFormatConvert(apiRequest.amount);
            apiRequest.beneficiary_name = TransactionAmountParameters.getInstance().getBeneficiaryName();
            apiRequest.beneficiary_bank_name = TransactionAmountParameters.getInstance().getBeneficiaryBankName();
            apiRequest.beneficiary_aadhaar_number = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getBeneficiaryIIN() + "0" + TransactionAmountParameters.getInstance().getBeneficiaryAadhaarNumber());
        }


        apiRequest.iso_data.DE07 = Tools.getCurrentDateAndTime();
        apiRequest.iso_data.DE12 = Tools.getCurrentTime();
        apiRequest.iso_data.DE13 = Tools.getCurrentDate();
        apiRequest.iso_data.DE22 = "019";
        apiRequest.iso_data.DE25 = "05";
        apiRequest.iso_data.DE49 = "356";

        apiRequest.transaction_id = transactionSession.transactionId;
        // This replaces the type-specific transaction_type set above; DE03, amount and DE04 from
        // that branch stay.
        apiRequest.transaction_type = "reversal";
        apiRequest.iso_data.DE38 = transactionSession.approvalCode;
        apiRequest.iso_data.DE39 = transactionSession.reversalResponseCode;

        // As in doAepsTransaction, the device location, when known, replaces the latitude and
        // longitude set by setCustomFields.
        setCustomFields(apiRequest);
        if (RaltevikPaymentConstants.getInstance().getLocation() != null)
        {
            apiRequest.latitude = String.valueOf(RaltevikPaymentConstants.getInstance().getLocation().getLatitude());
            apiRequest.longitude = String.valueOf(RaltevikPaymentConstants.getInstance().getLocation().getLongitude());
        }

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                if (response.code() == 200)
                {
                    if (apiResponse.transaction_id != null)
                    {
                        mAepsTransactionListener.transactionFailed("",apiResponse.transaction_id);
                    }
                    else
                    {
                        mAepsTransactionListener.transactionFailed("Transaction reversed",apiResponse.transaction_id);

                    }
                    // for incrementing ksn
                    KeyManager.getInstance().increaseKSN();

                }
                else
                {
                    // error responses carry no body
                    if (apiResponse != null && apiResponse.transaction_id != null)
                    {
                        mAepsTransactionListener.transactionFailed("Transaction was not successful and reversal failed",apiResponse.transaction_id);
                    }
                    else
                    {
                        mAepsTransactionListener.transactionFailed("Transaction was not successful and reversal failed","");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                mAepsTransactionListener.transactionFailed(t.getMessage(),"");
            }
        };
        ApiClient.getInstance().doReversal(apiRequest, callback);
    }

    /**
     * Asks the host whether merchant two-factor authentication is done and passes the answer to
     * statusInterface. On 200 the Aadhaar-required flag is stored from the server when
     * authentication is not done and set false when it is; non-200 outcomes end with
     * authStatus(false), and a 422 without key exchange also shows its message in a Toast.
     */
    public void doCheckMerchantAuthStatus(CommonPaymentActivity.MerchantAuthStatusInterface statusInterface){
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                if (response.code() == 200) {
                    System.out.println("doCheckMerchantAuthStatus: "+apiResponse.aeps_twofactorauth);
                    // doAepsMerchantAuthTransaction reads this flag to decide whether the Aadhaar
                    // number is sent in DE02.
                    if(!apiResponse.aeps_twofactorauth) {
                        RaltevikPaymentConstants.getInstance().setMerchantAadharRequiredStatus(apiResponse.is_aadhar_required);
                    }
                    else {
                        RaltevikPaymentConstants.getInstance().setMerchantAadharRequiredStatus(false);
                    }
                    statusInterface.authStatus(apiResponse.aeps_twofactorauth);
                } else if (response.code() == 422) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("key_exchange_required")) {
                            mTransactionListener.keyExchangeRequired();
                            statusInterface.authStatus(false);
                        } else {

                            String errMsg = "";
                            if (jObjError.has("response_description")) {
                                errMsg = jObjError.getString("response_description");
                            }
                            else if (jObjError.has("message")) {
                                errMsg = jObjError.getString("message");
                            }
                            System.out.println("errMsg: "+errMsg);
                            Toast.makeText(mContext, "Message : "+errMsg, Toast.LENGTH_SHORT).show();
                        }
                        statusInterface.authStatus(false);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        statusInterface.authStatus(false);
                    }
                } else {
                    System.out.println("error_code : "+response.code());
                    statusInterface.authStatus(false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                System.out.println("OnFailed: "+t.getMessage());
                statusInterface.authStatus(false);
            }
        };
        // The stored login token is passed directly to the call.
        ApiClient.getInstance().aepsCheckAuth(callback,TerminalParameters.getInstance().getLoginToken());
    }

    /**
     * Sends a merchant authentication message of type "0800" through its own endpoint. DE02
     * carries the encrypted Aadhaar number only when the flag stored by doCheckMerchantAuthStatus
     * says it is required, and DE03 is set only for AEPS_AUTHENTICATION. On 200 the auth reference
     * is saved on the session and in TerminalParameters, where doAepsTransaction reads it for cash
     * withdrawals.
     */
    public void doAepsMerchantAuthTransaction(CountDownLatch countDownLatch, String stan, AepsTransactionListener aepsTransactionListener) {
        Timber.i("Init-doAepsMerchantAuthTransaction");
        this.mAepsTransactionListener = aepsTransactionListener;
        transactionSession = new TransactionSession();
        ApiRequest apiRequest = new ApiRequest();

        apiRequest.app_version = "3.0.22";
        apiRequest.payment_method = "biometric";
        apiRequest.tid= TerminalParameters.getInstance().getTid();
        apiRequest.transaction_group = "aeps";
        apiRequest.BankName=TransactionAmountParameters.getInstance().getBankIIN();

        apiRequest.iso_data = apiRequest.new IsoData();
        apiRequest.iso_data.DE0 = "0800";

        if(RaltevikPaymentConstants.getInstance().getMerchantAadharRequiredStatus()) {
            apiRequest.iso_data.DE02 = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
        }

        if(PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_AUTHENTICATION)  {
            apiRequest.iso_data.DE03 = "100000";
        }

        apiRequest.iso_data.DE07 = Tools.getCurrentDateAndTime();
        apiRequest.iso_data.DE12 = Tools.getCurrentTime();
        apiRequest.iso_data.DE13 = Tools.getCurrentDate();
        apiRequest.iso_data.DE22 = "019";
        apiRequest.iso_data.DE25 = "05";
        apiRequest.iso_data.DE49 = "356";
        apiRequest.iso_data.DE111 = stan;

        setCustomFields(apiRequest);

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponses = response.body();
                if (response.code() == 200)
                {
                    System.out.println("APES-AUTHENTICATION-SUCCESS");

                    transactionSession.isHostApproved = true;
                    transactionSession.transactionId = apiResponses.transaction_id;
                    transactionSession.chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transactionSession.transactionId;

                    transactionSession.response_code = apiResponses.response_code;
                    transactionSession.response_status = apiResponses.response_status;
                    transactionSession.date = apiResponses.date;
                    transactionSession.time = apiResponses.time;
                    transactionSession.auth_reference_no = apiResponses.auth_reference_no;
                    System.out.println("AuthReferenceNo:"+transactionSession.auth_reference_no);
                    TerminalParameters.getInstance().setMerchantAuthRRN(transactionSession.auth_reference_no);

                    successAepsTransaction();

                } else if (response.code() == 422) {
                    transactionSession.isHostApproved = false;
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("key_exchange_required")) {
                            mAepsTransactionListener.keyExchangeRequired("key_exchange_required");
                        } else {
                            if (jObjError.has("response_description")) {
                                Timber.tag(TAG).d("responseDescription: %s", jObjError.getString("response_description"));
                                transactionSession.responseDescription = jObjError.getString("response_description");

                            }
                            if (jObjError.has("message")) {
                                Timber.tag(TAG).d("message: %s", jObjError.getString("message"));
                                transactionSession.responseDescription = jObjError.getString("message");
                                String authFailedMsg = transactionSession.responseDescription;
                                System.out.println("AuthFailedMessage:"+authFailedMsg);
                                // When the static transactionType is AEPS_AUTHENTICATION or the
                                // message is "AEPS Blocked", failAuthentication runs before the
                                // general failure report below.
                                if (transactionType == RaltevikPaymentConstants.AEPS_AUTHENTICATION || authFailedMsg.equalsIgnoreCase("AEPS Blocked")) {
                                    failAuthentication("");
                                }

                            }
                            if (jObjError.has("transaction_id")) {
                                transactionSession.transactionId = jObjError.getString("transaction_id");
                                System.out.println("TransactionId:"+transactionSession.transactionId);
                            }
                            if (transactionSession.transactionId != null && !transactionSession.transactionId.equals("")) {
                                mAepsTransactionListener.transactionFailed(transactionSession.responseDescription, transactionSession.transactionId);
                            } else {
                                mAepsTransactionListener.transactionFailed(transactionSession.responseDescription, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    System.out.println("AePsAuthenticationFailed : " +response.code());
                    mAepsTransactionListener.transactionFailed("Authentication Failed","");
                }
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                System.out.println("APES-TRANSACTION-FAILED : "+t.getMessage());
                mAepsTransactionListener.transactionFailed(t.getMessage(),"");
                countDownLatch.countDown();
            }
        };
        ApiClient.getInstance().doMerchantAuthTransaction(apiRequest, callback);
        countDownLatch.countDown();
    }

    /**
     * The transaction id is published to RaltevikPaymentConstants before the listener runs. Type
     * 22, read from the static transactionType, reports the balance instead of the fixed success
     * text.
     */
    private void successAepsTransaction() {
        RaltevikPaymentConstants.getInstance().setTransactionId(transactionSession.transactionId);
        if(transactionType == RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY) {
            showAepsAccountBalance();
        } else {
            mAepsTransactionListener.transactionSuccess(transactionSession.getResultData(),"Transaction Success");
        }
    }

    /**
     * No currency formatting here: the double is turned into text by concatenation, so 1500.75
     * gives "1500.75" and 1500.0 gives "1500.0".
     */
    public void showAepsAccountBalance()
    {
        String balanceAmount = "" + transactionSession.accountBalance;
        mAepsTransactionListener.transactionSuccess(transactionSession.getResultData(),balanceAmount);
    }

    private void failAepsTransaction(String tid) {
        mAepsTransactionListener.transactionFailed("Authentication Not Required",tid);
    }

    /**
     * The fixed text matches the message tested in the 422 branch of
     * doAepsMerchantAuthTransaction.
     */
    private void failAuthentication(String tid) {
        mAepsTransactionListener.transactionFailed("AEPS Blocked",tid);
    }
}
