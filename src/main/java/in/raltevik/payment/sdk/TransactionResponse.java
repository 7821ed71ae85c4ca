package in.raltevik.payment.sdk;

import java.util.List;

/** Reply of the transaction-list calls: the transactions in docs, plus login/AePS flags. */
public class TransactionResponse {
    public String aeps_twofactorauth;
    public List<TransactionModel> docs;
    public boolean is_aadhar_required;
    public boolean is_first_login;
    public String rrn;
    public String status;
    public String transaction_id;
    public String transaction_type;
}
