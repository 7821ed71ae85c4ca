/*
 * Holds the customer, bank and beneficiary details and the amount of an AEPS transaction in one
 * process-wide object reached through getInstance, so different steps can fill in fields and read
 * them back later. The object is created lazily on first access and dropped by clearAepsSession.
 * The next getInstance call after that returns a fresh object with every field null and the amount
 * 0.0. Callers that kept a reference to the old object still see its old values.
 */
package in.raltevik.payment.sdk.aeps;

public class TransactionAmountParameters {
    /**
     * Shared instance; null before the first getInstance call and again after clearAepsSession.
     */
    private  static TransactionAmountParameters instance;

    private String bankName;
    private String aadhaarNumber;
    private String accountNumber;
    /**
     * Amount as a double; stays 0.0 until set.
     */
    private double transactionGlobalAmount;
    private String transactionType;
    private String bankIIN;
    private String cardHolderName;
    private String bankLogo;
    private String aadhaarIdType;

    /**
     * Beneficiary fields are kept apart from the customer fields above and are set and read
     * independently of them.
     */
    private String beneficiaryName;
    private String beneficiaryAadhaarNumber;
    private String beneficiaryIIN;
    private String beneficiaryBankName;
    private String beneficiaryAadhaarIdType;

    private String mobileNumber;
    /**
     * Creates the instance on the first call and returns that same object until clearAepsSession
     * drops it.
     */
    public static TransactionAmountParameters getInstance(){
        if(instance==null){
            instance= new TransactionAmountParameters();
        }
        return instance;
    }

    /**
     * Clears the static reference rather than the fields, so it works when called on any instance
     * but does not reset objects that callers already hold. Calling it when no instance exists
     * does nothing.
     */
    public void clearAepsSession(){
        if(instance!=null){
            System.out.println("Clear Transaction Amount");
            instance=null;
        }
    }



    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        // Logs only whether the number is null or set, never the number itself.
        System.out.println("setAadhaarNumber  : "+(aadhaarNumber==null?"null":"set"));
        this.aadhaarNumber = aadhaarNumber;
    }

    public double getTransactionGlobalAmount() {
        return transactionGlobalAmount;
    }

    /**
     * The amount is stored as given; no check on sign or scale happens here.
     */
    public void setTransactionGlobalAmount(double transactionGlobalAmount) {
        this.transactionGlobalAmount = transactionGlobalAmount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getBankIIN() {
        return bankIIN;
    }

    public void setBankIIN(String bankIIN) {
        this.bankIIN = bankIIN;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getAadhaarIdType() {
        return aadhaarIdType;
    }

    public void setAadhaarIdType(String aadhaarIdType) {
        this.aadhaarIdType = aadhaarIdType;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiaryAadhaarNumber() {
        return beneficiaryAadhaarNumber;
    }

    public void setBeneficiaryAadhaarNumber(String beneficiaryAadhaarNumber) {
        this.beneficiaryAadhaarNumber = beneficiaryAadhaarNumber;
    }

    public String getBeneficiaryIIN() {
        return beneficiaryIIN;
    }

    public void setBeneficiaryIIN(String beneficiaryIIN) {
        this.beneficiaryIIN = beneficiaryIIN;
    }

    public String getBeneficiaryBankName() {
        return beneficiaryBankName;
    }

    public void setBeneficiaryBankName(String beneficiaryBankName) {
        this.beneficiaryBankName = beneficiaryBankName;
    }

    public String getBeneficiaryAadhaarIdType() {
        return beneficiaryAadhaarIdType;
    }

    public void setBeneficiaryAadhaarIdType(String beneficiaryAadhaarIdType) {
        this.beneficiaryAadhaarIdType = beneficiaryAadhaarIdType;
    }
}
