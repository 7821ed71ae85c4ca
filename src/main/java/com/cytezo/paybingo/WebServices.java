/*
 * Turns each Java call into one blocking SOAP request. The constructor resolves the endpoint and
 * namespace once and derives the upload and download folders from the endpoint's host. Every
 * operation method only fixes an operation name and an ordered list of element names, then hands
 * its arguments to call. call builds the request, posts it with a transport of its own and reduces
 * the answer, or any exception thrown while sending, to a String. No mutable state is kept between
 * calls, and the reply text is not parsed here.
 */
package com.cytezo.paybingo;

import android.content.Context;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.net.URL;

/**
 * SOAP 1.1 client of the app's web service. Each public method is one operation of the service,
 * named as the operation; its arguments are sent as the operation's parameters in the order
 * given, and the method returns the text of the operation's Result element.
 * <p>
 * The service URL and namespace are the string resources webservice_url and
 * webservice_namespace. When the call fails (no connection, a time-out, an HTTP error or a SOAP
 * Fault) the method returns "Error: " followed by the exception, e.g.
 * "Error: java.net.SocketTimeoutException: Read timed out", which is what callers test with
 * startsWith("Error") and contains("SocketTimeoutException").
 * <p>
 * The upload*Url fields are where HttpUploader posts a file; the uploaded*Url fields are the
 * folders the stored files are read back from (folder URL + file name).
 */
public class WebServices {

    /**
     * Tag of the single log line that call writes when a request fails.
     */
    private static final String TAG = "WebServices";

    /** Connect and read time-out of every call, in milliseconds. */
    private static final int TIMEOUT = 60000;

    /**
     * Endpoint that every operation is posted to.
     */
    private final String url;
    /**
     * Used twice: as the namespace of the request element, and with the operation name appended
     * directly as the SOAPAction, so no separator is added between the two.
     */
    private final String namespace;

    /**
     * Upload targets have no trailing slash; each uploaded folder ends in '/', so a stored file
     * name is appended with nothing in between.
     */
    public final String uploadImageUrl;
    public final String uploadedImageUrl;
    public final String uploadBbpsImageUrl;
    public final String uploadedBbpsImageUrl;
    /**
     * All twelve upload/uploaded pairs follow the same host + /Upload/Name and host +
     * /Uploaded/Name/ pattern set in the constructor.
     */
    public final String uploadCreateUserImageUrl;
    public final String uploadedCreateUserImageUrl;
    public final String uploadIndemnityBondImageUrl;
    public final String uploadedIndemnityBondImageUrl;
    public final String uploadIndoNepalKycImageUrl;
    public final String uploadedIndoNepalKycImageUrl;
    public final String uploadKycImageUrl;
    public final String uploadedKycImageUrl;
    public final String uploadMatmKycImageUrl;
    public final String uploadedMatmKycImageUrl;
    public final String uploadMerchantImageUrl;
    public final String uploadedMerchantImageUrl;
    public final String uploadMposKycImageUrl;
    public final String uploadedMposKycImageUrl;
    public final String uploadOxyImageUrl;
    public final String uploadedOxyImageUrl;
    public final String uploadRaiseRequestSlipImageUrl;
    public final String uploadedRaiseRequestSlipImageUrl;
    public final String uploadSendToBankImageUrl;
    public final String uploadedSendToBankImageUrl;

    public WebServices(Context context) {
        // Read once here; the context is not kept, and a new instance is needed to pick up
        // different resource values.
        url = context.getString(R.string.webservice_url);
        namespace = context.getString(R.string.webservice_namespace);
        // Only the scheme and authority of the service URL are kept, so the path under which the
        // SOAP service sits plays no part in the upload URLs.
        String host = hostOf(url);
        // With a service URL whose scheme is https and authority is host:8443, this is https, then
        // ://host:8443, then /Upload/Image; the service's own path is dropped.
        uploadImageUrl = host + "/Upload/Image";
        uploadedImageUrl = host + "/Uploaded/Image/";
        uploadBbpsImageUrl = host + "/Upload/BbpsImage";
        uploadedBbpsImageUrl = host + "/Uploaded/BbpsImage/";
        uploadCreateUserImageUrl = host + "/Upload/CreateUserImage";
        uploadedCreateUserImageUrl = host + "/Uploaded/CreateUserImage/";
        uploadIndemnityBondImageUrl = host + "/Upload/IndemnityBondImage";
        uploadedIndemnityBondImageUrl = host + "/Uploaded/IndemnityBondImage/";
        uploadIndoNepalKycImageUrl = host + "/Upload/IndoNepalKycImage";
        uploadedIndoNepalKycImageUrl = host + "/Uploaded/IndoNepalKycImage/";
        uploadKycImageUrl = host + "/Upload/KycImage";
        uploadedKycImageUrl = host + "/Uploaded/KycImage/";
        uploadMatmKycImageUrl = host + "/Upload/MatmKycImage";
        uploadedMatmKycImageUrl = host + "/Uploaded/MatmKycImage/";
        uploadMerchantImageUrl = host + "/Upload/MerchantImage";
        uploadedMerchantImageUrl = host + "/Uploaded/MerchantImage/";
        uploadMposKycImageUrl = host + "/Upload/MposKycImage";
        uploadedMposKycImageUrl = host + "/Uploaded/MposKycImage/";
        uploadOxyImageUrl = host + "/Upload/OxyImage";
        uploadedOxyImageUrl = host + "/Uploaded/OxyImage/";
        uploadRaiseRequestSlipImageUrl = host + "/Upload/RaiseRequestSlipImage";
        uploadedRaiseRequestSlipImageUrl = host + "/Uploaded/RaiseRequestSlipImage/";
        uploadSendToBankImageUrl = host + "/Upload/SendToBankImage";
        uploadedSendToBankImageUrl = host + "/Uploaded/SendToBankImage/";
    }

    /** "http://host:port" of the service URL. */
    private static String hostOf(String serviceUrl) {
        try {
            // java.net.URL splits the scheme, authority, path and query; getAuthority keeps the
            // host, any explicit port and any user info.
            URL u = new URL(serviceUrl);
            return u.getProtocol() + "://" + u.getAuthority();
        } catch (Exception e) {
            // If the URL can't be parsed (for example an unknown scheme), the whole string stands
            // in for the host, so each upload URL is that string with its /Upload/... or
            // /Uploaded/... suffix.
            return serviceUrl;
        }
    }

    /**
     * Calls one operation with the parameters names[i] = values[i], in that order, and returns
     * the Result text ("" when empty), or "Error: " + the exception when the call fails.
     */
    private String call(String method, String[] names, Object... values) {
        // The request element is named after the operation and placed in the service namespace;
        // its children appear in the XML in array order.
        SoapObject request = new SoapObject(namespace, method);
        // names and values must line up one to one: the loop runs outside the try, so fewer values
        // than names throws ArrayIndexOutOfBoundsException to the caller instead of returning an
        // Error string, and extra values are not sent.
        for (int i = 0; i < names.length; i++) {
            // The strings in names are the element names on the wire, so editing one changes the
            // request, while renaming a Java parameter changes nothing; int and boolean arguments
            // arrive here boxed.
            request.addProperty(names[i], values[i]);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // ksoap2's compatibility setting for .NET services, which changes how the parameters are
        // encoded.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        try {
            // A new transport per call shares no connection state; the call blocks for up to 60 s
            // to connect and up to 60 s per read, and on Android's main thread the
            // NetworkOnMainThreadException it raises is caught below and returned as an Error
            // string.
            new HttpTransportSE(url, TIMEOUT).call(namespace + method, envelope);
            // getResponse gives the first child of the response body; a fault reply is thrown from
            // here as SoapFault and lands in the catch.
            Object response = envelope.getResponse();
            // An absent result becomes the empty string; otherwise toString, which for a simple
            // value is the element's text.
            return response == null ? "" : response.toString();
        } catch (Exception e) {
            // Only the operation name and the exception are logged, never the parameter values.
            Log.e(TAG, method + ": " + e);
            // Exception.toString is the class name, then ": " and the message when there is one,
            // and that follows the "Error: " prefix.
            return "Error: " + e;
        }
    }

    /**
     * Carries UserID as well as UserKey and TPin; all three are strings sent in that order.
     */
    public String aadhaarPay_switch(String UserKey, String TPin, String UserID) {
        return call("aadhaarPay_switch", new String[]{"UserKey", "TPin", "UserID"},
                UserKey, TPin, UserID);
    }

    /**
     * The captured fingerprint XML is one string element; ksoap2 writes string values as escaped
     * element text, so the XML's markup travels as text rather than nested elements.
     */
    public String AadhaarPayMantraPost_New(String UserKey, String TPin,
            String CapturedFingerPrintXML, String BankCode, String AadhaarNumber, String Amount,
            String MobileNumber, String BankName, String SelectedDeviceName) {
        return call("AadhaarPayMantraPost_New", new String[]{"UserKey", "TPin",
                "CapturedFingerPrintXML", "BankCode", "AadhaarNumber", "Amount", "MobileNumber",
                "BankName", "SelectedDeviceName"},
                UserKey, TPin, CapturedFingerPrintXML, BankCode, AadhaarNumber, Amount,
                MobileNumber, BankName, SelectedDeviceName);
    }

    /**
     * Thirteen strings; OtpProcessID and ReceiverOtp sit between ReceiverAddress and PaymentMode,
     * and a swapped argument still compiles because every parameter is a String.
     */
    public String AddBeneficiary(String UserKey, String TPin, String CustomerID,
            String ReceiverName, String ReceiverGender, String ReceiverMobile,
            String ReceiverRelationship, String ReceiverAddress, String OtpProcessID,
            String ReceiverOtp, String PaymentMode, String ReceiverAccount, String BranchID) {
        return call("AddBeneficiary", new String[]{"UserKey", "TPin", "CustomerID", "ReceiverName",
                "ReceiverGender", "ReceiverMobile", "ReceiverRelationship", "ReceiverAddress",
                "OtpProcessID", "ReceiverOtp", "PaymentMode", "ReceiverAccount", "BranchID"},
                UserKey, TPin, CustomerID, ReceiverName, ReceiverGender, ReceiverMobile,
                ReceiverRelationship, ReceiverAddress, OtpProcessID, ReceiverOtp, PaymentMode,
                ReceiverAccount, BranchID);
    }

    /**
     * Ends with the same PaymentMode, ReceiverAccount and BranchID as AddBeneficiary above, but
     * sends RemitterMobile where that call has the receiver's personal fields.
     */
    public String AddBeneficiarySendOTP(String UserKey, String TPin, String RemitterMobile,
            String CustomerID, String ReceiverName, String PaymentMode, String ReceiverAccount,
            String BranchID) {
        return call("AddBeneficiarySendOTP", new String[]{"UserKey", "TPin", "RemitterMobile",
                "CustomerID", "ReceiverName", "PaymentMode", "ReceiverAccount", "BranchID"},
                UserKey, TPin, RemitterMobile, CustomerID, ReceiverName, PaymentMode,
                ReceiverAccount, BranchID);
    }

    /**
     * Eighteen strings; Param8 is sent under that literal element name, and Otp then OTPProcessID
     * come last.
     */
    public String AddNewRemitter(String UserKey, String TPin, String SenderAddress,
            String SenderCity, String District, String State, String SenderDOB, String Param8,
            String SenderEmployer, String Gender, String IDType, String SenderIdNumber,
            String IncomeSource, String RemitterNumber, String SenderName, String Nationality,
            String Otp, String OTPProcessID) {
        return call("AddNewRemitter", new String[]{"UserKey", "TPin", "SenderAddress", "SenderCity",
                "District", "State", "SenderDOB", "Param8", "SenderEmployer", "Gender", "IDType",
                "SenderIdNumber", "IncomeSource", "RemitterNumber", "SenderName", "Nationality",
                "Otp", "OTPProcessID"},
                UserKey, TPin, SenderAddress, SenderCity, District, State, SenderDOB, Param8,
                SenderEmployer, Gender, IDType, SenderIdNumber, IncomeSource, RemitterNumber,
                SenderName, Nationality, Otp, OTPProcessID);
    }

    /**
     * Sends three of AddNewRemitter's sender fields (SenderDOB, SenderIdNumber, SenderName), with
     * the phone number under Mobile rather than RemitterNumber.
     */
    public String AddNewRemitterSendOTPNew(String UserKey, String TPin, String Mobile,
            String SenderDOB, String SenderIdNumber, String SenderName) {
        return call("AddNewRemitterSendOTPNew", new String[]{"UserKey", "TPin", "Mobile",
                "SenderDOB", "SenderIdNumber", "SenderName"},
                UserKey, TPin, Mobile, SenderDOB, SenderIdNumber, SenderName);
    }

    /**
     * Takes only StartDate; unlike GetMyLedger further down there is no EndDate element.
     */
    public String AEPSLedger(String UserKey, String TPin, String StartDate) {
        return call("AEPSLedger", new String[]{"UserKey", "TPin", "StartDate"},
                UserKey, TPin, StartDate);
    }

    /**
     * No parameters, so the request element is empty and carries no user key.
     */
    public String AepsSettlementBankList() {
        return call("AepsSettlementBankList", new String[]{});
    }

    /**
     * Also parameterless, like the bank list above.
     */
    public String AirportCode() {
        return call("AirportCode", new String[]{});
    }

    /**
     * Same three parameters as CheckRemitter further down; only the operation name differs.
     */
    public String Airtel_checkRemitter(String UserKey, String TPin, String Mobile) {
        return call("Airtel_checkRemitter", new String[]{"UserKey", "TPin", "Mobile"},
                UserKey, TPin, Mobile);
    }

    /**
     * Seven strings; DeviceHeader and SelectedDeviceName sit between TransCode and OtpToken.
     */
    public String Airtel_remitterEkyc(String UserKey, String TPin, String Mobile, String TransCode,
            String DeviceHeader, String SelectedDeviceName, String OtpToken) {
        return call("Airtel_remitterEkyc", new String[]{"UserKey", "TPin", "Mobile", "TransCode",
                "DeviceHeader", "SelectedDeviceName", "OtpToken"},
                UserKey, TPin, Mobile, TransCode, DeviceHeader, SelectedDeviceName, OtpToken);
    }

    /**
     * Sends the phone number as RemitterMobile, whereas the remitter check above sends it as
     * Mobile.
     */
    public String Airtel_sendOtp(String UserKey, String TPin, String RemitterMobile) {
        return call("Airtel_sendOtp", new String[]{"UserKey", "TPin", "RemitterMobile"},
                UserKey, TPin, RemitterMobile);
    }

    /**
     * Ten strings ending in Imps and Ifsc; the amount goes under Amt, not Amount.
     */
    public String Airtel_ShowConfirmation25K(String UserKey, String TPin, String RemitterMobile,
            String BeneficiaryID, String Amt, String BeneficiaryName, String Bank, String Account,
            String Imps, String Ifsc) {
        return call("Airtel_ShowConfirmation25K", new String[]{"UserKey", "TPin", "RemitterMobile",
                "BeneficiaryID", "Amt", "BeneficiaryName", "Bank", "Account", "Imps", "Ifsc"},
                UserKey, TPin, RemitterMobile, BeneficiaryID, Amt, BeneficiaryName, Bank, Account,
                Imps, Ifsc);
    }

    /**
     * Fourteen strings; the amount goes as Amount here, and the token as OTPToken with a capital
     * OTP, while the eKYC call above names it OtpToken; XML element names are case-sensitive.
     */
    public String Airtel_TransferMoney(String UserKey, String TPin, String RemitterMobile,
            String RemitterName, String BeneficiaryID, String BeneficiaryName, String Amount,
            String AccountNumber, String Channel, String Ifsc, String BankName, String OTPToken,
            String OTP, String TransCode) {
        return call("Airtel_TransferMoney", new String[]{"UserKey", "TPin", "RemitterMobile",
                "RemitterName", "BeneficiaryID", "BeneficiaryName", "Amount", "AccountNumber",
                "Channel", "Ifsc", "BankName", "OTPToken", "OTP", "TransCode"},
                UserKey, TPin, RemitterMobile, RemitterName, BeneficiaryID, BeneficiaryName, Amount,
                AccountNumber, Channel, Ifsc, BankName, OTPToken, OTP, TransCode);
    }

    /**
     * Sixteen strings: SingleTxnAmount and NextTxnAmount take the place of the single Amount of
     * the transfer above, SingleTransCode takes the place of TransCode, and CombinePrint is last.
     */
    public String Airtel_TransferMoney25KWithCombinePrint(String UserKey, String TPin,
            String RemitterMobile, String RemitterName, String BeneficiaryID,
            String BeneficiaryName, String SingleTxnAmount, String AccountNumber, String Channel,
            String Ifsc, String BankName, String OTPToken, String OTP, String SingleTransCode,
            String NextTxnAmount, String CombinePrint) {
        return call("Airtel_TransferMoney25KWithCombinePrint", new String[]{"UserKey", "TPin",
                "RemitterMobile", "RemitterName", "BeneficiaryID", "BeneficiaryName",
                "SingleTxnAmount", "AccountNumber", "Channel", "Ifsc", "BankName", "OTPToken",
                "OTP", "SingleTransCode", "NextTxnAmount", "CombinePrint"},
                UserKey, TPin, RemitterMobile, RemitterName, BeneficiaryID, BeneficiaryName,
                SingleTxnAmount, AccountNumber, Channel, Ifsc, BankName, OTPToken, OTP,
                SingleTransCode, NextTxnAmount, CombinePrint);
    }

    /**
     * The identity number goes under AadhaarCard after the phone number, which is sent as Mobile.
     */
    public String Airtel_validateAadhaar(String UserKey, String TPin, String Mobile,
            String AadhaarCard) {
        return call("Airtel_validateAadhaar", new String[]{"UserKey", "TPin", "Mobile",
                "AadhaarCard"},
                UserKey, TPin, Mobile, AadhaarCard);
    }

