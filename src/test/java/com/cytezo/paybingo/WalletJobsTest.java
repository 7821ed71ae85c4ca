/*
 * Robolectric tests for the retailer's KYC uploads, video KYC, indemnity bond, web pages, bank and
 * distributor transfers, value requests, reports, searches, QR screens and their refusals, run
 * against the backend object from TestApp. signIn stores the products list and grants the file and
 * camera permissions; tests that need a refusal withdraw one of these afterwards. Helpers act as
 * the user and the phone would: they answer the app's BingoAlertDialog, hand picked files back
 * through the shadow's activity results, and drain started intents so the next check sees only new
 * ones. Results are checked on screen through texts and rows, and in the backend through records,
 * uploaded, calls and the balances; account numbers and references are built from nanoTime so they
 * are unlikely to clash between runs.
 */
package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cytezo.paybingo.Retailer.IndemnityBondActivity;
import com.cytezo.paybingo.Retailer.KycActivity;
import com.cytezo.paybingo.Retailer.MerchantOnBoardByUrlActivity;
import com.cytezo.paybingo.Retailer.PBKycActivity;
import com.cytezo.paybingo.Retailer.PanCardWebViewByUrlActivity;
import com.cytezo.paybingo.Retailer.RequestByMeActivity;
import com.cytezo.paybingo.Retailer.RequestValueActivity;
import com.cytezo.paybingo.Retailer.RequestValueConfirmActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Retailer.SendToBank.AddBankDetailsActivity;
import com.cytezo.paybingo.Retailer.SendToBank.BankTransferActivity;
import com.cytezo.paybingo.Retailer.SendToBank.ChooseBankTransferActivity;
import com.cytezo.paybingo.Retailer.SendToBank.ConfirmBankTransferActivity;
import com.cytezo.paybingo.Retailer.SendToBank.SendToDistActivity;
import com.cytezo.paybingo.Retailer.VideoKycActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Map;

