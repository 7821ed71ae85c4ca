package in.raltevik.payment.sdk;

/** A transaction as the payment host returns it (Gson, field names as on the wire). */
public class TransactionModel {
    public String _id;
    public String aid;
    public double amount;
    public String auth_code;
    public String card_application_name;
    public String card_holder_name;
    public String card_type;
    public String created_at;
    public boolean is_hold;
    public boolean is_reversed;
    public boolean is_settled;
    public String masked_pan;
    public String network;
    public double other_amount;
    public String payment_method;
    public String response_code;
    public String response_description;
    public String rrn;
    public String script_results;
    public String settlement_date;
    public String status;
    public String tid;
    public String transaction_certificate;
    public String transaction_type;
}
