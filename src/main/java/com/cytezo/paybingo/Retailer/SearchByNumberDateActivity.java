/*
 * Searches the transaction log by customer number and one chosen date, lists the rows and shows
 * the total of the successful ones. The date field holds "0" until set, and is filled with today's
 * date by a Handler post after onCreate and later by the date picker. The search button checks
 * both inputs, replaces the list field with an empty list and runs a MyAsyncTask. That task calls
 * WebServices.SearchTransactionByCustomerNumberDate with the stored user key and TPin. PostProcess
 * sorts the reply the same way as the number-only search. A JSON array is parsed by
 * GetDataFromJSON, which appends to the shared list, sums successful amounts and refreshes the
 * adapter.
 */
package com.cytezo.paybingo.Retailer;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.Model.TransLogAdpater;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.TransactionDetails;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchByNumberDateActivity extends MyAppCompatActivity {
	private final String TAG = "SearchByNumberDateActivity ";

	private ArrayList<Products> productsArrayList;
	private ArrayList<TransactionDetails> transactionDetailsArrayList;
	public  String BroadCastAction = "com.cytezo.paybingo.Retailer.SearchByNumberDateActivity";
	private EditText searcNumber;
	private TextView startDate, textMsg;
	private LinearLayout searchButton, mainLayout;
	private ConstraintLayout noLog;
	private TransLogAdpater adpater;
	private ListView logListView;
	/**
	 * "0" means no date has been set yet. The search button refuses to run while it holds this
	 * value, and openDatePicker then opens on today.
	 */
	private String startDateString = "0";
	private LoadingDialog loadingDialog;
	private AppManager appManager;

	@Override
	protected int getLayoutResourceId() {
		return R.layout.activity_search_by_number_date;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appManager = new AppManager(SearchByNumberDateActivity.this);
		searcNumber = findViewById(R.id.search_number);
		startDate = findViewById(R.id.startDate);
		searchButton = findViewById(R.id.searchButton);
		logListView = findViewById(R.id.logListView);
		noLog = findViewById(R.id.no_log);
		textMsg = findViewById(R.id.text_msg);
		loadingDialog = new LoadingDialog(SearchByNumberDateActivity.this, R.style.ThemeDialogCustom);
		logListView = findViewById(R.id.logListView);
		mainLayout = findViewById(R.id.mainLayout);

		transactionDetailsArrayList = new ArrayList<>();
		// The adapter starts with the empty list built above. Later lists reach it only through
		// notifyDataSetChanged.
		adpater = new TransLogAdpater(SearchByNumberDateActivity.this, transactionDetailsArrayList, mainLayout);
		productsArrayList = new ArrayList<>();
		logListView.setAdapter(adpater);
		startDate.setOnClickListener(v -> {
			// Open Start Date Picker
			openDatePicker();
		});
		searchButton.setOnClickListener(v -> {
			hideSoftKeyBoard();
			// The number is checked before the date, so with both missing only the number message
			// appears.
			if (searcNumber.getText().toString().equals("")) {
				showSnackBar("Please enter customer number!", mainLayout);
			} else if (startDateString.equals("0")) {
				showSnackBar("Please choose start date!", mainLayout);
			} else {
				// GetDataFromJSON appends to this field without clearing it, so it is replaced
				// here before each search to keep earlier results out.
				transactionDetailsArrayList = new ArrayList<>();
				showTransactionLog();
			}
		});
		// The post runs after onCreate returns and replaces the "0" marker with today's date from
		// AppManager. A search can therefore run without opening the picker.
		new Handler().post(() -> {
			startDateString = appManager.getDate(appManager.getCurrentMilli());
			startDate.setText(startDateString);
		});
	}

	private void openDatePicker() {
		Calendar today = Calendar.getInstance();
		int mYear = today.get(Calendar.YEAR), mMonth = today.get(Calendar.MONTH), mDay = today.get(Calendar.DAY_OF_MONTH);
		// When a date is already set, the picker opens on it. The date is split on "/" as day,
		// month, year, so startDateString must keep that form or the parse fails.
		if (!startDateString.equals("0")) {
			String[] datePicker = startDateString.split("/");
			mDay = Integer.parseInt(datePicker[0]);
			// The stored month counts from 1 while Calendar and the picker count from 0, so 1 is
			// subtracted here and added back in makeDate.
			mMonth = Integer.parseInt(datePicker[1]) - 1;
			mYear = Integer.parseInt(datePicker[2]);
		}
		DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
			startDateString = makeDate(dayOfMonth, monthOfYear, year);
			startDate.setText(startDateString);
		}, mYear, mMonth, mDay);
		// Dates after today cannot be picked.
		datePickerDialog.setMaxDate(today);
		datePickerDialog.show(getFragmentManager(), "DatePicker");
	}

	private String makeDate(int dayOfMonth, int monthOfYear, int year) {
		// makeDate(5, 0, y) gives "05/01/" followed by y. Day and month are padded to two digits
		// and the zero-based month is raised by one.
		return String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1)) + "/" + String.format("%02d", year);
	}

	private void showTransactionLog() {
		if (appManager.isNetworkAvailable()) {
			GetTransactions();
		} else {
			showSnackBar(getString(R.string.noInternet), mainLayout);
		}
	}

	private void GetTransactions() {
		try {
			// PreProcess shows the dialog, DoOnBackground makes the request and PostProcess sorts
			// its result, with the listener methods called by MyAsyncTask.
			MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
				@Override
				public void PreProcess() {
					loadingDialog.show();
				}
				@Override
				public String DoOnBackground() {
					String result;
					try {
						WebServices webServices = new WebServices(SearchByNumberDateActivity.this);
						// The request carries the number text and startDateString exactly as shown
						// on screen, in day/month/year form.
						result = webServices.SearchTransactionByCustomerNumberDate(appManager.getUserKey(), appManager.getTPin(), searcNumber.getText().toString(), startDateString);
					} catch (Exception exs) {
						// The exception text itself becomes the result and goes through the same
						// checks in PostProcess as a server reply.
						result = exs.toString();
					}
					return result;
				}
				@Override
				public void PostProcess(String result) {
					loadingDialog.dismiss();
					Log.e(TAG, "Result from GetTransactions : " + result);
					// The checks run in this order, and the first match wins. Anything that
					// matches none of them is parsed as a JSON array in GetDataFromJSON.
					if (result.startsWith("Error")) {
						showSnackBar("Unable to complete your transactions!", mainLayout);
					} else if (result.equals("Invalid TPin")) {
						showSnackBar("Invalid TPin!", mainLayout);
					} else if (result.equals("Invalid Input")) {
						showSnackBar("Invalid Input!", mainLayout);
					} else if (result.startsWith("COMMERROR")) {
						showSnackBar(getString(R.string.unable_to_connect), mainLayout);
					} else if (result.startsWith("NOTRANSACTION")) {
						textMsg.setText("No any transaction available.");
						noLog.setVisibility(View.VISIBLE);
						logListView.setVisibility(View.GONE);
					} else {
						textMsg.setText(result);
						noLog.setVisibility(View.GONE);
						logListView.setVisibility(View.VISIBLE);
						GetDataFromJSON(result);
					}
				}
			});
			myAsyncTask.execute();
		} catch (Exception exs) {
			Log.e(TAG, "error from GetTransactions : " + exs);
		}
	}
	private void GetDataFromJSON(String jsonResult) {
		try {
			// An empty reply passes every check in PostProcess and shows the no-transaction view
			// here instead of being parsed.
			if (jsonResult.equals("")) {
				textMsg.setText("No any transaction available.");
				noLog.setVisibility(View.VISIBLE);
				logListView.setVisibility(View.GONE);
			} else {
				JSONArray jsonArray = new JSONArray(jsonResult);
				double totalAmt = 0.0;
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
					// BenefName is the only optional key; every other key read with getString must
					// be present or the whole parse stops in the catch below.
					if (jsonObject.has("BenefName"))
						transactionDetails.setBenefName(jsonObject.getString("BenefName"));
					transactionDetails.setRemitterNumber("");
					transactionDetails.setBankName("");
					// For EZY rows the APIResponse is split on "~", with part 2 the remitter
					// number and part 10 the bank name. If there are fewer parts, the index error
					// is ignored and whatever was set before it stays.
					if (transactionDetails.getRechargeSource().equals("EZY")) {
						String txnStsResult = transactionDetails.getAPIResponse();
						try {
							String[] paramsList = txnStsResult.split("~");
							transactionDetails.setRemitterNumber(paramsList[2]);
							transactionDetails.setBankName(paramsList[10]);
						} catch (Exception exs) {
						}
					}
					// Only rows whose status is exactly "SUCCESS" count toward the total. Amounts
					// 100 (SUCCESS), 50 (FAILED) and 20.5 (SUCCESS) give 120.5. A SUCCESS row with
					// a non-numeric amount throws, so no total is shown; the rows read so far are
					// listed with a message.
					if (transactionDetails.getStatus().equals("SUCCESS")) {
						totalAmt = totalAmt + Double.parseDouble(transactionDetails.getRechargeAmount());
					}
					transactionDetailsArrayList.add(transactionDetails);
				}
				// The total appears only after every row parses. An empty array gives "Total
				// Amount: 0.0".
				showSnackBar("Total Amount: " + totalAmt, mainLayout);
				adpater.notifyDataSetChanged(transactionDetailsArrayList);
			}
		} catch (Exception exs) {
			Log.e(TAG, " Error while GetDataFromJSON : " + exs);
			// The rows added before the failure are still shown, with no total, followed by the
			// error message.
			adpater.notifyDataSetChanged(transactionDetailsArrayList);
			showSnackBar("Unable to complete your transactions!", mainLayout);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
