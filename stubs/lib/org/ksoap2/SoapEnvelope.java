// Replacement for the ksoap2 library (not served): a SOAP 1.1 envelope holding the outgoing
// request body and the incoming reply body.
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1, the only version the app's service speaks. */
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;

    /** The request written into the Body. */
    public Object bodyOut;

    /** The reply read from the Body: the result text, or a {@link SoapFault}. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
