/*
 * Wraps the java.util.logging global logger. LOGGER is only set by getInstance, so that call must
 * come before printLog, and checkStatus reports whether it has happened. printLog maps the three
 * type strings to INFO, WARNING and SEVERE and ignores any other type.
 */
package in.raltevik.payment.sdk.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggerUtils {

    private static Logger LOGGER;
    public String LogTypeError = "error";
    public String LogTypeWarn = "warn";
    public String LogTypeMsg = "msg";

    public Logger getInstance() {
        LOGGER = Logger.getLogger(Logger.GLOBAL_LOGGER_NAME);
        return LOGGER;
    }

    public void printLog(String type, String msg) {
        if (type.equals(LogTypeMsg)) {
            LOGGER.log(Level.INFO, msg);
        } else if (type.equals(LogTypeWarn)) {
            LOGGER.log(Level.WARNING, msg);
        } else if (type.equals(LogTypeError)) {
            LOGGER.log(Level.SEVERE, msg);
        }

    }

    /**
     * Ignores type and always logs the boolean's text at WARNING.
     */
    public void printLogBoolean(String type, boolean msg) {
        LOGGER.log(Level.WARNING, msg + "");
    }

    public boolean checkStatus() {
        return LOGGER != null;
    }


}
