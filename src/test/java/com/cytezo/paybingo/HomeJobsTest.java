/*
 * Robolectric tests that drive the retailer home activity end to end. Each test runs after the
 * same setup: it starts Firebase if needed, gives account PR1001 a balance on the shared test
 * backend, and signs that account in. It then opens the home and lets its pending work run before
 * reading anything. The checks cover the views the home fills, which intents it starts, the click
 * counts stored through Sql, and the stored sign-in. Together they test the header, the grid, the
 * drawer, logout and the home's broadcast receiver.
 */
package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Retailer.TransLogActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.Sql;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The retailer home: what it shows from the stand-in, its grid and drawer entries, logout, and its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Shared test backend; tests change balances here to control what the home loads.
     */
    private backend.Backend backend;
    /**
     * Holds the stored sign-in, which the tests read for the AEPS settlement and the user key.
     */
    private AppManager appManager;

    @Before
    public void signIn() {
        // Robolectric registers no content providers from library manifests, so Firebase's own
        // start-up does not run; the home and logout use FirebaseMessaging.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            // Runs only when no app exists yet, because initializing the default FirebaseApp a
            // second time throws.
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build());
        }
        backend = TestApp.backend();
        // Set before the home opens, so its first load reads 5000.00.
        backend.setBalance("PR1001", "5000.00");
        appManager = TestApp.signedIn("PR1001");
    }

    private RetailerMainActivity openHome() {
        RetailerMainActivity home = TestApp.open(RetailerMainActivity.class);
        // Lets queued work finish so the views hold loaded values before any assertion reads them.
        TestApp.settle(2500);
        return home;
    }

    private static TextView header(RetailerMainActivity home, int id) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Reads from the drawer's first header view.
        return nav.getHeaderView(0).findViewById(id);
    }

    /** The retailer's home shows name, ID, balances and ticker from the stand-in; a grid entry starts its screen and counts the click. */
    @Test
    public void homeShowsAccountAndStartsGridEntry() {
        RetailerMainActivity home = openHome();

        assertEquals("5000.00", TestApp.text(home, R.id.balance));
        assertEquals("PR1001", TestApp.text(home, R.id.userID));
        assertEquals("Ravi Kumar", TestApp.text(home, R.id.userName));
        // Only the end is checked because the header text carries a prefix before the amount.
        assertTrue(header(home, R.id.nav_userBalance).getText().toString().endsWith("5000.00"));
        // toPlainString keeps exponent notation out of the backend value, so it compares digit for
        // digit with the string the app stored.
        assertEquals(backend.aepsBalance("PR1001").toPlainString(), appManager.getAepsBalanceSettlement());
        assertTrue(header(home, R.id.nav_userAepsBalance).getText().toString().endsWith(appManager.getAepsBalanceSettlement()));
        assertTrue(TestApp.text(home, R.id.marque).contains("Ravi Kumar"));

        RecyclerView grid = home.findViewById(R.id.recyclerview);
        View transLog = null;
        // Only the children the RecyclerView has laid out are searched, so the entry must be among
        // them.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.menu_name_tv);
            if (name.getText().toString().equals("Transaction Log")) {
                transLog = grid.getChildAt(i);
            }
        }
        // On failure, the message is the dump of the current screen.
        assertNotNull(TestApp.screen(home), transLog);
        transLog.performClick();
        Intent next = TestApp.nextStarted(1000);
        assertEquals(TransLogActivity.class.getName(), next.getComponent().getClassName());
        // One click must be recorded, so the count goes from 0 to 1.
        assertEquals(1, new Sql(home).getClickCount("Transaction Log"));
    }

    /** The app is updated on a phone whose database is from an older version: the home still counts the clicks on its grid. */
    @Test
    public void homeCountsClicksAfterUpdateFromOlderDatabase() {
        // Builds the database file by hand before the app touches it, holding only these tables at
        // version 3.
        java.io.File file = RuntimeEnvironment.getApplication().getDatabasePath("CyteZo_PayBingo");
        // A fresh test app may have no database directory yet.
        file.getParentFile().mkdirs();
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String table : new String[]{"BALANCE ( Balance TEXT, Date TEXT)", "ACCURACY (  Accuracy TEXT, Date TEXT)",
                "PRODUCTBREAKUP (  Products TEXT, Date TEXT)", "USERPROFILE (  PROFILE TEXT, Date TEXT)",
                "APPLOG (  _ID INTEGER PRIMARY KEY AUTOINCREMENT , Mobile TEXT ,PrePost TEXT ,TopSpecial TEXT ,Operator TEXT ,Amount TEXT ,Response TEXT ,Date TEXT)",
                "TRANSLOG (  Transactions TEXT, Date TEXT)", "MARGINLOG (  Margin TEXT, Date TEXT)", "SMSLOG (  Sms TEXT, Date TEXT)"}) {
            old.execSQL("CREATE TABLE " + table);
        }
        // Stores user_version, which SQLiteOpenHelper compares with its own version when Sql opens
        // the file.
        old.setVersion(3);
        // Closed before the home opens, so only the app holds a connection to the file.
        old.close();

        RetailerMainActivity home = openHome();
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.menu_name_tv);
            if (name.getText().toString().equals("Transaction Log")) {
                grid.getChildAt(i).performClick();
            }
        }
        assertEquals(TransLogActivity.class.getName(), TestApp.nextStarted(1000).getComponent().getClassName());
        assertEquals(1, new Sql(home).getClickCount("Transaction Log"));
    }

    /** Drawer entries start their screens; logout asks, clears the stored sign-in and goes to sign in. */
    @Test
    public void drawerEntriesAndLogout() {
        RetailerMainActivity home = openHome();
        NavigationView nav = home.findViewById(R.id.nav_view);

        // Calls the listener directly instead of opening the drawer and tapping.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_ticker));
        assertEquals(TickerActivity.class.getName(), TestApp.nextStarted(500).getComponent().getClassName());
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_theme));
        Intent theme = TestApp.nextStarted(500);
        assertEquals(ChangeThemeActivity.class.getName(), theme.getComponent().getClassName());
        // The theme screen must be told it was started from the retailer home.
        assertEquals("Retailer", theme.getStringExtra("FromActivity"));
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_changePassword));
        assertEquals(ChangePasswordActivity.class.getName(), TestApp.nextStarted(500).getComponent().getClassName());

        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        // The dialog fragment is added asynchronously, so it only appears after this wait.
        TestApp.settle(300);
        DialogFragment confirm = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cytezo.paybingo.Util.BingoAlertDialog) {
                confirm = (DialogFragment) f;
            }
        }
        assertNotNull(confirm);
        // Pressing the positive button confirms the logout.
        confirm.getView().findViewById(R.id.alert_positiveButton).performClick();
        assertEquals(SignUpActivity.class.getName(), TestApp.nextStarted(500).getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Logout must leave the stored user key empty, not just leave the screen.
        assertEquals("", appManager.getUserKey());
    }

    /** Other screens refresh the home through its broadcast, and can close it. */
    @Test
    public void broadcastsRefreshBalanceAndFinish() {
        RetailerMainActivity home = openHome();
        // The balance changes after the first load, so the refresh must fetch again to show
        // 4321.50.
        backend.setBalance("PR1001", "4321.50");

        // BroadCastAction is an instance field, so a bare RetailerMainActivity is built only to
        // read it.
        home.sendBroadcast(new Intent(new RetailerMainActivity().BroadCastAction).putExtra("flag", "refreshBalance"));
        TestApp.settle(2500);
        assertEquals("4321.50", TestApp.text(home, R.id.balance));

        // A finish flag must close the home.
        home.sendBroadcast(new Intent(new RetailerMainActivity().BroadCastAction).putExtra("flag", "finish"));
        TestApp.settle(200);
        assertTrue(home.isFinishing());
    }
}