/** The retailer's KYC, wallet and report jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * The signed-in retailer; upload names, record keys such as "kyc:PR1001" and the URL checks
     * are built from it.
     */
    private static final String RETAILER = "PR1001";
    private backend.Backend backend;
    private AppManager appManager;

    @Before
    public void signIn() throws Exception {
        backend = TestApp.backend();
        appManager = TestApp.signedIn(RETAILER);
        // The products list is kept at start-up (SplashScreenActivity); the log and searches read it.
        appManager.setProducts(call(() -> new WebServices(RuntimeEnvironment.getApplication()).GetAllProducts(appManager.getUserKey(), "1234")));
        // Granted up front so the photo pickers go straight to the source dialog;
        // photoPickersAreNotAskedForAgain and merchantPageAnswersFileInput then deny the image
        // permission themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
    }

    // ---- helpers: type, read the screen, answer dialogs and pickers as the user and the phone would

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Types a four-character PIN one digit per box; a shorter pin throws
     * StringIndexOutOfBoundsException from substring.
     */
    private static void tpin(Activity a, String pin) {
        int[] ids = {R.id.tPin1, R.id.tPin2, R.id.tPin3, R.id.tPin4};
        for (int i = 0; i < 4; i++) {
            type(a, ids[i], pin.substring(i, i + 1));
        }
    }

    /**
     * Checks once, without waiting; waitShows is the waiting form.
     */
    private static boolean shows(Activity a, String text) {
        return TestApp.screen(a).contains(text);
    }

    /**
     * Waits up to 8000 ms and puts the whole screen text in the failure message.
     */
    private static void waitShows(Activity a, String text) {
        assertTrue(text + " not shown in\n" + TestApp.screen(a), TestApp.settleUntil(() -> shows(a, text), 8000));
    }

    /**
     * Chooses an entry by its toString text; setSelection is followed by a short settle so the
     * selection listener runs before the caller goes on.
     */
    private static void select(Activity a, int spinnerId, String item) {
        Spinner spinner = a.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                TestApp.settle(100);
                return;
            }
        }
        // Failing here, rather than leaving the default entry selected, stops a test from going on
        // with the wrong choice.
        throw new AssertionError(item + " not in spinner");
    }

    /** Opens the date picker of that field and confirms the date it offers (today), as the user would. */
    private static void pickToday(Activity a, int fieldId) {
        // The field's click shows a material date picker; the dialog is a platform DialogFragment,
        // so it is found with getFragmentManager, not the support manager.
        a.findViewById(fieldId).performClick();
        TestApp.settle(200);
        // The date picker is found by its tag "DatePicker"; if the screen used another tag, picker
        // would be null and the next line would throw.
        android.app.DialogFragment picker = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("DatePicker");
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        TestApp.settle(100);
    }

    /**
     * Returns the last BingoAlertDialog whose dialog is showing, or null; dialogs that were
     * dismissed stay among the fragments, so isShowing is what picks the live one.
     */
    private static BingoAlertDialog dialog(FragmentActivity a) {
        BingoAlertDialog found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BingoAlertDialog && ((BingoAlertDialog) f).getDialog() != null && ((BingoAlertDialog) f).getDialog().isShowing()) {
                found = (BingoAlertDialog) f;
            }
        }
        return found;
    }

    /**
     * Waits for a dialog, clicks the given button inside it, then settles so its handler runs.
     */
    private static void clickDialog(FragmentActivity a, int buttonId) {
        assertTrue(TestApp.screen(a), TestApp.settleUntil(() -> dialog(a) != null, 5000));
        dialog(a).getView().findViewById(buttonId).performClick();
        TestApp.settle(100);
    }

    /** Picks "Choose from Library" in the app's image source dialog and hands back a picked file, as the gallery would. */
    private static void pickFromGallery(FragmentActivity a, View imageView, String fileName) throws Exception {
        imageView.performClick();
        assertTrue(TestApp.settleUntil(() -> dialog(a) != null, 3000));
        ListView items = dialog(a).getView().findViewById(R.id.alert_listview);
        items.performItemClick(items.getChildAt(1), 1, 1);
        handBackFile(a, fileName);
    }

    /**
     * Takes the picker intent the screen started for a result, writes a cache file holding "scan
     * of " plus the name, and returns its file URI as RESULT_OK; uploaded() later checks the
     * backend holds exactly these bytes.
     */
    private static void handBackFile(Activity a, String fileName) throws Exception {
        ShadowActivity shadow = shadowOf(a);
        // Fails if the screen started no activity for a result, for example when a permission
        // dialog came first.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull("no picker started", request);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        // try-with-resources closes the stream before the URI is handed back, so the screen reads
        // the complete file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("scan of " + fileName).getBytes());
        }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The started-activity queue still holds the picker; draining it keeps later nextStarted
        // calls from returning it.
        drainStarted();
    }

    /** Forgets the activities started so far (pickers already answered), so the next check sees only what comes next. */
    private static void drainStarted() {
        // Empties the application's queue of started activities; the loop has no body because each
        // call removes one entry.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The rows of a list as the user would read them: each row's view from the list's adapter, dumped. */
    private static String rows(Activity a, int listId) {
        // getView with a null convertView builds each row fresh from the adapter, so even rows
        // that are not laid out are read.
        ListView list = a.findViewById(listId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.append(texts(row)).append('\n');
        }
        return out.toString();
    }

    /**
     * Collects the visible text of a view tree: hidden views and their children give nothing, and
     * each TextView, buttons included, adds its text and a space.
     */
    private static String texts(View v) {
        // Only the view's own visibility is checked; a hidden parent already stops the walk before
        // its children.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView returns at once, so a ViewGroup that is also a TextView would not have its
        // children walked.
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Reads the rows again on every poll, because the list refills when the reply arrives.
     */
    private static void waitRows(Activity a, int listId, String text) {
        assertTrue(text + " not listed in\n" + TestApp.screen(a), TestApp.settleUntil(() -> rows(a, listId).contains(text), 8000));
    }

    /**
     * Looks through the backend's valueRequest records for the one whose RefNo equals ref; the
     * first match is returned.
     */
    private Map<String, String> valueRequest(String ref) {
        for (Map<String, String> r : backend.records("valueRequest")) {
            if (ref.equals(r.get("RefNo"))) {
                return r;
            }
        }
        // Null means no such request is recorded yet, which the polling in
        // requestValueIsConfirmedAndListed relies on.
        return null;
    }

    /** Whether the stand-in holds, under that name, the file the picker handed back. */
    private boolean uploaded(String name, String pickedFile) {
        // Null data means nothing was uploaded under that name; otherwise the bytes must match
        // those handBackFile wrote for that file.
        byte[] data = backend.uploaded(name);
        return data != null && new String(data).equals("scan of " + pickedFile);
    }

    // ---- KYC documents

    /** The retailer uploads Aadhaar front/back and PAN, fills the form and submits; the PB KYC screen then shows it locked. */
    @Test
    public void kycDocumentsAreUploadedAndSubmitted() throws Exception {
        // The settle gives the screen time to finish its start-up requests before the images are
        // tapped.
        KycActivity kyc = TestApp.open(KycActivity.class);
        TestApp.settle(1200);
        pickFromGallery(kyc, kyc.findViewById(R.id.frontAadhaar), "front.jpg");
        pickFromGallery(kyc, kyc.findViewById(R.id.backAadhaar), "back.jpg");
        pickFromGallery(kyc, kyc.findViewById(R.id.panAadhaar), "pan.jpg");
        // The test waits on the last upload and then checks the first two without waiting.
        assertTrue(TestApp.settleUntil(() -> uploaded(RETAILER + "_Pan", "pan.jpg"), 8000));
        assertTrue(uploaded(RETAILER + "_AadharFront", "front.jpg"));
        assertTrue(uploaded(RETAILER + "_AadharBack", "back.jpg"));

        type(kyc, R.id.name, "Ravi Kumar");
        type(kyc, R.id.district, "New Delhi");
        type(kyc, R.id.pinCode, "110001");
        type(kyc, R.id.address, "12 Market Road");
        type(kyc, R.id.panCard, "ABCPK1234F");
        type(kyc, R.id.aadharCard, "234567891234");
        // The state spinner is filled by the screen, so select fails if "Delhi" is not listed.
        select(kyc, R.id.state, "Delhi");
        TestApp.settle(300);
        kyc.findViewById(R.id.createButton).performClick();
        waitShows(kyc, "Your KYC inserted successfully!");
        // The backend keeps KYC submissions per retailer; the first record must carry the typed
        // Aadhaar number and the state chosen.
        Map<String, String> row = backend.records("kyc:" + RETAILER).get(0);
        assertEquals("234567891234", row.get("AadhaarNumber"));
        assertEquals("Delhi", row.get("State"));

        // The PB KYC screen reads the saved KYC back from the backend, so it shows the name that
        // was submitted.
        PBKycActivity pb = TestApp.open(PBKycActivity.class);
        assertTrue(TestApp.settleUntil(() -> TestApp.text(pb, R.id.name).equals("Ravi Kumar"), 8000));
        assertEquals("ABCPK1234F", TestApp.text(pb, R.id.panCard));
    }

    /** A camera photo of the Aadhaar front is uploaded when the phone recreated the KYC screen while the camera was open. */
    @Test
    public void kycCameraPhotoIsUploadedAfterTheScreenIsRecreated() throws Exception {
        // The camera path is checked apart from the gallery one, because the photo is written to a
        // file and not returned in the result.
        KycActivity kyc = TestApp.open(KycActivity.class);
        TestApp.settle(1200);
        kyc.findViewById(R.id.frontAadhaar).performClick();
        assertTrue(TestApp.settleUntil(() -> dialog(kyc) != null, 3000));
        ListView items = dialog(kyc).getView().findViewById(R.id.alert_listview);
        // Row 0 of the source dialog is the camera choice; row 1 is the gallery, which
        // pickFromGallery uses.
        items.performItemClick(items.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(kyc).getNextStartedActivityForResult();
        assertNotNull("no camera started", camera);
        // TestApp builds a new KycActivity as if the system had recreated it, with the photo bytes
        // already written where the camera request asked.
        KycActivity again = TestApp.recreatedWithCameraPhoto(kyc, camera, "scan of camera.jpg");
        // The camera result carries no data intent; the recreated screen has to find the photo
        // from its restored state.
        again.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        assertTrue(TestApp.settleUntil(() -> uploaded(RETAILER + "_AadharFront", "camera.jpg"), 8000));
    }

    // ---- video KYC

    /** The form comes filled from the stand-in; submitting opens the video KYC link in the browser. */
    @Test
    public void videoKycSubmitsAndOpensTheLink() {
        // The form is filled from the backend reply, so the wait is for the first name to appear.
        VideoKycActivity video = TestApp.open(VideoKycActivity.class);
        assertTrue(TestApp.settleUntil(() -> TestApp.text(video, R.id.firstName).equals("Ravi"), 8000));
        // The test fills only the alternate mobile before submitting; everything else comes from
        // the loaded form.
        type(video, R.id.alterMobile, "9876500000");
        video.findViewById(R.id.submit).performClick();
        Intent browser = TestApp.nextStarted(8000);
        assertNotNull(TestApp.screen(video), browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("/videokyc?user=" + RETAILER));
        // The backend record keeps the mobile from the loaded form, not the alternate number typed
        // above.
        assertEquals("9876543210", backend.records("videoKyc:" + RETAILER).get(0).get("Mobile"));
    }

    // ---- indemnity bond

    /** Submitting without the signed bond is refused; with the PDF uploaded the bond goes for approval. */
    @Test
    public void indemnityBondNeedsTheSignedPdf() throws Exception {
        // The longer settle lets the bond screen finish loading before the first submit.
        IndemnityBondActivity bond = TestApp.open(IndemnityBondActivity.class);
        TestApp.settle(1500);
        bond.findViewById(R.id.createButton).performClick();
        // Submitting before any file is picked must be refused on the phone.
        waitShows(bond, "Please upload Indemnity Bond.");

        // The bond's picker opens straight from the view, with no source dialog, so the file is
        // handed back at once.
        bond.findViewById(R.id.frontAadhaar).performClick();
        handBackFile(bond, "bond.pdf");
        // The PDF is stored under the retailer ID followed by "_BOND.pdf".
        assertTrue(TestApp.settleUntil(() -> uploaded(RETAILER + "_BOND.pdf", "bond.pdf"), 8000));
        // The settle lets the screen take in the upload reply before the second submit.
        TestApp.settle(500);
        bond.findViewById(R.id.createButton).performClick();
        waitShows(bond, "Your Indemnity Bond has been submitted successfully and in progress for approval.");
        assertEquals("PENDING", backend.records("indemnity:" + RETAILER).get(0).get("KycStatus"));
    }

    // ---- web pages

    /** The PAN card and merchant onboarding pages load their portal URL with the login; their JavaScript bridges act; the camera goes only to the merchant page's own site. */
    @Test
    public void webPagesLoadWithLoginAndBridgesAct() {
        // The PAN page is built from the stored login, so its URL is compared in full.
        PanCardWebViewByUrlActivity pan = TestApp.open(PanCardWebViewByUrlActivity.class);
        TestApp.settle(300);
        WebView panView = pan.findViewById(R.id.webView);
        assertEquals("http://webview.example/ExtraWebView/PanCardNsdl.aspx?UserID=PR1001&Password=Retail%40123&TPIN=1234",
                shadowOf(panView).getLastLoadedUrl());
        PanCardWebViewByUrlActivity.MyWebAPIInterface panBridge =
                (PanCardWebViewByUrlActivity.MyWebAPIInterface) shadowOf(panView).getJavascriptInterface("BingoAndroid");
        // openLink starts a chooser; the page link is the intent wrapped in its EXTRA_INTENT.
        panBridge.openLink("T77", appManager.getUserKey());
        Intent chooser = TestApp.nextStarted(500);
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://webview.example/ExtraWebView/OpenNsdlPanCardUrl.aspx?transCode=T77&userKey=" + appManager.getUserKey(), link.getDataString());
        // The bridge call closes the page as soon as it is called.
        panBridge.finishActivityWithMsg("PAN application saved");
        assertTrue(pan.isFinishing());

        // The API extra picks the AEPS partner, and the page URL must end with it as forAEPS.
        MerchantOnBoardByUrlActivity merchant = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), MerchantOnBoardByUrlActivity.class).putExtra("API", "PAYTM"));
        TestApp.settle(300);
        WebView merchantView = merchant.findViewById(R.id.webView);
        String url = shadowOf(merchantView).getLastLoadedUrl();
        // The geo value is not checked, because it depends on the location; only the parts before
        // and after it are checked.
        assertTrue(url, url.startsWith("https://portal2.merchantpay.example/Retailer/MerchantOnBoardingAndroid4.aspx?UserID=PR1001&Password=Retail%40123&TPIN=1234&geo="));
        assertTrue(url.endsWith("&forAEPS=PAYTM"));
        com.cytezo.paybingo.Util.WebAPIInterface bridge =
                (com.cytezo.paybingo.Util.WebAPIInterface) shadowOf(merchantView).getJavascriptInterface("BingoAndroid");
        // The bridge's print starts PrintActivity with the given transaction ID.
        bridge.print("42");
        Intent print = TestApp.nextStarted(500);
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("42", print.getStringExtra("transID"));
        // The chrome client grants the camera to the merchant site's own origin and denies it to
        // any other origin.
        assertEquals("granted", askCamera(shadowOf(merchantView).getWebChromeClient(), "https://portal2.merchantpay.example/"));
        assertEquals("denied", askCamera(shadowOf(merchantView).getWebChromeClient(), "https://other.example/"));
        bridge.finishActivity();
        assertTrue(merchant.isFinishing());
        // Run after finishActivity: the WebView client still has to send links to other sites to
        // the browser.
        TestApp.assertOtherSiteOpensInBrowser(merchantView);
    }

    /** The photos refused at the merchant page's file input: the input is answered with nothing, so the page can ask again. */
    @Test
    public void merchantPageAnswersFileInputWhenPhotosAreRefused() {
        // Only the image permission is withdrawn; the camera granted in signIn stays.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MerchantOnBoardByUrlActivity merchant = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), MerchantOnBoardByUrlActivity.class).putExtra("API", "PAYTM"));
        WebView web = merchant.findViewById(R.id.webView);
        // The array starts non-null so that null at the end shows the chooser was answered with
        // null.
        Uri[][] chosen = {{Uri.EMPTY}};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        // The page's reply to the upload-type query; "all" asks for both camera and photos.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"all\"");
        ShadowActivity.PermissionsRequest asked = shadowOf(merchant).getLastRequestedPermission();
        // The answers go by position: the first permission requested is granted and the second
        // denied.
        merchant.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_DENIED});
        // A null answer closes the file input, so the page can open it again later.
        org.junit.Assert.assertNull("file input left unanswered", chosen[0]);
    }

    /** A page at the given origin asks the screen's chrome client for the camera; tells whether it was granted or denied. */
    private static String askCamera(android.webkit.WebChromeClient chrome, String origin) {
        // Stays "unanswered" if the chrome client neither grants nor denies during the call, for
        // example by deciding later.
        String[] outcome = {"unanswered"};
        // A minimal PermissionRequest: it asks only for video capture and records the chrome
        // client's answer.
        chrome.onPermissionRequest(new android.webkit.PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse(origin); }
            @Override public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { outcome[0] = "granted"; }
            @Override public void deny() { outcome[0] = "denied"; }
        });
        return outcome[0];
    }

    // ---- send to bank / distributor

    /** Add a bank account with verification, send money from the AEPS wallet to it, and to the distributor. */
    @Test
    public void sendToBankAndToDistributor() throws Exception {
        // Both balances are read first, because the expected results below are worked out from
        // them.
        BigDecimal aeps = backend.aepsBalance(RETAILER);
        BigDecimal main = backend.balance(RETAILER);
        ChooseBankTransferActivity choose = TestApp.open(ChooseBankTransferActivity.class);
        // The choose screen shows the AEPS balance, which is the limit for transfers to the bank.
        waitShows(choose, aeps.toPlainString());

        choose.findViewById(R.id.addBankDetails_btn).performClick();
        // The add-bank screen is the next started activity, opened by hand.
        AddBankDetailsActivity add = TestApp.open(TestApp.nextStarted(500));
        pickHdfcBank(add);
        // nanoTime modulo 1e8 gives up to 8 more digits, so the account number varies from run to
        // run.
        String account = "50100" + (System.nanoTime() % 100000000L);
        type(add, R.id.holderName, "Ravi Kumar");
        type(add, R.id.accountNumber, account);
        type(add, R.id.confirmAccountNumber, account);
        ((Spinner) add.findViewById(R.id.accountType)).setSelection(1);
        // The account type is chosen by index; 1 is the first entry after the prompt.
        pickFromGallery(add, add.findViewById(R.id.accountDetails_iv), "passbook.jpg");
        // The passbook image is stored under the retailer ID and the account number, so it has to
        // be picked after the number is typed.
        assertTrue(TestApp.settleUntil(() -> uploaded(RETAILER + "_" + account + ".jpg", "passbook.jpg"), 8000));
        TestApp.settle(300);
        add.findViewById(R.id.addWithVerify).performClick();
        // Adding with verification asks for confirmation in a BingoAlertDialog first.
        clickDialog(add, R.id.alert_positiveButton);
        waitShows(add, "Your bank details added successfully.");
        // Verification costs 3.00 from the main wallet, not from the AEPS one.
        assertEquals(main.subtract(new BigDecimal("3.00")), backend.balance(RETAILER));

        // The send-to-bank screen gets the fetched AEPS limit as an extra from the choose screen.
        choose.findViewById(R.id.sendToBank_btn).performClick();
        Intent toBank = TestApp.nextStarted(500);
        assertEquals(aeps.toPlainString(), toBank.getStringExtra("FetchedLimit"));
        BankTransferActivity transfer = TestApp.open(toBank);
        assertTrue(TestApp.settleUntil(() -> ((Spinner) transfer.findViewById(R.id.banks)).getCount() > 1, 8000));
        // Bank entries are listed as "account (bank name)".
        select(transfer, R.id.banks, account + " (HDFC Bank)");
        type(transfer, R.id.amount, "500");
        transfer.findViewById(R.id.redeem).performClick();
        Intent confirmIntent = TestApp.nextStarted(8000);
        assertNotNull(TestApp.screen(transfer), confirmIntent);
        ConfirmBankTransferActivity confirm = TestApp.open(confirmIntent);
        // The confirm screen shows the charges, 5.90, before the T-PIN is entered.
        assertTrue(shows(confirm, "5.90"));
        tpin(confirm, "1234");
        confirm.findViewById(R.id.confirm_btn).performClick();
        waitShows(confirm, "Redemption Successful");
        // The AEPS wallet drops by the amount and the charges: 500 + 5.90 = 505.90.
        assertEquals(aeps.subtract(new BigDecimal("505.90")), backend.aepsBalance(RETAILER));
        backend.Backend.Txn t = backend.lastTransaction();
        assertEquals("BANK_TRANSFER", t.type);
        assertEquals(account, t.number);

        // The money moved shows in the home's balances, the transaction log and the ledger.
        RetailerMainActivity home = TestApp.open(RetailerMainActivity.class);
        // The home's balance view must match the backend's main balance, and the stored AEPS
        // balance must match its AEPS balance.
        assertTrue(TestApp.settleUntil(() -> TestApp.text(home, R.id.balance).equals(backend.balance(RETAILER).toPlainString())
                && appManager.getAepsBalanceSettlement().equals(backend.aepsBalance(RETAILER).toPlainString()), 8000));
        com.cytezo.paybingo.Retailer.TransLogActivity log = TestApp.open(com.cytezo.paybingo.Retailer.TransLogActivity.class);
        // The transfer must appear in the log by its account number.
        waitRows(log, R.id.translogListView, account);
        com.cytezo.paybingo.Retailer.MyLedgerActivity ledger = TestApp.open(com.cytezo.paybingo.Retailer.MyLedgerActivity.class);
        TestApp.settle(300);
        ledger.findViewById(R.id.searchButton).performClick();
        // The ledger lists the verification charge as "Bank Verification".
        waitRows(ledger, R.id.logListView, "Bank Verification");
        // The ledger and log screens may have started activities; draining them keeps nextStarted
        // below for the distributor screen.
        drainStarted();

        // The distributor's balance before the transfer; the check below waits for it to grow by
        // 200.
        BigDecimal dist = backend.balance("PD2001");
        choose.findViewById(R.id.sendToDist_btn).performClick();
        SendToDistActivity toDist = TestApp.open(TestApp.nextStarted(500));
        // The screen fetches data when it opens, so it settles before the amount is typed.
        TestApp.settle(1000);
        type(toDist, R.id.amount, "200");
        toDist.findViewById(R.id.redeem).performClick();
        // compareTo is used because the two BigDecimals may differ in scale.
        assertTrue(TestApp.screen(toDist), TestApp.settleUntil(() -> backend.balance("PD2001").compareTo(dist.add(new BigDecimal("200"))) == 0, 8000));
        // The 200 sent to the distributor also comes out of AEPS with no extra charge: 505.90 +
        // 200 = 705.90.
        assertEquals(aeps.subtract(new BigDecimal("705.90")), backend.aepsBalance(RETAILER));
    }

    // ---- request value

    /** A value request to the distributor is typed, confirmed with the T-PIN and listed under "requested by me". */
    @Test
    public void requestValueIsConfirmedAndListed() {
        // The bank spinner fills from the server, so the test waits for an entry past the prompt.
        RequestValueActivity request = TestApp.open(RequestValueActivity.class);
        assertTrue(TestApp.settleUntil(() -> ((Spinner) request.findViewById(R.id.bank)).getCount() > 1, 8000));
        // A reference that varies from run to run lets valueRequest find this request among older
        // records.
        String ref = "UTR" + System.nanoTime() % 1000000000L;
        type(request, R.id.amount, "1500");
        ((Spinner) request.findViewById(R.id.paymentMode)).setSelection(3);
        // Payment mode index 3 must be sent on as "IMPS", as checked below.
        select(request, R.id.bank, "HDFC Bank");
        // The reference field's hint changes with the payment mode; the wait ensures that change
        // has happened before typing.
        assertTrue(TestApp.settleUntil(() -> ((EditText) request.findViewById(R.id.referenceNumber)).getHint().toString().contains("UTR"), 5000));
        type(request, R.id.referenceNumber, ref);
        ((android.widget.TextView) request.findViewById(R.id.paymentDate)).setText("01/12/2026");
        request.findViewById(R.id.button_submit).performClick();
        Intent next = TestApp.nextStarted(1000);
        assertEquals(RequestValueConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The mode is passed to the confirm screen as the PaymentMode extra.
        assertEquals("IMPS", next.getStringExtra("PaymentMode"));

        RequestValueConfirmActivity confirm = TestApp.open(next);
        // The confirm screen shows the reference that was typed on the request screen.
        assertEquals(ref, TestApp.text(confirm, R.id.referenceNumber));
        tpin(confirm, "1234");
        confirm.findViewById(R.id.confirm_btn).performClick();
        // The request is looked for by its reference; it must be addressed to the distributor
        // PD2001.
        assertTrue(TestApp.settleUntil(() -> valueRequest(ref) != null, 8000));
        assertEquals("PD2001", valueRequest(ref).get("ToUserID"));

        RequestByMeActivity byMe = TestApp.open(RequestByMeActivity.class);
        waitRows(byMe, R.id.translogListView, ref);
    }

    /** Runs a call of the app's WebServices off the main thread, as another screen of the app would have. */
    private static String call(java.util.concurrent.Callable<String> request) throws Exception {
        // Runs the request on a new thread and waits at most 10 seconds; a slower call fails the
        // test with TimeoutException, and an exception thrown by the call comes back wrapped in
        // ExecutionException.
        java.util.concurrent.FutureTask<String> task = new java.util.concurrent.FutureTask<>(request);
        new Thread(task).start();
        return task.get(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    // ---- value transfers received

    /** A transfer the distributor made to the retailer today is listed with its amount and remarks. */
    @Test
    public void valueTransfersListTheDistributorsTransfer() throws Exception {
        // The distributor's own key and T-PIN are used, so the transfer is made as the distributor
        // and not as the retailer.
        backend.Backend.User dist = backend.user("PD2001");
        String remark = "Stock " + System.nanoTime() % 100000;
        // The distributor's value-transfer call answers "1" when it succeeds.
        assertEquals("1", call(() -> new WebServices(RuntimeEnvironment.getApplication())
                .DistributorValueTransferBySearchTerm(dist.key, dist.tpin, RETAILER, "250", "Forward", remark)));
        // Transfers are listed by date, and the screen starts on today, so search is clicked
        // without choosing a date.
        com.cytezo.paybingo.Retailer.ValueTransfersActivity transfers = TestApp.open(com.cytezo.paybingo.Retailer.ValueTransfersActivity.class);
        TestApp.settle(300);
        transfers.findViewById(R.id.searchButton).performClick();
        waitRows(transfers, R.id.logListView, remark);
        // The amount 250 must be listed next to the transfer's remark.
        assertTrue(rows(transfers, R.id.logListView).contains("250"));
    }

    // ---- transaction log

    /** The log lists a recharge; its status check, print and share open their screens. */
    @Test
    public void transactionLogChecksStatusPrintsAndShares() throws Exception {
        // Makes a recharge through the app's own call, so the log has a row to act on.
        String reply = call(() -> new WebServices(RuntimeEnvironment.getApplication())
                .MakeTransactionWithRMN(appManager.getUserKey(), "1234", "9812345678", "49", "7001", ""));
        // A successful recharge reply starts with "100".
        assertTrue(reply, reply.startsWith("100"));
        // The backend's transaction ID is what the row, the print page and the status page are
        // checked against.
        String transId = String.valueOf(backend.lastTransaction().id);

        com.cytezo.paybingo.Retailer.TransLogActivity log = TestApp.open(com.cytezo.paybingo.Retailer.TransLogActivity.class);
        waitRows(log, R.id.translogListView, "9812345678");
        ListView list = log.findViewById(R.id.translogListView);
        // Row 0 is the newest transaction, which is expected to be the recharge just made.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).contains(transId));

        // The print button starts PrintActivity with the transaction ID, and its page URL carries
        // the ID and the user key.
        row.findViewById(R.id.print).performClick();
        Intent print = TestApp.nextStarted(500);
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(transId, print.getStringExtra("transID"));
        PrintActivity printScreen = TestApp.open(print);
        TestApp.settle(800);
        String url = shadowOf((WebView) printScreen.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains(transId) && url.contains(appManager.getUserKey()));

        // The status button is shown on this row and starts the status screen with a message that
        // names the number.
        assertEquals(View.VISIBLE, row.findViewById(R.id.translog_getStatus).getVisibility());
        row.findViewById(R.id.translog_getStatus).performClick();
        Intent status = TestApp.nextStarted(8000);
        assertEquals(com.cytezo.paybingo.Retailer.TransLogStatusActivity.class.getName(), status.getComponent().getClassName());
        assertTrue(status.getStringExtra("Message").contains("9812345678"));
        com.cytezo.paybingo.Retailer.TransLogStatusActivity statusScreen = TestApp.open(status);
        // The status screen shows its result as HTML through loadDataWithBaseURL, not by loading a
        // URL.
        assertTrue(shadowOf((WebView) statusScreen.findViewById(R.id.statusWebView)).getLastLoadDataWithBaseURL().data.contains("SUCCESS"));

        // The share button captures the row as drawn on the screen.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A row built from the adapter has no size; it is measured at 480 px wide and laid out so
        // the share button captures a drawing that is not empty.
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        row.findViewById(R.id.share).performClick();
        Intent share = TestApp.nextStarted(3000);
        assertNotNull(share);
        // Sharing goes through a chooser, not straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    // ---- searches

    /** The four searches find the retailer's recharge by date, by date and operator, by number, by number and date. */
    @Test
    public void searchesFindTheRecharge() throws Exception {
        // 10000000 plus a remainder below 89999999 stays an 8-digit number, so with "98" in front
        // the mobile number always has 10 digits.
        String number = "98" + (10000000 + System.nanoTime() % 89999999);
        // A recharge on a number of its own, so each of the four searches below can be checked
        // against it.
        String reply = call(() -> new WebServices(RuntimeEnvironment.getApplication())
                .MakeTransactionWithRMN(appManager.getUserKey(), "1234", number, "55", "7002", ""));
        assertTrue(reply, reply.startsWith("100"));

        com.cytezo.paybingo.Retailer.SearchByNumberActivity byNumber = TestApp.open(com.cytezo.paybingo.Retailer.SearchByNumberActivity.class);
        type(byNumber, R.id.search_number, number);
        byNumber.findViewById(R.id.searchButton).performClick();
        waitRows(byNumber, R.id.logListView, number);

        com.cytezo.paybingo.Retailer.SearchByDateActivity byDate = TestApp.open(com.cytezo.paybingo.Retailer.SearchByDateActivity.class);
        TestApp.settle(300);
        // The search starts on today's date, the day of the recharge.
        byDate.findViewById(R.id.searchButton).performClick();
        waitRows(byDate, R.id.logListView, number);

        com.cytezo.paybingo.Retailer.SearchByDateAndOperatorActivity byOperator = TestApp.open(com.cytezo.paybingo.Retailer.SearchByDateAndOperatorActivity.class);
        // The operator spinner fills from the server before an operator can be chosen.
        assertTrue(TestApp.settleUntil(() -> ((Spinner) byOperator.findViewById(R.id.operatorSpinner)).getCount() > 1, 8000));
        select(byOperator, R.id.operatorSpinner, "Jio");
        byOperator.findViewById(R.id.searchButton).performClick();
        waitRows(byOperator, R.id.logListView, number);
        // The operator filter must leave out recharges of other operators, such as 9812345678 when
        // an earlier test recharged it under another operator.
        assertTrue(!rows(byOperator, R.id.logListView).contains("9812345678"));

        com.cytezo.paybingo.Retailer.SearchByNumberDateActivity byNumberDate = TestApp.open(com.cytezo.paybingo.Retailer.SearchByNumberDateActivity.class);
        TestApp.settle(300);
        type(byNumberDate, R.id.search_number, number);
        byNumberDate.findViewById(R.id.searchButton).performClick();
        waitRows(byNumberDate, R.id.logListView, number);
    }

    // ---- ledgers and earnings

    /** Ledger, earnings, margins, SMS log, scheme and letter formats show the retailer's records. */
    @Test
    public void ledgersAndEarningsShowTheRecords() throws Exception {
        // The ledger, SMS log and earnings checks all look for this recharge or its number.
        String reply = call(() -> new WebServices(RuntimeEnvironment.getApplication())
                .MakeTransactionWithRMN(appManager.getUserKey(), "1234", "9899001122", "149", "7003", ""));
        assertTrue(reply, reply.startsWith("100"));
        // The balance after the recharge should show in the recharge's ledger row as the closing
        // balance.
        String after = backend.balance(RETAILER).toPlainString();

        com.cytezo.paybingo.Retailer.MyLedgerActivity ledger = TestApp.open(com.cytezo.paybingo.Retailer.MyLedgerActivity.class);
        TestApp.settle(300);
        ledger.findViewById(R.id.searchButton).performClick();
        waitRows(ledger, R.id.logListView, "9899001122");
        assertTrue(rows(ledger, R.id.logListView).contains(after));

        com.cytezo.paybingo.Retailer.MyEarningsActivity earnings = TestApp.open(com.cytezo.paybingo.Retailer.MyEarningsActivity.class);
        // Both ends of the range are set to today through the date picker, as the user would.
        pickToday(earnings, R.id.startDate);
        pickToday(earnings, R.id.endDate);
        earnings.findViewById(R.id.searchButton).performClick();
        // The earnings list is expected to include the operator name shown here.
        waitRows(earnings, R.id.logListView, "Vi");

        com.cytezo.paybingo.Retailer.MarginActivity margins = TestApp.open(com.cytezo.paybingo.Retailer.MarginActivity.class);
        waitRows(margins, R.id.log_list_view, "Airtel");

        com.cytezo.paybingo.Retailer.SmsLogActivity sms = TestApp.open(com.cytezo.paybingo.Retailer.SmsLogActivity.class);
        waitRows(sms, R.id.smsLog_list_view, "9899001122");

        com.cytezo.paybingo.Retailer.Scheme2021Activity scheme = TestApp.open(com.cytezo.paybingo.Retailer.Scheme2021Activity.class);
        // The scheme screen is checked for a figure formatted with a comma as the thousands
        // separator.
        waitShows(scheme, "50,000");

        com.cytezo.paybingo.Retailer.LetterFormatsActivity letters = TestApp.open(com.cytezo.paybingo.Retailer.LetterFormatsActivity.class);
        waitRows(letters, R.id.listView, "Failed Aeps charge back letter Format");
        // Earlier screens may have started activities; draining them makes sure the next intent
        // read is the PDF view.
        drainStarted();
        ListView formats = letters.findViewById(R.id.listView);
        // Tapping the first format opens a PDF link with ACTION_VIEW.
        formats.performItemClick(formats.getAdapter().getView(0, null, formats), 0, 0);
        Intent pdf = TestApp.nextStarted(500);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertTrue(pdf.getDataString().endsWith(".pdf"));
    }

    /** The scheme screen left before its fetch is due sends no request. */
    @Test
    public void schemeLeftAtOnceFetchesNothing() {
        // The count of getScheme2021Data calls is read after open, so only calls made after finish
        // are counted.
        com.cytezo.paybingo.Retailer.Scheme2021Activity scheme = TestApp.open(com.cytezo.paybingo.Retailer.Scheme2021Activity.class);
        int fetches = backend.calls("getScheme2021Data").size();
        scheme.finish();
        TestApp.settle(1000);
        // An unchanged count shows that the delayed fetch does not run once the screen has
        // finished.
        assertEquals(fetches, backend.calls("getScheme2021Data").size());
    }

    // ---- QR collection

    /** The home's QR button shows the UPI QR dialog, whose print opens the QR page; the amount QR screen shows the image for an amount. */
    @Test
    public void qrCollection() {
        // The user's QR is marked active before the home screen is built, which reads the setting
        // when it starts.
        appManager.setIsUserQrCodeActive(true);
        com.google.firebase.FirebaseApp.getApps(RuntimeEnvironment.getApplication());
        RetailerMainActivity home = TestApp.open(RetailerMainActivity.class);
        TestApp.settle(300);
        home.findViewById(R.id.qrCode).performClick();
        // The dialog must show the user's UPI ID from the backend, and the same ID must be in
        // AppManager.QRjson.
        assertTrue(TestApp.settleUntil(() -> shows(home, backend.user(RETAILER).upi), 8000));
        assertTrue(AppManager.QRjson.contains(backend.user(RETAILER).upi));
        // Finds the QRCodeDialog among the home's fragments; the last one found is kept.
        com.cytezo.paybingo.Util.QRCodeDialog qr = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cytezo.paybingo.Util.QRCodeDialog) {
                qr = (com.cytezo.paybingo.Util.QRCodeDialog) f;
            }
        }
        assertNotNull(qr);
        // The positive button of the QR dialog opens the printable QR page for the user key.
        qr.getView().findViewById(R.id.alert_positiveButton).performClick();
        Intent print = TestApp.nextStarted(500);
        assertEquals(QRPrintActivity.class.getName(), print.getComponent().getClassName());
        QRPrintActivity page = TestApp.open(print);
        TestApp.settle(800);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().contains(appManager.getUserKey()));

        com.cytezo.paybingo.Retailer.QRWithAmountActivity withAmount = TestApp.open(com.cytezo.paybingo.Retailer.QRWithAmountActivity.class);
        // The amount screen asks the server first; the test waits for that call before it submits.
        assertTrue(TestApp.settleUntil(() -> backend.lastCall("QRCodeAskAmount") != null, 5000));
        TestApp.settle(300);
        // Submitting with no amount is refused on the phone.
        withAmount.findViewById(R.id.submitBtn).performClick();
        waitShows(withAmount, "Please enter amount");
        // Typed as the keyboard sends it; the field takes whole numbers only, so the point is dropped.
        withAmount.findViewById(R.id.amount).onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("12.0", 1);
        // The commit adds "12.0"; with the point dropped, the field holds "120", so the image
        // request is for 120.00.
        withAmount.findViewById(R.id.submitBtn).performClick();
        assertTrue(TestApp.settleUntil(() -> backend.lastCall("QRCodeGetImage") != null
                && backend.lastCall("QRCodeGetImage").reply != null && backend.lastCall("QRCodeGetImage").reply.contains("120.00"), 8000));
    }

    // ---- rules and error paths

    /** Empty amount, wrong T-PIN and an amount above the transfer balance are refused; nothing is debited. */
    @Test
    public void sendToBankRefusesEmptyAmountWrongTpinAndLowBalance() throws Exception {
        // The AEPS balance must still be the same at the end, after all three refusals.
        BigDecimal aeps = backend.aepsBalance(RETAILER);
        // An account approved through the service call, so it can be chosen in the bank spinner
        // without going through the add-bank screen.
        String account = approvedAccount();
        BankTransferActivity transfer = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), BankTransferActivity.class).putExtra("FetchedLimit", aeps.toPlainString()));
        assertTrue(TestApp.settleUntil(() -> ((Spinner) transfer.findViewById(R.id.banks)).getCount() > 1, 8000));
        transfer.findViewById(R.id.redeem).performClick();
        waitShows(transfer, "Please enter valid amount.");

        // More than the AEPS wallet holds is refused when the charges are asked for.
        select(transfer, R.id.banks, account + " (State Bank of India)");
        // Ten more than the AEPS balance, so the charges request comes back as insufficient
        // balance.
        type(transfer, R.id.amount, aeps.add(BigDecimal.TEN).toPlainString());
        transfer.findViewById(R.id.redeem).performClick();
        waitShows(transfer, "Insufficient balance");

        // The confirm screen is opened with a hand-built charges reply: 100 + 5.00 + 0.90 = 105.90
        // deducted.
        Intent confirmIntent = new Intent(RuntimeEnvironment.getApplication(), ConfirmBankTransferActivity.class)
                .putExtra("Amount", "100").putExtra("Channel", "IMPS").putExtra("BankSrNo", "1").putExtra("BankName", "x")
                .putExtra("Response", "[{\"Service Charges\":\"5.00\",\"GST\":\"0.90\",\"GSTPer\":\"18\",\"Deduction\":\"105.90\"}]");
        ConfirmBankTransferActivity confirm = TestApp.open(confirmIntent);
        // The wrong T-PIN is refused on the phone with the app's invalid_tpin text.
        tpin(confirm, "9999");
        confirm.findViewById(R.id.confirm_btn).performClick();
        waitShows(confirm, RuntimeEnvironment.getApplication().getString(R.string.invalid_tpin));
        // No transfer went out, so the AEPS balance is unchanged.
        assertEquals(aeps, backend.aepsBalance(RETAILER));
    }

    /** An approved account of the retailer: added with verification through the app's call, as AddBankDetailsActivity does. */
    private String approvedAccount() throws Exception {
        // A fresh account number per run, built the same way as in the send-to-bank test.
        String account = "3020" + (System.nanoTime() % 100000000L);
        // The call must answer "2", which the test takes as the account being added and approved.
        assertEquals("2", call(() -> new WebServices(RuntimeEnvironment.getApplication()).UpdateBankDetails2(appManager.getUserKey(), "1234",
                account, "State Bank of India", "SBIN0001234", "SAVINGS", "Ravi Kumar", "0", "1")));
        return account;
    }

    /** A wrong stored T-PIN is answered "Invalid TPin" by the stand-in and shown; empty request fields are refused before any call. */
    @Test
    public void serverInvalidTpinAndEmptyRequestFields() {
        // The settle lets the request screen load before the empty submit.
        RequestValueActivity request = TestApp.open(RequestValueActivity.class);
        TestApp.settle(1500);
        // With no amount, the screen's own check refuses the submit before any field below it is
        // checked.
        request.findViewById(R.id.button_submit).performClick();
        waitShows(request, "Please enter amount!");

        // The stored T-PIN is set wrong, so the server refuses the transfer with "Invalid TPin".
        appManager.setTPin("9999");
        SendToDistActivity toDist = TestApp.open(SendToDistActivity.class);
        TestApp.settle(1000);
        BigDecimal aeps = backend.aepsBalance(RETAILER);
        type(toDist, R.id.amount, "100");
        toDist.findViewById(R.id.redeem).performClick();
        waitShows(toDist, "Invalid TPin");
        // The refused transfer took nothing from the AEPS wallet.
        assertEquals(aeps, backend.aepsBalance(RETAILER));
    }

    /** An amount QR for more than the field can hold is refused with a message; the screen stays. */
    @Test
    public void qrAmountTooLargeIsRefused() {
        // The settle lets the screen finish its opening call before the amount is typed.
        com.cytezo.paybingo.Retailer.QRWithAmountActivity withAmount = TestApp.open(com.cytezo.paybingo.Retailer.QRWithAmountActivity.class);
        TestApp.settle(800);
        // Eleven nines is more than the screen accepts, so it shows a message instead of asking
        // for an image.
        type(withAmount, R.id.amount, "99999999999");
        withAmount.findViewById(R.id.submitBtn).performClick();
        waitShows(withAmount, "Please enter valid amount");
    }

    /** A cash request whose slip was tapped again but not picked asks for the slip again; it does not go on with a slip never uploaded. */
    @Test
    public void cashRequestAsksAgainForASlipTappedAgainButNotPicked() throws Exception {
        // This mode, index 1, needs a bank slip, which the submit below checks for.
        RequestValueActivity request = TestApp.open(RequestValueActivity.class);
        assertTrue(TestApp.settleUntil(() -> ((Spinner) request.findViewById(R.id.bank)).getCount() > 1, 8000));
        type(request, R.id.amount, "2500");
        ((Spinner) request.findViewById(R.id.paymentMode)).setSelection(1);
        select(request, R.id.bank, "HDFC Bank");
        TestApp.settle(500);
        // The slip's file name varies from run to run, so the upload check finds this upload among
        // the backend's stored files.
        String slip = "slip" + System.nanoTime() + ".jpg";
        pickFromGallery(request, request.findViewById(R.id.bankSlip), slip);
        // The upload name is not known in advance, so every stored name is checked for the slip's
        // bytes.
        assertTrue(TestApp.settleUntil(() -> backend.uploadedNames().stream().anyMatch(n -> uploaded(n, slip)), 8000));
        // The loading view hides once the first upload is done; the second tap comes only after
        // that.
        assertTrue(TestApp.settleUntil(() -> request.findViewById(R.id.bankSlip_loading).getVisibility() == View.GONE, 8000));

        // The slip is tapped again and the gallery is opened, then the pick is cancelled.
        request.findViewById(R.id.bankSlip).performClick();
        assertTrue(TestApp.settleUntil(() -> dialog(request) != null, 3000));
        ListView items = dialog(request).getView().findViewById(R.id.alert_listview);
        // Row 1 of the source dialog is the gallery choice, as in pickFromGallery.
        items.performItemClick(items.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(request).getNextStartedActivityForResult();
        assertNotNull("no picker started", gallery);
        // A cancelled pick returns no data; the screen must then treat the slip as missing, not
        // keep the earlier upload.
        shadowOf(request).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        // The cancelled picker is still queued; draining it keeps the nextStarted check at the end
        // from returning it.
        drainStarted();
        TestApp.settle(300);

        type(request, R.id.referenceNumber, "DEP" + System.nanoTime() % 100000000L);
        ((android.widget.TextView) request.findViewById(R.id.paymentDate)).setText("01/12/2026");
        // With the other fields filled in, the slip is the only thing missing, so the dialog has
        // to ask for it.
        request.findViewById(R.id.button_submit).performClick();
        assertTrue(TestApp.screen(request), TestApp.settleUntil(() -> dialog(request) != null, 3000));
        assertTrue(texts(dialog(request).getView()), texts(dialog(request).getView()).contains("Please upload bank slip"));
        // Nothing starts after the refusal: no confirm screen is opened without a slip.
        assertEquals(null, TestApp.nextStarted(500));
    }

    /** Once the bank list has loaded, picks HDFC Bank on the add-bank screen and waits for its IFSC. */
    private void pickHdfcBank(AddBankDetailsActivity add) {
        // The bank choice needs the bank list loaded, so the test waits for the
        // CyteZoMoneyGetAllBanks call.
        assertTrue(TestApp.settleUntil(() -> backend.lastCall("CyteZoMoneyGetAllBanks") != null, 5000));
        // The extra settle lets the screen take in the bank list before the bank field is tapped.
        TestApp.settle(500);
        add.findViewById(R.id.aepsBank).performClick();
        // The bank field starts a picker for a result; its intent is answered with the bank name
        // and code extras.
        Intent bankList = shadowOf(add).getNextStartedActivityForResult().intent;
        // The bank name and code are passed back as the picker would pass them.
        shadowOf(add).receiveResult(bankList, Activity.RESULT_OK, new Intent().putExtra("BankName", "HDFC Bank").putExtra("BankCode", "2"));
        drainStarted();
        // The IFSC is filled after the bank is picked, so the test waits until it starts with the
        // bank's prefix.
        assertTrue(TestApp.settleUntil(() -> TestApp.text(add, R.id.ifsc).startsWith("HDFC"), 5000));
    }

    /** The account number is corrected while the passbook of the first number is still uploading: the new number is not saved without its own image. */
    @Test
    public void bankAccountChangedDuringUploadIsNotSavedWithoutItsImage() throws Exception {
        // This test opens the add-bank screen on its own, not from the choose screen, and builds a
        // fresh account number.
        AddBankDetailsActivity add = TestApp.open(AddBankDetailsActivity.class);
        pickHdfcBank(add);
        String account = "50200" + (System.nanoTime() % 100000000L);
        // The corrected number is the first one with one more digit, so the two numbers differ.
        String corrected = account + "7";
        type(add, R.id.holderName, "Ravi Kumar");
        type(add, R.id.accountNumber, account);
        type(add, R.id.confirmAccountNumber, account);
        ((Spinner) add.findViewById(R.id.accountType)).setSelection(1);
        pickFromGallery(add, add.findViewById(R.id.accountDetails_iv), "passbook-first.jpg");
        // Both number fields are changed while the first passbook is still uploading.
        type(add, R.id.accountNumber, corrected);
        type(add, R.id.confirmAccountNumber, corrected);
        // The upload finishes under the first number, so no image exists for the corrected one.
        assertTrue(TestApp.settleUntil(() -> uploaded(RETAILER + "_" + account + ".jpg", "passbook-first.jpg"), 8000));
        TestApp.settle(300);
        // Saving without verification must still ask for the documents, because the corrected
        // number has no image.
        add.findViewById(R.id.addWithoutVerify).performClick();
        waitShows(add, "Please upload required documents.");
        // Argument 2 of each UpdateBankDetails2 call is the account number; none may be the
        // corrected number.
        for (backend.Backend.Call c : backend.calls("UpdateBankDetails2")) {
            assertTrue(c.toString(), !corrected.equals(c.s(2)));
        }
    }

    /** The retailer allows the camera but not the photos on the cash request's slip and on the video KYC form: the permissions are not asked for again and again, the refusal is told. */
    @Test
    public void photoPickersAreNotAskedForAgainAfterPhotosAreRefused() {
        // Only the image permission is denied; the camera granted in signIn stays.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        refuseOnlyThePhotos(TestApp.open(RequestValueActivity.class), R.id.bankSlip);
        refuseOnlyThePhotos(TestApp.open(VideoKycActivity.class), R.id.shopPhoto_iv);
    }

    /** Taps the photo view, grants the camera alone and checks that the screen tells the refusal instead of asking again. */
    private void refuseOnlyThePhotos(Activity screen, int photoView) {
        // The settle lets the screen finish opening before the photo view is tapped.
        TestApp.settle(800);
        screen.findViewById(photoView).performClick();
        // Tapping the photo view must ask for permissions, because the image permission is
        // missing.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("no permission asked", asked);
        int[] answers = new int[asked.requestedPermissions.length];
        // Answers each permission by name: the camera is granted and any other is denied.
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.CAMERA.equals(asked.requestedPermissions[i])
                    ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        // The result is delivered straight to the screen, as the system would after the dialog.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        TestApp.settle(200);
        // The same request object means no new permission request was made after the answer.
        assertTrue("permissions asked again", asked == shadowOf(screen).getLastRequestedPermission());
        // Instead of asking again, the screen tells the refusal in a toast.
        assertEquals("Until you grant the permission, we cannot take the image", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
