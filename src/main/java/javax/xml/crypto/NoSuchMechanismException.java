/*
 * Unchecked exception that keeps its own cause. The no-argument and message-only constructors
 * leave that cause null, so getCause returns null and the print methods print only this
 * exception's trace.
 */
package javax.xml.crypto;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Unchecked variant that keeps its cause in a field and prints it after its own trace.
 */
public class NoSuchMechanismException extends RuntimeException {
    private static final long serialVersionUID = 4189669069570660166L;
    /**
     * Set only by the constructors that take a cause; initCause writes Throwable's own cause,
     * which the getCause below does not read.
     */
    private Throwable cause;

    public NoSuchMechanismException() {
    }

    public NoSuchMechanismException(String message) {
        super(message);
    }

    public NoSuchMechanismException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    public NoSuchMechanismException(Throwable cause) {
        // A null cause also leaves the message null.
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
            // The cause prints through its own printStackTrace, so any cause it holds appears
            // after it in turn.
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
