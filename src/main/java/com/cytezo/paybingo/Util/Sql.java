/*
 * Keeps the app's local SQLite cache. Most tables act as a single-row snapshot: each InsertIn
 * method for them deletes every row before inserting one, and the matching getter reads the first
 * row or returns a default when the table is empty. APPLOG and REPEATTXN instead grow by one row
 * per insert, and their readers use the autoincrement _ID to find the newest rows. CLICKCOUNT
 * keeps one counter per menu name, which updateClickCount rewrites and getAllMenuList sorts. Write
 * methods close the database after inserting while read methods leave it open, and the next get
 * call on the helper reopens it.
 */
package com.cytezo.paybingo.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cytezo.paybingo.AppLogDetails;

import java.util.ArrayList;

public class Sql extends SQLiteOpenHelper {
    // Db version
    static final int DB_VERSION = 6;
    // Db Name
    static final String DB_NAME = "CyteZo_PayBingo";
    private String TAG = "SQL : Class ";
    private Context context = null;

    public Sql(Context context) {
        // No cursor factory is passed, so default cursors are used; the database file is created
        // or upgraded on the first get call on the helper, not here.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The snapshot tables store every value as TEXT, including amounts and dates, so callers
        // pass and get back strings.
        db.execSQL("CREATE TABLE BALANCE ( Balance TEXT, Date TEXT)");
        db.execSQL("CREATE TABLE ACCURACY (  Accuracy TEXT, Date TEXT)");
        db.execSQL("CREATE TABLE PRODUCTBREAKUP (  Products TEXT, Date TEXT)");
        db.execSQL("CREATE TABLE USERPROFILE (  PROFILE TEXT, Date TEXT)");
        // _ID grows with each insert, which GetAllAppLog uses to list the newest entry first.
        db.execSQL("CREATE TABLE APPLOG (  _ID INTEGER PRIMARY KEY AUTOINCREMENT , Mobile TEXT ,PrePost TEXT ,TopSpecial TEXT ,Operator TEXT ,Amount TEXT ,Response TEXT ,Date TEXT)");
        db.execSQL("CREATE TABLE TRANSLOG (  Transactions TEXT, Date TEXT)");
        db.execSQL("CREATE TABLE MARGINLOG (  Margin TEXT, Date TEXT)");
        db.execSQL("CREATE TABLE SMSLOG (  Sms TEXT, Date TEXT)");
        // Fresh installs start with no rows here. The AEPS row is added only by an upgrade
        // from version 4 or earlier, and the other names appear on their first updateClickCount.
        db.execSQL("CREATE TABLE CLICKCOUNT ( Name TEXT, Count INTEGER )");

        // Must stay in step with the REPEATTXN statement in onUpgrade, so a fresh install and an
        // upgraded one end with the same schema.
        db.execSQL("CREATE TABLE REPEATTXN ( _ID INTEGER PRIMARY KEY AUTOINCREMENT , CustomerNumber TEXT, Amount TEXT, Date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Each branch fires for its range of old versions up to the new version, so older
        // databases pass through every later step.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("CREATE TABLE TRANSLOG (  Transactions TEXT, Date TEXT)");
        }

        // Cannot overlap with the 1-to-2 branch above, so TRANSLOG is created only once on any
        // path.
        if (oldVersion == 1 && newVersion >= 3) {
            db.execSQL("CREATE TABLE TRANSLOG (  Transactions TEXT, Date TEXT)");
            db.execSQL("CREATE TABLE MARGINLOG (  Margin TEXT, Date TEXT)");
            db.execSQL("CREATE TABLE SMSLOG (  Sms TEXT, Date TEXT)");
        }
        if (oldVersion == 2 && newVersion >= 3) {
            db.execSQL("CREATE TABLE MARGINLOG (  Margin TEXT, Date TEXT)");
            db.execSQL("CREATE TABLE SMSLOG (  Sms TEXT, Date TEXT)");
        }

        if (oldVersion <= 3 && newVersion >= 4) {
            db.execSQL("CREATE TABLE CLICKCOUNT ( Name TEXT, Count INTEGER )");
        }
        // Comes after the CLICKCOUNT branch, so an upgrade from 3 or earlier creates the table
        // before this insert uses it.
        if (oldVersion <= 4 && newVersion >= 5) {
            //Add AEPS in Click Count table
            ContentValues values = new ContentValues();
            values.put("Name", "AEPS");
            values.put("Count", 0);
            db.insert("CLICKCOUNT", null, values);
            values.clear();
        }
        // Last step, so every upgrade from 5 or earlier ends with REPEATTXN present.
        if (oldVersion <= 5 && newVersion >= 6) {
            db.execSQL("CREATE TABLE REPEATTXN ( _ID INTEGER PRIMARY KEY AUTOINCREMENT , CustomerNumber TEXT, Amount TEXT, Date TEXT)");
        }

        Log.i(TAG, "**************************************************");
        Log.i(TAG, "************* Database upgraded ******************");
        Log.i(TAG, "Old Version is : " + oldVersion + " & New Version is : " + newVersion);
        Log.i(TAG, "************* Database upgraded ******************");

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "**************************************************");
        Log.i(TAG, "************* Database downgraded ******************");
        Log.i(TAG, "Old Version is : " + oldVersion + " & New Version is : " + newVersion);
        Log.i(TAG, "************* Database downgraded ******************");
        // The base implementation throws, so opening a stored database whose version is higher
        // than DB_VERSION fails after these log lines.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    //insert in balance db
    public void InsertInBalance(String balance, String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting first keeps BALANCE at one row, so getLastBalance and getLastBalDate both read
        // the latest pair.
        db.execSQL("Delete from BALANCE");
        ContentValues values = new ContentValues();
        values.put("Balance", balance);
        values.put("Date", d);
        db.insert("BALANCE", null, values);
        // After this close, the next get call on the helper reopens the file.
        db.close();
        values.clear();
    }