    /**
     * Otp then OtpToken, both mixed case, after Mobile.
     */
    public String Airtel_verifyOtp(String UserKey, String TPin, String Mobile, String Otp,
            String OtpToken) {
        return call("Airtel_verifyOtp", new String[]{"UserKey", "TPin", "Mobile", "Otp",
                "OtpToken"},
                UserKey, TPin, Mobile, Otp, OtpToken);
    }

    /**
     * Only FetchID beyond UserKey and TPin.
     */
    public String AirtelCMSPay(String UserKey, String TPin, String FetchID) {
        return call("AirtelCMSPay", new String[]{"UserKey", "TPin", "FetchID"},
                UserKey, TPin, FetchID);
    }

    /**
     * SearchNumber follows the login pair; a later search-by-account operation takes the same
     * three parameters.
     */
    public String airtelPlugin_SearchByAccount(String UserKey, String TPin, String SearchNumber) {
        return call("airtelPlugin_SearchByAccount", new String[]{"UserKey", "TPin", "SearchNumber"},
                UserKey, TPin, SearchNumber);
    }

    /**
     * Param5 is sent under that literal name after the date range; a later search-by-date
     * operation has the same five parameters.
     */
    public String airtelPlugin_SearchByDate(String UserKey, String TPin, String StartDate,
            String EndDate, String Param5) {
        return call("airtelPlugin_SearchByDate", new String[]{"UserKey", "TPin", "StartDate",
                "EndDate", "Param5"},
                UserKey, TPin, StartDate, EndDate, Param5);
    }

    /**
     * Twenty-two strings; the upper-case names are the element names the service receives, so
     * their case must stay; the personal address fields come first, then the SHOP set.
     */
    public String applyForAepsKyc(String UserKey, String TPin, String UserID, String FIRSTNAME,
            String MIDDLENAME, String LASTNAME, String COMPANYNAME, String MOBILENO,
            String ALTERNATEMOBILE, String EMAILID, String DOB, String IDCARDNUMBER, String PINCODE,
            String DISTRICT, String STATEID, String CITYID, String ADDRESS, String SHOPPINCODE,
            String SHOPDISTRICT, String SHOPSTATE, String SHOPCITY, String SHOPADDRESS) {
        return call("applyForAepsKyc", new String[]{"UserKey", "TPin", "UserID", "FIRSTNAME",
                "MIDDLENAME", "LASTNAME", "COMPANYNAME", "MOBILENO", "ALTERNATEMOBILE", "EMAILID",
                "DOB", "IDCARDNUMBER", "PINCODE", "DISTRICT", "STATEID", "CITYID", "ADDRESS",
                "SHOPPINCODE", "SHOPDISTRICT", "SHOPSTATE", "SHOPCITY", "SHOPADDRESS"},
                UserKey, TPin, UserID, FIRSTNAME, MIDDLENAME, LASTNAME, COMPANYNAME, MOBILENO,
                ALTERNATEMOBILE, EMAILID, DOB, IDCARDNUMBER, PINCODE, DISTRICT, STATEID, CITYID,
                ADDRESS, SHOPPINCODE, SHOPDISTRICT, SHOPSTATE, SHOPCITY, SHOPADDRESS);
    }

    /**
     * Thirteen strings; Account_details, Account_type and Legality_proof also close the POS-device
     * insert further down, in the same order.
     */
    public String applyForMposKycNewest2(String UserKey, String TPin, String UserID, String Mobile,
            String Email, String PinCode, String Address, String Address_proof_type,
            String SerialNumber, String Account_details, String Account_type, String Legality_proof,
            String Firm_proof) {
        return call("applyForMposKycNewest2", new String[]{"UserKey", "TPin", "UserID", "Mobile",
                "Email", "PinCode", "Address", "Address_proof_type", "SerialNumber",
                "Account_details", "Account_type", "Legality_proof", "Firm_proof"},
                UserKey, TPin, UserID, Mobile, Email, PinCode, Address, Address_proof_type,
                SerialNumber, Account_details, Account_type, Legality_proof, Firm_proof);
    }

