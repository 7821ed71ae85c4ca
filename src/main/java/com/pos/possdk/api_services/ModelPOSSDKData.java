/*
 * Write-only holder: it has setters and no getters, so its values leave only through Gson
 * serialization of the fields. Fields never set stay null, and by default Gson leaves them out of
 * the JSON.
 */
package com.pos.possdk.api_services;

/**
 * Request JSON handed to the POS service app; Gson writes the field names as keys.
 */
public class ModelPOSSDKData {
    /**
     * Each field name is its JSON key as written, so renaming a field renames the key in every
     * payload.
     */
    private String applicationType;
    private String device_type;
    private String loginID;
    private String apiUserName;
    private String clientID;
    private String clientSecret;
    private String shop_name;
    private String brand_name;
    private String device_name;
    private String transactionAmount;
    private String transactionType;
    private String clientRefID;
    private String paramB;
    private String paramC;
    /**
     * Most keys here, such as device_type, loginID, clientID and shop_name, are the same as those
     * MorefunServiceActivity reads from its request. This one is user_mobile_number where that
     * request has customer_mobile_number, and applicationType has no counterpart there.
     */
    private String user_mobile_number;

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public void setApiUserName(String apiUserName) {
        this.apiUserName = apiUserName;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setClientRefID(String clientRefID) {
        this.clientRefID = clientRefID;
    }

    public void setParamB(String paramB) {
        this.paramB = paramB;
    }

    public void setParamC(String paramC) {
        this.paramC = paramC;
    }

    public void setUser_mobile_number(String user_mobile_number) {
        this.user_mobile_number = user_mobile_number;
    }
}
