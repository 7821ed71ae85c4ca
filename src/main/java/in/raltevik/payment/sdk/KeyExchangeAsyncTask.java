/*
 * Runs the four key-exchange steps on a background thread. call() turns each asynchronous host
 * call into a blocking one. The first failing step returns an error string and skips the rest.
 * onPostExecute runs on the main thread and reports null as onSuccess and any string as onFailure.
 * All four calls send the same request, holding the device serial number and IMEI.
 */
package in.raltevik.payment.sdk;

import android.os.AsyncTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The card key exchange with the host, after the TLK is loaded: TMK (encrypteddata = TMK under the
 * TLK, 32 hex, then its check value), its acknowledgement, the DUKPT initial key (encrypteddata =
 * IPEK under the TMK, 32 hex, then the 20-hex KSN) and its acknowledgement. data is the login token.
 */
public class KeyExchangeAsyncTask extends AsyncTask<Void, Void, String> {

    /**
     * Passed unchanged as the Authorization header of each call.
     */
    protected final String authKey;
    private final KeyExchangeListener listener;

    public KeyExchangeAsyncTask(String authKey, KeyExchangeListener listener) {
        this.authKey = authKey;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        ApiRequest request = new ApiRequest();
        request.device_serial_no = PaymentManager.getInstance().getDeviceSerialNumber(1);
        request.imei_number = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);

        ApiResponse tmk = call(cb -> ApiClient.getInstance().getTmk(authKey, request, cb));
        // More than 32 characters are needed: the first 32 are the key and the rest is its check
        // value, so a 38-character string splits into 32 and 6.
        if (tmk == null || tmk.encrypteddata == null || tmk.encrypteddata.length() <= 32) return failure(tmk);
        if (!KeyManager.getInstance().loadTmk(tmk.encrypteddata.substring(0, 32), tmk.encrypteddata.substring(32))) {
            return "TMK loading failed";
        }
        // The ack's body is not used; only whether a 200 reply with a body came back counts.
        if (call(cb -> ApiClient.getInstance().getTmkAck(authKey, request, cb)) == null) return "TMK acknowledgement failed";

        ApiResponse dukpt = call(cb -> ApiClient.getInstance().getDukpt(authKey, request, cb));
        // Exactly 52 characters are required, 32 for the key plus 20 for the KSN; 51 or 53 fail
        // with the host's description.
        if (dukpt == null || dukpt.encrypteddata == null || dukpt.encrypteddata.length() != 52) return failure(dukpt);
        if (!KeyManager.getInstance().loadIpek(dukpt.encrypteddata.substring(0, 32), dukpt.encrypteddata.substring(32))) {
            return "DUKPT loading failed";
        }
        if (call(cb -> ApiClient.getInstance().getDukptAck(authKey, request, cb)) == null) return "DUKPT acknowledgement failed";
        return null;
    }

    @Override
    protected void onPostExecute(String error) {
        if (error == null) {
            listener.onSuccess();
        } else {
            listener.onFailure(error);
        }
    }

    /**
     * A null response, from a timeout, a non-200 reply or a network failure, always gives the
     * generic message.
     */
    protected static String failure(ApiResponse response) {
        return response != null && response.response_description != null ? response.response_description : "Key Exchange Failed";
    }

    /** Runs one host call and waits for it; the body of a 200 reply, otherwise null. */
    protected static ApiResponse call(Consumer<Callback<ApiResponse>> request) {
        // A one-element array, because the anonymous callback cannot assign a local variable.
        final ApiResponse[] result = {null};
        CountDownLatch latch = new CountDownLatch(1);
        // On Android, Retrofit delivers callbacks on the main thread, so call() must run off it,
        // as doInBackground does; on the main thread the latch would block the callback until the
        // timeout.
        request.accept(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.code() == 200) result[0] = response.body();
                latch.countDown();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                latch.countDown();
            }
        });
        try {
            // The timeout's return value is ignored; if no reply arrives within 80 seconds, the
            // result stays null.
            latch.await(80, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the step then fails with whatever result is set,
            // usually null.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
