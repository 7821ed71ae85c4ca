package in.raltevik.payment.sdk;

/** Build constants of the payment SDK as its release build sets them (BUILD_TYPE "uat" selects the test host). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "in.raltevik.payment.sdk";
    public static final String BUILD_TYPE = "release";
}
