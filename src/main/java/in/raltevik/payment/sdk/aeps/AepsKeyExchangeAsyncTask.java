package in.raltevik.payment.sdk.aeps;

import in.raltevik.payment.sdk.ApiClient;
import in.raltevik.payment.sdk.ApiRequest;
import in.raltevik.payment.sdk.ApiResponse;
import in.raltevik.payment.sdk.KeyExchangeAsyncTask;
import in.raltevik.payment.sdk.KeyExchangeListener;
import in.raltevik.payment.sdk.KeyManager;
import in.raltevik.payment.sdk.PaymentManager;
import in.raltevik.payment.sdk.TerminalParameters;
import in.raltevik.payment.sdk.TerminalUtils;
import in.raltevik.payment.sdk.utils.ChallengeClass;

/**
 * The AePS key exchange: the host sends the AePS data key sealed for this app (encrypteddata,
 * opened with ChallengeClass.decrypt), it is stored as the terminal's secret key and acknowledged.
 * authKey is the login token.
 */
public class AepsKeyExchangeAsyncTask extends KeyExchangeAsyncTask {

    public AepsKeyExchangeAsyncTask(String authKey, KeyExchangeListener listener) {
        super(authKey, listener);
    }

    @Override
    protected String doInBackground(Void... voids) {
        ApiRequest request = new ApiRequest();
        request.device_serial_no = PaymentManager.getInstance().getDeviceSerialNumber(3);
        request.imei_number = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);

        ApiResponse response = call(cb -> ApiClient.getInstance().aepsKeyExchange(request, cb, authKey));
        if (response == null || response.encrypteddata == null || response.encrypteddata.isEmpty()) {
            return failure(response);
        }
        String secretKey;
        try {
            secretKey = ChallengeClass.decrypt(response.encrypteddata.getBytes());
        } catch (Exception e) {
            return "Key Exchange Failed";
        }
        if (secretKey == null || secretKey.isEmpty()) return "Key Exchange Failed";
        TerminalParameters.getInstance().setSecretKey(secretKey);

        if (call(cb -> ApiClient.getInstance().aepsKeyExchangeAck(cb, authKey)) == null) return "Key Exchange Acknowledgement Failed";
        return null;
    }
}