    //get last balance from Balance db
    public String getLastBalance() {
        // "0.00*" is returned while BALANCE has no row, for example before the first
        // InsertInBalance.
        String balance = "0.00*";

        SQLiteDatabase db = this.getReadableDatabase();

        // SQLite table names ignore case, so Balance finds the BALANCE table.
        String qry = "Select * from Balance";
        Cursor c = db.rawQuery(qry, null);
        // The break stops the loop after one pass, so only the first row is read, and an empty
        // table leaves the default in place.
        while (c.moveToFirst()) {
            balance = c.getString(c.getColumnIndex("Balance"));
            break;
        }
        c.close();

        return balance;
    }

    //get last balance date from Balance db
    public String getLastBalDate() {
        // Returns an empty string when BALANCE is empty.
        String d = "";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select * from Balance";
        Cursor c = db.rawQuery(qry, null);
        while (c.moveToFirst()) {
            d = c.getString(c.getColumnIndex("Date"));
            break;
        }
        c.close();
        return d;
    }

    //insert in accuracy db
    public void InsertInAccuracy(String accuracy, String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same single-row rule as BALANCE: any older accuracy value is dropped.
        db.execSQL("Delete from ACCURACY");
        ContentValues values = new ContentValues();
        values.put("Accuracy", accuracy);
        values.put("Date", d);
        db.insert("ACCURACY", null, values);
        db.close();
        values.clear();
    }

    //get last accuracy from Accuracy db
    public String getLastAccuracy() {
        // "0" when no accuracy has been stored.
        String accuracy = "0";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select * from ACCURACY";
        Cursor c = db.rawQuery(qry, null);
        while (c.moveToFirst()) {
            accuracy = c.getString(c.getColumnIndex("Accuracy"));
            break;
        }
        c.close();

        return accuracy;
    }