    /**
     * Only UserKey and TPin.
     */
    public String bankDetailsToShow(String UserKey, String TPin) {
        return call("bankDetailsToShow", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Input is sent under that literal name, between Mobile and RemitterName.
     */
    public String BankitAddRemitterOTPConfirm(String UserKey, String TPin, String Mobile,
            String Input, String RemitterName) {
        return call("BankitAddRemitterOTPConfirm", new String[]{"UserKey", "TPin", "Mobile",
                "Input", "RemitterName"},
                UserKey, TPin, Mobile, Input, RemitterName);
    }

    /**
     * Same three parameters as the check below it.
     */
    public String BankitAddRemitterOTPSend(String UserKey, String TPin, String Mobile) {
        return call("BankitAddRemitterOTPSend", new String[]{"UserKey", "TPin", "Mobile"},
                UserKey, TPin, Mobile);
    }

    /**
     * Same parameters as CheckRemitter; only the operation name differs.
     */
    public String BankitCheckRemitter(String UserKey, String TPin, String Mobile) {
        return call("BankitCheckRemitter", new String[]{"UserKey", "TPin", "Mobile"},
                UserKey, TPin, Mobile);
    }

    /**
     * ConfirmResponse, last, is one string, whatever the caller puts in it, and goes out as
     * escaped element text.
     */
    public String buyInsurance(String UserKey, String TPin, String RefNo, String TotalPremium,
            String PolicyPlan, String PolicyDate, String NoOfDays, String ConfirmResponse) {
        return call("buyInsurance", new String[]{"UserKey", "TPin", "RefNo", "TotalPremium",
                "PolicyPlan", "PolicyDate", "NoOfDays", "ConfirmResponse"},
                UserKey, TPin, RefNo, TotalPremium, PolicyPlan, PolicyDate, NoOfDays,
                ConfirmResponse);
    }

    /**
     * Old password first, then the new one, both as element text in the SOAP body.
     */
    public String ChangePassword(String UserKey, String TPin, String OldPassword, String NewPassword) {
        return call("ChangePassword", new String[]{"UserKey", "TPin", "OldPassword", "NewPassword"},
                UserKey, TPin, OldPassword, NewPassword);
    }

    /**
     * Same two parameters as CheckForAeps3 below; only the operation name differs.
     */
    public String CheckForAeps2(String UserKey, String TPin) {
        return call("CheckForAeps2", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String CheckForAeps3(String UserKey, String TPin) {
        return call("CheckForAeps3", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Sends UserID in place of TPin.
     */
    public String checkIsMendatoryPanCard(String UserKey, String UserID) {
        return call("checkIsMendatoryPanCard", new String[]{"UserKey", "UserID"},
                UserKey, UserID);
    }

    /**
     * No TPin; NewTpin, DeviceID, GCM and CurrentAppVersionCode follow OTP in that order.
     */
    public String CheckOTP4(String UserKey, String OTP, String NewTpin, String DeviceID, String GCM,
            String CurrentAppVersionCode) {
        return call("CheckOTP4", new String[]{"UserKey", "OTP", "NewTpin", "DeviceID", "GCM",
                "CurrentAppVersionCode"},
                UserKey, OTP, NewTpin, DeviceID, GCM, CurrentAppVersionCode);
    }

    /**
     * Only UserKey, with no TPin.
     */
    public String CheckPaysprint2FA(String UserKey) {
        return call("CheckPaysprint2FA", new String[]{"UserKey"},
                UserKey);
    }

    /**
     * searchPostalCode adds PostalCode, and UpdatePostalCode adds UserID, PostalCode and
     * POstOfficeJSON.
     */
    public String checkPostalCode(String UserKey, String TPin) {
        return call("checkPostalCode", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Keyed by Mobile; CheckRemmitter below, spelled with a double m, is a separate operation that
     * sends Source instead.
     */
    public String CheckRemitter(String UserKey, String TPin, String Mobile) {
        return call("CheckRemitter", new String[]{"UserKey", "TPin", "Mobile"},
                UserKey, TPin, Mobile);
    }

    /**
     * The SOAPAction is built from this exact spelling, so it reaches a different operation from
     * CheckRemitter.
     */
    public String CheckRemmitter(String UserKey, String TPin, String Source) {
        return call("CheckRemmitter", new String[]{"UserKey", "TPin", "Source"},
                UserKey, TPin, Source);
    }

    /**
     * insertIndemnityBond further down adds UserID to the same login pair.
     */
    public String checkStatusIndemnityBond(String UserKey, String TPin) {
        return call("checkStatusIndemnityBond", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Sends only UserID after the login pair; InsertVideoKyc1 further down carries the KYC fields.
     */
    public String checkVideoKycStatus1(String UserKey, String TPin, String UserID) {
        return call("checkVideoKycStatus1", new String[]{"UserKey", "TPin", "UserID"},
                UserKey, TPin, UserID);
    }

    /**
     * Same five parameters, in the same order, as ConfirmRedeemToBank1, DoBankTransfer and
     * RedeemToBank1: Amount and Channel, then BankSrNo.
     */
    public String ConfirmBankTransfer(String UserKey, String TPin, String Amount, String Channel,
            String BankSrNo) {
        return call("ConfirmBankTransfer", new String[]{"UserKey", "TPin", "Amount", "Channel",
                "BankSrNo"},
                UserKey, TPin, Amount, Channel, BankSrNo);
    }

    /**
     * Seven strings; buyInsurance above also sends PolicyDate.
     */
    public String confirmInsuranceDetails(String UserKey, String TPin, String Name, String Mobile,
            String Scheme, String Month, String PolicyDate) {
        return call("confirmInsuranceDetails", new String[]{"UserKey", "TPin", "Name", "Mobile",
                "Scheme", "Month", "PolicyDate"},
                UserKey, TPin, Name, Mobile, Scheme, Month, PolicyDate);
    }

    /**
     * Same shape as ConfirmBankTransfer; only the operation name differs.
     */
    public String ConfirmRedeemToBank1(String UserKey, String TPin, String Amount, String Channel,
            String BankSrNo) {
        return call("ConfirmRedeemToBank1", new String[]{"UserKey", "TPin", "Amount", "Channel",
                "BankSrNo"},
                UserKey, TPin, Amount, Channel, BankSrNo);
    }

    /**
     * The only operation that takes a SoapObject: cSPDetails is added as a property value as it
     * is, so the caller builds its child elements, and it is written as a nested element rather
     * than as text.
     */
    public String createCSP(String UserKey, String TPin, String Source, SoapObject cSPDetails) {
        return call("createCSP", new String[]{"UserKey", "TPin", "Source", "cSPDetails"},
                UserKey, TPin, Source, cSPDetails);
    }

    /**
     * The beneficiary name goes under FinalToSendBenefName; the verified variant below uses Name
     * and adds RemitterName last.
     */
    public String CyteZoMoneyAddRecepient(String UserKey, String TPin, String FinalToSendBenefName,
            String BankCode, String IFSC, String Account, String RemitterMobile) {
        return call("CyteZoMoneyAddRecepient", new String[]{"UserKey", "TPin",
                "FinalToSendBenefName", "BankCode", "IFSC", "Account", "RemitterMobile"},
                UserKey, TPin, FinalToSendBenefName, BankCode, IFSC, Account, RemitterMobile);
    }

    /**
     * Same order as the method above apart from the name element, with RemitterName added last.
     */
    public String CyteZoMoneyAddRecepientWithVerification(String UserKey, String TPin, String Name,
            String BankCode, String IFSC, String Account, String RemitterMobile, String RemitterName) {
        return call("CyteZoMoneyAddRecepientWithVerification", new String[]{"UserKey", "TPin",
                "Name", "BankCode", "IFSC", "Account", "RemitterMobile", "RemitterName"},
                UserKey, TPin, Name, BankCode, IFSC, Account, RemitterMobile, RemitterName);
    }

    /**
     * Same three parameters as CheckRemitter; only the operation name differs.
     */
    public String CyteZoMoneyCheckRemitter(String UserKey, String TPin, String Mobile) {
        return call("CyteZoMoneyCheckRemitter", new String[]{"UserKey", "TPin", "Mobile"},
                UserKey, TPin, Mobile);
    }

    /**
     * Names the beneficiary by its name, account number, IFSC and bank name rather than by an id,
     * with RemitterNumber last.
     */
    public String CyteZoMoneyDeleteRecepientNew(String UserKey, String TPin, String BeneficiaryName,
            String AccountNumber, String IFSC, String Bankname, String RemitterNumber) {
        return call("CyteZoMoneyDeleteRecepientNew", new String[]{"UserKey", "TPin",
                "BeneficiaryName", "AccountNumber", "IFSC", "Bankname", "RemitterNumber"},
                UserKey, TPin, BeneficiaryName, AccountNumber, IFSC, Bankname, RemitterNumber);
    }

    /**
     * Only UserKey and TPin.
     */
    public String CyteZoMoneyGetAllBanks(String UserKey, String TPin) {
        return call("CyteZoMoneyGetAllBanks", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * BankCode is the only argument beyond the login pair; a later GetBANK operation has the same
     * shape.
     */
    public String CyteZoMoneyGetBANK(String UserKey, String TPin, String BankCode) {
        return call("CyteZoMoneyGetBANK", new String[]{"UserKey", "TPin", "BankCode"},
                UserKey, TPin, BankCode);
    }

    /**
     * The phone number goes under Mobile.
     */
    public String CyteZoMoneyGetLimit(String UserKey, String TPin, String Mobile) {
        return call("CyteZoMoneyGetLimit", new String[]{"UserKey", "TPin", "Mobile"},
                UserKey, TPin, Mobile);
    }

    /**
     * The phone number goes under RemitterMobile.
     */
    public String CyteZoMoneyReceipientList_New(String UserKey, String TPin, String RemitterMobile) {
        return call("CyteZoMoneyReceipientList_New", new String[]{"UserKey", "TPin",
                "RemitterMobile"},
                UserKey, TPin, RemitterMobile);
    }

    /**
     * RemitterMobile then RemitterName; the variant below sends the same two values as
     * Remitter_mobile and Name.
     */
    public String CyteZoMoneyRemitterRegister(String UserKey, String TPin, String RemitterMobile,
            String RemitterName) {
        return call("CyteZoMoneyRemitterRegister", new String[]{"UserKey", "TPin", "RemitterMobile",
                "RemitterName"},
                UserKey, TPin, RemitterMobile, RemitterName);
    }

    public String CyteZoMoneyRemitterRegisterEZY(String UserKey, String TPin,
            String Remitter_mobile, String Name) {
        return call("CyteZoMoneyRemitterRegisterEZY", new String[]{"UserKey", "TPin",
                "Remitter_mobile", "Name"},
                UserKey, TPin, Remitter_mobile, Name);
    }

    /**
     * OtpCode is sent alone after the login pair; the verify calls below send the same OtpCode
     * followed by Otp.
     */
    public String CyteZoMoneyResendOTP(String UserKey, String TPin, String OtpCode) {
        return call("CyteZoMoneyResendOTP", new String[]{"UserKey", "TPin", "OtpCode"},
                UserKey, TPin, OtpCode);
    }

    /**
     * Same parameters as the resend call above; only the operation name differs.
     */
    public String CyteZoMoneyResendOTPEZY(String UserKey, String TPin, String OtpCode) {
        return call("CyteZoMoneyResendOTPEZY", new String[]{"UserKey", "TPin", "OtpCode"},
                UserKey, TPin, OtpCode);
    }

    /**
     * Thirteen strings with Param7 and Param10 sent under those literal names; DailyLimit sits
     * between Param7 and Channel.
     */
    public String CyteZoMoneyTransferMoney(String UserKey, String TPin, String CustMob,
            String RecipientId, String RecipientMobile, String Amount, String Param7,
            String DailyLimit, String Channel, String Param10, String Name, String Ifsc,
            String Bankname) {
        return call("CyteZoMoneyTransferMoney", new String[]{"UserKey", "TPin", "CustMob",
                "RecipientId", "RecipientMobile", "Amount", "Param7", "DailyLimit", "Channel",
                "Param10", "Name", "Ifsc", "Bankname"},
                UserKey, TPin, CustMob, RecipientId, RecipientMobile, Amount, Param7, DailyLimit,
                Channel, Param10, Name, Ifsc, Bankname);
    }

    /**
     * OtpCode then Otp, after the login pair.
     */
    public String CyteZoMoneyVerifyRemitterOTP(String UserKey, String TPin, String OtpCode,
            String Otp) {
        return call("CyteZoMoneyVerifyRemitterOTP", new String[]{"UserKey", "TPin", "OtpCode",
                "Otp"},
                UserKey, TPin, OtpCode, Otp);
    }

    /**
     * Same four parameters as the verify call above; only the operation name differs.
     */
    public String CyteZoMoneyVerifyRemitterOTPEZY(String UserKey, String TPin, String OtpCode,
            String Otp) {
        return call("CyteZoMoneyVerifyRemitterOTPEZY", new String[]{"UserKey", "TPin", "OtpCode",
                "Otp"},
                UserKey, TPin, OtpCode, Otp);
    }

    /**
     * Same four parameters as the ledger call below; only the operation name differs.
     */
    public String DistGetAepsPostMergeWalletLedger(String UserKey, String TPin, String StartDate,
            String EndDate) {
        return call("DistGetAepsPostMergeWalletLedger", new String[]{"UserKey", "TPin", "StartDate",
                "EndDate"},
                UserKey, TPin, StartDate, EndDate);
    }

    public String DistGetAepsWalletLedger(String UserKey, String TPin, String StartDate,
            String EndDate) {
        return call("DistGetAepsWalletLedger", new String[]{"UserKey", "TPin", "StartDate",
                "EndDate"},
                UserKey, TPin, StartDate, EndDate);
    }

    /**
     * Thirteen strings; the identity numbers (PanCard, Aadhaar, VoterID) come before Dob and the
     * contact fields.
     */
    public String DistributorAddNewRetailerNew(String UserKey, String TPin, String FirstName,
            String LastName, String CompanyName, String PanCard, String Aadhaar, String VoterID,
            String Dob, String EmailId, String Mobile, String GST, String Address) {
        return call("DistributorAddNewRetailerNew", new String[]{"UserKey", "TPin", "FirstName",
                "LastName", "CompanyName", "PanCard", "Aadhaar", "VoterID", "Dob", "EmailId",
                "Mobile", "GST", "Address"},
                UserKey, TPin, FirstName, LastName, CompanyName, PanCard, Aadhaar, VoterID, Dob,
                EmailId, Mobile, GST, Address);
    }

    /**
     * A single Date element, not a range.
     */
    public String DistributorGetTransactionsByDate(String UserKey, String TPin, String Date) {
        return call("DistributorGetTransactionsByDate", new String[]{"UserKey", "TPin", "Date"},
                UserKey, TPin, Date);
    }

    /**
     * The date range, then LastSrNo, then Param6 and Param7 under those literal names.
     */
    public String DistributorGetValueTransferReceived(String UserKey, String TPin, String StartDate,
            String EndDate, String LastSrNo, String Param6, String Param7) {
        return call("DistributorGetValueTransferReceived", new String[]{"UserKey", "TPin",
                "StartDate", "EndDate", "LastSrNo", "Param6", "Param7"},
                UserKey, TPin, StartDate, EndDate, LastSrNo, Param6, Param7);
    }

    /**
     * RetailerKey and TransferID follow the date range.
     */
    public String DistributorGetValueTransfersRetailer(String UserKey, String TPin,
            String StartDate, String EndDate, String RetailerKey, String TransferID) {
        return call("DistributorGetValueTransfersRetailer", new String[]{"UserKey", "TPin",
                "StartDate", "EndDate", "RetailerKey", "TransferID"},
                UserKey, TPin, StartDate, EndDate, RetailerKey, TransferID);
    }

    /**
     * RefrenceNumber keeps that spelling as the element name; ImageFileName, last, is a name only,
     * since this call sends no image data.
     */
    public String DistributorInsertValueRequestToSuperNewest(String UserKey, String TPin,
            String Amount, String PaymentMode, String RefrenceNumber, String PaymentDate,
            String BankValue, String ImageFileName) {
        return call("DistributorInsertValueRequestToSuperNewest", new String[]{"UserKey", "TPin",
                "Amount", "PaymentMode", "RefrenceNumber", "PaymentDate", "BankValue",
                "ImageFileName"},
                UserKey, TPin, Amount, PaymentMode, RefrenceNumber, PaymentDate, BankValue,
                ImageFileName);
    }

    /**
     * Only UserKey and TPin.
     */
    public String DistributorRecentValueRequestsByMe(String UserKey, String TPin) {
        return call("DistributorRecentValueRequestsByMe", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Number is the only search value sent.
     */
    public String DistributorSearchTransactionByNumber(String UserKey, String TPin, String Number) {
        return call("DistributorSearchTransactionByNumber", new String[]{"UserKey", "TPin",
                "Number"},
                UserKey, TPin, Number);
    }

    /**
     * RetailerKey then a single Date.
     */
    public String DistributorSearchTransactionByRetailerAndDate(String UserKey, String TPin,
            String RetailerKey, String Date) {
        return call("DistributorSearchTransactionByRetailerAndDate", new String[]{"UserKey", "TPin",
                "RetailerKey", "Date"},
                UserKey, TPin, RetailerKey, Date);
    }

    /**
     * Only UserKey and TPin.
     */
    public String DistributorShowKits(String UserKey, String TPin) {
        return call("DistributorShowKits", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String DistributorShowLastTransfersByMe(String UserKey, String TPin) {
        return call("DistributorShowLastTransfersByMe", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String DistributorShowProductMargin(String UserKey, String TPin) {
        return call("DistributorShowProductMargin", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Only UserKey and TPin.
     */
    public String DistributorShowRetailersList(String UserKey, String TPin) {
        return call("DistributorShowRetailersList", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Same six parameters as the next method, except that RetailerKey stands where that one sends
     * Mobile.
     */
    public String DistributorValueTransferByRetailerKey(String UserKey, String TPin,
            String RetailerKey, String Amount, String TransferType, String Remarks) {
        return call("DistributorValueTransferByRetailerKey", new String[]{"UserKey", "TPin",
                "RetailerKey", "Amount", "TransferType", "Remarks"},
                UserKey, TPin, RetailerKey, Amount, TransferType, Remarks);
    }

    /**
     * Names the receiving party by Mobile; Amount, TransferType and Remarks match the call above.
     */
    public String DistributorValueTransferBySearchTerm(String UserKey, String TPin, String Mobile,
            String Amount, String TransferType, String Remarks) {
        return call("DistributorValueTransferBySearchTerm", new String[]{"UserKey", "TPin",
                "Mobile", "Amount", "TransferType", "Remarks"},
                UserKey, TPin, Mobile, Amount, TransferType, Remarks);
    }

    /**
     * Twelve strings; Mobile and Mobile2 are separate elements, and Param7 is sent under its
     * literal name.
     */
    public String DMRShowConfirmationWithTDSNew(String UserKey, String TPin, String Mobile,
            String RecipientId, String Mobile2, String Amount, String Param7, String SenderName,
            String Bank, String Account_no, String Channel, String Ifsc) {
        return call("DMRShowConfirmationWithTDSNew", new String[]{"UserKey", "TPin", "Mobile",
                "RecipientId", "Mobile2", "Amount", "Param7", "SenderName", "Bank", "Account_no",
                "Channel", "Ifsc"},
                UserKey, TPin, Mobile, RecipientId, Mobile2, Amount, Param7, SenderName, Bank,
                Account_no, Channel, Ifsc);
    }

    /**
     * UpdateDMTPreference further down sends a Preference for the same login pair.
     */
    public String DMTPreference(String UserKey, String TPin) {
        return call("DMTPreference", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Same parameter list as ConfirmBankTransfer above.
     */
    public String DoBankTransfer(String UserKey, String TPin, String Amount, String Channel,
            String BankSrNo) {
        return call("DoBankTransfer", new String[]{"UserKey", "TPin", "Amount", "Channel",
                "BankSrNo"},
                UserKey, TPin, Amount, Channel, BankSrNo);
    }

    /**
     * Latitude before Longitude, then the identity number and its phone number.
     */
    public String DoEkyc_instantPay(String UserKey, String TPin, String Latitude, String Longitude,
            String AadhaarNumber, String AadhaarMobile) {
        return call("DoEkyc_instantPay", new String[]{"UserKey", "TPin", "Latitude", "Longitude",
                "AadhaarNumber", "AadhaarMobile"},
                UserKey, TPin, Latitude, Longitude, AadhaarNumber, AadhaarMobile);
    }

    /**
     * PlanId comes first after the login pair; GetDTHConnectionPlans further down takes only
     * UserKey and TPin.
     */
    public String DTHConnection(String UserKey, String TPin, String PlanId, String Name,
            String Mobile, String Address, String PinCode, String LandMark) {
        return call("DTHConnection", new String[]{"UserKey", "TPin", "PlanId", "Name", "Mobile",
                "Address", "PinCode", "LandMark"},
                UserKey, TPin, PlanId, Name, Mobile, Address, PinCode, LandMark);
    }

    /**
     * Same two parameters as the next method; only the operation name differs.
     */
    public String ekyc_CheckKyc(String UserKey, String TPin) {
        return call("ekyc_CheckKyc", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String ekyc_CheckKyc_AadhaarPay(String UserKey, String TPin) {
        return call("ekyc_CheckKyc_AadhaarPay", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Nine strings ending in EncPifdData; PrimaryKeyId and EncodeFPTxnId appear in the same order
     * in the resend and verify calls below.
     */
    public String ekyc_doKyc(String UserKey, String TPin, String UserID, String PrimaryKeyId,
            String EncodeFPTxnId, String Otp, String Onetimetoken, String AadhaarCard,
            String EncPifdData) {
        return call("ekyc_doKyc", new String[]{"UserKey", "TPin", "UserID", "PrimaryKeyId",
                "EncodeFPTxnId", "Otp", "Onetimetoken", "AadhaarCard", "EncPifdData"},
                UserKey, TPin, UserID, PrimaryKeyId, EncodeFPTxnId, Otp, Onetimetoken, AadhaarCard,
                EncPifdData);
    }

    /**
     * UserID, PrimaryKeyId and EncodeFPTxnId follow the login pair, as in ekyc_doKyc.
     */
    public String ekyc_resendOTP(String UserKey, String TPin, String UserID, String PrimaryKeyId,
            String EncodeFPTxnId) {
        return call("ekyc_resendOTP", new String[]{"UserKey", "TPin", "UserID", "PrimaryKeyId",
                "EncodeFPTxnId"},
                UserKey, TPin, UserID, PrimaryKeyId, EncodeFPTxnId);
    }

    /**
     * Latitude before Longitude; the other eKYC calls here send PrimaryKeyId and EncodeFPTxnId in
     * place of the location.
     */
    public String ekyc_sendOTP(String UserKey, String TPin, String UserID, String AadhaarCard,
            String Latitude, String Longitude) {
        return call("ekyc_sendOTP", new String[]{"UserKey", "TPin", "UserID", "AadhaarCard",
                "Latitude", "Longitude"},
                UserKey, TPin, UserID, AadhaarCard, Latitude, Longitude);
    }

    /**
     * Otp then Onetimetoken come after the PrimaryKeyId and EncodeFPTxnId pair.
     */
    public String ekyc_verifyOTP(String UserKey, String TPin, String UserID, String PrimaryKeyId,
            String EncodeFPTxnId, String Otp, String Onetimetoken) {
        return call("ekyc_verifyOTP", new String[]{"UserKey", "TPin", "UserID", "PrimaryKeyId",
                "EncodeFPTxnId", "Otp", "Onetimetoken"},
                UserKey, TPin, UserID, PrimaryKeyId, EncodeFPTxnId, Otp, Onetimetoken);
    }

    /**
     * Only UserKey and TPin.
     */
    public String esignShowMenu(String UserKey, String TPin) {
        return call("esignShowMenu", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Same seven parameters as the next method; only the operation name differs.
     */
    public String EzyPayDMRAddRecepient(String UserKey, String TPin, String Name, String BankCode,
            String IFSC, String Account, String RemitterMobile) {
        return call("EzyPayDMRAddRecepient", new String[]{"UserKey", "TPin", "Name", "BankCode",
                "IFSC", "Account", "RemitterMobile"},
                UserKey, TPin, Name, BankCode, IFSC, Account, RemitterMobile);
    }

    public String EzyPayDMRAddRecepientWithVerification(String UserKey, String TPin, String Name,
            String BankCode, String IFSC, String Account, String RemitterMobile) {
        return call("EzyPayDMRAddRecepientWithVerification", new String[]{"UserKey", "TPin", "Name",
                "BankCode", "IFSC", "Account", "RemitterMobile"},
                UserKey, TPin, Name, BankCode, IFSC, Account, RemitterMobile);
    }

    /**
     * The operation name keeps the spelling Remiiter, and the SOAPAction is built from it
     * character for character.
     */
    public String EzyPayDMRCheckRemiiter2(String UserKey, String TPin, String Mobile) {
        return call("EzyPayDMRCheckRemiiter2", new String[]{"UserKey", "TPin", "Mobile"},
                UserKey, TPin, Mobile);
    }

    /**
     * Names the recipient by RecId, unlike the name-and-account delete above.
     */
    public String EzyPayDMRDeleteRecepient(String UserKey, String TPin, String RemitterMobile,
            String RecId) {
        return call("EzyPayDMRDeleteRecepient", new String[]{"UserKey", "TPin", "RemitterMobile",
                "RecId"},
                UserKey, TPin, RemitterMobile, RecId);
    }

    /**
     * BankCode only, as in the GetBANK call above.
     */
    public String EzyPayDMRGetBANK(String UserKey, String TPin, String BankCode) {
        return call("EzyPayDMRGetBANK", new String[]{"UserKey", "TPin", "BankCode"},
                UserKey, TPin, BankCode);
    }

    /**
     * The phone number goes under RemitterMobile.
     */
    public String EzyPayDMRGetLimit2(String UserKey, String TPin, String RemitterMobile) {
        return call("EzyPayDMRGetLimit2", new String[]{"UserKey", "TPin", "RemitterMobile"},
                UserKey, TPin, RemitterMobile);
    }

    public String EzyPayDMRGetReceipientList(String UserKey, String TPin, String RemitterMobile) {
        return call("EzyPayDMRGetReceipientList", new String[]{"UserKey", "TPin", "RemitterMobile"},
                UserKey, TPin, RemitterMobile);
    }

    /**
     * Mobile then Name.
     */
    public String EzyPayDMRRegisterSenderSendOTP(String UserKey, String TPin, String Mobile,
            String Name) {
        return call("EzyPayDMRRegisterSenderSendOTP", new String[]{"UserKey", "TPin", "Mobile",
                "Name"},
                UserKey, TPin, Mobile, Name);
    }

    /**
     * OtpCode only.
     */
    public String EzyPayDMRresendOTP(String UserKey, String TPin, String OtpCode) {
        return call("EzyPayDMRresendOTP", new String[]{"UserKey", "TPin", "OtpCode"},
                UserKey, TPin, OtpCode);
    }

    /**
     * Eleven strings with Param7 under its literal name and no Ifsc; the transfer below adds
     * Param10, SenderName, Ifsc and Bank.
     */
    public String EzyPayDMRShowConfirmation2(String UserKey, String TPin, String CustomerMobile,
            String RecipientId, String Mobile, String Amount, String Param7, String Name,
            String BankName, String Account, String Channel) {
        return call("EzyPayDMRShowConfirmation2", new String[]{"UserKey", "TPin", "CustomerMobile",
                "RecipientId", "Mobile", "Amount", "Param7", "Name", "BankName", "Account",
                "Channel"},
                UserKey, TPin, CustomerMobile, RecipientId, Mobile, Amount, Param7, Name, BankName,
                Account, Channel);
    }

    /**
     * Thirteen strings; RecipientID is spelled with a capital D here, where the confirmation above
     * sends RecipientId.
     */
    public String EzyPayDMRTransferMoney2(String UserKey, String TPin, String RemitterMobile,
            String RecipientID, String Mobile, String Amount, String Param7, String Account,
            String Channel, String Param10, String SenderName, String Ifsc, String Bank) {
        return call("EzyPayDMRTransferMoney2", new String[]{"UserKey", "TPin", "RemitterMobile",
                "RecipientID", "Mobile", "Amount", "Param7", "Account", "Channel", "Param10",
                "SenderName", "Ifsc", "Bank"},
                UserKey, TPin, RemitterMobile, RecipientID, Mobile, Amount, Param7, Account,
                Channel, Param10, SenderName, Ifsc, Bank);
    }

    /**
     * Only RemitterMobile beyond the login pair.
     */
    public String EzyReceipientList(String UserKey, String TPin, String RemitterMobile) {
        return call("EzyReceipientList", new String[]{"UserKey", "TPin", "RemitterMobile"},
                UserKey, TPin, RemitterMobile);
    }

    /**
     * Same five parameters as FetchWaterBBPS; the pay calls PayGasBBPS and PayWaterBBPS add
     * FetchID.
     */
    public String FetchGasBBPS(String UserKey, String TPin, String CaNumber, String ProdKey,
            String Amount) {
        return call("FetchGasBBPS", new String[]{"UserKey", "TPin", "CaNumber", "ProdKey",
                "Amount"},
                UserKey, TPin, CaNumber, ProdKey, Amount);
    }

    /**
     * The fetch shape above plus Email and Dob; PayLIP3 sends the date under DOB, in capitals.
     */
    public String FetchLIP3(String UserKey, String TPin, String CaNumber, String ProdKey,
            String Amount, String Email, String Dob) {
        return call("FetchLIP3", new String[]{"UserKey", "TPin", "CaNumber", "ProdKey", "Amount",
                "Email", "Dob"},
                UserKey, TPin, CaNumber, ProdKey, Amount, Email, Dob);
    }

    /**
     * Only UserKey and TPin.
     */
    public String fetchOnboardAadhaar(String UserKey, String TPin) {
        return call("fetchOnboardAadhaar", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * The element is PanNo here, while other calls send PanCard.
     */
    public String FetchPanDetailsWithGstin1(String UserKey, String TPin, String PanNo) {
        return call("FetchPanDetailsWithGstin1", new String[]{"UserKey", "TPin", "PanNo"},
                UserKey, TPin, PanNo);
    }

    /**
     * No login parameters: only the selected bank value and the pay mode.
     */
    public String fetchPlaceholderForRequestValue(String SelectedBankValue, String PayMode) {
        return call("fetchPlaceholderForRequestValue", new String[]{"SelectedBankValue", "PayMode"},
                SelectedBankValue, PayMode);
    }

    /**
     * Only UserKey and TPin.
     */
    public String fetchQRCode(String UserKey, String TPin) {
        return call("fetchQRCode", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Amount only.
     */
    public String FetchUtilityCharges(String UserKey, String TPin, String Amount) {
        return call("FetchUtilityCharges", new String[]{"UserKey", "TPin", "Amount"},
                UserKey, TPin, Amount);
    }

    /**
     * CANumber is all capitals, unlike CaNumber in the other fetch calls, and BillingUnits sits
     * between ProductKey and Amount.
     */
    public String FetchUtiliyBBPS2(String UserKey, String TPin, String CANumber, String ProductKey,
            String BillingUnits, String Amount) {
        return call("FetchUtiliyBBPS2", new String[]{"UserKey", "TPin", "CANumber", "ProductKey",
                "BillingUnits", "Amount"},
                UserKey, TPin, CANumber, ProductKey, BillingUnits, Amount);
    }

    /**
     * Same parameters as FetchGasBBPS above.
     */
    public String FetchWaterBBPS(String UserKey, String TPin, String CaNumber, String ProdKey,
            String Amount) {
        return call("FetchWaterBBPS", new String[]{"UserKey", "TPin", "CaNumber", "ProdKey",
                "Amount"},
                UserKey, TPin, CaNumber, ProdKey, Amount);
    }

    /**
     * The element is PanCard.
     */
    public String findNameByPanCard(String UserKey, String TPin, String PanCard) {
        return call("findNameByPanCard", new String[]{"UserKey", "TPin", "PanCard"},
                UserKey, TPin, PanCard);
    }

    /**
     * Twelve strings with Param7 under its literal name, Latitude before Longitude and the
     * fingerprint XML last.
     */
    public String fingpay_AadhaarPay(String UserKey, String TPin, String BankId, String BankNo,
            String Amount, String RemitterNumber, String Param7, String Latitude, String Longitude,
            String DeviceName, String NameBank, String FingerPrintXML) {
        return call("fingpay_AadhaarPay", new String[]{"UserKey", "TPin", "BankId", "BankNo",
                "Amount", "RemitterNumber", "Param7", "Latitude", "Longitude", "DeviceName",
                "NameBank", "FingerPrintXML"},
                UserKey, TPin, BankId, BankNo, Amount, RemitterNumber, Param7, Latitude, Longitude,
                DeviceName, NameBank, FingerPrintXML);
    }

    /**
     * SERVICE_TYPE is sent in capitals with an underscore.
     */
    public String Fingpay_checkEKycNew(String UserKey, String TPin, String SERVICE_TYPE) {
        return call("Fingpay_checkEKycNew", new String[]{"UserKey", "TPin", "SERVICE_TYPE"},
                UserKey, TPin, SERVICE_TYPE);
    }

    /**
     * Longitude comes before Latitude here.
     */
    public String Fingpay_DoOnBoardingV2(String UserKey, String TPin, String Longitude,
            String Latitude, String Source, String SelectedMCCCode) {
        return call("Fingpay_DoOnBoardingV2", new String[]{"UserKey", "TPin", "Longitude",
                "Latitude", "Source", "SelectedMCCCode"},
                UserKey, TPin, Longitude, Latitude, Source, SelectedMCCCode);
    }

    /**
     * IMEI follows the login pair, then the same PrimaryKeyId and EncodeFPTxnId pair used by the
     * resend and validate calls below.
     */
    public String Fingpay_EKYC_Biometric(String UserKey, String TPin, String IMEI,
            String PrimaryKeyId, String EncodeFPTxnId, String CapturedFingerPrintXML,
            String SelectedDeviceName) {
        return call("Fingpay_EKYC_Biometric", new String[]{"UserKey", "TPin", "IMEI",
                "PrimaryKeyId", "EncodeFPTxnId", "CapturedFingerPrintXML", "SelectedDeviceName"},
                UserKey, TPin, IMEI, PrimaryKeyId, EncodeFPTxnId, CapturedFingerPrintXML,
                SelectedDeviceName);
    }

    /**
     * IMEI, then the PrimaryKeyId and EncodeFPTxnId pair.
     */
    public String Fingpay_EKYC_ResendOTP(String UserKey, String TPin, String IMEI,
            String PrimaryKeyId, String EncodeFPTxnId) {
        return call("Fingpay_EKYC_ResendOTP", new String[]{"UserKey", "TPin", "IMEI",
                "PrimaryKeyId", "EncodeFPTxnId"},
                UserKey, TPin, IMEI, PrimaryKeyId, EncodeFPTxnId);
    }

    /**
     * Longitude before Latitude, after IMEI.
     */
    public String Fingpay_EKYC_SendOTP(String UserKey, String TPin, String IMEI, String Longitude,
            String Latitude) {
        return call("Fingpay_EKYC_SendOTP", new String[]{"UserKey", "TPin", "IMEI", "Longitude",
                "Latitude"},
                UserKey, TPin, IMEI, Longitude, Latitude);
    }

    /**
     * OTP comes before PrimaryKeyId and EncodeFPTxnId here, whereas ekyc_verifyOTP sends Otp after
     * them.
     */
    public String Fingpay_EKYC_ValidateOTP(String UserKey, String TPin, String IMEI, String OTP,
            String PrimaryKeyId, String EncodeFPTxnId) {
        return call("Fingpay_EKYC_ValidateOTP", new String[]{"UserKey", "TPin", "IMEI", "OTP",
                "PrimaryKeyId", "EncodeFPTxnId"},
                UserKey, TPin, IMEI, OTP, PrimaryKeyId, EncodeFPTxnId);
    }

    /**
     * No parameters.
     */
    public String Fingpay_GetCompanyTypeList() {
        return call("Fingpay_GetCompanyTypeList", new String[]{});
    }

    /**
     * Twelve strings; the location goes as the single string GeoLoc, BenedIfsc keeps that
     * spelling, and Verify is last.
     */
    public String Fino_AddBeneficiary(String UserKey, String TPin, String Source,
            String RemitterName, String BenefName, String BankCode, String BenedIfsc,
            String Account, String RemitterMobile, String BankName, String GeoLoc, String Verify) {
        return call("Fino_AddBeneficiary", new String[]{"UserKey", "TPin", "Source", "RemitterName",
                "BenefName", "BankCode", "BenedIfsc", "Account", "RemitterMobile", "BankName",
                "GeoLoc", "Verify"},
                UserKey, TPin, Source, RemitterName, BenefName, BankCode, BenedIfsc, Account,
                RemitterMobile, BankName, GeoLoc, Verify);
    }

    /**
     * Source, Mobile and GeoLoc follow the login pair.
     */
    public String Fino_CheckRemitter(String UserKey, String TPin, String Source, String Mobile,
            String GeoLoc) {
        return call("Fino_CheckRemitter", new String[]{"UserKey", "TPin", "Source", "Mobile",
                "GeoLoc"},
                UserKey, TPin, Source, Mobile, GeoLoc);
    }

    /**
     * PidData and GeoLoc precede SelectedDeviceName, which is last.
     */
    public String Fino_DoRemitterEkyc(String UserKey, String TPin, String Source,
            String RemitterMobileNo, String RemitterName, String AadhaarCard, String PidData,
            String GeoLoc, String SelectedDeviceName) {
        return call("Fino_DoRemitterEkyc", new String[]{"UserKey", "TPin", "Source",
                "RemitterMobileNo", "RemitterName", "AadhaarCard", "PidData", "GeoLoc",
                "SelectedDeviceName"},
                UserKey, TPin, Source, RemitterMobileNo, RemitterName, AadhaarCard, PidData, GeoLoc,
                SelectedDeviceName);
    }

    /**
     * KycRequestID, OtpRequestID and Otp sit between Mobile and GeoLoc.
     */
    public String Fino_RegisterRemitter(String UserKey, String TPin, String Source, String Mobile,
            String KycRequestID, String OtpRequestID, String Otp, String GeoLoc) {
        return call("Fino_RegisterRemitter", new String[]{"UserKey", "TPin", "Source", "Mobile",
                "KycRequestID", "OtpRequestID", "Otp", "GeoLoc"},
                UserKey, TPin, Source, Mobile, KycRequestID, OtpRequestID, Otp, GeoLoc);
    }

    /**
     * BenefName is sent even though this is a resend for remitter registration.
     */
    public String Fino_resendOTPForRemitterRegister(String UserKey, String TPin, String Source,
            String RemitterMobile, String BenefName, String GeoLoc) {
        return call("Fino_resendOTPForRemitterRegister", new String[]{"UserKey", "TPin", "Source",
                "RemitterMobile", "BenefName", "GeoLoc"},
                UserKey, TPin, Source, RemitterMobile, BenefName, GeoLoc);
    }

    /**
     * Fourteen strings, with GeoLoc and RemitterName last.
     */
    public String Fino_ShowConfirmation25k(String UserKey, String TPin, String Source,
            String RemitterMobile, String BeneficiaryID, String MobileNumber, String Amount,
            String BeneficiaryName, String Bank, String Account, String Channel, String Ifsc,
            String GeoLoc, String RemitterName) {
        return call("Fino_ShowConfirmation25k", new String[]{"UserKey", "TPin", "Source",
                "RemitterMobile", "BeneficiaryID", "MobileNumber", "Amount", "BeneficiaryName",
                "Bank", "Account", "Channel", "Ifsc", "GeoLoc", "RemitterName"},
                UserKey, TPin, Source, RemitterMobile, BeneficiaryID, MobileNumber, Amount,
                BeneficiaryName, Bank, Account, Channel, Ifsc, GeoLoc, RemitterName);
    }

    /**
     * Sixteen strings; SingleTxnAmount comes early while NextTxnAmount and CombinePrint close the
     * list after OTP and OTPRequestID.
     */
    public String Fino_TransferMoney25K(String UserKey, String TPin, String Source,
            String RemitterMobile, String SingleTxnAmount, String BeneficiaryName, String BankName,
            String AccountNumber, String Channel, String Ifsc, String GeoLoc, String RemitterName,
            String OTP, String OTPRequestID, String NextTxnAmount, String CombinePrint) {
        return call("Fino_TransferMoney25K", new String[]{"UserKey", "TPin", "Source",
                "RemitterMobile", "SingleTxnAmount", "BeneficiaryName", "BankName", "AccountNumber",
                "Channel", "Ifsc", "GeoLoc", "RemitterName", "OTP", "OTPRequestID", "NextTxnAmount",
                "CombinePrint"},
                UserKey, TPin, Source, RemitterMobile, SingleTxnAmount, BeneficiaryName, BankName,
                AccountNumber, Channel, Ifsc, GeoLoc, RemitterName, OTP, OTPRequestID,
                NextTxnAmount, CombinePrint);
    }

    /**
     * The location goes under the single element FormattedLatitude_FormattedLongitude here, where
     * the add call above uses GeoLoc; Otp and OtpRequestId follow Verify.
     */
    public String Fino_VerifyAddBeneficiary(String UserKey, String TPin, String Source,
            String RemitterName, String BenefName, String BankCode, String BenedIfsc,
            String Account, String RemitterMobile, String BankName,
            String FormattedLatitude_FormattedLongitude, String Verify, String Otp,
            String OtpRequestId) {
        return call("Fino_VerifyAddBeneficiary", new String[]{"UserKey", "TPin", "Source",
                "RemitterName", "BenefName", "BankCode", "BenedIfsc", "Account", "RemitterMobile",
                "BankName", "FormattedLatitude_FormattedLongitude", "Verify", "Otp",
                "OtpRequestId"},
                UserKey, TPin, Source, RemitterName, BenefName, BankCode, BenedIfsc, Account,
                RemitterMobile, BankName, FormattedLatitude_FormattedLongitude, Verify, Otp,
                OtpRequestId);
    }

    /**
     * Mobile then RemitterName.
     */
    public String GenerateOTPCustomer(String UserKey, String TPin, String Mobile,
            String RemitterName) {
        return call("GenerateOTPCustomer", new String[]{"UserKey", "TPin", "Mobile",
                "RemitterName"},
                UserKey, TPin, Mobile, RemitterName);
    }

    /**
     * API is sent under that literal name.
     */
    public String get2FaAadhaar(String UserKey, String TPin, String API) {
        return call("get2FaAadhaar", new String[]{"UserKey", "TPin", "API"},
                UserKey, TPin, API);
    }

    /**
     * UserID then ComeFrom.
     */
    public String GetAEPSBanksByAPI(String UserKey, String TPin, String UserID, String ComeFrom) {
        return call("GetAEPSBanksByAPI", new String[]{"UserKey", "TPin", "UserID", "ComeFrom"},
                UserKey, TPin, UserID, ComeFrom);
    }

    /**
     * Only UserKey and TPin.
     */
    public String getAEPSKyc(String UserKey, String TPin) {
        return call("getAEPSKyc", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String getAirtelPluginLink(String UserKey, String TPin) {
        return call("getAirtelPluginLink", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String GetAllProducts(String UserKey, String TPin) {
        return call("GetAllProducts", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * No parameters.
     */
    public String GetAllStaticData() {
        return call("GetAllStaticData", new String[]{});
    }

    /**
     * Only UserKey, with no TPin.
     */
    public String GetBalance(String UserKey) {
        return call("GetBalance", new String[]{"UserKey"},
                UserKey);
    }

    /**
     * UserID in place of TPin.
     */
    public String getBankForRaiseRequest1(String UserKey, String UserID) {
        return call("getBankForRaiseRequest1", new String[]{"UserKey", "UserID"},
                UserKey, UserID);
    }

    /**
     * No parameters.
     */
    public String GetBankList() {
        return call("GetBankList", new String[]{});
    }

    public String GetBankTransferLimit(String UserKey, String TPin) {
        return call("GetBankTransferLimit", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String GetBankTransferTxn(String UserKey, String TPin) {
        return call("GetBankTransferTxn", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Nine strings: Type, TransType and TransID, then the device, identity, phone and amount
     * fields.
     */
    public String GetCallBack_PaytmAEPS_New(String UserKey, String TPin, String Type,
            String TransType, String TransID, String DeviceName, String Aadhaar, String Mobile,
            String Amount) {
        return call("GetCallBack_PaytmAEPS_New", new String[]{"UserKey", "TPin", "Type",
                "TransType", "TransID", "DeviceName", "Aadhaar", "Mobile", "Amount"},
                UserKey, TPin, Type, TransType, TransID, DeviceName, Aadhaar, Mobile, Amount);
    }

    /**
     * Only UserKey and TPin.
     */
    public String GetDashboard1(String UserKey, String TPin) {
        return call("GetDashboard1", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * No login parameters: only State.
     */
    public String getDistrictByState(String State) {
        return call("getDistrictByState", new String[]{"State"},
                State);
    }

    public String GetDTHConnectionPlans(String UserKey, String TPin) {
        return call("GetDTHConnectionPlans", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * TransCode only.
     */
    public String GetEKoStatus(String UserKey, String TPin, String TransCode) {
        return call("GetEKoStatus", new String[]{"UserKey", "TPin", "TransCode"},
                UserKey, TPin, TransCode);
    }

    /**
     * No parameters.
     */
    public String getExtraData() {
        return call("getExtraData", new String[]{});
    }

    public String GetIndoNepalKycNew(String UserKey, String TPin) {
        return call("GetIndoNepalKycNew", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * UserID only.
     */
    public String getInsurancePlans(String UserKey, String TPin, String UserID) {
        return call("getInsurancePlans", new String[]{"UserKey", "TPin", "UserID"},
                UserKey, TPin, UserID);
    }

    public String getInsuranceTopTxn(String UserKey, String TPin) {
        return call("getInsuranceTopTxn", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * A start and end date after the login pair.
     */
    public String getInsuranceTxnByDate(String UserKey, String TPin, String StartDate,
            String EndDate) {
        return call("getInsuranceTxnByDate", new String[]{"UserKey", "TPin", "StartDate",
                "EndDate"},
                UserKey, TPin, StartDate, EndDate);
    }

    /**
     * SERVICE_TYPE, as in the eKYC check earlier.
     */
    public String getIServeUDeviceWithSource(String UserKey, String TPin, String SERVICE_TYPE) {
        return call("getIServeUDeviceWithSource", new String[]{"UserKey", "TPin", "SERVICE_TYPE"},
                UserKey, TPin, SERVICE_TYPE);
    }

    public String getMatmNullResponse(String UserKey, String TPin) {
        return call("getMatmNullResponse", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String getMposKycDetailsNew(String UserKey, String TPin) {
        return call("getMposKycDetailsNew", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * StartDate and EndDate; AEPSLedger above sends only a start date.
     */
    public String GetMyLedger(String UserKey, String TPin, String StartDate, String EndDate) {
        return call("GetMyLedger", new String[]{"UserKey", "TPin", "StartDate", "EndDate"},
                UserKey, TPin, StartDate, EndDate);
    }

    /**
     * No TPin: UserID then OTP.
     */
    public String GetPasswordV3(String UserID, String OTP) {
        return call("GetPasswordV3", new String[]{"UserID", "OTP"},
                UserID, OTP);
    }

    /**
     * TxnType only.
     */
    public String getPendingiServeUTxn(String UserKey, String TPin, String TxnType) {
        return call("getPendingiServeUTxn", new String[]{"UserKey", "TPin", "TxnType"},
                UserKey, TPin, TxnType);
    }

    /**
     * ServiceType, in mixed case, unlike SERVICE_TYPE elsewhere.
     */
    public String getPendingRennetixTxn(String UserKey, String TPin, String ServiceType) {
        return call("getPendingRennetixTxn", new String[]{"UserKey", "TPin", "ServiceType"},
                UserKey, TPin, ServiceType);
    }

    /**
     * Number comes first, before UserKey and TPin, unlike most operations; the names array fixes
     * that element order.
     */
    public String GetProdKeyByNumber(String Number, String UserKey, String TPin) {
        return call("GetProdKeyByNumber", new String[]{"Number", "UserKey", "TPin"},
                Number, UserKey, TPin);
    }

    /**
     * Mobile then ProdKey.
     */
    public String GetRechargePlans(String UserKey, String TPin, String Mobile, String ProdKey) {
        return call("GetRechargePlans", new String[]{"UserKey", "TPin", "Mobile", "ProdKey"},
                UserKey, TPin, Mobile, ProdKey);
    }

    public String GetRennetixCredentials(String UserKey, String TPin) {
        return call("GetRennetixCredentials", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String getRennetixMAtmDevice1(String UserKey, String TPin) {
        return call("getRennetixMAtmDevice1", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Only StartDate.
     */
    public String getRennetixVoidTxn(String UserKey, String TPin, String StartDate) {
        return call("getRennetixVoidTxn", new String[]{"UserKey", "TPin", "StartDate"},
                UserKey, TPin, StartDate);
    }

    public String getScheme2021Data(String UserKey, String TPin) {
        return call("getScheme2021Data", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String GetSendToDistributorTxn(String UserKey, String TPin) {
        return call("GetSendToDistributorTxn", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * No login parameters: only Nation.
     */
    public String getStateByNation(String Nation) {
        return call("getStateByNation", new String[]{"Nation"},
                Nation);
    }

    /**
     * No login parameters: only Country.
     */
    public String GetStateDistrict(String Country) {
        return call("GetStateDistrict", new String[]{"Country"},
                Country);
    }

    public String GetTransactionsLastFifty(String UserKey, String TPin) {
        return call("GetTransactionsLastFifty", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * UserID only; UpdateUserAepsPreference further down sends a value for the same user.
     */
    public String GetUserAepsPreference(String UserKey, String TPin, String UserID) {
        return call("GetUserAepsPreference", new String[]{"UserKey", "TPin", "UserID"},
                UserKey, TPin, UserID);
    }

    public String getUserAnalytics(String UserKey, String TPin) {
        return call("getUserAnalytics", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String GetUserProfile(String UserKey, String TPin) {
        return call("GetUserProfile", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Only UserKey.
     */
    public String GetUserRole(String UserKey) {
        return call("GetUserRole", new String[]{"UserKey"},
                UserKey);
    }

    /**
     * No TPin; the vehicle number goes under VNumber, before Amount.
     */
    public String HDFCBankFastagFetch(String UserKey, String VNumber, String Amount) {
        return call("HDFCBankFastagFetch", new String[]{"UserKey", "VNumber", "Amount"},
                UserKey, VNumber, Amount);
    }

    /**
     * FetchID, ConsumerNo and BillAmount after the login pair.
     */
    public String HDFCBankFasTagPay(String UserKey, String TPin, String FetchID, String ConsumerNo,
            String BillAmount) {
        return call("HDFCBankFasTagPay", new String[]{"UserKey", "TPin", "FetchID", "ConsumerNo",
                "BillAmount"},
                UserKey, TPin, FetchID, ConsumerNo, BillAmount);
    }

    /**
     * TPin is sent last here, after LOANACCOUNT.
     */
    public String HeroFincorpAgentFetchDetails(String UserKey, String LOANACCOUNT, String TPin) {
        return call("HeroFincorpAgentFetchDetails", new String[]{"UserKey", "LOANACCOUNT", "TPin"},
                UserKey, LOANACCOUNT, TPin);
    }

    /**
     * TPin last again, after LOANNUMBER, APPLICATIONID and LOAN_TYPE.
     */
    public String HeroFincorpCustomerFetchDetails(String UserKey, String LOANNUMBER,
            String APPLICATIONID, String LOAN_TYPE, String TPin) {
        return call("HeroFincorpCustomerFetchDetails", new String[]{"UserKey", "LOANNUMBER",
                "APPLICATIONID", "LOAN_TYPE", "TPin"},
                UserKey, LOANNUMBER, APPLICATIONID, LOAN_TYPE, TPin);
    }

    /**
     * Same order as the agent fetch above: UserKey, LOANACCOUNT, then TPin.
     */
    public String HomeCreditFetchDetails(String UserKey, String LOANACCOUNT, String TPin) {
        return call("HomeCreditFetchDetails", new String[]{"UserKey", "LOANACCOUNT", "TPin"},
                UserKey, LOANACCOUNT, TPin);
    }

    /**
     * MOBILE in capitals.
     */
    public String IndoGetCustomerByMobile(String UserKey, String TPin, String MOBILE) {
        return call("IndoGetCustomerByMobile", new String[]{"UserKey", "TPin", "MOBILE"},
                UserKey, TPin, MOBILE);
    }

    /**
     * No TPin: UserKey, CustomerID, IncomeSource.
     */
    public String indonepal_completeOnBoarding(String UserKey, String CustomerID,
            String IncomeSource) {
        return call("indonepal_completeOnBoarding", new String[]{"UserKey", "CustomerID",
                "IncomeSource"},
                UserKey, CustomerID, IncomeSource);
    }

    /**
     * No TPin; AccessToken, PID and PartnerUniqueRefNo travel with the customer id.
     */
    public String indonepal_enrollmentEkyc(String UserKey, String AccessToken, String CustomerId,
            String PID, String IncomeSource, String PartnerUniqueRefNo) {
        return call("indonepal_enrollmentEkyc", new String[]{"UserKey", "AccessToken", "CustomerId",
                "PID", "IncomeSource", "PartnerUniqueRefNo"},
                UserKey, AccessToken, CustomerId, PID, IncomeSource, PartnerUniqueRefNo);
    }

    /**
     * No TPin; CustomerId is mixed case here, unlike CustomerID in the onboarding call above.
     */
    public String indonepal_startEkyc(String UserKey, String CustomerId, String IncomeSource) {
        return call("indonepal_startEkyc", new String[]{"UserKey", "CustomerId", "IncomeSource"},
                UserKey, CustomerId, IncomeSource);
    }

    /**
     * No parameters.
     */
    public String IndoNepalGetBankList() {
        return call("IndoNepalGetBankList", new String[]{});
    }

    /**
     * AMOUNT, TXNTYPE and BRANCHID in capitals.
     */
    public String IndoNepalGetServiceCharge(String UserKey, String TPin, String AMOUNT,
            String TXNTYPE, String BRANCHID) {
        return call("IndoNepalGetServiceCharge", new String[]{"UserKey", "TPin", "AMOUNT",
                "TXNTYPE", "BRANCHID"},
                UserKey, TPin, AMOUNT, TXNTYPE, BRANCHID);
    }

    /**
     * IsNewCust is an int, passed boxed; the transaction calls below send IsNewCustomer as a
     * Boolean.
     */
    public String IndoNepalInsertTxnForImageUpload(String UserKey, String TPin, String UserID,
            String FinalPINNO1, int IsNewCust) {
        return call("IndoNepalInsertTxnForImageUpload", new String[]{"UserKey", "TPin", "UserID",
                "FinalPINNO1", "IsNewCust"},
                UserKey, TPin, UserID, FinalPINNO1, IsNewCust);
    }

    /**
     * Twenty-eight parameters; IsNewCustomer is a boxed Boolean, so it may also be null and is
     * handed to ksoap2 as it is; the cash-payment call below takes the first twenty-six in the
     * same order, without BranchID and AccountNumber.
     */
    public String IndoNepalSendTransactionAccountDeposit(String UserKey, String TPin, String UserID,
            Boolean IsNewCustomer, String CustomerID, String SenderName, String SenderGender,
            String SenderDOB, String SenderAddress, String MobileNumber,
            String FinalSenderStateCode, String SenderNationality, String SenderIDNumber,
            String SenderIDType, String ReceiverName, String ReceiverGender, String ReceiverAddress,
            String CollectionAmountINR, String ExchangeRate, String ServiceChargeINR,
            String PayoutAmountNPR, String TransferAmountINR, String SenderIncomeSource,
            String RemittanceReason, String RelationShip, String ReceiverMobile, String BranchID,
            String AccountNumber) {
        return call("IndoNepalSendTransactionAccountDeposit", new String[]{"UserKey", "TPin",
                "UserID", "IsNewCustomer", "CustomerID", "SenderName", "SenderGender", "SenderDOB",
                "SenderAddress", "MobileNumber", "FinalSenderStateCode", "SenderNationality",
                "SenderIDNumber", "SenderIDType", "ReceiverName", "ReceiverGender",
                "ReceiverAddress", "CollectionAmountINR", "ExchangeRate", "ServiceChargeINR",
                "PayoutAmountNPR", "TransferAmountINR", "SenderIncomeSource", "RemittanceReason",
                "RelationShip", "ReceiverMobile", "BranchID", "AccountNumber"},
                UserKey, TPin, UserID, IsNewCustomer, CustomerID, SenderName, SenderGender,
                SenderDOB, SenderAddress, MobileNumber, FinalSenderStateCode, SenderNationality,
                SenderIDNumber, SenderIDType, ReceiverName, ReceiverGender, ReceiverAddress,
                CollectionAmountINR, ExchangeRate, ServiceChargeINR, PayoutAmountNPR,
                TransferAmountINR, SenderIncomeSource, RemittanceReason, RelationShip,
                ReceiverMobile, BranchID, AccountNumber);
    }

    /**
     * The account-deposit call above minus its last two elements, BranchID and AccountNumber.
     */
    public String IndoNepalSendTransactionCashPayment(String UserKey, String TPin, String UserID,
            Boolean IsNewCustomer, String CustomerID, String SenderName, String SenderGender,
            String SenderDOB, String SenderAddress, String MobileNumber,
            String FinalSenderStateCode, String SenderNationality, String SenderIDNumber,
            String SenderIDType, String ReceiverName, String ReceiverGender, String ReceiverAddress,
            String CollectionAmountINR, String ExchangeRate, String ServiceChargeINR,
            String PayoutAmountNPR, String TransferAmountINR, String SenderIncomeSource,
            String RemittanceReason, String RelationShip, String ReceiverMobile) {
        return call("IndoNepalSendTransactionCashPayment", new String[]{"UserKey", "TPin", "UserID",
                "IsNewCustomer", "CustomerID", "SenderName", "SenderGender", "SenderDOB",
                "SenderAddress", "MobileNumber", "FinalSenderStateCode", "SenderNationality",
                "SenderIDNumber", "SenderIDType", "ReceiverName", "ReceiverGender",
                "ReceiverAddress", "CollectionAmountINR", "ExchangeRate", "ServiceChargeINR",
                "PayoutAmountNPR", "TransferAmountINR", "SenderIncomeSource", "RemittanceReason",
                "RelationShip", "ReceiverMobile"},
                UserKey, TPin, UserID, IsNewCustomer, CustomerID, SenderName, SenderGender,
                SenderDOB, SenderAddress, MobileNumber, FinalSenderStateCode, SenderNationality,
                SenderIDNumber, SenderIDType, ReceiverName, ReceiverGender, ReceiverAddress,
                CollectionAmountINR, ExchangeRate, ServiceChargeINR, PayoutAmountNPR,
                TransferAmountINR, SenderIncomeSource, RemittanceReason, RelationShip,
                ReceiverMobile);
    }

    /**
     * PinNo only.
     */
    public String IndoNepalUpdateTxnForImageUpload(String UserKey, String TPin, String PinNo) {
        return call("IndoNepalUpdateTxnForImageUpload", new String[]{"UserKey", "TPin", "PinNo"},
                UserKey, TPin, PinNo);
    }

    /**
     * File1 travels as a string inside the SOAP body, after its name and ID type, not through the
     * upload URLs.
     */
    public String IndoNepalUploadCustomerDocument(String UserKey, String TPin, String MobileNumber,
            String PinNo, String File1Name, String SenderIDType, String File1) {
        return call("IndoNepalUploadCustomerDocument", new String[]{"UserKey", "TPin",
                "MobileNumber", "PinNo", "File1Name", "SenderIDType", "File1"},
                UserKey, TPin, MobileNumber, PinNo, File1Name, SenderIDType, File1);
    }

    /**
     * Source then BranchCode.
     */
    public String initiateAPI(String UserKey, String TPin, String Source, String BranchCode) {
        return call("initiateAPI", new String[]{"UserKey", "TPin", "Source", "BranchCode"},
                UserKey, TPin, Source, BranchCode);
    }

    /**
     * UserID, DeviceID and Token after the login pair.
     */
    public String InsertFCM(String UserKey, String TPin, String UserID, String DeviceID,
            String Token) {
        return call("InsertFCM", new String[]{"UserKey", "TPin", "UserID", "DeviceID", "Token"},
                UserKey, TPin, UserID, DeviceID, Token);
    }

    /**
     * UserID only.
     */
    public String insertIndemnityBond(String UserKey, String TPin, String UserID) {
        return call("insertIndemnityBond", new String[]{"UserKey", "TPin", "UserID"},
                UserKey, TPin, UserID);
    }

    public String InsertIndoNepalKyc(String UserKey, String TPin, String UserID) {
        return call("InsertIndoNepalKyc", new String[]{"UserKey", "TPin", "UserID"},
                UserKey, TPin, UserID);
    }

    /**
     * Ten strings ending in UserID.
     */
    public String InsertKyc(String UserKey, String TPin, String Name, String Address, String State,
            String District, String PinCode, String Aadhaar, String PanCard, String UserID) {
        return call("InsertKyc", new String[]{"UserKey", "TPin", "Name", "Address", "State",
                "District", "PinCode", "Aadhaar", "PanCard", "UserID"},
                UserKey, TPin, Name, Address, State, District, PinCode, Aadhaar, PanCard, UserID);
    }

    /**
     * Ten strings ending in DeviceSerialNumber.
     */
    public String InsertMatmKyc(String UserKey, String TPin, String UserID, String KycType,
            String PanCard, String Aadhaar, String Mobile, String AlternativeMobile, String Email,
            String DeviceSerialNumber) {
        return call("InsertMatmKyc", new String[]{"UserKey", "TPin", "UserID", "KycType", "PanCard",
                "Aadhaar", "Mobile", "AlternativeMobile", "Email", "DeviceSerialNumber"},
                UserKey, TPin, UserID, KycType, PanCard, Aadhaar, Mobile, AlternativeMobile, Email,
                DeviceSerialNumber);
    }

    /**
     * Twelve strings, the upper-case names first and UserID last.
     */
    public String InsertVideoKyc1(String UserKey, String TPin, String FIRSTNAME, String LASTNAME,
            String DOB, String MOBILENO, String ALTERNATEMOBILE, String EMAILID, String COMPANYNAME,
            String PINCODE, String ADDRESS, String UserID) {
        return call("InsertVideoKyc1", new String[]{"UserKey", "TPin", "FIRSTNAME", "LASTNAME",
                "DOB", "MOBILENO", "ALTERNATEMOBILE", "EMAILID", "COMPANYNAME", "PINCODE",
                "ADDRESS", "UserID"},
                UserKey, TPin, FIRSTNAME, LASTNAME, DOB, MOBILENO, ALTERNATEMOBILE, EMAILID,
                COMPANYNAME, PINCODE, ADDRESS, UserID);
    }

    /**
     * Start and end date after the login pair.
     */
    public String IRCTCRefundsByDate(String UserKey, String TPin, String StartDate, String EndDate) {
        return call("IRCTCRefundsByDate", new String[]{"UserKey", "TPin", "StartDate", "EndDate"},
                UserKey, TPin, StartDate, EndDate);
    }

    /**
     * OrderID only.
     */
    public String IRCTCRefundsOrderID(String UserKey, String TPin, String OrderID) {
        return call("IRCTCRefundsOrderID", new String[]{"UserKey", "TPin", "OrderID"},
                UserKey, TPin, OrderID);
    }

    public String iServeUCredentials(String UserKey, String TPin, String UserID) {
        return call("iServeUCredentials", new String[]{"UserKey", "TPin", "UserID"},
                UserKey, TPin, UserID);
    }

    /**
     * UserID then DeviceSerialNumber.
     */
    public String iServeUInsertDevice(String UserKey, String TPin, String UserID,
            String DeviceSerialNumber) {
        return call("iServeUInsertDevice", new String[]{"UserKey", "TPin", "UserID",
                "DeviceSerialNumber"},
                UserKey, TPin, UserID, DeviceSerialNumber);
    }

    /**
     * Fifteen strings with Latitude before Longitude, closed by Account_details, Account_type and
     * Legality_proof.
     */
    public String iServeUInsertPosDevice(String UserKey, String TPin, String UserID,
            String PosDeviceSerialNumber, String PosAccount, String PosBankName, String PosPinCode,
            String PosIfsc, String PosAadhaar, String PosDob, String Latitude, String Longitude,
            String Account_details, String Account_type, String Legality_proof) {
        return call("iServeUInsertPosDevice", new String[]{"UserKey", "TPin", "UserID",
                "PosDeviceSerialNumber", "PosAccount", "PosBankName", "PosPinCode", "PosIfsc",
                "PosAadhaar", "PosDob", "Latitude", "Longitude", "Account_details", "Account_type",
                "Legality_proof"},
                UserKey, TPin, UserID, PosDeviceSerialNumber, PosAccount, PosBankName, PosPinCode,
                PosIfsc, PosAadhaar, PosDob, Latitude, Longitude, Account_details, Account_type,
                Legality_proof);
    }

    /**
     * RequestJSON is one string, so any JSON inside it is sent as escaped text.
     */
    public String IserveUMatmRequest1(String UserKey, String TPin, String TransCode,
            String RequestJSON) {
        return call("IserveUMatmRequest1", new String[]{"UserKey", "TPin", "TransCode",
                "RequestJSON"},
                UserKey, TPin, TransCode, RequestJSON);
    }

    /**
     * The request call's four parameters plus ResponseJSON.
     */
    public String IserveUMatmResponse(String UserKey, String TPin, String TransCode,
            String RequestJSON, String ResponseJSON) {
        return call("IserveUMatmResponse", new String[]{"UserKey", "TPin", "TransCode",
                "RequestJSON", "ResponseJSON"},
                UserKey, TPin, TransCode, RequestJSON, ResponseJSON);
    }

    /**
     * TransID only.
     */
    public String ITZCheckTransactionStatus(String UserKey, String TPin, String TransID) {
        return call("ITZCheckTransactionStatus", new String[]{"UserKey", "TPin", "TransID"},
                UserKey, TPin, TransID);
    }

    public String KycDetailsGet(String UserKey, String TPin) {
        return call("KycDetailsGet", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * CityCode and LandNo, then Amount and ProdKey.
     */
    public String LandlineBill(String UserKey, String TPin, String CityCode, String LandNo,
            String Amount, String ProdKey) {
        return call("LandlineBill", new String[]{"UserKey", "TPin", "CityCode", "LandNo", "Amount",
                "ProdKey"},
                UserKey, TPin, CityCode, LandNo, Amount, ProdKey);
    }

    /**
     * TPin last, after LOANACCOUNT.
     */
    public String LnTFinancialServicesFetchDetails(String UserKey, String LOANACCOUNT, String TPin) {
        return call("LnTFinancialServicesFetchDetails", new String[]{"UserKey", "LOANACCOUNT",
                "TPin"},
                UserKey, LOANACCOUNT, TPin);
    }

    /**
     * No TPin; NoOfFailedAttemptLogin is an int, passed boxed, and AppHash is last.
     */
    public String Login3(String UserID, String Password, int NoOfFailedAttemptLogin, String AppHash) {
        return call("Login3", new String[]{"UserID", "Password", "NoOfFailedAttemptLogin",
                "AppHash"},
                UserID, Password, NoOfFailedAttemptLogin, AppHash);
    }

    /**
     * The password goes as UserPassword here, and Param3 under its literal name.
     */
    public String LoginCheck2(String UserID, String UserPassword, String Param3) {
        return call("LoginCheck2", new String[]{"UserID", "UserPassword", "Param3"},
                UserID, UserPassword, Param3);
    }

    /**
     * Amt, not Amount; RMN last.
     */
    public String MakeTransactionWithRMN(String UserKey, String TPin, String CustomerNumber,
            String Amt, String ProdKey, String RMN) {
        return call("MakeTransactionWithRMN", new String[]{"UserKey", "TPin", "CustomerNumber",
                "Amt", "ProdKey", "RMN"},
                UserKey, TPin, CustomerNumber, Amt, ProdKey, RMN);
    }

    /**
     * The fingerprint XML goes under FingerXML here; other variants name it Xml or
     * CapturedFingerPrintXML, and each name must match its operation.
     */
    public String MantraPost(String UserKey, String TPin, String FingerXML, String BankNo,
            String Aadhaar, String Amount, String RemitterNumber, String BankName_DeviceName) {
        return call("MantraPost", new String[]{"UserKey", "TPin", "FingerXML", "BankNo", "Aadhaar",
                "Amount", "RemitterNumber", "BankName_DeviceName"},
                UserKey, TPin, FingerXML, BankNo, Aadhaar, Amount, RemitterNumber,
                BankName_DeviceName);
    }

    /**
     * Same eight-element shape as the method above, with Xml in place of FingerXML.
     */
    public String MantraPost2_New(String UserKey, String TPin, String Xml, String BankNo,
            String Aadhaar, String Amount, String RemitterNumber, String BankName_DeviceName) {
        return call("MantraPost2_New", new String[]{"UserKey", "TPin", "Xml", "BankNo", "Aadhaar",
                "Amount", "RemitterNumber", "BankName_DeviceName"},
                UserKey, TPin, Xml, BankNo, Aadhaar, Amount, RemitterNumber, BankName_DeviceName);
    }

    /**
     * IsDaily2FA is a primitive boolean, sent boxed as the last element; of the eight 2FA
     * operations here and below, all but one end with it.
     */
    public String MantraPost2FA1(String UserKey, String TPin, String CapturedFingerPrintXML,
            String BankCode, String Aadhaar, String Number, String BankName_SelectedDeviceName,
            boolean IsDaily2FA) {
        return call("MantraPost2FA1", new String[]{"UserKey", "TPin", "CapturedFingerPrintXML",
                "BankCode", "Aadhaar", "Number", "BankName_SelectedDeviceName", "IsDaily2FA"},
                UserKey, TPin, CapturedFingerPrintXML, BankCode, Aadhaar, Number,
                BankName_SelectedDeviceName, IsDaily2FA);
    }

    /**
     * Longitude before Latitude, then IsDaily2FA.
     */
    public String MantraPost2FA_Fingpay1(String UserKey, String TPin, String CapturedFingerPrintXML,
            String Aadhaar, String SelectedDeviceName, String Longitude, String Latitude,
            boolean IsDaily2FA) {
        return call("MantraPost2FA_Fingpay1", new String[]{"UserKey", "TPin",
                "CapturedFingerPrintXML", "Aadhaar", "SelectedDeviceName", "Longitude", "Latitude",
                "IsDaily2FA"},
                UserKey, TPin, CapturedFingerPrintXML, Aadhaar, SelectedDeviceName, Longitude,
                Latitude, IsDaily2FA);
    }

    /**
     * Same ten parameters, in the same order, as the next method; only the operation name differs.
     */
    public String MantraPost2FA_instantPay(String UserKey, String TPin,
            String CapturedFingerPrintXML, String BankCode, String Aadhaar, String BankName,
            String SelectedDeviceName, String Longitude, String Latitude, boolean IsDaily2FA) {
        return call("MantraPost2FA_instantPay", new String[]{"UserKey", "TPin",
                "CapturedFingerPrintXML", "BankCode", "Aadhaar", "BankName", "SelectedDeviceName",
                "Longitude", "Latitude", "IsDaily2FA"},
                UserKey, TPin, CapturedFingerPrintXML, BankCode, Aadhaar, BankName,
                SelectedDeviceName, Longitude, Latitude, IsDaily2FA);
    }

    public String MantraPost2FA_iServeU1(String UserKey, String TPin, String CapturedFingerPrintXML,
            String BankCode, String Aadhaar, String BankName, String SelectedDeviceName,
            String Longitude, String Latitude, boolean IsDaily2FA) {
        return call("MantraPost2FA_iServeU1", new String[]{"UserKey", "TPin",
                "CapturedFingerPrintXML", "BankCode", "Aadhaar", "BankName", "SelectedDeviceName",
                "Longitude", "Latitude", "IsDaily2FA"},
                UserKey, TPin, CapturedFingerPrintXML, BankCode, Aadhaar, BankName,
                SelectedDeviceName, Longitude, Latitude, IsDaily2FA);
    }

    /**
     * Latitude before Longitude here, unlike the two above.
     */
    public String MantraPost2FA_NSDL1(String UserKey, String TPin, String CapturedFingerPrintXML,
            String BankCode, String Aadhaar, String BankName_SelectedDeviceName, String Latitude,
            String Longitude, boolean IsDaily2FA) {
        return call("MantraPost2FA_NSDL1", new String[]{"UserKey", "TPin", "CapturedFingerPrintXML",
                "BankCode", "Aadhaar", "BankName_SelectedDeviceName", "Latitude", "Longitude",
                "IsDaily2FA"},
                UserKey, TPin, CapturedFingerPrintXML, BankCode, Aadhaar,
                BankName_SelectedDeviceName, Latitude, Longitude, IsDaily2FA);
    }

    /**
     * No IsDaily2FA; SelectedDeviceName comes last, after Longitude and Latitude.
     */
    public String MantraPost2FA_PaySprint(String UserKey, String TPin,
            String CapturedFingerPrintXML, String BankCode, String Aadhaar, String BankName,
            String Longitude, String Latitude, String SelectedDeviceName) {
        return call("MantraPost2FA_PaySprint", new String[]{"UserKey", "TPin",
                "CapturedFingerPrintXML", "BankCode", "Aadhaar", "BankName", "Longitude",
                "Latitude", "SelectedDeviceName"},
                UserKey, TPin, CapturedFingerPrintXML, BankCode, Aadhaar, BankName, Longitude,
                Latitude, SelectedDeviceName);
    }

    /**
     * BioAuthType sits before IsDaily2FA, after the location.
     */
    public String MantraPost2FA_PAYTM3(String UserKey, String TPin, String CapturedFingerPrintXML,
            String BankCode, String Aadhaar, String BankName, String Longitude, String Latitude,
            String BioAuthType, boolean IsDaily2FA) {
        return call("MantraPost2FA_PAYTM3", new String[]{"UserKey", "TPin",
                "CapturedFingerPrintXML", "BankCode", "Aadhaar", "BankName", "Longitude",
                "Latitude", "BioAuthType", "IsDaily2FA"},
                UserKey, TPin, CapturedFingerPrintXML, BankCode, Aadhaar, BankName, Longitude,
                Latitude, BioAuthType, IsDaily2FA);
    }

    /**
     * Longitude before Latitude, then IsDaily2FA.
     */
    public String MantraPost2FA_Raltevik1(String UserKey, String TPin,
            String CapturedFingerPrintXML, String Aadhaar, String SelectedDeviceName,
            String Longitude, String Latitude, boolean IsDaily2FA) {
        return call("MantraPost2FA_Raltevik1", new String[]{"UserKey", "TPin",
                "CapturedFingerPrintXML", "Aadhaar", "SelectedDeviceName", "Longitude", "Latitude",
                "IsDaily2FA"},
                UserKey, TPin, CapturedFingerPrintXML, Aadhaar, SelectedDeviceName, Longitude,
                Latitude, IsDaily2FA);
    }

    /**
     * Same seven parameters as the mini-statement call below; only the operation name differs.
     */
    public String MantraPostBalanceEnquiry(String UserKey, String TPin, String FingerXML,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName) {
        return call("MantraPostBalanceEnquiry", new String[]{"UserKey", "TPin", "FingerXML",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName"},
                UserKey, TPin, FingerXML, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName);
    }

    public String MantraPostMiniStatement(String UserKey, String TPin, String FingerXML,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName) {
        return call("MantraPostMiniStatement", new String[]{"UserKey", "TPin", "FingerXML",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName"},
                UserKey, TPin, FingerXML, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName);
    }

    /**
     * The five located balance-enquiry operations here and the five located mini-statement ones
     * further down share these nine parameters in this order, with Latitude before Longitude.
     */
    public String MantraPostBalanceEnquiry_Raltevik(String UserKey, String TPin, String Xml,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName,
            String Latitude, String Longitude) {
        return call("MantraPostBalanceEnquiry_Raltevik", new String[]{"UserKey", "TPin", "Xml",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName", "Latitude",
                "Longitude"},
                UserKey, TPin, Xml, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName, Latitude,
                Longitude);
    }

    public String MantraPostBalanceEnquiry_NSDL(String UserKey, String TPin, String Xml,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName,
            String Latitude, String Longitude) {
        return call("MantraPostBalanceEnquiry_NSDL", new String[]{"UserKey", "TPin", "Xml",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName", "Latitude",
                "Longitude"},
                UserKey, TPin, Xml, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName, Latitude,
                Longitude);
    }

    public String MantraPostBalanceEnquiry_PaytmAEPS(String UserKey, String TPin, String Xml,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName,
            String Latitude, String Longitude) {
        return call("MantraPostBalanceEnquiry_PaytmAEPS", new String[]{"UserKey", "TPin", "Xml",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName", "Latitude",
                "Longitude"},
                UserKey, TPin, Xml, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName, Latitude,
                Longitude);
    }

    public String MantraPostBalanceEnquiry_iServeU(String UserKey, String TPin, String Xml,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName,
            String Latitude, String Longitude) {
        return call("MantraPostBalanceEnquiry_iServeU", new String[]{"UserKey", "TPin", "Xml",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName", "Latitude",
                "Longitude"},
                UserKey, TPin, Xml, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName, Latitude,
                Longitude);
    }

    public String MantraPostBalanceEnquiry_instantPay(String UserKey, String TPin, String Xml,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName,
            String Latitude, String Longitude) {
        return call("MantraPostBalanceEnquiry_instantPay", new String[]{"UserKey", "TPin", "Xml",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName", "Latitude",
                "Longitude"},
                UserKey, TPin, Xml, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName, Latitude,
                Longitude);
    }

    /**
     * Longitude before Latitude; the identity number goes under AadhaarNo and the phone number
     * under RemitterNo.
     */
    public String MantraPostCashWithdrawal_instantPay(String UserKey, String TPin,
            String CapturedFingerPrintXML, String BankNo, String AadhaarNo, String Amount,
            String RemitterNo, String BankName, String DeviceName, String Longitude, String Latitude) {
        return call("MantraPostCashWithdrawal_instantPay", new String[]{"UserKey", "TPin",
                "CapturedFingerPrintXML", "BankNo", "AadhaarNo", "Amount", "RemitterNo", "BankName",
                "DeviceName", "Longitude", "Latitude"},
                UserKey, TPin, CapturedFingerPrintXML, BankNo, AadhaarNo, Amount, RemitterNo,
                BankName, DeviceName, Longitude, Latitude);
    }

    /**
     * Same order as the method above, but the elements are named Aadhaar and RemitterNumber.
     */
    public String MantraPostCashWithdrawal_iServeU(String UserKey, String TPin,
            String CapturedFingerPrintXML, String BankNo, String Aadhaar, String Amount,
            String RemitterNumber, String BankName, String DeviceName, String Longitude,
            String Latitude) {
        return call("MantraPostCashWithdrawal_iServeU", new String[]{"UserKey", "TPin",
                "CapturedFingerPrintXML", "BankNo", "Aadhaar", "Amount", "RemitterNumber",
                "BankName", "DeviceName", "Longitude", "Latitude"},
                UserKey, TPin, CapturedFingerPrintXML, BankNo, Aadhaar, Amount, RemitterNumber,
                BankName, DeviceName, Longitude, Latitude);
    }

    /**
     * Latitude before Longitude, with the combined BankName_DeviceName element.
     */
    public String MantraPostCashWithdrawal_NSDL_New(String UserKey, String TPin,
            String CapturedFingerPrintXML, String BankNo, String Aadhaar, String Amount,
            String RemitterNumber, String BankName_DeviceName, String Latitude, String Longitude) {
        return call("MantraPostCashWithdrawal_NSDL_New", new String[]{"UserKey", "TPin",
                "CapturedFingerPrintXML", "BankNo", "Aadhaar", "Amount", "RemitterNumber",
                "BankName_DeviceName", "Latitude", "Longitude"},
                UserKey, TPin, CapturedFingerPrintXML, BankNo, Aadhaar, Amount, RemitterNumber,
                BankName_DeviceName, Latitude, Longitude);
    }

    /**
     * BioAuthReferenceId last, after Latitude and Longitude.
     */
    public String MantraPostCashWithdrawal_PaytmAEPS1(String UserKey, String TPin, String Xml,
            String BankNo, String Aadhaar, String Amount, String RemitterNumber,
            String BankName_DeviceName, String Latitude, String Longitude, String BioAuthReferenceId) {
        return call("MantraPostCashWithdrawal_PaytmAEPS1", new String[]{"UserKey", "TPin", "Xml",
                "BankNo", "Aadhaar", "Amount", "RemitterNumber", "BankName_DeviceName", "Latitude",
                "Longitude", "BioAuthReferenceId"},
                UserKey, TPin, Xml, BankNo, Aadhaar, Amount, RemitterNumber, BankName_DeviceName,
                Latitude, Longitude, BioAuthReferenceId);
    }

    /**
     * The fingerprint goes under FingerPrintXML, and DeviceName comes after the location, before
     * BioAuthReferenceId.
     */
    public String MantraPostCashWithdrawal_RaltevikNew(String UserKey, String TPin,
            String FingerPrintXML, String BankNo, String Aadhaar, String Amount,
            String RemitterNumber, String BankName, String Latitude, String Longitude,
            String DeviceName, String BioAuthReferenceId) {
        return call("MantraPostCashWithdrawal_RaltevikNew", new String[]{"UserKey", "TPin",
                "FingerPrintXML", "BankNo", "Aadhaar", "Amount", "RemitterNumber", "BankName",
                "Latitude", "Longitude", "DeviceName", "BioAuthReferenceId"},
                UserKey, TPin, FingerPrintXML, BankNo, Aadhaar, Amount, RemitterNumber, BankName,
                Latitude, Longitude, DeviceName, BioAuthReferenceId);
    }

    /**
     * Same nine parameters as the balance-enquiry variants above.
     */
    public String MantraPostMiniStatement_Raltevik(String UserKey, String TPin, String Xml,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName,
            String Latitude, String Longitude) {
        return call("MantraPostMiniStatement_Raltevik", new String[]{"UserKey", "TPin", "Xml",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName", "Latitude",
                "Longitude"},
                UserKey, TPin, Xml, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName, Latitude,
                Longitude);
    }

    public String MantraPostMiniStatement_NSDL(String UserKey, String TPin, String Xml,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName,
            String Latitude, String Longitude) {
        return call("MantraPostMiniStatement_NSDL", new String[]{"UserKey", "TPin", "Xml",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName", "Latitude",
                "Longitude"},
                UserKey, TPin, Xml, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName, Latitude,
                Longitude);
    }

    public String MantraPostMiniStatement_PaytmAEPS(String UserKey, String TPin, String Xml,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName,
            String Latitude, String Longitude) {
        return call("MantraPostMiniStatement_PaytmAEPS", new String[]{"UserKey", "TPin", "Xml",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName", "Latitude",
                "Longitude"},
                UserKey, TPin, Xml, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName, Latitude,
                Longitude);
    }

    public String MantraPostMiniStatement_iServeU(String UserKey, String TPin, String Xml,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName,
            String Latitude, String Longitude) {
        return call("MantraPostMiniStatement_iServeU", new String[]{"UserKey", "TPin", "Xml",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName", "Latitude",
                "Longitude"},
                UserKey, TPin, Xml, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName, Latitude,
                Longitude);
    }

    public String MantraPostMiniStatement_instantPay(String UserKey, String TPin, String Xml,
            String BankNo, String Aadhaar, String RemitterNumber, String BankName_DeviceName,
            String Latitude, String Longitude) {
        return call("MantraPostMiniStatement_instantPay", new String[]{"UserKey", "TPin", "Xml",
                "BankNo", "Aadhaar", "RemitterNumber", "BankName_DeviceName", "Latitude",
                "Longitude"},
                UserKey, TPin, Xml, BankNo, Aadhaar, RemitterNumber, BankName_DeviceName, Latitude,
                Longitude);
    }

    /**
     * Only UserKey and TPin.
     */
    public String MatmKycDetailsGet(String UserKey, String TPin) {
        return call("MatmKycDetailsGet", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String MatmKycUpdateStatus(String UserKey, String TPin) {
        return call("MatmKycUpdateStatus", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Only UserKey and TPin.
     */
    public String Mymargins(String UserKey, String TPin) {
        return call("Mymargins", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Date range then LastSrNo.
     */
    public String MyRefunds(String UserKey, String TPin, String StartDate, String EndDate,
            String LastSrNo) {
        return call("MyRefunds", new String[]{"UserKey", "TPin", "StartDate", "EndDate",
                "LastSrNo"},
                UserKey, TPin, StartDate, EndDate, LastSrNo);
    }

    /**
     * Same ten parameters as another add-beneficiary operation further down; only the operation
     * name differs.
     */
    public String nsdlkyc_AddBenef(String UserKey, String TPin, String Name, String BankCode,
            String IFSC, String Account, String RemitterMobile, String BankName, String SenderID,
            String Verify) {
        return call("nsdlkyc_AddBenef", new String[]{"UserKey", "TPin", "Name", "BankCode", "IFSC",
                "Account", "RemitterMobile", "BankName", "SenderID", "Verify"},
                UserKey, TPin, Name, BankCode, IFSC, Account, RemitterMobile, BankName, SenderID,
                Verify);
    }

    /**
     * RemitterMobile then SenderID.
     */
    public String nsdlkyc_GetBenef(String UserKey, String TPin, String RemitterMobile,
            String SenderID) {
        return call("nsdlkyc_GetBenef", new String[]{"UserKey", "TPin", "RemitterMobile",
                "SenderID"}, UserKey, TPin, RemitterMobile, SenderID);
    }

    public String nsdlkyc_checkRemitter(String UserKey, String TPin, String RemitterMobile) {
        return call("nsdlkyc_checkRemitter", new String[]{"UserKey", "TPin", "RemitterMobile"},
                UserKey, TPin, RemitterMobile);
    }

    /**
     * The name goes under RMName.
     */
    public String nsdlkyc_insertRemitter(String UserKey, String TPin, String RemitterMobile,
            String RMName) {
        return call("nsdlkyc_insertRemitter", new String[]{"UserKey", "TPin", "RemitterMobile",
                "RMName"},
                UserKey, TPin, RemitterMobile, RMName);
    }

    /**
     * UserID before UserKey, and no TPin.
     */
    public String nsdlkyc_isWhiteListed(String UserID, String UserKey) {
        return call("nsdlkyc_isWhiteListed", new String[]{"UserID", "UserKey"},
                UserID, UserKey);
    }

    public String nsdlkyc_SearchByAccount(String UserKey, String TPin, String SearchNumber) {
        return call("nsdlkyc_SearchByAccount", new String[]{"UserKey", "TPin", "SearchNumber"},
                UserKey, TPin, SearchNumber);
    }

    /**
     * Param5 under its literal name after the date range.
     */
    public String nsdlkyc_SearchByDate(String UserKey, String TPin, String StartDate,
            String EndDate, String Param5) {
        return call("nsdlkyc_SearchByDate", new String[]{"UserKey", "TPin", "StartDate", "EndDate",
                "Param5"},
                UserKey, TPin, StartDate, EndDate, Param5);
    }

    public String nsdlkyc_SearchByRemitter(String UserKey, String TPin, String SearchNumber) {
        return call("nsdlkyc_SearchByRemitter", new String[]{"UserKey", "TPin", "SearchNumber"},
                UserKey, TPin, SearchNumber);
    }

    /**
     * Eleven strings with RemitterName last, after BankCode.
     */
    public String nsdlKyc_ShowConfirmation(String UserKey, String TPin, String RemitterMob,
            String Amount, String BenefName, String Bank, String Account, String Channel,
            String Ifsc, String BankCode, String RemitterName) {
        return call("nsdlKyc_ShowConfirmation", new String[]{"UserKey", "TPin", "RemitterMob",
                "Amount", "BenefName", "Bank", "Account", "Channel", "Ifsc", "BankCode",
                "RemitterName"},
                UserKey, TPin, RemitterMob, Amount, BenefName, Bank, Account, Channel, Ifsc,
                BankCode, RemitterName);
    }

    /**
     * Thirteen strings; SenderID and BeneficiaryID come before RemitterName.
     */
    public String nsdlkyc_TransferMoney(String UserKey, String TPin, String RemitterMobile,
            String Amount, String BeneficiaryName, String Bank, String AccountNumber,
            String Channel, String Ifsc, String BankCode, String SenderID, String BeneficiaryID,
            String RemitterName) {
        return call("nsdlkyc_TransferMoney", new String[]{"UserKey", "TPin", "RemitterMobile",
                "Amount", "BeneficiaryName", "Bank", "AccountNumber", "Channel", "Ifsc", "BankCode",
                "SenderID", "BeneficiaryID", "RemitterName"},
                UserKey, TPin, RemitterMobile, Amount, BeneficiaryName, Bank, AccountNumber,
                Channel, Ifsc, BankCode, SenderID, BeneficiaryID, RemitterName);
    }

    /**
     * Param5 under its literal name after RemitterId.
     */
    public String nsdlkyc_updateRemitter(String UserKey, String TPin, String RemitterMobile,
            String RemitterId, String Param5) {
        return call("nsdlkyc_updateRemitter", new String[]{"UserKey", "TPin", "RemitterMobile",
                "RemitterId", "Param5"},
                UserKey, TPin, RemitterMobile, RemitterId, Param5);
    }

    public String OperatorForSearchByDate(String UserKey, String TPin) {
        return call("OperatorForSearchByDate", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * CustEmailId, Amount, PlanID, ProdCode and ProdKey follow CustMobile.
     */
    public String ott_RechargeIt(String UserKey, String TPin, String CustMobile, String CustEmailId,
            String Amount, String PlanID, String ProdCode, String ProdKey) {
        return call("ott_RechargeIt", new String[]{"UserKey", "TPin", "CustMobile", "CustEmailId",
                "Amount", "PlanID", "ProdCode", "ProdKey"},
                UserKey, TPin, CustMobile, CustEmailId, Amount, PlanID, ProdCode, ProdKey);
    }

    /**
     * Only UserKey and TPin.
     */
    public String ott_ShowPlans(String UserKey, String TPin) {
        return call("ott_ShowPlans", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String oxy_AddBenef(String UserKey, String TPin, String Name, String BankCode,
            String IFSC, String Account, String RemitterMobile, String BankName, String SenderID,
            String Verify) {
        return call("oxy_AddBenef", new String[]{"UserKey", "TPin", "Name", "BankCode", "IFSC",
                "Account", "RemitterMobile", "BankName", "SenderID", "Verify"},
                UserKey, TPin, Name, BankCode, IFSC, Account, RemitterMobile, BankName, SenderID,
                Verify);
    }

    /**
     * The add call above plus OTP and OTPState at the end.
     */
    public String oxy_AddBenefWithOtp(String UserKey, String TPin, String Name, String BankCode,
            String IFSC, String Account, String RemitterMobile, String BankName, String SenderID,
            String Verify, String OTP, String OTPState) {
        return call("oxy_AddBenefWithOtp", new String[]{"UserKey", "TPin", "Name", "BankCode",
                "IFSC", "Account", "RemitterMobile", "BankName", "SenderID", "Verify", "OTP",
                "OTPState"},
                UserKey, TPin, Name, BankCode, IFSC, Account, RemitterMobile, BankName, SenderID,
                Verify, OTP, OTPState);
    }

    /**
     * RemitterMobile then SenderID.
     */
    public String oxy_GetBenef(String UserKey, String TPin, String RemitterMobile,
            String SenderID) {
        return call("oxy_GetBenef", new String[]{"UserKey", "TPin", "RemitterMobile",
                "SenderID"}, UserKey, TPin, RemitterMobile, SenderID);
    }

    public String oxy_CheckRemitterRegistration(String UserKey, String TPin, String RemitterMobile) {
        return call("oxy_CheckRemitterRegistration", new String[]{"UserKey", "TPin",
                "RemitterMobile"},
                UserKey, TPin, RemitterMobile);
    }

    /**
     * Same three parameters as the method above; only the operation name differs.
     */
    public String oxy_CheckRemitterRegistration_Online(String UserKey, String TPin,
            String RemitterMobile) {
        return call("oxy_CheckRemitterRegistration_Online", new String[]{"UserKey", "TPin",
                "RemitterMobile"},
                UserKey, TPin, RemitterMobile);
    }

    /**
     * TxnInvoiceID, TransCode, Amount, TransID and BenefName.
     */
    public String oxy_checkStatus(String UserKey, String TPin, String TxnInvoiceID,
            String TransCode, String Amount, String TransID, String BenefName) {
        return call("oxy_checkStatus", new String[]{"UserKey", "TPin", "TxnInvoiceID", "TransCode",
                "Amount", "TransID", "BenefName"},
                UserKey, TPin, TxnInvoiceID, TransCode, Amount, TransID, BenefName);
    }

    /**
     * The phone number goes under RemitterMob.
     */
    public String oxy_DeleteRemitter(String UserKey, String TPin, String RemitterMob,
            String SenderID) {
        return call("oxy_DeleteRemitter", new String[]{"UserKey", "TPin", "RemitterMob",
                "SenderID"},
                UserKey, TPin, RemitterMob, SenderID);
    }

    /**
     * Eight strings; the online variant below sends the same values under OTP, State,
     * AadhaarNumber and MPIN.
     */
    public String oxy_RegisterRemitter(String UserKey, String TPin, String RemitterMobile,
            String RemitterName, String RemitterOtp, String OtpState, String RemitterAadhaar,
            String OxyMpin) {
        return call("oxy_RegisterRemitter", new String[]{"UserKey", "TPin", "RemitterMobile",
                "RemitterName", "RemitterOtp", "OtpState", "RemitterAadhaar", "OxyMpin"},
                UserKey, TPin, RemitterMobile, RemitterName, RemitterOtp, OtpState, RemitterAadhaar,
                OxyMpin);
    }

    public String oxy_RegisterRemitter_Online(String UserKey, String TPin, String RemitterMobile,
            String RemitterName, String OTP, String State, String AadhaarNumber, String MPIN) {
        return call("oxy_RegisterRemitter_Online", new String[]{"UserKey", "TPin", "RemitterMobile",
                "RemitterName", "OTP", "State", "AadhaarNumber", "MPIN"},
                UserKey, TPin, RemitterMobile, RemitterName, OTP, State, AadhaarNumber, MPIN);
    }

    /**
     * RemitterMobile only.
     */
    public String oxy_sendOtpToDoSomething(String UserKey, String TPin, String RemitterMobile) {
        return call("oxy_sendOtpToDoSomething", new String[]{"UserKey", "TPin", "RemitterMobile"},
                UserKey, TPin, RemitterMobile);
    }

    /**
     * Ten strings, from RemitterMob to BankCode.
     */
    public String oxy_ShowConfirmation(String UserKey, String TPin, String RemitterMob,
            String Amount, String Name, String Bank, String Account, String Channel, String Ifsc,
            String BankCode) {
        return call("oxy_ShowConfirmation", new String[]{"UserKey", "TPin", "RemitterMob", "Amount",
                "Name", "Bank", "Account", "Channel", "Ifsc", "BankCode"},
                UserKey, TPin, RemitterMob, Amount, Name, Bank, Account, Channel, Ifsc, BankCode);
    }

    /**
     * Fourteen strings ending in Otp and StateFromOTP.
     */
    public String oxy_TransferMoneyNew(String UserKey, String TPin, String RemitterMobile,
            String Amount, String BeneficiaryName, String Bank, String AccountNumber,
            String Channel, String Ifsc, String BankCode, String SenderID, String BeneficiaryID,
            String Otp, String StateFromOTP) {
        return call("oxy_TransferMoneyNew", new String[]{"UserKey", "TPin", "RemitterMobile",
                "Amount", "BeneficiaryName", "Bank", "AccountNumber", "Channel", "Ifsc", "BankCode",
                "SenderID", "BeneficiaryID", "Otp", "StateFromOTP"},
                UserKey, TPin, RemitterMobile, Amount, BeneficiaryName, Bank, AccountNumber,
                Channel, Ifsc, BankCode, SenderID, BeneficiaryID, Otp, StateFromOTP);
    }

    /**
     * Same four parameters as the next method, including the element named Pan.
     */
    public String oxy_uploadPanDoc(String UserKey, String TPin, String RemitterMob, String Pan) {
        return call("oxy_uploadPanDoc", new String[]{"UserKey", "TPin", "RemitterMob", "Pan"},
                UserKey, TPin, RemitterMob, Pan);
    }

    public String oxy_uploadRemitterDoc(String UserKey, String TPin, String RemitterMob, String Pan) {
        return call("oxy_uploadRemitterDoc", new String[]{"UserKey", "TPin", "RemitterMob", "Pan"},
                UserKey, TPin, RemitterMob, Pan);
    }

    /**
     * CaNumber, CustomerMob, ProdKey, then Amount.
     */
    public String payBill(String UserKey, String TPin, String CaNumber, String CustomerMob,
            String ProdKey, String Amount) {
        return call("payBill", new String[]{"UserKey", "TPin", "CaNumber", "CustomerMob", "ProdKey",
                "Amount"},
                UserKey, TPin, CaNumber, CustomerMob, ProdKey, Amount);
    }

    /**
     * The gas fetch call's parameters plus FetchID.
     */
    public String PayGasBBPS(String UserKey, String TPin, String CaNumber, String ProdKey,
            String Amount, String FetchID) {
        return call("PayGasBBPS", new String[]{"UserKey", "TPin", "CaNumber", "ProdKey", "Amount",
                "FetchID"},
                UserKey, TPin, CaNumber, ProdKey, Amount, FetchID);
    }

    /**
     * DOB is in capitals here, where FetchLIP3 sent Dob.
     */
    public String PayLIP3(String UserKey, String TPin, String CaNumber, String ProdKey,
            String Amount, String FetchID, String Email, String DOB) {
        return call("PayLIP3", new String[]{"UserKey", "TPin", "CaNumber", "ProdKey", "Amount",
                "FetchID", "Email", "DOB"},
                UserKey, TPin, CaNumber, ProdKey, Amount, FetchID, Email, DOB);
    }

    /**
     * Twelve strings with Latitude before Longitude, and Fid last.
     */
    public String paysprint_AadhaarPay(String UserKey, String TPin, String BankRefID,
            String AadhaarCard, String Amount, String MobileNumber, String Param7, String Latitude,
            String Longitude, String DeviceType, String BankName, String Fid) {
        return call("paysprint_AadhaarPay", new String[]{"UserKey", "TPin", "BankRefID",
                "AadhaarCard", "Amount", "MobileNumber", "Param7", "Latitude", "Longitude",
                "DeviceType", "BankName", "Fid"},
                UserKey, TPin, BankRefID, AadhaarCard, Amount, MobileNumber, Param7, Latitude,
                Longitude, DeviceType, BankName, Fid);
    }

    /**
     * Only UserKey and TPin.
     */
    public String paysprint_checkOnBoarding(String UserKey, String TPin) {
        return call("paysprint_checkOnBoarding", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Thirteen strings ending in Xml and BioAuthReferenceId.
     */
    public String paysprint_DoAepsTxn1(String UserKey, String TPin, String BankNo, String Aadhaar,
            String Amount, String RemitterNumber, String Param7, String Latitude, String Longitude,
            String DeviceName, String BankName, String Xml, String BioAuthReferenceId) {
        return call("paysprint_DoAepsTxn1", new String[]{"UserKey", "TPin", "BankNo", "Aadhaar",
                "Amount", "RemitterNumber", "Param7", "Latitude", "Longitude", "DeviceName",
                "BankName", "Xml", "BioAuthReferenceId"},
                UserKey, TPin, BankNo, Aadhaar, Amount, RemitterNumber, Param7, Latitude, Longitude,
                DeviceName, BankName, Xml, BioAuthReferenceId);
    }

    /**
     * SelectedDeviceTypeId comes before the fingerprint XML.
     */
    public String paysprint_DoCW2FA(String UserKey, String TPin, String Aadhaar, String Latitude,
            String Longitude, String SelectedDeviceTypeId, String CapturedFingerPrintXML) {
        return call("paysprint_DoCW2FA", new String[]{"UserKey", "TPin", "Aadhaar", "Latitude",
                "Longitude", "SelectedDeviceTypeId", "CapturedFingerPrintXML"},
                UserKey, TPin, Aadhaar, Latitude, Longitude, SelectedDeviceTypeId,
                CapturedFingerPrintXML);
    }

    /**
     * Only TransCode: no login parameters.
     */
    public String Paytm2FA_GetCallBack1(String TransCode) {
        return call("Paytm2FA_GetCallBack1", new String[]{"TransCode"},
                TransCode);
    }

    public String PaytmOtherBeneficiaries(String UserKey, String TPin, String RemitterMobile) {
        return call("PaytmOtherBeneficiaries", new String[]{"UserKey", "TPin", "RemitterMobile"},
                UserKey, TPin, RemitterMobile);
    }

    /**
     * Amount comes before the wallet number.
     */
    public String PaytmWalletMethod1SendOTP(String UserKey, String TPin, String Amount,
            String PaytmNumber) {
        return call("PaytmWalletMethod1SendOTP", new String[]{"UserKey", "TPin", "Amount",
                "PaytmNumber"},
                UserKey, TPin, Amount, PaytmNumber);
    }

    /**
     * UniqueID then OTP.
     */
    public String PaytmWalletMethod2Confirm(String UserKey, String TPin, String UniqueID, String OTP) {
        return call("PaytmWalletMethod2Confirm", new String[]{"UserKey", "TPin", "UniqueID", "OTP"},
                UserKey, TPin, UniqueID, OTP);
    }

    /**
     * Account and ImageID are added to the fetch shape, with FetchID between Amount and ImageID.
     */
    public String PayUtiliyBBPS2(String UserKey, String TPin, String CaNumber, String ProdKey,
            String Account, String Amount, String FetchID, String ImageID) {
        return call("PayUtiliyBBPS2", new String[]{"UserKey", "TPin", "CaNumber", "ProdKey",
                "Account", "Amount", "FetchID", "ImageID"},
                UserKey, TPin, CaNumber, ProdKey, Account, Amount, FetchID, ImageID);
    }

    /**
     * Same parameters as PayGasBBPS above.
     */
    public String PayWaterBBPS(String UserKey, String TPin, String CaNumber, String ProdKey,
            String Amount, String FetchID) {
        return call("PayWaterBBPS", new String[]{"UserKey", "TPin", "CaNumber", "ProdKey", "Amount",
                "FetchID"},
                UserKey, TPin, CaNumber, ProdKey, Amount, FetchID);
    }

    public String QRCodeAskAmount(String UserKey, String TPin) {
        return call("QRCodeAskAmount", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Amount only.
     */
    public String QRCodeGetImage(String UserKey, String TPin, String Amount) {
        return call("QRCodeGetImage", new String[]{"UserKey", "TPin", "Amount"},
                UserKey, TPin, Amount);
    }

    public String QRCodeGetImageNonRetailer(String UserKey, String TPin) {
        return call("QRCodeGetImageNonRetailer", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String RalteVikCheckMatmPosOnboarding(String UserKey, String TPin) {
        return call("RalteVikCheckMatmPosOnboarding", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * TransCode then RequestJSON.
     */
    public String RalteVikTxnRequestInsert(String UserKey, String TPin, String TransCode,
            String RequestJSON) {
        return call("RalteVikTxnRequestInsert", new String[]{"UserKey", "TPin", "TransCode",
                "RequestJSON"},
                UserKey, TPin, TransCode, RequestJSON);
    }

    /**
     * DeviceSerialNumber only.
     */
    public String RalteVikUpdateTerminalStatus(String UserKey, String TPin,
            String DeviceSerialNumber) {
        return call("RalteVikUpdateTerminalStatus", new String[]{"UserKey", "TPin",
                "DeviceSerialNumber"},
                UserKey, TPin, DeviceSerialNumber);
    }

    /**
     * Same five parameters as ConfirmRedeemToBank1 above.
     */
    public String RedeemToBank1(String UserKey, String TPin, String Amount, String Channel,
            String BankSrNo) {
        return call("RedeemToBank1", new String[]{"UserKey", "TPin", "Amount", "Channel",
                "BankSrNo"},
                UserKey, TPin, Amount, Channel, BankSrNo);
    }

    public String RedeemToBankGetTop(String UserKey, String TPin) {
        return call("RedeemToBankGetTop", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * RedeemToDistributor, RedeemToTrading and SendToDistributor each take UserKey, TPin and
     * Amount.
     */
    public String RedeemToDistributor(String UserKey, String TPin, String Amount) {
        return call("RedeemToDistributor", new String[]{"UserKey", "TPin", "Amount"},
                UserKey, TPin, Amount);
    }

    /**
     * Each GetTop operation takes only the login pair.
     */
    public String RedeemToDistributorGetTop(String UserKey, String TPin) {
        return call("RedeemToDistributorGetTop", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String RedeemToTrading(String UserKey, String TPin, String Amount) {
        return call("RedeemToTrading", new String[]{"UserKey", "TPin", "Amount"},
                UserKey, TPin, Amount);
    }

    public String RedeemToTradingGetTop(String UserKey, String TPin) {
        return call("RedeemToTradingGetTop", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * UserID then DeviceSerialNumber.
     */
    public String rennetixMAtmDeviceInsert(String UserKey, String TPin, String UserID,
            String DeviceSerialNumber) {
        return call("rennetixMAtmDeviceInsert", new String[]{"UserKey", "TPin", "UserID",
                "DeviceSerialNumber"},
                UserKey, TPin, UserID, DeviceSerialNumber);
    }

    /**
     * TransCode then RequestJSON.
     */
    public String RennetixRequest1(String UserKey, String TPin, String TransCode, String RequestJSON) {
        return call("RennetixRequest1", new String[]{"UserKey", "TPin", "TransCode", "RequestJSON"},
                UserKey, TPin, TransCode, RequestJSON);
    }

    /**
     * Eleven strings; RequestJSON is last here, though the request call above sends it fourth.
     */
    public String RennetixResponseNew(String UserKey, String TPin, String Amount,
            String ServiceType, String ResponseJSON, String Result_qpos, String Reason,
            String ReasonCode, String TransactionID, String TransCode, String RequestJSON) {
        return call("RennetixResponseNew", new String[]{"UserKey", "TPin", "Amount", "ServiceType",
                "ResponseJSON", "Result_qpos", "Reason", "ReasonCode", "TransactionID", "TransCode",
                "RequestJSON"},
                UserKey, TPin, Amount, ServiceType, ResponseJSON, Result_qpos, Reason, ReasonCode,
                TransactionID, TransCode, RequestJSON);
    }

    /**
     * VoidTxnID, VoidTxnDetails and VoidResponse after UserID.
     */
    public String RennetixVoidTxn(String UserKey, String TPin, String UserID, String VoidTxnID,
            String VoidTxnDetails, String VoidResponse) {
        return call("RennetixVoidTxn", new String[]{"UserKey", "TPin", "UserID", "VoidTxnID",
                "VoidTxnDetails", "VoidResponse"},
                UserKey, TPin, UserID, VoidTxnID, VoidTxnDetails, VoidResponse);
    }

    /**
     * Mobile only.
     */
    public String ResendOTPCustomer(String UserKey, String TPin, String Mobile) {
        return call("ResendOTPCustomer", new String[]{"UserKey", "TPin", "Mobile"},
                UserKey, TPin, Mobile);
    }

    /**
     * Start and end date after the login pair.
     */
    public String RetailerValueTransfers(String UserKey, String TPin, String StartDate,
            String EndDate) {
        return call("RetailerValueTransfers", new String[]{"UserKey", "TPin", "StartDate",
                "EndDate"},
                UserKey, TPin, StartDate, EndDate);
    }

    /**
     * Fourteen strings, including the counts NoOfAdult, NoOfChildren and NoOfInfants, which the
     * caller must already have turned into text.
     */
    public String searchFlight(String UserKey, String TPin, String FromCodeName,
            String DestinationCodeName, String FromCode, String DestinationCode,
            String DepartureFullDate, String ReturnFullDate, String RoundTrip, String NoOfAdult,
            String NoOfChildren, String NoOfInfants, String FlightClass, String PreferredAirline) {
        return call("searchFlight", new String[]{"UserKey", "TPin", "FromCodeName",
                "DestinationCodeName", "FromCode", "DestinationCode", "DepartureFullDate",
                "ReturnFullDate", "RoundTrip", "NoOfAdult", "NoOfChildren", "NoOfInfants",
                "FlightClass", "PreferredAirline"},
                UserKey, TPin, FromCodeName, DestinationCodeName, FromCode, DestinationCode,
                DepartureFullDate, ReturnFullDate, RoundTrip, NoOfAdult, NoOfChildren, NoOfInfants,
                FlightClass, PreferredAirline);
    }

    /**
     * PostalCode only.
     */
    public String searchPostalCode(String UserKey, String TPin, String PostalCode) {
        return call("searchPostalCode", new String[]{"UserKey", "TPin", "PostalCode"},
                UserKey, TPin, PostalCode);
    }

    public String SearchTransactionByCustomerNumber(String UserKey, String TPin, String Number) {
        return call("SearchTransactionByCustomerNumber", new String[]{"UserKey", "TPin", "Number"},
                UserKey, TPin, Number);
    }

    /**
     * SearcNumber keeps that spelling as the element name.
     */
    public String SearchTransactionByCustomerNumberDate(String UserKey, String TPin,
            String SearcNumber, String StartDate) {
        return call("SearchTransactionByCustomerNumberDate", new String[]{"UserKey", "TPin",
                "SearcNumber", "StartDate"},
                UserKey, TPin, SearcNumber, StartDate);
    }

    public String SearchTransactionByDate(String UserKey, String TPin, String StartDate,
            String EndDate) {
        return call("SearchTransactionByDate", new String[]{"UserKey", "TPin", "StartDate",
                "EndDate"},
                UserKey, TPin, StartDate, EndDate);
    }

    /**
     * ProdKey is an int here, passed boxed, while other operations send ProdKey as a String.
     */
    public String SearchTransactionByDateAndOperator(String UserKey, String TPin, String StartDate,
            String EndDate, String LastSrNo, int ProdKey) {
        return call("SearchTransactionByDateAndOperator", new String[]{"UserKey", "TPin",
                "StartDate", "EndDate", "LastSrNo", "ProdKey"},
                UserKey, TPin, StartDate, EndDate, LastSrNo, ProdKey);
    }

    /**
     * Date range then LastSrNo.
     */
    public String SearchTransactionByDateShowMore(String UserKey, String TPin, String StartDate,
            String EndDate, String LastSrNo) {
        return call("SearchTransactionByDateShowMore", new String[]{"UserKey", "TPin", "StartDate",
                "EndDate", "LastSrNo"},
                UserKey, TPin, StartDate, EndDate, LastSrNo);
    }

    public String SearchTransactionByRemitter(String UserKey, String TPin, String Number) {
        return call("SearchTransactionByRemitter", new String[]{"UserKey", "TPin", "Number"},
                UserKey, TPin, Number);
    }

    /**
     * No login pair: only UserID.
     */
    public String SendOtpForResetPassword(String UserID) {
        return call("SendOtpForResetPassword", new String[]{"UserID"},
                UserID);
    }

    public String SendToDistributor(String UserKey, String TPin, String Amount) {
        return call("SendToDistributor", new String[]{"UserKey", "TPin", "Amount"},
                UserKey, TPin, Amount);
    }

    /**
     * RemittanceRession keeps that spelling as the element name.
     */
    public String SendTransaction(String UserKey, String TPin, String CustomerID, String ReceiverID,
            String RemitterMobile, String Amount, String OTPProcessID, String Otp,
            String RemittanceRession) {
        return call("SendTransaction", new String[]{"UserKey", "TPin", "CustomerID", "ReceiverID",
                "RemitterMobile", "Amount", "OTPProcessID", "Otp", "RemittanceRession"},
                UserKey, TPin, CustomerID, ReceiverID, RemitterMobile, Amount, OTPProcessID, Otp,
                RemittanceRession);
    }

    /**
     * PaymentMode comes before Amount.
     */
    public String SendTransactionOTP(String UserKey, String TPin, String CustomerID,
            String ReceiverID, String RemitterMobile, String PaymentMode, String Amount) {
        return call("SendTransactionOTP", new String[]{"UserKey", "TPin", "CustomerID",
                "ReceiverID", "RemitterMobile", "PaymentMode", "Amount"},
                UserKey, TPin, CustomerID, ReceiverID, RemitterMobile, PaymentMode, Amount);
    }

    public String settlement_pending(String UserKey, String TPin) {
        return call("settlement_pending", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Start and end date after the login pair.
     */
    public String settlement_processed(String UserKey, String TPin, String StartDate, String EndDate) {
        return call("settlement_processed", new String[]{"UserKey", "TPin", "StartDate", "EndDate"},
                UserKey, TPin, StartDate, EndDate);
    }

    public String showBankDetails1(String UserKey, String TPin) {
        return call("showBankDetails1", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * Amount then PaymentMode.
     */
    public String ShowConfirmation(String UserKey, String TPin, String Amount, String PaymentMode) {
        return call("ShowConfirmation", new String[]{"UserKey", "TPin", "Amount", "PaymentMode"},
                UserKey, TPin, Amount, PaymentMode);
    }

    /**
     * Start and end date after the login pair.
     */
    public String ShowEarnings(String UserKey, String TPin, String StartDate, String EndDate) {
        return call("ShowEarnings", new String[]{"UserKey", "TPin", "StartDate", "EndDate"},
                UserKey, TPin, StartDate, EndDate);
    }

    public String ShowTickerMessages(String UserKey, String TPin) {
        return call("ShowTickerMessages", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    public String SMSLog(String UserKey, String TPin) {
        return call("SMSLog", new String[]{"UserKey", "TPin"},
                UserKey, TPin);
    }

    /**
     * TransCode only.
     */
    public String SubmitComplaint(String UserKey, String TPin, String TransCode) {
        return call("SubmitComplaint", new String[]{"UserKey", "TPin", "TransCode"},
                UserKey, TPin, TransCode);
    }

    /**
     * PanCard, then first and last name.
     */
    public String submitPanCard(String UserKey, String TPin, String PanCard, String FirstName,
            String LastName) {
        return call("submitPanCard", new String[]{"UserKey", "TPin", "PanCard", "FirstName",
                "LastName"},
                UserKey, TPin, PanCard, FirstName, LastName);
    }

    /**
     * TPin last, after LoanAccount and AmountCollected.
     */
    public String SwiggyFetchDetails(String UserKey, String LoanAccount, String AmountCollected,
            String TPin) {
        return call("SwiggyFetchDetails", new String[]{"UserKey", "LoanAccount", "AmountCollected",
                "TPin"},
                UserKey, LoanAccount, AmountCollected, TPin);
    }

    /**
     * Pid_data and BranchCode before PartnerUniqueRefNo.
     */
    public String uniquerefstatus(String UserKey, String TPin, String Source, String Pid_data,
            String BranchCode, String PartnerUniqueRefNo) {
        return call("uniquerefstatus", new String[]{"UserKey", "TPin", "Source", "Pid_data",
                "BranchCode", "PartnerUniqueRefNo"},
                UserKey, TPin, Source, Pid_data, BranchCode, PartnerUniqueRefNo);
    }

    /**
     * Nine strings; the account number goes as Acc and the IFSC as Ifs, with Type last.
     */
    public String UpdateBankDetails2(String UserKey, String TPin, String Acc, String BankName,
            String Ifs, String AccType, String Holder, String BankSrNo, String Type) {
        return call("UpdateBankDetails2", new String[]{"UserKey", "TPin", "Acc", "BankName", "Ifs",
                "AccType", "Holder", "BankSrNo", "Type"},
                UserKey, TPin, Acc, BankName, Ifs, AccType, Holder, BankSrNo, Type);
    }

    /**
     * Preference only.
     */
    public String UpdateDMTPreference(String UserKey, String TPin, String Preference) {
        return call("UpdateDMTPreference", new String[]{"UserKey", "TPin", "Preference"},
                UserKey, TPin, Preference);
    }

    /**
     * POstOfficeJSON keeps that capitalisation as the element name.
     */
    public String UpdatePostalCode(String UserKey, String TPin, String UserID, String PostalCode,
            String POstOfficeJSON) {
        return call("UpdatePostalCode", new String[]{"UserKey", "TPin", "UserID", "PostalCode",
                "POstOfficeJSON"},
                UserKey, TPin, UserID, PostalCode, POstOfficeJSON);
    }

    /**
     * The preference goes under the element name DmtPipeName.
     */
    public String UpdateUserAepsPreference(String UserKey, String TPin, String UserID,
            String DmtPipeName) {
        return call("UpdateUserAepsPreference", new String[]{"UserKey", "TPin", "UserID",
                "DmtPipeName"},
                UserKey, TPin, UserID, DmtPipeName);
    }

    /**
     * File1 is sent as a string inside the SOAP body, after File1Name; Param4 is sent under its
     * literal name.
     */
    public String UploadRemitterDocuments(String UserKey, String TPin, String CustomerId,
            String Param4, String Bottom_idType, String File1Name, String File1) {
        return call("UploadRemitterDocuments", new String[]{"UserKey", "TPin", "CustomerId",
                "Param4", "Bottom_idType", "File1Name", "File1"},
                UserKey, TPin, CustomerId, Param4, Bottom_idType, File1Name, File1);
    }

    /**
     * CaNumber, CustomerMob, ProdKey; no Amount.
     */
    public String UtilityBill(String UserKey, String TPin, String CaNumber, String CustomerMob,
            String ProdKey) {
        return call("UtilityBill", new String[]{"UserKey", "TPin", "CaNumber", "CustomerMob",
                "ProdKey"},
                UserKey, TPin, CaNumber, CustomerMob, ProdKey);
    }

    /**
     * No login parameters.
     */
    public String validateAaadhaar(String BranchCode, String PartnerUniqueRefNo) {
        return call("validateAaadhaar", new String[]{"BranchCode", "PartnerUniqueRefNo"},
                BranchCode, PartnerUniqueRefNo);
    }

    /**
     * SrNo only.
     */
    public String VerifyBankDetails(String UserKey, String TPin, String SrNo) {
        return call("VerifyBankDetails", new String[]{"UserKey", "TPin", "SrNo"},
                UserKey, TPin, SrNo);
    }

    /**
     * OtpCode then Otp.
     */
    public String VerifyCust(String UserKey, String TPin, String OtpCode, String Otp) {
        return call("VerifyCust", new String[]{"UserKey", "TPin", "OtpCode", "Otp"},
                UserKey, TPin, OtpCode, Otp);
    }

    /**
     * OtpReferenceID and Hash come before Otp.
     */
    public String VerifyEkyc_instantPay(String UserKey, String TPin, String OtpReferenceID,
            String Hash, String Otp, String AadhaarNumber, String AadhaarMobile) {
        return call("VerifyEkyc_instantPay", new String[]{"UserKey", "TPin", "OtpReferenceID",
                "Hash", "Otp", "AadhaarNumber", "AadhaarMobile"},
                UserKey, TPin, OtpReferenceID, Hash, Otp, AadhaarNumber, AadhaarMobile);
    }

    /**
     * Mobile then Otp.
     */
    public String VerifyOTPCustomer(String UserKey, String TPin, String Mobile, String Otp) {
        return call("VerifyOTPCustomer", new String[]{"UserKey", "TPin", "Mobile", "Otp"},
                UserKey, TPin, Mobile, Otp);
    }

    /**
     * No parameters.
     */
    public String VersionCheck() {
        return call("VersionCheck", new String[]{});
    }

    /**
     * Same four parameters, in the same order, as the other LoanAccount fetch above, with TPin
     * last.
     */
    public String ZomatoFetchDetails(String UserKey, String LoanAccount, String AmountCollected,
            String TPin) {
        return call("ZomatoFetchDetails", new String[]{"UserKey", "LoanAccount", "AmountCollected",
                "TPin"},
                UserKey, LoanAccount, AmountCollected, TPin);
    }
}
