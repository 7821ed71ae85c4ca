package in.raltevik.payment.sdk.aeps;

import android.os.AsyncTask;

import in.raltevik.payment.sdk.ApiClient;
import in.raltevik.payment.sdk.ApiRequest;
import in.raltevik.payment.sdk.ApiResponse;
import in.raltevik.payment.sdk.KeyExchangeListener;
import in.raltevik.payment.sdk.KeyManager;
import in.raltevik.payment.sdk.PaymentManager;
import in.raltevik.payment.sdk.TerminalParameters;
import in.raltevik.payment.sdk.TerminalUtils;
import in.raltevik.payment.sdk.utils.ChallengeClass;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The AePS key exchange: the host sends the AePS data key sealed for this app (encrypteddata,
 * opened with ChallengeClass.decrypt), it is stored as the terminal's secret key and acknowledged.
 * authKey is the login token.
 */
public class AepsKeyExchangeAsyncTask extends AsyncTask<Void, Void, String> {

    private final String authKey;
    private final KeyExchangeListener listener;

    public AepsKeyExchangeAsyncTask(String authKey, KeyExchangeListener listener) {
        this.authKey = authKey;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        ApiRequest request = new ApiRequest();
        request.device_serial_no = PaymentManager.getInstance().getDeviceSerialNumber(3);
        request.imei_number = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);

        ApiResponse response = await(true, request);
        if (response == null || response.encrypteddata == null || response.encrypteddata.isEmpty()) {
            return response != null && response.response_description != null ? response.response_description : "Key Exchange Failed";
        }
        String secretKey;
        try {
            secretKey = ChallengeClass.decrypt(response.encrypteddata.getBytes());
        } catch (Exception e) {
            return "Key Exchange Failed";
        }
        if (secretKey == null || secretKey.isEmpty()) return "Key Exchange Failed";
        TerminalParameters.getInstance().setSecretKey(secretKey);

        if (await(false, request) == null) return "Key Exchange Acknowledgement Failed";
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

    private ApiResponse await(boolean exchange, ApiRequest request) {
        final ApiResponse[] result = {null};
        CountDownLatch latch = new CountDownLatch(1);
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.code() == 200) result[0] = response.body();
                latch.countDown();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                latch.countDown();
            }
        };
        if (exchange) {
            ApiClient.getInstance().aepsKeyExchange(request, callback, authKey);
        } else {
            ApiClient.getInstance().aepsKeyExchangeAck(callback, authKey);
        }
        try {
            latch.await(80, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
