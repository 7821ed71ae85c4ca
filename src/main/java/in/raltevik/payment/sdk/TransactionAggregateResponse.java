package in.raltevik.payment.sdk;

/** Totals of the terminal's transactions. */
public class TransactionAggregateResponse {
    public Integer count;
    public Double total_void;
    public Double total_volume;
}
