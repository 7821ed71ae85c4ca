/*
 * Checked exception for a failed dereference that can also carry the URIReference involved. As in
 * the other exceptions of this package, the cause is kept in a field that getCause and the three
 * printStackTrace overrides read, so the cause's trace is printed after this one's.
 */
package javax.xml.crypto;

import java.io.PrintStream;
import java.io.PrintWriter;

public class URIReferenceException extends Exception {
    private static final long serialVersionUID = 7173469703932561419L;
    /**
     * Filled only by the constructors that take a cause; initCause does not reach this field.
     */
    private Throwable cause;
    /**
     * Only the three-argument constructor sets this, so getURIReference returns null for every other
     * constructor.
     */
    private URIReference uriReference;

    public URIReferenceException() {
    }

    public URIReferenceException(String message) {
        super(message);
    }

    public URIReferenceException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    public URIReferenceException(String message, Throwable cause, URIReference uriReference) {
        // Message and cause are stored first, but a null reference still throws
        // NullPointerException, so no URIReferenceException is produced.
        this(message, cause);
        if (uriReference == null) {
            throw new NullPointerException("uriReference cannot be null");
        }
        this.uriReference = uriReference;
    }

    public URIReferenceException(Throwable cause) {
        // The message becomes the cause's toString, or null when the cause is null.
        super(cause == null ? null : cause.toString());
        this.cause = cause;
    }

    public URIReference getURIReference() {
        return this.uriReference;
    }

    public Throwable getCause() {
        return this.cause;
    }

    @Override
    public void printStackTrace() {
        // The no-argument form writes to standard error, so the cause goes there as well.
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
