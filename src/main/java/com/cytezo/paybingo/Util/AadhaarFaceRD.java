package com.cytezo.paybingo.Util;

import java.util.UUID;

/**
 * Builds the PidOptions request for the UIDAI face RD app (intent
 * in.gov.uidai.rdservice.face.CAPTURE, extra "request"): a face-only capture, production
 * environment, with a fresh transaction id for each request.
 */
public class AadhaarFaceRD {

    // The same wadh that the fingerprint e-KYC captures of the DMT screens send.
    private static final String WADH = "18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=";

    public String getPIDOptions() {
        String txnId = UUID.randomUUID().toString();
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<PidOptions ver=\"1.0\" env=\"P\">" +
                "<Opts fCount=\"\" fType=\"\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\" format=\"\"" +
                " pidVer=\"2.0\" timeout=\"\" otp=\"\" wadh=\"" + WADH + "\" posh=\"\" />" +
                "<CustOpts>" +
                "<Param name=\"txnId\" value=\"" + txnId + "\"/>" +
                "<Param name=\"purpose\" value=\"auth\"/>" +
                "<Param name=\"language\" value=\"en\"/>" +
                "</CustOpts>" +
                "</PidOptions>";
    }
}
