/*
 * Checked exception that stores its cause in its own field and returns that field from getCause.
 * The constructor taking only a Throwable uses the cause's toString as its message, or null when
 * the cause is null. Each printStackTrace variant first prints this exception's trace, then prints
 * the cause's trace to the same target when a cause is set.
 */
package javax.xml.crypto;

import java.io.PrintStream;
import java.io.PrintWriter;

public class KeySelectorException extends Exception {
    private static final long serialVersionUID = -7480033639322531109L;
    private Throwable cause;

    public KeySelectorException() {
    }

    public KeySelectorException(String message) {
        super(message);
    }

    public KeySelectorException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    public KeySelectorException(Throwable cause) {
        super(cause == null ? null : cause.toString());
        this.cause = cause;
    }

    public Throwable getCause() {
        return this.cause;
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
        if (this.cause != null) {
            this.cause.printStackTrace();
        }
    }

    @Override
    public void printStackTrace(PrintStream s) {
        super.printStackTrace(s);
        if (this.cause != null) {
            this.cause.printStackTrace(s);
        }
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        super.printStackTrace(s);
        if (this.cause != null) {
            this.cause.printStackTrace(s);
        }
    }
}
