package in.raltevik.payment.sdk;

import android.os.Bundle;

import org.json.JSONException;

import in.raltevik.payment.sdk.app.BaseLocation;
import in.raltevik.payment.sdk.utils.ChallengeClass;

/**
 * The SDK's entry screen. Callers start it for result with TRANSACTION_TYPE, AMOUNT (hundredths),
 * LOGIN_ID, LOGIN_PASSWORD, CRN_U, CUSTOM_FIELD1..10, MOBILE_NUMBER and LOGO; it stores the extras,
 * logs the terminal in with the caller's credentials and opens the payment screen for the type.
 * Results: 1 success (result map as extras), 3 login failed, 4/5/6 password change, 99 error
 * ("error" extra), all set by CommonPaymentActivity.
 */
public class PaymentActivity extends CommonPaymentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentActivity = this;
        KeyManager.getInstance().mContext = getApplicationContext();
        ChallengeClass.getInstance().init(getApplicationContext());

        storeIntentData();

        RaltevikPaymentConstants constants = RaltevikPaymentConstants.getInstance();
        if (constants.getLoginType().equals(constants.LOGIN_TYPE_SDK)) {
            try {
                terminalLogin(constants.LOGIN_ID, constants.LOGIN_PASSWORD, new BaseLocation());
            } catch (JSONException | RuntimeException e) {
                exitActivity(e.getMessage());
            }
        } else if (isApp()) {
            goActivity(LoginActivity.class, 0);
        } else {
            exitActivity("Login credentials required");
        }
    }
}
