/*
 * Checked exception that keeps its cause in a private field, which getCause returns. A cause
 * passed alone also becomes the message through toString, and a null cause gives a null message.
 * The three printStackTrace overloads print this exception first, then print the stored cause to
 * the same stream, writer or standard error when it is non-null.
 */
package javax.xml.crypto;

import java.io.PrintStream;
import java.io.PrintWriter;

public class MarshalException extends Exception {
    private static final long serialVersionUID = -863185580332643547L;
    private Throwable cause;

    public MarshalException() {
    }

    public MarshalException(String message) {
        super(message);
    }

    public MarshalException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    public MarshalException(Throwable cause) {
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
