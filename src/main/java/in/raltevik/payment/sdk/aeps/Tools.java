package in.raltevik.payment.sdk.aeps;

import android.content.Intent;
import android.util.Xml;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * AePS helpers: fingerprint capture requests to the RD services, the PID block's response
 * attributes, ISO 8583 date/amount fields and the Aadhaar number check.
 */
public class Tools {

    private static final String CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";
    private static final String PID_OPTIONS = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

    private static Intent pidRequest(String rdServicePackage) {
        Intent intent = new Intent(CAPTURE);
        if (rdServicePackage != null) intent.setPackage(rdServicePackage);
        intent.putExtra("PID_OPTIONS", PID_OPTIONS);
        return intent;
    }

    public static Intent mantraPidRequest() {
        return pidRequest("com.mantra.rdservice");
    }

    public static Intent morphoPidRequest() {
        return pidRequest("com.scl.rdservice");
    }

    public static Intent aratekA600PidRequest() {
        return pidRequest("co.aratek.asix_gms.rdservice");
    }

    /** The terminal's built-in scanner: whichever RD service on the device answers the capture action. */
    public static Intent a75PidRequest() {
        return pidRequest(null);
    }

    public static Intent wposPidRequest() {
        return pidRequest(null);
    }

    /** Every attribute of the PID block's elements by name (errCode, errInfo, fCount, dpId, ...). */
    public static HashMap<String, String> convertPidDataToXml(String pidData) throws XmlPullParserException {
        HashMap<String, String> map = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(pidData));
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                }
            }
        } catch (IOException e) {
            throw new XmlPullParserException(e.getMessage());
        }
        return map;
    }

    /** Rupees as the 12-digit amount in paise (DE04). */
    public static String amountFormatConvert(double amount) {
        return String.format(Locale.ROOT, "%012d", Math.round(amount * 100));
    }

    /** DE07, MMddHHmmss. */
    public static String getCurrentDateAndTime() {
        return new SimpleDateFormat("MMddHHmmss", Locale.ROOT).format(new Date());
    }

    /** DE12, HHmmss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HHmmss", Locale.ROOT).format(new Date());
    }

    /** DE13, MMdd. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("MMdd", Locale.ROOT).format(new Date());
    }

    private static final int[][] D = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 3, 4, 0, 6, 7, 8, 9, 5}, {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7}, {4, 0, 1, 2, 3, 9, 5, 6, 7, 8}, {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2}, {7, 6, 5, 9, 8, 2, 1, 0, 4, 3}, {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};
    private static final int[][] P = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 5, 7, 6, 2, 8, 3, 0, 9, 4}, {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7}, {9, 4, 5, 3, 1, 2, 6, 8, 7, 0}, {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5}, {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};

    /** 12 digits, not starting with 0 or 1, with a valid Verhoeff check digit. */
    public static boolean validateAadharNumber(String aadhaar) {
        if (aadhaar == null || !aadhaar.matches("[2-9][0-9]{11}")) return false;
        int c = 0;
        for (int i = 0; i < aadhaar.length(); i++) {
            int digit = aadhaar.charAt(aadhaar.length() - 1 - i) - '0';
            c = D[c][P[i % 8][digit]];
        }
        return c == 0;
    }

    /** No long-press selection, so the number cannot be copied or pasted. */
    public static void disableCopyPasteOperations(EditText editText) {
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }
}
