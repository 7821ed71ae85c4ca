/*
 * Holds one transaction record as a set of String fields that are filled through setters and read
 * back through getters, and turns that record into a short display summary. getCustomerNumber
 * masks the customer number for three product keys. getOtherInfo reads RechargeSource, ProdKey,
 * ProdName and the stored response text to pick out a bank or code value, a beneficiary name, an
 * account or mobile value and a verification value, then joins the non-empty ones with " #". The
 * fields a branch reads must be set before getOtherInfo runs; a null RechargeSource, for instance,
 * makes the first source check throw and the method return "". getOtherInfo also writes PinNo and
 * BankName for one source, so calling it changes the record.
 */
package com.cytezo.paybingo;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionDetails {
    /**
     * Tag passed to every Log.e call in getOtherInfo.
     */
    private String TAG="TransactionDetails ";
    /**
     * Every field here is a String that stays null until its setter runs, and most getters hand
     * back the raw value, so callers that compare or parse a field must make sure it has been set
     * first.
     */
    String BenefName,RefundTime,SNo,TransID,TransCode,CustomerNumber,
            RechargeAmount,MarginKey,MarginPercent,MarginAmount,AmountDeducted,UserKey,UserMob,UserID,UserBalAfter,UserBalBefore,
            ProdKey,OurProdCode,RechargeSource,ProdCodeSend,OurResponse,APIResponse,TimeStamp,Status,NewStatus,ComingFrom,SMSKey,
            ProdName,OperatorID,BankName,RemitterNumber;
    /**
     * Starts as an empty string rather than null, so its getter returns "" for a record where it
     * was never set.
     */
    String IsIndoNepalImageUploaded="";

    /**
     * Also starts as ""; besides setPinNo, getOtherInfo overwrites it when it reads a pin number
     * from OurResponse.
     */
    String PinNo="";

    public void setRefundTime(String refundTime) {
        RefundTime = refundTime;
    }

    public String getRefundTime() {
        return RefundTime;
    }

    public void setBenefName(String benefName) {
        BenefName = benefName;
    }

    public String getBenefName() {
        return BenefName;
    }

    public void setPinNo(String pinNo) {
        PinNo = pinNo;
    }

    public String getPinNo() {
        return PinNo;
    }

    public void setIsIndoNepalImageUploaded(String isIndoNepalImageUploaded) {
        IsIndoNepalImageUploaded = isIndoNepalImageUploaded;
    }

    public String getIsIndoNepalImageUploaded() {
        return IsIndoNepalImageUploaded;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public void setTransID(String transID) {
        TransID = transID;
    }

    public void setTransCode(String transCode) {
        TransCode = transCode;
    }

    public void setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
    }

    public void setRechargeAmount(String rechargeAmount) {
        RechargeAmount = rechargeAmount;
    }

    public void setMarginKey(String marginKey) {
        MarginKey = marginKey;
    }

    public void setMarginPercent(String marginPercent) {
        MarginPercent = marginPercent;
    }

    public void setMarginAmount(String marginAmount) {
        MarginAmount = marginAmount;
    }

    public void setAmountDeducted(String amountDeducted) {
        AmountDeducted = amountDeducted;
    }

    public void setUserKey(String userKey) {
        UserKey = userKey;
    }

    public void setUserMob(String userMob) {
        UserMob = userMob;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserBalAfter(String userBalAfter) {
        UserBalAfter = userBalAfter;
    }

    public void setUserBalBefore(String userBalBefore) {
        UserBalBefore = userBalBefore;
    }

    public void setProdKey(String prodKey) {
        ProdKey = prodKey;
    }

    public void setOurProdCode(String ourProdCode) {
        OurProdCode = ourProdCode;
    }

    public void setRechargeSource(String rechargeSource) {
        RechargeSource = rechargeSource;
    }

    public void setProdCodeSend(String prodCodeSend) {
        ProdCodeSend = prodCodeSend;
    }

    public void setAPIResponse(String APIResponse) {
        this.APIResponse = APIResponse;
    }

    public void setOurResponse(String ourResponse) {
        OurResponse = ourResponse;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setComingFrom(String comingFrom) {
        ComingFrom = comingFrom;
    }

    public void setSMSKey(String SMSKey) {
        this.SMSKey = SMSKey;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }
    public void setNewStatus(String newStatus) {
        NewStatus = newStatus;
    }
    public void setOperatorID(String operatorID) {
        OperatorID = operatorID;
    }
    public void setBankName(String bankName) {
        BankName = bankName;
    }
    public void setRemitterNumber(String remitterNumber) {
        RemitterNumber= remitterNumber;
    }
    public String getSMSKey() {
        return SMSKey;
    }

    public String getAmountDeducted() {
        return AmountDeducted;
    }

    public String getAPIResponse() {
        return APIResponse;
    }

    /**
     * Needs ProdKey to be set, since it is compared first. For the masked keys CustomerNumber must
     * be at least four characters long, or substring throws. Example: with ProdKey "7129" and
     * CustomerNumber "9876543210" the result is " XXXXXXXX3210", leading space included; any other
     * key returns the stored number unchanged.
     */
    public String getCustomerNumber() {
        // For these products only the last four digits are shown
        if (ProdKey.equals("7066") || ProdKey.equals("7129") || ProdKey.equals("7131")) {
            return " XXXXXXXX" + CustomerNumber.substring(CustomerNumber.length() - 4);
        }
        return CustomerNumber;
    }

    public String getMarginAmount() {
        return MarginAmount;
    }

    public String getMarginKey() {
        return MarginKey;
    }

    public String getMarginPercent() {
        return MarginPercent;
    }

    public String getOurProdCode() {
        return OurProdCode;
    }

    public String getOurResponse() {
        return OurResponse;
    }

    public String getProdCodeSend() {
        return ProdCodeSend;
    }

    public String getProdKey() {
        return ProdKey;
    }

    public String getRechargeAmount() {
        return RechargeAmount;
    }

    public String getRechargeSource() {
        return RechargeSource;
    }

    public String getSNo() {
        return SNo;
    }

    public String getComingFrom() {
        return ComingFrom;
    }

    public String getStatus() {
        return Status;
    }
    public String getNewStatus() {
        return NewStatus;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getTransCode() {
        return TransCode;
    }

    public String getTransID() {
        return TransID;
    }

    public String getOperatorID() {
        return OperatorID;
    }

    public String getProdName() {
        return ProdName;
    }

    public String getUserBalAfter() {
        return UserBalAfter;
    }

    public String getUserBalBefore() {
        return UserBalBefore;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserKey() {
        return UserKey;
    }

    public String getUserMob() {
        return UserMob;
    }

    public String getBankName() {
        return BankName;
    }

    public String getRemitterNumber() {
        return RemitterNumber;
    }

    /**
     * Builds the summary by running a long series of blocks in order, each guarded by its own try,
     * that test RechargeSource, ProdKey or ProdName and fill the local values. More than one block
     * can match, so a later block overwrites what an earlier one set. Where a block's outer catch
     * returns "", a failure there ends the whole call with an empty string; the other blocks
     * swallow the error and leave the values as they were.
     */
    public String getOtherInfo() {
        try {
            String prodName;
            // Each starts empty, and the final join leaves out any that no block filled, so a
            // record that no block matches yields only " #" plus the customer number.
            String beneaccno = "", benename = "", ifscCode = "";
            String APIRes, rechargeSource, queryForHyphensMobile;
            APIRes = getAPIResponse();
            rechargeSource = getRechargeSource();
            // Already masked by getCustomerNumber where the product key calls for it; a throw
            // here, such as from a null ProdKey, is caught by the outermost handler, which returns
            // "".
            queryForHyphensMobile = getCustomerNumber();
            prodName = getProdName();
            try{
                // The response is expected to be a JSON object whose "data" entry holds JSON; if
                // the outer parse or the customer_id read fails, both values are reset to empty.
                if(rechargeSource.equals("EKO")){
                    JSONObject jsonObject = null;
                    try{
                        jsonObject = new JSONObject(APIRes);
                        JSONObject jsonObject2;
                        jsonObject2 = new JSONObject(jsonObject.getString("data"));
                        beneaccno = jsonObject2.getString("customer_id");
                        try{
                            // The "bank" read has its own handler, so a missing bank entry still
                            // keeps the customer id already taken.
                            jsonObject2 = new JSONObject(jsonObject.getString("data"));
                            ifscCode = jsonObject2.getString("bank");
                        }catch (Exception e){
                            ifscCode = "";
                        }
                    }catch (Exception e){
                        beneaccno = "";
                        ifscCode = "";
                    }

                }
            }catch (Exception e){
                // Reached only when the source test itself throws, which happens when
                // RechargeSource is null.
                return "";
            }
            try{
                if(rechargeSource.equals("EZY")){

                    // The response is a "~"-separated record: field 2 becomes the account value
                    // and field 10 the bank value. For a response whose third field is "123",
                    // beneaccno is "123"; fewer than three fields throws before anything is set,
                    // and the error is swallowed.
                    String[] split = APIRes.toString().split("~");
                    beneaccno = split[2];

                    try {
                        // An empty field 10 is shown as "NA"; a response with fewer than eleven
                        // fields leaves the bank value as it was.
                        ifscCode = split[10];
                        if(ifscCode.equals("") || ifscCode.equals(null)){
                            ifscCode = "NA";
                        }
                    } catch (Exception e) {

                    }
                }
            }catch (Exception e){

            }
            try{
                if(rechargeSource.equals("PAYTM")){

                    // Here the response is JSON text, then "_SEP_", then the bank value; MOBILE_NO
                    // from the JSON becomes the account value, and a missing BENEFICIARY_NAME is
                    // tolerated on its own. The bank value is assigned before the JSON is parsed,
                    // so it survives a parse failure.
                    String[] beneficiaryDetails = APIRes.toString().split("_SEP_");
                    ifscCode = beneficiaryDetails[1];
                    JSONObject jObject = new JSONObject(beneficiaryDetails[0]);
                    beneaccno = jObject.getString("MOBILE_NO");
                    try {
                        benename = jObject.getString("BENEFICIARY_NAME");
                    } catch (Exception e) {

                    }
                }
            }catch (Exception e){

            }
            try{

                // These sources share one layout: a JSON array whose first object holds RemitterNo
                // and BeneficiaryName, then "_SEP_" and the bank value. The array parse and the
                // bank read are guarded separately, so a bad JSON part is logged and the bank
                // value is still taken.
                if (rechargeSource.equals("CYTEZO") || rechargeSource.equals("PAYTM2") ||
                        rechargeSource.equals("PAYTM3") || rechargeSource.equals("PAYTM4") ||
                        rechargeSource.equals("AIRTEL") || rechargeSource.equals("NSDL")
                        || rechargeSource.equals("FINODMT") || rechargeSource.equals("ISERVUDMT") ||
                        rechargeSource.equals("ATYATIDMR")) {

                    try {
                        String[] spliStrings = APIRes.split("_SEP_");
                        try {
                            JSONArray jsonArray = new JSONArray(spliStrings[0]);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            beneaccno = jsonObject.getString("RemitterNo");
                            try{
                                benename = jsonObject.getString("BeneficiaryName");
                            }catch (Exception e){

                            }
                        } catch (Exception e) {
                            Log.e(TAG, "getOtherInfo - CYTEZO 1: "+e.toString());
                        }
                        try{
                            ifscCode = spliStrings[1];
                        }catch (Exception e){
                            Log.e(TAG, "getOtherInfo - CYTEZO 2: "+e.toString());
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "getOtherInfo - CYTEZO 3: "+e.toString());
                    }



                }

            }catch (Exception e){

            }
            try{
                if (rechargeSource.equals("PAYBINGONEFT") ||
                        rechargeSource.equals("PAYTMNEFT") || rechargeSource.equals("FINONEFT")||rechargeSource.equals("BANKITDMR")) {

                    try {
                        String[] spliStrings;
                        String neftAPIResponse = getAPIResponse();
                        // Two layouts are accepted: the array-plus-"_SEP_" layout, where a JSON
                        // failure also skips the bank value because both share one handler, or
                        // plain space-separated text, handled in the else branch.
                        if(neftAPIResponse.contains("_SEP_")){
                            spliStrings = getAPIResponse().split("_SEP_");
                            JSONArray jsonArray = new JSONArray(spliStrings[0]);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            beneaccno = jsonObject.getString("RemitterNo");
                            try{
                                benename = jsonObject.getString("BeneficiaryName");
                            }catch (Exception e){

                            }
                            try{
                                ifscCode = spliStrings[1];
                            }catch (Exception e){

                            }
                        }else {
                            // In the plain text form the last word, minus any "R:", is the account
                            // value, and all words except the last three make up the bank value.
                            // Example: "A B C D E R:12345" has six words, so beneaccno is "12345"
                            // and ifscCode is "A B C " with its trailing space.
                            spliStrings = getAPIResponse().split(" ");
                            int c=spliStrings.length;
                            beneaccno = spliStrings[c-1].replace("R:","").trim();

                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i=0; i < (c-3); i++){
                                stringBuilder.append(spliStrings[i] + " ");
                            }
                            ifscCode = stringBuilder.toString();
                            // The name comes from OurResponse instead: "Transaction SUCCESS" is
                            // cut out, and if a space remains, everything before the first space
                            // is dropped while the space itself is kept. "Transaction SUCCESS 42
                            // Name" becomes " Name".
                            benename = getOurResponse().replace("Transaction SUCCESS", "").trim();
                            try{
                                if(benename.contains(" ")){
                                    int firstSpace = benename.indexOf(" ");
                                    benename = benename.substring(firstSpace);
                                }
                            }catch (Exception e){

                            }


                        }

                    } catch (Exception e) {

                    }



                }
            }catch (Exception e){

            }

            try{
                if(rechargeSource.equals("ATYATI")){
                    String mSMS = getAPIResponse();
                    // JSON text, then "_SEP_", then the bank value; CustMobileNumber from the JSON
                    // is the account value, and each part is read under its own handler so either
                    // can fail alone.
                    String[] spliStrings = mSMS.split("_SEP_");
                    try {
                        JSONObject jObject = new JSONObject(spliStrings[0]);
                        beneaccno = jObject.getString("CustMobileNumber");
                    }catch (Exception e){

                    }
                    try{
                        ifscCode = spliStrings[1];
                    }catch (Exception e){

                    }
                }
            }catch (Exception e){
                return "";
            }
            try{
                if(rechargeSource.equals("RNFI")){
                    // The MATM product code reads a card response: when its boolean "status" is
                    // true, the card number goes into the name slot and the bank name into the
                    // bank slot, from the "data"-prefixed keys if present and the plain ones
                    // otherwise. A false status leaves both as they were.
                    if(getOurProdCode().equals("MATM")){
                        try{
                            JSONObject jsonObject = new JSONObject(getAPIResponse());
                            Boolean isSuccess = jsonObject.getBoolean("status");
                            if(isSuccess) {
                                if (jsonObject.has("dataCardNumber")){
                                    benename = jsonObject.getString("dataCardNumber");
                                    ifscCode = jsonObject.getString("dataBankName");
                                } else {
                                    benename = jsonObject.getString("cardnumber");
                                    if (jsonObject.has("bankName")) {
                                        ifscCode = jsonObject.getString("bankName");
                                    }
                                }
                            }
                        }catch (Exception e){

                        }
                    }else {
                        String mSMS = getAPIResponse();
                        String[] spliStrings = mSMS.split("_SEP_");
                        try {
                            JSONObject jObject = new JSONObject(spliStrings[0]);
                            beneaccno = jObject.getString("mobilenumber");
                        } catch (Exception e) {

                        }
                        // When the JSON part yields no mobilenumber, the code sent for the product
                        // is used as the account value instead.
                        if (beneaccno.equals("")) {
                            beneaccno = getProdCodeSend();
                        }

                        try {
                            ifscCode = spliStrings[1];
                        } catch (Exception e) {

                        }
                    }
                }
            }catch (Exception e){
                return "";
            }
            try{
                if(rechargeSource.equals("BANKITAEPS")){
                    String mSMS = getAPIResponse();
                    // The mobile number and the uId come from one guarded parse; the mobile number
                    // is assigned first, so it is kept even if uId is missing.
                    String[] spliStrings = mSMS.split("_SEP_");
                    try {
                        JSONObject jObject = new JSONObject(spliStrings[0]);
                        beneaccno = jObject.getString("mobileNo");
                        benename = jObject.getString("uId");
                    } catch (Exception e) {

                    }

                    try{
                        ifscCode = spliStrings[1];
                    }catch (Exception e){

                    }
                }
            }catch (Exception e){
                return "";
            }
            try{
                if (rechargeSource.equals("PRABHU")) {
                    try {
                        JSONObject jsonObject = new JSONObject(getOurResponse());
                        // Parses OurResponse, not APIResponse, and writes straight into the
                        // record: PinNo through its setter and BankName as a field, so later
                        // getPinNo and getBankName calls see these values. BankName is left
                        // untouched when the key is absent.
                        setPinNo(jsonObject.getString("pinNo"));
                        beneaccno = "Pin No.:" + jsonObject.getString("pinNo");
                        if (jsonObject.has("BankName")) {
                            BankName = jsonObject.getString("BankName");
                        }

                    } catch (Exception e) {

                    }
                }
            }catch (Exception e){

            }

            try{
                if(rechargeSource.equals("PAYTMWALLET")){
                    try{
                        JSONObject json = new JSONObject(getAPIResponse());
                        // The "payload" entry holds JSON whose beneficiaryName is the only value
                        // this source supplies.
                        JSONObject jsonData = new JSONObject(json.getString("payload"));
                        benename = jsonData.getString("beneficiaryName");
                    }catch (Exception e){

                    }
                }
            }catch (Exception e){

            }
            try{
                if(rechargeSource.equals("AIRTELCMS")){
                    try{
                        JSONObject json = new JSONObject(getAPIResponse());
                        // All three values come from the one "data" entry, which is parsed again
                        // for each read; a failure partway through keeps the values already
                        // assigned, in the order name, account, bank.
                        JSONObject jsonData = new JSONObject(json.getString("data"));
                        benename = jsonData.getString("assistCustId");
                        beneaccno = new JSONObject(json.getString("data")).getString("refFields");
                        ifscCode = new JSONObject(json.getString("data")).getString("billerName");
                    }catch (Exception e){

                    }
                }
            }catch (Exception e){

            }
            try{
                if (rechargeSource.equals("PAYTMAEPS") ||
                        rechargeSource.equals("NSDLAEPS") || rechargeSource.equals("INSTANTPAY") ||
                        rechargeSource.equals("FINGPAY")) {
                    // For these sources the sent product code is the account value and the part
                    // after "_SEP_" is the bank value; beneaccno is set before the bank read, so a
                    // response with no separator still yields it.
                    String mSMS = getAPIResponse();
                    String[] spliStrings = mSMS.split("_SEP_");
                    beneaccno = getProdCodeSend();
                    try {
                        ifscCode = spliStrings[1];
                    } catch (Exception e) {

                    }
                }
            }catch (Exception e){
                return "";
            }
            try{
                if (rechargeSource.equals("PAYSPRINT")) {
                    // Only the listed product keys are handled. The first pair follows the
                    // separator layout above, while the third reads a "param" entry holding JSON
                    // whose uniqueid fills the name slot and network the bank slot.
                    if (getProdKey().equals("7066") || getProdKey().equals("7129")) {
                        String mSMS = getAPIResponse();
                        String[] spliStrings = mSMS.split("_SEP_");
                        beneaccno = getProdCodeSend();
                        try {
                            ifscCode = spliStrings[1];
                        } catch (Exception e) {

                        }
                    }
                    if (getProdKey().equals("7119")) {
                        beneaccno = getProdCodeSend();
                        try{
                            JSONObject jsonObject = new JSONObject(getAPIResponse());
                            benename = new JSONObject(jsonObject.getString("param")).getString("uniqueid");
                            ifscCode = new JSONObject(jsonObject.getString("param")).getString("network");
                        }catch (Exception e){

                        }

                    }
                }
            }catch (Exception e){
                return "";
            }
            try{
                // Keyed on product rather than source, so it runs after, and can overwrite,
                // whatever a source block set. One source reads the name from the "data" JSON; any
                // other takes the part after the first "_SEP_". The account value comes from the
                // sent product code in both cases, even when the name read fails.
                if (getProdKey().equals("7272")) {
                    String mSMS = getAPIResponse();
                    if(rechargeSource.equals("PAYSPRINT")){
                        try{
                            JSONObject jsonObjectM = new JSONObject(mSMS);
                            benename = new JSONObject(jsonObjectM.getString("data")).getString("name");
                        }catch (Exception e){

                        }
                    }else {
                        try{
                            String[] spliStrings = mSMS.split("_SEP_");
                            benename = spliStrings[1];
                        }catch (Exception e){

                        }
                    }
                    beneaccno = getProdCodeSend();
                }
            }catch (Exception e){
                return "";
            }
            try{
                if (rechargeSource.equals("OXYMONEY")) {
                    String mSMS = getAPIResponse();
                    String[] spliStrings = mSMS.split("_SEP_");
                    beneaccno = getProdCodeSend();
                    try {
                        ifscCode = spliStrings[1];
                    } catch (Exception e) {

                    }
                }
            }catch (Exception e){
                return "";
            }
            try {
                String verifyNumber = "";
                // For these product names the third "_SEP_" part is the verification value, so
                // "X_SEP_Y_SEP_Z" gives "Z"; with fewer than three parts it stays empty.
                if (prodName.equals("Verification") || prodName.equals("NEFT") || prodName.equals("IMPS") ||
                        prodName.equals("KYCNEFT") || prodName.equals("KYCIMPS")) {
                    try {
                        String rechargeAPIRes = getAPIResponse();
                        String[] spliStrings = rechargeAPIRes.split("_SEP_");


                        verifyNumber = spliStrings[2];

                    } catch (Exception e) {

                    }
                }
                // These two product names take the name stored through setBenefName, replacing any
                // name parsed above.
                if (prodName.equals("KYCNEFT") || prodName.equals("KYCIMPS")) {
                    benename = getBenefName();
                }
                try{
                    // The card number is read from a nested "transactionDetail" object when
                    // present, and from the top level otherwise.
                    if (rechargeSource.equals("RENNETIX")) {
                        try{
                            JSONObject jsonObject = new JSONObject(getAPIResponse());
                            if (jsonObject.has("transactionDetail")) {
                                beneaccno = jsonObject.getJSONObject("transactionDetail").getString("cardNumber");
                            }else {
                                beneaccno = jsonObject.getString("cardNumber");
                            }
                        }catch (Exception e){

                        }
                    }
                }catch (Exception e){

                }
                try{
                    if(rechargeSource.equals("ISERVEU")){
                        // The first two product keys use the separator layout; any other key
                        // expects a JSON "results" array and takes customeridentIfication from its
                        // first entry, and a failure there is swallowed, leaving the earlier
                        // values.
                        if (getProdKey().equals("7066") || getProdKey().equals("7129")) {
                            String mSMS = getAPIResponse();
                            String[] spliStrings = mSMS.split("_SEP_");
                            beneaccno = getProdCodeSend();
                            try {
                                ifscCode = spliStrings[1];
                            } catch (Exception e) {

                            }
                        }else {
                            JSONObject jsonObject = new JSONObject(getAPIResponse());
                            JSONArray jsonArray = jsonObject.getJSONArray("results");
                            JSONObject jsonObject1;
                            jsonObject1 = jsonArray.getJSONObject(0);
                            beneaccno = jsonObject1.getString("customeridentIfication");
                        }
                    }
                }catch (Exception e){

                }
                try{
                    if(rechargeSource.equals("RALTEVIK")){
                        JSONObject jsonObject = new JSONObject(getAPIResponse());
                        // masked_pan is required: without it the block stops before reading
                        // bank_name, which is optional.
                        beneaccno=jsonObject.getString("masked_pan");
                        if(jsonObject.has("bank_name")){
                            ifscCode=jsonObject.getString("bank_name");
                        }
                    }
                }catch (Exception e){

                }
                try{
                    // Keyed on product: parts 1 and 2 of the "_SEP_" split become the account
                    // value and the name; with only two parts, the account value is still set
                    // before the name read throws.
                    if(getProdKey().equals("7107")){
                        String mSMS = getAPIResponse();
                        String[] splitString = mSMS.split("_SEP_");
                        beneaccno = splitString[1];
                        benename = splitString[2];
                    }
                }catch (Exception e){

                }
                try{
                    // The whole response is parsed as a JSON array, and its IFSC field becomes the
                    // verification value rather than the bank value; the bank value is still taken
                    // from the part after "_SEP_", under its own handler.
                    if(rechargeSource.equals("NSDLKYC")){
                        String mSMS = getAPIResponse();
                        try{
                            JSONArray jsonArray = new JSONArray(mSMS);
                            beneaccno = jsonArray.getJSONObject(0).getString("RemitterNo");
                            benename=jsonArray.getJSONObject(0).getString("BeneficiaryName");
                            verifyNumber=jsonArray.getJSONObject(0).getString("IFSC");
                        }catch (Exception e){

                        }
                        String[] splitString = mSMS.split("_SEP_");
                        try{
                            ifscCode=splitString[1];
                        }catch (Exception e){

                        }
                    }

                }catch (Exception e){
                    return "";
                }
                try{
                    if(rechargeSource.equals("FINODMTKYC")){
                        String mSMS = getAPIResponse();
                        String[] splitString = mSMS.split("_SEP_");
                        beneaccno = getProdCodeSend();
                        try{
                            ifscCode=splitString[1];
                            // The name comes from the fifth part only when the split has more than
                            // four parts; the bank value is read first, so a response without a
                            // separator sets neither.
                            if(splitString.length>4){
                                benename=splitString[4];
                            }
                        }catch (Exception e){

                        }
                    }
                }catch (Exception e){
                    return "";
                }
                try{
                    if(rechargeSource.equals("AIRTELKYCDMT")){
                        String mSMS = getAPIResponse();
                        String[] splitString = mSMS.split("_SEP_");
                        beneaccno = getProdCodeSend();
                        try{
                            ifscCode=splitString[1];
                            // The bank value is taken before the JSON part is parsed, so it
                            // survives a missing "data".beneName.
                            JSONObject jsonObject = new JSONObject(splitString[0]);
                            benename=jsonObject.getJSONObject("data").getString("beneName");
                        }catch (Exception e){

                        }
                    }
                }catch (Exception e){
                    return "";
                }
                // For these product keys a ten-character sent code replaces the customer number in
                // the summary; any other length keeps the customer number.
                if(getProdKey().equals("7021") || getProdKey().equals("7023") || getProdKey().equals("7024") || getProdKey().equals("7025") ||
                        getProdKey().equals("7026")){
                    if(getProdCodeSend().length()==10){
                        queryForHyphensMobile=getProdCodeSend();
                    }
                }
                // Joins the values in a fixed order (bank, customer number, name, account,
                // verification), each after " #", and skips empty ones. With bank "X1", customer
                // number "5550001111", account "123" and the rest empty, the result is " #X1
                // #5550001111 #123".
                StringBuilder queryForHyphens = new StringBuilder();
                if (!"".equals(ifscCode)) {
                    queryForHyphens.append(" #" + ifscCode);
                }
                if (!"".equals(queryForHyphensMobile)) {
                    queryForHyphens.append(" #" + queryForHyphensMobile);
                }
                if (!"".equals(benename)) {
                    queryForHyphens.append(" #" + benename);
                }
                if (!"".equals(beneaccno)) {
                    queryForHyphens.append(" #" + beneaccno);
                }
                if (!"".equals(verifyNumber)) {
                    queryForHyphens.append("# " + verifyNumber);
                }
                // Logs the source and product name each time a summary is built.
                Log.e(TAG, getRechargeSource()+" "+getProdName());
                return queryForHyphens.toString();

            } catch (Exception e) {
                // Catches failures in the product-name checks and the final join, such as a null
                // ProdName, and returns an empty summary.
                return "";
            }
        }catch (Exception e){
            // Last guard for anything outside the inner handlers, such as getCustomerNumber
            // throwing at the start, so callers get "" instead of an exception.
            return "";
        }
    }
}
