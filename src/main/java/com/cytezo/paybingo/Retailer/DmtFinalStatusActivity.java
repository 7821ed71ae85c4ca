/*
 * Shows the outcome of a money transfer from a JSON extra and lets the user open a print screen
 * for it. onCreate parses the "JSON" extra into DmtFinalStatus with Gson and closes at once if the
 * extra is absent. It hides the print button when TransID is empty and hides the table rows for an
 * empty TransCode, TimeStamp or TradingBalance. The optional "TYPE" extra is passed unchanged to
 * PrintActivity together with the transaction ID.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.PrintActivity;
import com.cytezo.paybingo.R;
import com.google.gson.Gson;

public class DmtFinalStatusActivity extends MyAppCompatActivity {


    private TextView timeStamp, tradingBalance, remitterNumber, benefName, bankName, accountNumber, channel, transCode, txnAmount, txnDetails;
    private Button cancel__btn, submit__btn;
    private DmtFinalStatus dmtFinalStatus;


    private String TAG = "DmtFinalStatusActivity";
    /**
     * Empty means no TYPE extra was given, and then none is forwarded to the print screen.
     */
    private String ActivityType = "";



    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dmt_final_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getStringExtra("JSON") != null) {
          dmtFinalStatus = new Gson().fromJson(getIntent().getStringExtra("JSON"), DmtFinalStatus.class);
        } else {
          Log.e(TAG, "onCreate: extra data not found");
          finish();
          // The return is needed because finish() alone would let the view setup below run with a
          // null dmtFinalStatus.
          return;
        }

        // optional activity type passed on to the print screen
        if (getIntent().getStringExtra("TYPE") != null) {
          ActivityType = getIntent().getStringExtra("TYPE");
        }

        timeStamp = findViewById(R.id.timeStamp);
        tradingBalance = findViewById(R.id.tradingBalance);
        remitterNumber = findViewById(R.id.remitterNumber);
        benefName = findViewById(R.id.benefName);
        bankName = findViewById(R.id.bankName);
        accountNumber = findViewById(R.id.accountNumber);
        channel = findViewById(R.id.channel);
        transCode = findViewById(R.id.transCode);
        txnAmount = findViewById(R.id.txnAmount);
        txnDetails = findViewById(R.id.txnDetails);
        cancel__btn = findViewById(R.id.cancel__btn);
        submit__btn = findViewById(R.id.submit__btn);

        // hide print button when there is no transaction id
        if (dmtFinalStatus.TransID.equals(""))
          submit__btn.setVisibility(View.GONE);

        // hide rows with empty values
        if (dmtFinalStatus.TransCode.equals("")) {
          // Each value TextView must sit directly inside a TableRow, since the row is found by
          // casting its parent. Hiding the row hides the label and the value together.
          TableRow tableRow = (TableRow) transCode.getParent();
          tableRow.setVisibility(View.GONE);
        } else {
          transCode.setText(" : " + dmtFinalStatus.TransCode);
        }

        if (dmtFinalStatus.TimeStamp.equals("")) {
          TableRow tableRow = (TableRow) timeStamp.getParent();
          tableRow.setVisibility(View.GONE);
        }

        if (dmtFinalStatus.TradingBalance.equals("")) {
          TableRow tableRow = (TableRow) tradingBalance.getParent();
          tableRow.setVisibility(View.GONE);
        }

        cancel__btn.setOnClickListener( view ->{
          finish();
        });

        remitterNumber.setText(" : " + dmtFinalStatus.RemitterMobile);
        benefName.setText(" : " + dmtFinalStatus.BeneficiaryName);
        bankName.setText(" : " + dmtFinalStatus.BankName);
        accountNumber.setText(" : " + dmtFinalStatus.AccountNumber);
        channel.setText(" : " + dmtFinalStatus.Type);
        // Each value gets a " : " prefix to follow its label. For example, Amount "500" shows " :
        // ", then the rupee string, then "500".
        txnAmount.setText(" : " + getString(R.string.rupoee) + " " + dmtFinalStatus.Amount);
        txnDetails.setText(dmtFinalStatus.TransactionDetails);
        // The text is set even when its row is hidden. An empty TimeStamp gives " : " inside the
        // hidden row.
        timeStamp.setText(" : " + dmtFinalStatus.TimeStamp);
        tradingBalance.setText(" : " + getString(R.string.rupoee) + " " + dmtFinalStatus.TradingBalance);

        // The print screen gets only the transaction ID and, when set, TYPE; none of the other
        // fields shown here.
        submit__btn.setOnClickListener(view -> {
          Intent intent = new Intent(this, PrintActivity.class);
          intent.putExtra("transID", dmtFinalStatus.TransID);
          if (!ActivityType.equals("")) {
            intent.putExtra("TYPE", ActivityType);
          }
          startActivity(intent);
        });
    }

  /**
   * Gson fills these fields by name, so each one must match a key in the JSON extra exactly. A key
   * missing from the JSON leaves its field null.
   */
  public static class DmtFinalStatus {
    public String RemitterMobile;
    public String BeneficiaryName;
    public String BankName;
    public String AccountNumber;
    public String Type;
    public String TransCode;
    public String Amount;
    public String TransactionDetails;
    public String TimeStamp;
    public String TradingBalance;
    public String TransID;
  }
}
