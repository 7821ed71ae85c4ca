// Stand-in for the biometric RD service app (a fingerprint / iris reader with its UIDAI RD service):
// builds the result Intent the device app returns for the in.gov.uidai.rdservice.*.INFO and
// *.CAPTURE requests. Capture results are a PID block made from the request's PID_OPTIONS (finger /
// iris count and type, fresh timestamp, random session key and data). Test code only.
package rdservice;

import android.content.Intent;
import android.util.Base64;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the answer Intents of a fingerprint or iris RD service for INFO and CAPTURE requests. A
 * real RD service returns an encrypted session key, an HMAC and encrypted biometric data. This
 * stub captures nothing: it fills Skey, Hmac, Data and the device's mc field with random Base64
 * bytes, so its PID blocks only match the counts and type the request asked for.
 */
public final class RdService {
    private static final SecureRandom RANDOM = new SecureRandom();

    private RdService() {
    }

    /** The device's answer to a request intent: INFO gives the device info, CAPTURE a PID block. */
    public static Intent answer(Intent request) {
        String action = request.getAction() == null ? "" : request.getAction();
        boolean iris = action.contains(".iris.");
        if (action.endsWith(".INFO")) return info(iris);
        if (action.endsWith(".CAPTURE")) return capture(request.getStringExtra("PID_OPTIONS"), iris);
        throw new IllegalArgumentException("not an RD service request: " + action);
    }

    /** The answer of a reader that is not plugged in. */
    public static Intent notConnected() {
        return new Intent().putExtra("DNC", "Device not connected");
    }

    static Intent info(boolean iris) {
        String model = iris ? "MIS100V2" : "MFS100";
        return new Intent()
                .putExtra("DEVICE_INFO", deviceInfo(model))
                .putExtra("RDService", "<RDService status=\"READY\" info=\"" + model + " RD service\">"
                        + "<Interface id=\"DEVICEINFO\" path=\"in.gov.uidai.rdservice." + (iris ? "iris" : "fp") + ".INFO\"/>"
                        + "<Interface id=\"CAPTURE\" path=\"in.gov.uidai.rdservice." + (iris ? "iris" : "fp") + ".CAPTURE\"/></RDService>");
    }

    static Intent capture(String pidOptions, boolean iris) {
        String model = iris ? "MIS100V2" : "MFS100";
        if (pidOptions == null || !pidOptions.contains("<Opts")) {
            return new Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"710\" errInfo=\"Invalid PID_OPTIONS\" fCount=\"0\" iCount=\"0\" pCount=\"0\"/></PidData>");
        }
        int fCount = number(attr(pidOptions, "fCount"));
        int iCount = number(attr(pidOptions, "iCount"));
        if (fCount + iCount == 0) {
            return new Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"730\" errInfo=\"Nothing to capture\" fCount=\"0\" iCount=\"0\" pCount=\"0\"/></PidData>");
        }
        String ts = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        String env = attr(pidOptions, "env").isEmpty() ? "P" : attr(pidOptions, "env");
        String fType = attr(pidOptions, "fType").isEmpty() ? "0" : attr(pidOptions, "fType");
        String pid = "<PidData>"
                + "<Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + fCount + "\" fType=\"" + fType + "\" iCount=\"" + iCount
                + "\" pCount=\"0\" nmPoints=\"" + (30 + RANDOM.nextInt(30)) + "\" qScore=\"" + (60 + RANDOM.nextInt(40)) + "\" ts=\"" + ts + "\"/>"
                + deviceInfo(model)
                + "<Skey ci=\"" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "\">" + random(256) + "</Skey>"
                + "<Hmac>" + random(48) + "</Hmac>"
                + "<Data type=\"X\">" + random(400 * (fCount + iCount)) + "</Data>"
                + "</PidData>";
        return new Intent().putExtra("PID_DATA", pid).putExtra("PID_ENV", env);
    }

    private static String deviceInfo(String model) {
        return "<DeviceInfo dpId=\"MANTRA.MSIPL\" rdsId=\"MANTRA.AND.001\" rdsVer=\"1.0.8\" mi=\"" + model
                + "\" mc=\"" + random(96) + "\" dc=\"" + java.util.UUID.randomUUID() + "\"/>";
    }

    private static String attr(String xml, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }
}
