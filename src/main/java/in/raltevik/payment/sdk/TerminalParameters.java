package in.raltevik.payment.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The terminal's login state and profile (token, TID/MID, merchant, permitted transaction sets,
 * AePS banks, key flags), kept in the SDK's shared preferences so they survive restarts.
 */
public class TerminalParameters {

    private static final String PREFS = "raltevik_terminal_parameters";
    private static TerminalParameters instance;

    private SharedPreferences preferences;
    private final Gson gson = new Gson();

    private TerminalParameters() {
    }

    public static synchronized TerminalParameters getInstance() {
        if (instance == null) instance = new TerminalParameters();
        return instance;
    }

    public void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    private String get(String key) {
        return preferences == null ? "" : preferences.getString(key, "");
    }

    private boolean getFlag(String key) {
        return preferences != null && preferences.getBoolean(key, false);
    }

    private void put(String key, String value) {
        if (preferences != null) preferences.edit().putString(key, value).apply();
    }

    private void putFlag(String key, boolean value) {
        if (preferences != null) preferences.edit().putBoolean(key, value).apply();
    }

    public void removeKey(String key) {
        if (preferences != null) preferences.edit().remove(key).apply();
    }

    /** Logout: every stored parameter goes, the login token included. */
    public void clearAll() {
        if (preferences != null) preferences.edit().clear().apply();
    }

    /**
     * Whether the terminal's transaction sets permit the type (the codes of TRANSACTION_TYPE).
     * Merchant authentication (28) is permitted with any AePS service.
     */
    public boolean checkIfTransactionisAllowed(int transactionType) {
        ApiResponse.TransactionSets sets = getTerminalTxnSets();
        if (sets == null) return false;
        switch (transactionType) {
            case 0: return Boolean.TRUE.equals(sets.pos_sales);
            case 1: return Boolean.TRUE.equals(sets.pos_cashpos);
            case 3: return Boolean.TRUE.equals(sets.pos_void);
            case 4: return Boolean.TRUE.equals(sets.pos_refund);
            case 5: return Boolean.TRUE.equals(sets.micro_atm_withdrawal);
            case 8: return Boolean.TRUE.equals(sets.micro_atm_balance_enquiry);
            case 9: return Boolean.TRUE.equals(sets.pos_money_add);
            case 10: return Boolean.TRUE.equals(sets.pos_balance_update);
            case 11: return Boolean.TRUE.equals(sets.pos_balance_enquiry_ncmc);
            case 20: return Boolean.TRUE.equals(sets.upi_sales);
            case 22: return Boolean.TRUE.equals(sets.aeps_balance_enquiry);
            case 23: return Boolean.TRUE.equals(sets.aeps_sales);
            case 24: return Boolean.TRUE.equals(sets.aeps_withdrawal);
            case 25: return Boolean.TRUE.equals(sets.aeps_mini_statement);
            case 28: return Boolean.TRUE.equals(sets.aeps_sales) || Boolean.TRUE.equals(sets.aeps_withdrawal)
                    || Boolean.TRUE.equals(sets.aeps_balance_enquiry) || Boolean.TRUE.equals(sets.aeps_mini_statement);
            default: return false;
        }
    }

    public String getLoginToken() { return get("login_token"); }
    public void setLoginToken(String token) { put("login_token", token); }

    public String getChangePasswordToken() { return get("change_password_token"); }
    public void setChangePasswordToken(String token) { put("change_password_token", token); }

    public String getTid() { return get("tid"); }
    public void setTid(String tid) { put("tid", tid); }

    public String getMid() { return get("mid"); }
    public void setMid(String mid) { put("mid", mid); }

    /** The terminal's cpId from the login token. */
    public String getTerminalId() { return get("terminal_id"); }
    public void setTerminalId(String terminalId) { put("terminal_id", terminalId); }

    public String getMerchantName() { return get("merchant_name"); }
    public void setMerchantName(String name) { put("merchant_name", name); }

    public String getMerchantAddress() { return get("merchant_address"); }
    public void setMerchantAddress(String address) { put("merchant_address", address); }

    public String getMerchantPincode() { return get("merchant_pincode"); }
    public void setMerchantPincode(String pincode) { put("merchant_pincode", pincode); }

    public String getMerchantTcc() { return get("merchant_tcc"); }
    public void setMerchantTcc(String tcc) { put("merchant_tcc", tcc); }

    public String getMerchantAuthRRN() { return get("merchant_auth_rrn"); }
    public void setMerchantAuthRRN(String rrn) { put("merchant_auth_rrn", rrn); }

    /** The AePS data key from the AePS key exchange (hex). */
    public String getSecretKey() { return get("secret_key"); }
    public void setSecretKey(String secretKey) { put("secret_key", secretKey); }

    public void setFirstTimeLogin(boolean firstTimeLogin) { putFlag("first_time_login", firstTimeLogin); }
    public void setKeyExchangeCompleted(boolean completed) { putFlag("key_exchange_completed", completed); }
    public void setAepsAuthenticated(boolean authenticated) { putFlag("aeps_authenticated", authenticated); }
    public void setMigrated(boolean migrated) { putFlag("migrated", migrated); }

    public boolean getAepsKeyExchangeCompleted() { return getFlag("aeps_key_exchange_completed"); }
    public void setAepsKeyExchangeCompleted(boolean completed) { putFlag("aeps_key_exchange_completed", completed); }

    public ApiResponse.TransactionSets getTerminalTxnSets() {
        return gson.fromJson(get("txn_sets"), ApiResponse.TransactionSets.class);
    }

    public void setTerminalTxnSets(ApiResponse.TransactionSets sets) { put("txn_sets", gson.toJson(sets)); }

    public ApiResponse.VasSets getTerminalVasSets() {
        return gson.fromJson(get("vas_sets"), ApiResponse.VasSets.class);
    }

    public void setTerminalVasSets(ApiResponse.VasSets sets) { put("vas_sets", gson.toJson(sets)); }

    public List<ApiResponse.IINFile> getIINSets() {
        return gson.fromJson(get("iin_sets"), new TypeToken<List<ApiResponse.IINFile>>() {}.getType());
    }

    public void setIINSets(List<ApiResponse.IINFile> iinFiles) { put("iin_sets", gson.toJson(iinFiles)); }
}
