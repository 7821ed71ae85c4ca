package in.raltevik.payment.sdk;

/** Outcome of the terminal login, OTP verification and password change calls. */
public interface LoginListener {
    void onSuccess();

    void requestVerifyOtp();

    void onFailure(String message);

    void requestChangePassword(boolean updateResetToken);

    void onChangePasswordSuccess();

    void onChangePasswordFailure(String message);

    void onVerifyOtpFailure(String message);
}
