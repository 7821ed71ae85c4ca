/*
 * Forwards SMS Retriever results to one listener. onReceive checks the action, reads the Status
 * extra and, by its code, hands the message text, a timeout or an error label to the listener set
 * with setOTPListener. A broadcast that arrives before a listener is set, or that has no extras or
 * no status, is dropped without a call.
 */
package com.cytezo.paybingo.Util.SMS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast and hands the whole OTP message (or a timeout or error)
 * to the registered listener; the listener picks the OTP out of the text.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "MySMSBroadcastReceiver ";
    /**
     * One listener at a time: setting another replaces it, and setting null stops forwarding.
     */
    private OTPReceiveListener otpReceiver = null;

    public void setOTPListener(OTPReceiveListener receiver) {
        this.otpReceiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcasts delivered to this receiver are ignored.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || otpReceiver == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        // Codes other than these five cause no listener call at all.
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // Bundle.get returns null when the extra is absent, and that null is passed on as
                // is.
                String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                Log.i(TAG, "onReceive: SMS received");
                otpReceiver.onOTPReceived(message);
                break;
            // Sent when the retriever stopped waiting without a matching message.
            case CommonStatusCodes.TIMEOUT:
                otpReceiver.onOTPTimeOut();
                break;
            case CommonStatusCodes.API_NOT_CONNECTED:
                // Each error code maps to a fixed English label, which the listener receives in
                // place of the code.
                otpReceiver.onOTPReceivedError("API NOT CONNECTED");
                break;
            case CommonStatusCodes.NETWORK_ERROR:
                otpReceiver.onOTPReceivedError("NETWORK ERROR");
                break;
            case CommonStatusCodes.ERROR:
                otpReceiver.onOTPReceivedError("SOME THING WENT WRONG");
                break;
        }
    }

    /**
     * All three methods are called from onReceive, on the thread that delivers the broadcast.
     */
    public interface OTPReceiveListener {

        void onOTPReceived(String message);

        void onOTPTimeOut();

        void onOTPReceivedError(String error);
    }
}
