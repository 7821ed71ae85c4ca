/*
 * Holds fixed configuration: the base URL and endpoint paths relative to it, identifiers, package
 * names of capture services, the pinned host with two key pins, a PidOptions request, and device
 * labels. The BC_ fields are mutable, start empty and are visible only inside this module.
 */
package com.ixrotia.bcfullkyclib.utils

object Constant {
    //endpoint
    const val baseURL = "https://kyc-gateway.example/"
    /**
     * Paths have no leading slash because baseURL ends in one, so joining the two gives exactly
     * one slash.
     */
    const val ENDPOINT_BC_CHECK_VERSION = "jarvisgwy/checkdeviceversion"
    const val ENDPOINT_BC_REQ_OTP = "jarvisgwy/reqOTPactdevice"
    const val ENDPOINT_BC_VERIFY_OTP = "jarvisgwy/verOTPactdevice"
    const val ENDPOINT_BC_FETCH_GENERIC_AADHAR = "jarvisgwy/fetchgenericaadhaardetails"
    const val ENDPOINT_BC_VERIFY_AADHAR = "jarvisgwy/prepaidaadhaarbio"
    const val ENDPOINT_BC_CIF_CREATION = "jarvisgwy/prepaidcifcreation"
    const val ENDPOINT_BC_UPDATE_WEB_KYC_STATUS = "jarvisgwy/updatewebkycstatus"
    const val ENDPOINT_BC_FETCH_PASSKEY = "jarvisgwy/fetchpasskey"
    const val ENDPOINT_FETCH_WEB_KYC = "jarvisgwy/fetchwebkycrequestparams"
    const val udc = "YOUR_UDC"
    const val passKey = "YOUR_PASS_KEY"
    //check rd service package name
    const val MORPHO_RD_PACKAGE = "com.scl.rdservice"
    const val MANTRA_RD_PACKAGE = "com.mantra.rdservice"
    const val SECUGEN_RD_PACKAGE = "com.secugen.rdservice"
    const val STARTEX_RD_PACKAGE = "com.acpl.registersdk"
    // host and public key pins for certificate pinning
    const val HOST_NAME = "kyc-gateway.example"
    /**
     * Each pin uses the sha256/ prefix followed by a Base64 digest, and both pins belong to
     * HOST_NAME.
     */
    const val SHA_256_KEY = "sha256/g4ET03dALZdEYz2WrmpMXbof3xPW3o7Wzs4OCdMaG4k="
    const val SHA_256_KEY_LATEST = "sha256/YK5r5btioQiaUGjRxoacI/EjSwiBNo4KDAxrU3/uunQ="
    /**
     * This is one escaped literal, so edits must keep its quotes escaped and the XML well formed.
     */
    const val biometricRequest = "<PidOptions ver=\"1.0\"> <Opts env=\"P\" fCount=\"1\" fType=\"2\" iType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"TF/lfPuh1n4ZY1xizYpqikIBm+gv65r51MFNek4uwNw=\" posh=\"UNKNOWN\"/><Demo></Demo>  <CustOpts><Param name=\"\" value=\"\" /> </CustOpts> </PidOptions>"
    /**
     * Labels for device types, separate from the package names above.
     */
    const val DEVICE_MANTRA = "MANTRA"
    const val DEVICE_SECUGEN = "SECUGEN"
    const val DEVICE_STARTEX = "STARTEX"
    const val DEVICE_MORPHO = "MORPHO"
    internal var BC_KEY = ""
    internal var BC_PARTNER_ID = ""
    internal var BC_CHANNEL_ID = ""
    internal var BC_APP_ID = ""
    internal var BC_PAN = ""
}
