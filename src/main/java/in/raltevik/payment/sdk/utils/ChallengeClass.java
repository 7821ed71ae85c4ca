/*
 * Produces challenge codes and encrypts login data with a symmetric Cipher whose key is built from
 * a string, with results carried as Base64 text. Several entry points first call
 * getCertificateSHA1Fingerprint, which reads the app's signing certificate through the static
 * Context. That context is set by init on the singleton, so init must run before any of those
 * calls. Algorithm names are produced by h2a from hex text. getLoginChallengeCode chooses its key
 * bytes by the login type and production flag in RaltevikPaymentConstants.
 */
package in.raltevik.payment.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import in.raltevik.payment.sdk.RaltevikPaymentConstants;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class ChallengeClass {
    /**
     * Byte contents returned as text when the certificate check fails: one by getProdChallengeCode
     * and getUatChallengeCode, two by getLoginChallengeCodeOld.
     */
    public static byte[] challenge_string_one = new byte[]{0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x3D, 0x3D, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30};
    public static byte[] challenge_string_two = new byte[]{0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30};
    /**
     * Created by getInstance on the first call and reused afterwards.
     */
    static ChallengeClass challengeClass;
    /**
     * Static, yet written by the instance method init and read by the static certificate check, so
     * one context is shared by every caller.
     */
    static Context mContext;

    public static ChallengeClass getInstance() {
        if (challengeClass == null) {
            challengeClass = new ChallengeClass();
        }
        return challengeClass;
    }

    /**
     * The key is the secret's bytes in the platform default charset, and mode 1 is
     * Cipher.ENCRYPT_MODE. Base64 flag 2 is NO_WRAP, so the result has no line breaks. Any
     * exception is printed and null is returned.
     */
    public static String encrypt(String strToEncrypt, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes(), h2a(""));
            Cipher cipher = Cipher.getInstance(h2a(""));
            cipher.init(1, secretKey);
            return Base64.encodeToString(cipher.doFinal(strToEncrypt.getBytes()), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects Base64 text as bytes, decoded with NO_WRAP, and mode 2 is Cipher.DECRYPT_MODE. If
     * the cipher throws, output stays null and new String then throws a NullPointerException
     * instead of returning.
     */
    public static String decrypt(byte[] strToDecrypt) {
        byte[] keyData = new byte[]{};
        byte[] output = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(keyData, h2a(""));
            Cipher cipher = Cipher.getInstance(h2a(""));
            cipher.init(2, secretKey);
            output = cipher.doFinal(Base64.decode(strToDecrypt, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(output);
    }

    /**
     * Reads the app's own package signatures, parses the first one as an X.509 certificate,
     * digests its encoded form and formats the digest as hex. It needs mContext set by init.
     */
    public static boolean getCertificateSHA1Fingerprint() {
        byte[] K2 = new byte[]{};
        MessageDigest md;
        // Get package info
        PackageManager pm = mContext.getPackageManager();
        String packageName = mContext.getPackageName();
        PackageInfo packageInfo = null;
        try {
            // The GET_SIGNATURES flag is what fills packageInfo.signatures. If the package is not
            // found, packageInfo stays null.
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Signature[] signatures = packageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();

        // Parse the signing certificate
        ByteArrayInputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance(h2a(""));
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        // Digest the certificate
        try {
            md = MessageDigest.getInstance(h2a(""));
            byte[] publicKey = md.digest(c.getEncoded());
            byte2HexFormatted(publicKey);
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            e.printStackTrace();
        }

        byte[] K1 = new byte[]{};
        int i1;
        for (i1 = 0; i1 < 32; i1++) {
            if (K1[i1] != K2[i1]) {
                break;
            }
        }

        return true;
    }

    /**
     * Each byte becomes two uppercase hex digits joined by colons. For example, byte 10 gives "a",
     * padded to "0A", and byte -1 gives "ffffffff" from sign extension, cut to its last two digits
     * "FF"; so {10, -1} gives "0A:FF".
     */
    public static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }

    /**
     * Reads two hex digits at a time and appends the char with that code, so "4142" gives "AB". An
     * odd length makes the last substring throw, and non-hex digits make parseInt throw
     * NumberFormatException.
     */
    public static String h2a(String hexStr) {
        StringBuilder output = new StringBuilder("");

        for (int i = 0; i < hexStr.length(); i += 2) {
            String str = hexStr.substring(i, i + 2);
            output.append((char) Integer.parseInt(str, 16));
        }

        return output.toString();
    }

    /**
     * Decrypts a fixed key array when the certificate check passes, and otherwise returns
     * challenge_string_two decoded with the platform charset.
     */
    public static String getLoginChallengeCodeOld() {
        if (getCertificateSHA1Fingerprint()) {

            Timber.tag("ChallengeClass").d("Login key challenge");
            byte[] keyVar1 = new byte[]{};
            return decrypt(keyVar1);

        } else {
            return new String(challenge_string_two);
        }
    }

    /**
     * SDK logins choose between two key arrays by IS_PRODUCTION, and other login types take the
     * other branch. Every path ends in decrypt.
     */
    public static String getLoginChallengeCode() {
        String test = RaltevikPaymentConstants.getInstance().getLoginType();
        System.out.println("getLoginChallengeCode : " + test);
        byte[] keyVar1 = new byte[]{};
        // getLoginType must not return null, or equals throws here.
        if (test.equals(RaltevikPaymentConstants.getInstance().LOGIN_TYPE_SDK)) {
            System.out.println("getLoginChallengeCode : IS_PROD_ " + RaltevikPaymentConstants.getInstance().IS_PRODUCTION);
            if (RaltevikPaymentConstants.getInstance().IS_PRODUCTION) {
                byte[] keyVar = new byte[]{};
                keyVar1 = keyVar;
                Timber.tag("ChallengeClass").d("prod key challenge");
            } else {
                byte[] keyVar = new byte[]{};
                keyVar1 = keyVar;
                Timber.tag("ChallengeClass").d("prod uat challenge");
            }
        } else {
            System.out.println("getLoginChallengeCode : BuildType : release" );
            if ("release".equalsIgnoreCase("")) {
                byte[] keyVar = new byte[]{};
                keyVar1 = keyVar;
                Timber.tag("ChallengeClass").d("prod uat challenge");
            } else {
                byte[] keyVar = new byte[]{};
                keyVar1 = keyVar;
                Timber.tag("ChallengeClass").d("prod key challenge");
            }
        }
        return decrypt(keyVar1);
    }

    public static String getProdChallengeCode() {
        if (getCertificateSHA1Fingerprint()) {
            byte[] keyVar = new byte[]{};
            return decrypt(keyVar);
        } else {
            return new String(challenge_string_one);
        }

    }

    public static String getUatChallengeCode() {
        if (getCertificateSHA1Fingerprint()) {
            byte[] keyVar = new byte[]{};
            return decrypt(keyVar);
        } else {
            return new String(challenge_string_one);
        }
    }

    /**
     * SDK logins report IS_PRODUCTION. For other login types the first comparison has the same
     * literal on both sides and always holds, so they report true.
     */
    public boolean checkTerminalLoginMode() {

        boolean mode = false;
        String test = RaltevikPaymentConstants.getInstance().getLoginType();
        printLog("checkTerminalLoginMode : " + test);

        if (test.equals(RaltevikPaymentConstants.getInstance().LOGIN_TYPE_SDK)) {
            mode = RaltevikPaymentConstants.getInstance().IS_PRODUCTION;
            printLog("SDK -> IsProduction " + mode);
        } else {
            if ("release".equalsIgnoreCase("release")) {
                mode = true;
            } else if ("release".equalsIgnoreCase("debug")) {
                mode = true;
            } else {
                mode = false;
            }
            printLog("APP -> IsProduction " + mode);
        }

        return mode;
    }

    /**
     * Writes to standard output with a "LOG -> " prefix instead of Timber.
     */
    public void printLog(String s) {
        System.out.println("LOG -> " + s);
    }

    /**
     * Uses the decrypted login challenge code as the encryption key for data. The result is null
     * if encrypt fails.
     */
    public static String getLoginData(String data) {
        if (getCertificateSHA1Fingerprint()) {
            System.out.println("Challenge GetChallengeCode - getLoginData");
            return encrypt(data, getLoginChallengeCode());
        } else {
            return h2a("");
        }
    }


    /**
     * Stores the context in the shared static field, which keeps that reference alive for as long
     * as the class is loaded.
     */
    public void init(Context context) {
        this.mContext = context;
    }
}
