/*
 * Searches the server's transaction log for one customer number typed on screen and lists the
 * matching rows. A click on the search button rejects an empty number, hides the keyboard and
 * checks the network. An AsyncTask then sends the stored user key, TPin and number to
 * WebServices.SearchTransactionByCustomerNumber and sorts the reply in onPostExecute. The reply is
 * treated as an error text, a no-transaction marker or a JSON array. A JSON array is turned into
 * TransactionDetails rows by GetDataFromJSON and handed to the adapter, which shares the list
 * field and the views with the rest of the activity.
 */
package com.cytezo.paybingo.Retailer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.TransLogAdpater;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.TransactionDetails;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchByNumberActivity extends MyAppCompatActivity {
	private String TAG = "SearchByNumberActivity ";
	private AppManager appManager;
	private LinearLayout searchButton, mainLayout;
	private EditText searcNumber;
	private ConstraintLayout noLog;
	private TextView textMsg;
	private ListView logListView;
	private LoadingDialog loadingDialog;
	private TransLogAdpater adpater;
	private ArrayList<TransactionDetails> transactionDetailsArrayList;
	@Override
	protected int getLayoutResourceId() {
		return R.layout.activity_search_by_number;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appManager = new AppManager(SearchByNumberActivity.this);
		loadingDialog = new LoadingDialog(SearchByNumberActivity.this, R.style.ThemeDialogCustom);
		searchButton = findViewById(R.id.searchButton);
		searcNumber = findViewById(R.id.search_number);
		logListView = findViewById(R.id.logListView);
		mainLayout = findViewById(R.id.mainLayout);
		noLog = findViewById(R.id.no_log);
		textMsg = findViewById(R.id.text_msg);
		transactionDetailsArrayList = new ArrayList<>();
		// The adapter starts with the empty list built just above. Later results reach it only
		// through notifyDataSetChanged with a list, and the ListView is bound to it once.
		adpater = new TransLogAdpater(SearchByNumberActivity.this, transactionDetailsArrayList, mainLayout);
		logListView.setAdapter(adpater);
		searchButton.setOnClickListener(v -> {
			// Only the exact empty string is rejected, so a number made of spaces passes and is
			// sent to the server as it stands.
			if (searcNumber.getText().toString().equals("")) {
				showSnackBar("Please enter customer number!", mainLayout);
			} else {
				// The keyboard is hidden before the network check, so it is dismissed even when
				// the search then stops with the no-internet message.
				hideSoftKeyBoard();
				showTransactionLog();
			}
		});
	}
	private void showTransactionLog() {
		// With no network, no task starts and the loading dialog is never shown.
		if (appManager.isNetworkAvailable()) {
			GetTransactions();
		} else {
			showSnackBar(getString(R.string.noInternet), mainLayout);
		}
	}
	private void GetTransactions() {
		try {
			// onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a
			// worker thread, so the dialog and views are touched only in the first and last steps.
			AsyncTask<String, Integer, String> myAsyncTask = new AsyncTask<String, Integer, String>() {
				String result = "";
				String numberString;
				@Override
				protected void onPreExecute() {
					loadingDialog.show();
					// The number is read from the EditText here, on the UI thread, so the worker
					// thread uses this saved copy instead of the view.
					numberString = searcNumber.getText().toString();
					super.onPreExecute();
				}
				@Override
				protected String doInBackground(String... strings) {
					try {
						WebServices webServices = new WebServices(SearchByNumberActivity.this);
						// The key and TPin come from AppManager at the moment the request is made,
						// not when the screen was created.
						result = webServices.SearchTransactionByCustomerNumber(appManager.getUserKey(), appManager.getTPin(), numberString);
					} catch (Exception exs) {
						// The exception text is prefixed so that onPostExecute reports it as a
						// connection failure rather than parsing it as a reply.
						result = "COMMERROR " + exs.toString();
					}
					// The reply is carried in the result field, not in this return value, and
					// onPostExecute reads that field while ignoring its parameter s.
					return null;
				}
				@Override
				protected void onPostExecute(String s) {
					loadingDialog.dismiss();
					Log.e(TAG, "Result from GetTransactions : " + result);
					// The checks run in this order, and the first match wins. Any reply that
					// matches none of them, including unexpected text, is treated as a JSON array
					// of transactions.
					if (result.startsWith("Error")) {
						showSnackBar("Unable to complete your transactions!", mainLayout);
					} else if (result.equals("Invalid TPin")) {
						showSnackBar("Invalid TPin!", mainLayout);
					} else if (result.startsWith("COMMERROR")) {
						showSnackBar(getString(R.string.unable_to_connect), mainLayout);
					} else if (result.equals("Invalid Input")) {
						showSnackBar("Invalid Input!", mainLayout);
					} else if (result.startsWith("NOTRANSACTION")) {
						textMsg.setText("No any transaction available.");
						noLog.setVisibility(View.VISIBLE);
						logListView.setVisibility(View.GONE);
					} else {
						// textMsg receives the raw reply, but it sits inside the noLog view hidden
						// on the next line, so it is not seen while the list is shown.
						textMsg.setText(result);
						noLog.setVisibility(View.GONE);
						logListView.setVisibility(View.VISIBLE);
						GetDataFromJSON(result);
					}
					super.onPostExecute(s);
				}
			};
			myAsyncTask.execute();
		} catch (Exception exs) {
			// This only catches failures while creating or starting the task; errors in the
			// request are caught inside doInBackground.
			Log.e(TAG, "error from GetTransactions : " + exs.toString());
		}
	}

	/**
	 * Builds a new list on every call, so a second search replaces the first. Every key read with
	 * getString must be present. One missing key aborts the whole parse; the rows read so far are
	 * shown with a message.
	 */
	private void GetDataFromJSON(String result) {
		try {
			// An empty reply passes every check in onPostExecute and lands here, where it shows
			// the no-transaction view instead of being parsed.
			if (result.equals("")) {
				textMsg.setText("No any transaction available.");
				noLog.setVisibility(View.VISIBLE);
				logListView.setVisibility(View.GONE);
			} else {
				transactionDetailsArrayList = new ArrayList<>();
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					TransactionDetails transactionDetails = new TransactionDetails();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					transactionDetails.setSNo(jsonObject.getString("SNo"));
					transactionDetails.setTransID(jsonObject.getString("TransID"));
					transactionDetails.setTransCode(jsonObject.getString("TransCode"));
					transactionDetails.setCustomerNumber(jsonObject.getString("CustomerNumber"));
					transactionDetails.setRechargeAmount(jsonObject.getString("RechargeAmount"));
					transactionDetails.setMarginKey(jsonObject.getString("MarginKey"));
					transactionDetails.setMarginPercent(jsonObject.getString("MarginPercent"));
					transactionDetails.setMarginAmount(jsonObject.getString("MarginAmount"));
					transactionDetails.setAmountDeducted(jsonObject.getString("AmountDeducted"));
					transactionDetails.setUserKey(jsonObject.getString("UserKey"));
					transactionDetails.setUserMob(jsonObject.getString("UserMob"));
					transactionDetails.setUserID(jsonObject.getString("UserID"));
					transactionDetails.setUserBalBefore(jsonObject.getString("UserBalBefore"));
					transactionDetails.setUserBalAfter(jsonObject.getString("UserBalAfter"));
					transactionDetails.setProdKey(jsonObject.getString("ProdKey"));
					transactionDetails.setOurProdCode(jsonObject.getString("OurProdCode"));
					transactionDetails.setRechargeSource(jsonObject.getString("RechargeSource"));
					transactionDetails.setProdCodeSend(jsonObject.getString("ProdCodeSend"));
					transactionDetails.setAPIResponse(jsonObject.getString("APIResponse"));
					transactionDetails.setOurResponse(jsonObject.getString("OurResponse"));
					transactionDetails.setTimeStamp(jsonObject.getString("TimeStamp"));
					transactionDetails.setStatus(jsonObject.getString("Status"));
					transactionDetails.setComingFrom(jsonObject.getString("ComingFrom"));
					transactionDetails.setSMSKey(jsonObject.getString("SMSKey"));
					transactionDetails.setProdName(jsonObject.getString("ProdName"));
					transactionDetails.setOperatorID(jsonObject.getString("OperatorID"));
					transactionDetails.setNewStatus(jsonObject.getString("NewStatus"));
					transactionDetails.setRefundTime(jsonObject.getString("RefundTime"));
					// Remitter number and bank name are reset to empty first, so a row keeps empty
					// values unless the EZY split below fills them.
					transactionDetails.setRemitterNumber("");
					transactionDetails.setBankName("");
					// BenefName is the only optional key; when it is missing the setter is never
					// called and the row keeps whatever TransactionDetails starts with.
					if (jsonObject.has("BenefName"))
						transactionDetails.setBenefName(jsonObject.getString("BenefName"));

					// For EZY rows the APIResponse is split on "~", with part 2 taken as remitter
					// number and part 10 as bank name. For "a~b~c" part 2 "c" is set, then part 10
					// throws and is ignored, so the bank name stays empty.
					if (transactionDetails.getRechargeSource().equals("EZY")) {
						String txnStsResult = transactionDetails.getAPIResponse();
						try {
							String[] paramsList = txnStsResult.split("~");
							transactionDetails.setRemitterNumber(paramsList[2]);
							transactionDetails.setBankName(paramsList[10]);
						} catch (Exception exs) {
						}
					}
					transactionDetailsArrayList.add(transactionDetails);
				}
				// The new list is passed to the adapter here, because the adapter was built with
				// the list from onCreate.
				adpater.notifyDataSetChanged(transactionDetailsArrayList);
			}
		} catch (Exception exs) {
			Log.e(TAG, " Error while GetDataFromJSON : " + exs.toString());
			// The partly filled list is still pushed to the adapter, so rows read before the
			// failing one stay on screen.
			adpater.notifyDataSetChanged(transactionDetailsArrayList);
			showSnackBar("Unable to complete your transactions!", mainLayout);
		}
	}
}
