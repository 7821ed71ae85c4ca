package javax.xml.crypto;

import java.io.PrintStream;
import java.io.PrintWriter;

public class l_2 extends Exception {
    private static final long serialVersionUID = 7173469703932561419L;
    private Throwable cause;
    /**
     * Only the three-argument constructor sets this, so SG returns null for every other
     * constructor.
     */
    private k_2 uriReference;

    public l_2() {
    }

    public l_2(String message) {
        super(message);
    }

    public l_2(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    public l_2(String message, Throwable cause, k_2 uriReference) {
        // Message and cause are stored first, but a null reference still throws
        // NullPointerException, so no l_2 is produced.
        this(message, cause);
        if (uriReference == null) {
            throw new NullPointerException("uriReference cannot be null");
        }
        this.uriReference = uriReference;
    }

    public l_2(Throwable cause) {
        super(cause == null ? null : cause.toString());
        this.cause = cause;
    }

    public k_2 SG() {
        return this.uriReference;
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
