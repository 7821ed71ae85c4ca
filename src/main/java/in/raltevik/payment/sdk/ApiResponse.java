/*
 * Plain data holder that Gson fills from a JSON response body. Each @SerializedName key maps
 * straight onto a public field, and nested JSON objects fill the static inner classes for
 * transaction kinds, value-added services, an IIN bank list and ISO message fields. Nothing here
 * parses or checks values; callers read the fields directly after deserialization.
 */
package in.raltevik.payment.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Keys missing from the JSON leave String and object fields null and primitive boolean fields
 * false. Values such as balance and date are Strings, so they arrive as text and any conversion is
 * up to the caller.
 */
public class ApiResponse {
    @SerializedName("response_status")
    public String response_status;

    @SerializedName("transaction_type")
    public String transaction_type;

    @SerializedName("transaction_id")
    public String transaction_id;

    @SerializedName("response_description")
    public String response_description;

    @SerializedName("response_code")
    public String response_code;

    @SerializedName("status")
    public String status;

    @SerializedName("auth_reference_no")
    public String auth_reference_no;

    @SerializedName("encrypteddata")
    public String encrypteddata;

    @SerializedName("date")
    public String date;

    @SerializedName("time")
    public String time;

    @SerializedName("tid")
    public String tid;

    /**
     * This is the only field whose Java name differs from its JSON key; the annotation maps
     * terminal_cpid onto terminalCpid, so renaming the field keeps working but changing the
     * annotation string does not.
     */
    @SerializedName("terminal_cpid")
    public String terminalCpid;

    @SerializedName("mid")
    public String mid;

    @SerializedName("customer_name")
    public String customer_name;

    @SerializedName("mobile_number")
    public String mobile_number;

    @SerializedName("phone_number")
    public String phone_number;

    @SerializedName("email")
    public String email;

    @SerializedName("balance")
    public String balance;

    @SerializedName("mini_statement")
    public String mini_statement;

    @SerializedName("rrn")
    public String rrn;

    @SerializedName("is_aeps_key_exchange_completed")
    public boolean is_aeps_key_exchange_completed;

    @SerializedName("is_aadhar_required")
    public boolean is_aadhar_required;

    @SerializedName("qr_code_url")
    public String qr_code_url;

    @SerializedName("txn_sets")
    public TransactionSets txn_sets;

    @SerializedName("merchant_tcc")
    public String merchant_tcc;

    @SerializedName("vas")
    public VasSets vas;

    @SerializedName("merchant_name")
    public String merchant_name;

    @SerializedName("vpa_id")
    public String vpa_id;

    @SerializedName("merchant_address")
    public String merchant_address;

    @SerializedName("merchant_pincode")
    public String merchant_pincode;

    @SerializedName("is_first_login")
    public boolean is_first_login;

    @SerializedName("is_aeps_authenticated")
    public boolean is_aeps_authenticated;

    /**
     * The initializer equals the default a primitive boolean already has, so is_migrated reads
     * false both when the key is absent and when it is sent as false.
     */
    @SerializedName("is_migrated")
    public boolean is_migrated = false;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("aeps_twofactorauth")
    public boolean aeps_twofactorauth;

    @SerializedName("whatsapp_number")
    public String whatsapp_number;

    @SerializedName("website")
    public String website;

    @SerializedName("is_key_exchange_completed")
    public boolean is_key_exchange_completed;

    @SerializedName("error")
    public String error;

    /**
     * Null when the response has no IINFile key; an empty JSON array gives an empty list instead,
     * so callers must handle both cases.
     */
    @SerializedName("IINFile")
    public List<IINFile> IINFile;

    @SerializedName("iso_data")
    public IsoData iso_data;

    /**
     * The fields have no annotations, so the JSON keys must match the field names exactly, such as
     * loan and creditcard.
     */
    public static class VasSets {
        public Boolean loan = false;
        public Boolean creditcard = false;
    }

    /**
     * Each flag starts false through its initializer, which Gson keeps for keys absent from the
     * JSON, so a transaction kind the server omits reads as disabled.
     */
    public static class TransactionSets {
        public Boolean pos_sales = false;
        public Boolean pos_cashpos = false;
        public Boolean pos_void = false;
        public Boolean pos_refund = false;
        public Boolean pos_money_add = false;
        public Boolean pos_balance_update = false;
        public Boolean upi_sales = false;
        public Boolean micro_atm_withdrawal = false;
        public Boolean micro_atm_balance_enquiry = false;
        public Boolean pos_balance_enquiry_ncmc = false;
        public Boolean aeps_withdrawal = false;
        public Boolean aeps_balance_enquiry = false;
        public Boolean aeps_mini_statement = false;
        public Boolean aeps_sales = false;
    }

    /**
     * The getters return the raw fields unchanged; the JSON keys keep their own capitalization,
     * IIN and BankName.
     */
    public static class IINFile {
        @SerializedName("IIN")
        public String IIN;

        @SerializedName("BankName")
        public String BankName;

        @SerializedName("logo")
        public String logo;

        public String getIIN() {
            return IIN;
        }

        public String getBankName() {
            return BankName;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * The field names mirror the JSON keys one to one; every value stays a String and none is
     * decoded here.
     */
    public static class IsoData {
        @SerializedName("DE39")
        public String DE39;
        @SerializedName("DE38")
        public String DE38;
        @SerializedName("DE55")
        public String DE55;
        @SerializedName("DE54")
        public String DE54;
        @SerializedName("DE98")
        public String DE98;
    }

}
