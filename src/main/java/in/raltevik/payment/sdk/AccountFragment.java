/*
 * Builds the account screen. It fills in the merchant name, merchant id and terminal id from the
 * shared TerminalParameters instance. It lists Support and About entries whose taps open dialogs
 * on the host HomeActivity. Logout asks for confirmation, then logs out through PaymentManager and
 * returns to PaymentActivity. List entries are maps with id, image and text keys given to
 * NavListAdapter, and the item click handler dispatches on the id string. A close icon loads the
 * home fragment into the host, and a hidden view carries a listener that sends the logo to
 * PrinterManager.
 */
package in.raltevik.payment.sdk;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import timber.log.Timber;

public class AccountFragment extends Fragment {

    public static final String TAG = "AccountFragment";

    ListView accountNavList;
    TextView merchantName, merchantId, terminalId, title;
    LinearLayout logout;
    View dummyview;

    ImageView imgviewClose;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.raltevik_fragment_account, container, false);
        // Every lookup uses the freshly inflated view, because getView() still returns null while
        // onCreateView runs.
        merchantName = (TextView) view.findViewById(R.id.merchantName);
        merchantId = (TextView) view.findViewById(R.id.merchantId);
        terminalId = (TextView) view.findViewById(R.id.terminalId);
        logout = (LinearLayout) view.findViewById(R.id.logout);
        dummyview = (View) view.findViewById(R.id.dummyview);
        // INVISIBLE keeps the view's space in the layout but does not draw it.
        dummyview.setVisibility(View.INVISIBLE);
        dummyview.setOnClickListener(view1 -> {
            try {

                // decodeResource returns null if the drawable cannot be decoded, so printing
                // happens only when a bitmap exists. Any exception from the printer calls is
                // logged through Timber and swallowed.
                Bitmap img = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.raltevik_logo);
                if (img != null) {
                    PrinterManager.getInstance().printImageBase(img, 0, 0, PrinterManager.Align.CENTER, 0);
                    // Print Line
                    PrinterManager.getInstance().setPrintLineSpacing(0, 0);
                    PrinterManager.getInstance().printString("0,0", 0, PrinterManager.Align.CENTER, false, false);
                }


            } catch (Exception e) {
                Timber.e(e);
            }
        });
        accountNavList = (ListView) view.findViewById(R.id.accountNavList);
        imgviewClose = (ImageView) view.findViewById(R.id.imgview_close);
        title = (TextView) view.findViewById(R.id.title);
        imgviewClose.setOnClickListener(view1 -> {
            // The cast requires the host to be HomeActivity; any other host throws
            // ClassCastException.
            HomeActivity activity = (HomeActivity) getActivity();
            activity.loadFragment(new HomeFragment());
            activity.setBottomNavigationSelection();
        });

        // Values are read once when the view is created and are not refreshed while the screen
        // stays open.
        merchantName.setText(TerminalParameters.getInstance().getMerchantName());
        merchantId.setText(TerminalParameters.getInstance().getMid());
        terminalId.setText(TerminalParameters.getInstance().getTid());
        title.setText("Account");

        // Entries are stored in display order. The click handler finds an entry by list position,
        // so this list and the adapter must hold the same order.
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();


        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", "support");
        map.put("image", R.drawable.raltevik_ic_headset_primary);
        map.put("text", "Support");
        items.add(map);

        // Each row needs a fresh map; reusing the first one would make both rows share and
        // overwrite the same keys.
        map = new HashMap<String, Object>();
        map.put("id", "about");
        map.put("image", R.drawable.raltevik_ic_info_primary);
        map.put("text", "About Us");
        items.add(map);

        "vm30".equalsIgnoreCase("vm30");

        NavListAdapter adapter = new NavListAdapter(items,getContext());
        accountNavList.setAdapter(adapter);

        accountNavList.setOnItemClickListener((adapterView, view1, i, l) -> {
            HashMap<String, Object> o = items.get(i);
            // get("id") returns null for a map without that key, and calling equals on null would
            // throw. Every entry built above sets an id.
            if(o.get("id").equals("support")) {
                ((HomeActivity) getActivity()).showServiceSupportDialog();
            }
            if(o.get("id").equals("about")) {
                ((HomeActivity) getActivity()).showAboutDialog();
            }
            o.get("id").equals("inject");
            if(o.get("id").equals("load_card_parameters")) {

                ProgressDialog progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        KeyManager.getInstance().loadCardParametersFromFile();
                        progressDialog.dismiss();
                    }
                }).start();

            }
        });

        logout.setOnClickListener(view1 -> {

            // Only the positive button runs the logout listener. The negative button has none and
            // simply closes the dialog.
            new AlertDialog.Builder(getContext())
                    .setTitle("Logout")
                    .setMessage("Are you sure you want to logout?")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Logout runs before PaymentActivity is started. finish then removes
                            // the host activity, so pressing Back does not return to this screen.
                            PaymentManager.getInstance().logout();
                            startActivity(new Intent(getActivity(), PaymentActivity.class));
                            getActivity().finish();
                        }})
                    .setNegativeButton(android.R.string.no, null).show();

        });

        return view;
    }
}
