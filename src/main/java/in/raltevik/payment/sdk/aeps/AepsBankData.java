package in.raltevik.payment.sdk.aeps;

/** A bank offered for AePS: its name, IIN and logo URL. */
public class AepsBankData {
    public String bankName;
    public String bankIIN;
    public String bankLogo;

    public String getBankName() {
        return bankName;
    }

    public String getBankIIN() {
        return bankIIN;
    }

    public String getBankLogo() {
        return bankLogo;
    }
}
