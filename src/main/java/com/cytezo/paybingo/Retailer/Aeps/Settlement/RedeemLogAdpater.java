/*
 * Binds a list of settlement records to list rows, filling one inflated row per BankDetails entry
 * with its date, settlement amount, account holder, account number, bank, account type, channel,
 * IFSC code and charge, plus a channel icon. The adapter reads the list it was constructed with on
 * every call rather than a copy, so whoever owns that list can add to it or clear it and then call
 * notifyDataSetChanged to redraw. BankDetails is a plain holder of string fields that is filled
 * through setters and read back by getView through getters, with no conversion until display time.
 */
package com.cytezo.paybingo.Retailer.Aeps.Settlement;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytezo.paybingo.R;

import java.util.ArrayList;

public class RedeemLogAdpater extends BaseAdapter {

    private Context context;
    /**
     * Held by reference: getCount and getView read this same list live, so a caller that changes
     * it must call notifyDataSetChanged afterwards or the list view works from a stale count.
     */
    private ArrayList<BankDetails> bankDetailsArrayList;
    LayoutInflater inflater;
    private String TAG = "RedeemLogAdpater";
    /**
     * These view references are instance fields overwritten on every getView call, so between
     * calls they only point at the widgets of the row most recently bound, not at any particular
     * position.
     */
    TextView time, amount, holderName, accountNumber, bankName, charges, accoutnType, channel, ifsc;
    ImageView operatorImage;

    public RedeemLogAdpater(Context context, ArrayList<BankDetails> bankDetailsArrayList) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bankDetailsArrayList = bankDetailsArrayList;
    }

    @Override
    public int getCount() {
        return bankDetailsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankDetailsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so item ids cannot tell rows apart; position is the only
        // usable key.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            // A position past the end throws IndexOutOfBoundsException here, which the outer catch
            // logs before returning convertView exactly as it was passed in.
            final BankDetails bankDetails = bankDetailsArrayList.get(position);

            // A recycled row is reused with its old text until the setText calls below overwrite
            // every field, which is why each field is set on every call, including charges in both
            // branches.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.send_to_bank_list_item, null);
            }
            // Child views are looked up again on every call, recycled or not, because no per-row
            // holder is stored in a tag.
            time = convertView.findViewById(R.id.addedOn);
            amount = convertView.findViewById(R.id.amount);
            holderName = convertView.findViewById(R.id.holderName);
            accountNumber = convertView.findViewById(R.id.accountNumber);
            bankName = convertView.findViewById(R.id.bankName);
            accoutnType = convertView.findViewById(R.id.accountType);
            channel = convertView.findViewById(R.id.channel);
            ifsc = convertView.findViewById(R.id.ifsc);
            charges = convertView.findViewById(R.id.charges);
            operatorImage = convertView.findViewById(R.id.operatorImage);
            time.setText(bankDetails.getAddedOn());
            // The settlement amount string is shown unparsed after the currency string resource
            // and a space, e.g. a value "250" is displayed as that resource followed by " 250".
            amount.setText(context.getString(R.string.Rs) + " " + bankDetails.getSettlementAmount());
            holderName.setText(bankDetails.getAccountHolderName());
            accountNumber.setText(bankDetails.getAccountNumber());
            bankName.setText(bankDetails.getBankName());
            accoutnType.setText(bankDetails.getAccountType());
            channel.setText(bankDetails.getChannel());
            ifsc.setText(bankDetails.getIFSCCode());
            // A null or non-numeric SettlementCharge leaves the charges text empty. Parsing
            // reformats the value, e.g. "10" displays as 10.0 and "12.50"
            // as 12.5.
            try {
                float chargesFloat = Float.parseFloat(bankDetails.getSettlementCharge());
                charges.setText(context.getString(R.string.Rs) + " " + chargesFloat);
            } catch (NumberFormatException | NullPointerException e) {
                charges.setText("");
            }

            // Only the exact, case-sensitive channel "NEFT" selects the neft icon; any other
            // value, including "neft" or null, shows the imps icon.
            if ("NEFT".equals(bankDetails.getChannel())) {
                operatorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.neft));
            } else {
                operatorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.imps));
            }
            return convertView;

        } catch (Exception e) {
            // Any other binding error is only logged and the row view is returned as it stands.
            Log.e(TAG, " Error while RedeemLogAdpater (getView) : " + e.toString());
        }

        return convertView;
    }

    /**
     * One settlement record as strings taken from the server JSON by
     * SendToBankActivity.getDataFromJSON; no field is validated or converted here, and all values
     * may be whatever text the server sent.
     */
    public static class BankDetails {

        String AddedOn;
        String Amount;
        String UserKey;
        String AEPSWalletBalance;
        String IFSCCode;
        String AccountNumber;
        String BankName;
        String AccountHolderName;
        String AccountType;
        String Channel;
        String SettlementAmount;
        String GSTOnSettlementCharges;
        /**
         * Kept as text so a malformed value cannot fail parsing here; getView converts it to a
         * float only when displaying and falls back to empty text.
         */
        String SettlementCharge;

        public void setUserKey(String userKey) {
            UserKey = userKey;
        }

        public void setAEPSWalletBalance(String AEPSWalletBalance) {
            this.AEPSWalletBalance = AEPSWalletBalance;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setIFSCCode(String IFSCCode) {
            this.IFSCCode = IFSCCode;
        }

        public void setAddedOn(String addedOn) {
            AddedOn = addedOn;
        }

        public void setAccountNumber(String accountNumber) {
            AccountNumber = accountNumber;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public void setAccountHolderName(String accountHolderName) {
            AccountHolderName = accountHolderName;
        }

        public void setAccountType(String accountType) {
            AccountType = accountType;
        }

        public void setChannel(String channel) {
            Channel = channel;
        }

        public String getAEPSWalletBalance() {
            return AEPSWalletBalance;
        }

        public String getAmount() {
            return Amount;
        }

        public String getUserKey() {
            return UserKey;
        }

        public String getIFSCCode() {
            return IFSCCode;
        }

        public String getAddedOn() {
            return AddedOn;
        }

        public String getAccountNumber() {
            return AccountNumber;
        }

        public String getBankName() {
            return BankName;
        }

        public String getAccountHolderName() {
            return AccountHolderName;
        }

        public String getAccountType() {
            return AccountType;
        }

        public String getChannel() {
            return Channel;
        }

        public void setGSTOnSettlementCharges(String GSTOnSettlementCharges) {
            this.GSTOnSettlementCharges = GSTOnSettlementCharges;
        }

        public void setSettlementAmount(String SettlementAmount) {
            this.SettlementAmount = SettlementAmount;
        }

        public void setSettlementCharge(String SettlementCharge) {
            this.SettlementCharge = SettlementCharge;
        }

        public String getSettlementAmount() {
            return SettlementAmount;
        }

        public String getGSTOnSettlementCharges() {
            return GSTOnSettlementCharges;
        }

        public String getSettlementCharge() {
            return SettlementCharge;
        }
    }
}