    //insert in PRODUCTBREAKUP db
    public void InsertInProductBreakup(String products, String d) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from PRODUCTBREAKUP");
        ContentValues values = new ContentValues();
        values.put("Products", products);
        values.put("Date", d);
        db.insert("PRODUCTBREAKUP", null, values);
        db.close();
        values.clear();
    }

    //get last product breakup from PRODUCTBREAKUP db
    public String getLastProductBreakup() {
        // Returned unchanged when PRODUCTBREAKUP has no row.
        String products = "None_SEP_0_BIG_";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select * from PRODUCTBREAKUP";
        Cursor c = db.rawQuery(qry, null);
        while (c.moveToFirst()) {
            products = c.getString(c.getColumnIndex("Products"));
            break;
        }
        c.close();

        return products;
    }

    //insert in UserProfile db
    public void InsertInUserProfile(String profile, String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Replaces the stored profile, so only the latest one survives.
        db.execSQL("Delete from USERPROFILE");
        ContentValues values = new ContentValues();
        values.put("PROFILE", profile);
        values.put("Date", d);
        db.insert("USERPROFILE", null, values);
        db.close();
        values.clear();
    }

    //get user profile from UserProfile db
    public String getUserProfile() {
        // An empty string means no profile has been saved.
        String userprofile = "";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select * from USERPROFILE";
        Cursor c = db.rawQuery(qry, null);
        while (c.moveToFirst()) {
            userprofile = c.getString(c.getColumnIndex("PROFILE"));
            break;
        }
        c.close();

        return userprofile;
    }

    //Insert Into AppLog db
    public void InsertInAppLog(String mobile, String prepost, String operator, String topspecial, String amount, String response, String date) {

        // Unlike the snapshot tables, nothing is deleted here, so APPLOG grows by one row per
        // call.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Mobile", mobile);
        values.put("PrePost", prepost);
        values.put("Operator", operator);
        values.put("TopSpecial", topspecial);
        values.put("Amount", amount);
        values.put("Response", response);
        values.put("Date", date);
        db.insert("APPLOG", null, values);
        db.close();
        values.clear();
    }

    //get all applogs from AppLog db
    public ArrayList<AppLogDetails> GetAllAppLog() {
        ArrayList<AppLogDetails> arr = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Newest first, since _ID only grows with each insert.
        String qry = "Select * from APPLOG ORDER BY _ID DESC";
        Cursor c = db.rawQuery(qry, null);
        // An empty APPLOG gives an empty list, never null.
        if (c.moveToFirst()) {
            do {
                AppLogDetails d = new AppLogDetails();
                // getString returns the integer _ID as text, so 7 becomes "7".
                d.setID(c.getString(c.getColumnIndex("_ID")));
                d.setMobile(c.getString(c.getColumnIndex("Mobile")));
                d.setPrePost(c.getString(c.getColumnIndex("PrePost")));
                d.setOperator(c.getString(c.getColumnIndex("Operator")));
                d.setTopSpecial(c.getString(c.getColumnIndex("TopSpecial")));
                d.setAmount(c.getString(c.getColumnIndex("Amount")));
                d.setResponse(c.getString(c.getColumnIndex("Response")));
                d.setDate(c.getString(c.getColumnIndex("Date")));
                arr.add(d);
            } while (c.moveToNext());
        }
        c.close();

        return arr;
    }

    public void InsertInTransLog(String transactions, String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        // TRANSLOG, MARGINLOG and SMSLOG follow the same delete-then-insert rule, so each holds
        // one row.
        db.execSQL("Delete from TRANSLOG");
        ContentValues values = new ContentValues();
        values.put("Transactions", transactions);
        values.put("Date", d);
        db.insert("TRANSLOG", null, values);
        db.close();
        values.clear();
    }

    public String getLastTransLog() {
        // Empty string when no transaction log has been stored; getLastTransLogDate reads the Date
        // column of the same row.
        String transLog = "";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select * from TRANSLOG";
        Cursor c = db.rawQuery(qry, null);
        while (c.moveToFirst()) {
            transLog = c.getString(c.getColumnIndex("Transactions"));
            break;
        }
        c.close();

        return transLog;
    }

    public String getLastTransLogDate() {
        String transLogDate = "";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select * from TRANSLOG";
        Cursor c = db.rawQuery(qry, null);
        while (c.moveToFirst()) {
            transLogDate = c.getString(c.getColumnIndex("Date"));
            break;
        }
        c.close();

        return transLogDate;
    }

    public void InsertInMarginLog(String margin, String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from MARGINLOG");
        ContentValues values = new ContentValues();
        values.put("Margin", margin);
        values.put("Date", d);
        db.insert("MARGINLOG", null, values);
        db.close();
        values.clear();
    }

    public String getLastMarginLog() {
        // Empty when MARGINLOG has no row, and the same holds for the SMSLOG getters below.
        String margin = "";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select * from MARGINLOG";
        Cursor c = db.rawQuery(qry, null);
        while (c.moveToFirst()) {
            margin = c.getString(c.getColumnIndex("Margin"));
            break;
        }
        c.close();

        return margin;
    }

    public String getLastMarginLogDate() {
        String marginDate = "";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select * from MARGINLOG";
        Cursor c = db.rawQuery(qry, null);
        while (c.moveToFirst()) {
            marginDate = c.getString(c.getColumnIndex("Date"));
            break;
        }
        c.close();

        return marginDate;
    }

    public void InsertInSmsLog(String sms, String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from SMSLOG");
        ContentValues values = new ContentValues();
        values.put("Sms", sms);
        values.put("Date", d);
        db.insert("SMSLOG", null, values);
        db.close();
        values.clear();
    }

    public String getLastSmsLog() {
        String sms = "";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select * from SMSLOG";
        Cursor c = db.rawQuery(qry, null);
        while (c.moveToFirst()) {
            sms = c.getString(c.getColumnIndex("Sms"));
            break;
        }
        c.close();

        return sms;
    }

    public String getLastSmsLogDate() {
        String smsDate = "";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select * from SMSLOG";
        Cursor c = db.rawQuery(qry, null);
        while (c.moveToFirst()) {
            smsDate = c.getString(c.getColumnIndex("Date"));
            break;
        }
        c.close();

        return smsDate;
    }

    //Maintaining count for menu giving higher preference to more clicked services
    public void updateClickCount(String menuName) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            // The new count is read before the old row is deleted: a name stored with Count 3 is
            // replaced by a row with Count 4, and a name with no row starts at 1.
            values.put("Count", getClickCount(menuName) + 1);
            // Deletes every row with this name, so duplicate rows collapse into the single row
            // inserted below.
            db.delete("CLICKCOUNT", "Name = ?", new String[]{menuName});
            values.put("Name", menuName);
            db.insert("CLICKCOUNT", null, values);
            db.close();
            values.clear();
        } catch (Exception e) {
        }
    }

    public int getClickCount(String menuName) {
        // Stays 0 both when the name has no row and when the query throws.
        int count = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String qry = "Select * from CLICKCOUNT where Name = ?";
            Cursor c = db.rawQuery(qry, new String[]{menuName});
            while (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("Count"));
                break;
            }
            c.close();
        } catch (Exception e) {
        }
        return count;
    }

    public ArrayList<String> getAllMenuList() {
        ArrayList<String> menuList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Highest count first; only names that have a row appear, so on a fresh install the list
        // starts empty.
        String qry = "Select * from CLICKCOUNT ORDER BY Count DESC";
        Cursor c = db.rawQuery(qry, null);
        if (c.moveToFirst()) {
            do {
                menuList.add(c.getString(c.getColumnIndex("Name")));
            } while (c.moveToNext());
        }
        c.close();
        return menuList;
    }

    public void InsertInRepeatTxn(String CustomerNumber, String Amount, String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("CustomerNumber", CustomerNumber);
        values.put("Amount", Amount);
        values.put("Date", d);
        // Appends instead of replacing, so one customer and amount pair can have many rows.
        db.insert("REPEATTXN", null, values);
        db.close();
        values.clear();
        Log.e(TAG, "InsertInRepeatTxn: " + d);
    }

    public String getLastRepeatTxn(String CustomerNumber, String Amount) {
        String DateTime = "";

        SQLiteDatabase db = this.getReadableDatabase();

        // Ordering by _ID descending with LIMIT 1 returns only the newest matching row.
        String qry = "Select * from REPEATTXN where CustomerNumber = ? and Amount = ? order by _ID desc LIMIT  1";
        // String.valueOf turns a null argument into the text "null", because rawQuery rejects null
        // bind values.
        Cursor c = db.rawQuery(qry, new String[]{String.valueOf(CustomerNumber), String.valueOf(Amount)});
        if (c.moveToFirst())
            DateTime = c.getString(c.getColumnIndex("Date"));
        c.close();

        Log.e(TAG, "getLastRepeatTxn: " + DateTime);
        // Empty string when this customer and amount pair has never been stored.
        return DateTime;
    }
}
