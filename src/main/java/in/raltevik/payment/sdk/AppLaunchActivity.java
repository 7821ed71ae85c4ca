/*
 * Entry activity that stores a fresh random int in the shared RaltevikPaymentConstants.APP_TOKEN,
 * then starts PaymentActivity and finishes itself so it leaves the back stack.
 */
package in.raltevik.payment.sdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class AppLaunchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Random random = new Random();
            int token = random.nextInt();
            // The token is set before startActivity, so the new value is already in place when
            // PaymentActivity starts.
            RaltevikPaymentConstants.APP_TOKEN = token;
            Intent paymentIntent = new Intent(this, PaymentActivity.class);
            startActivity(paymentIntent);
            finish();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
