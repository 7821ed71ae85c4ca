/*
 * Wraps one private SharedPreferences file, named by a string resource, with typed get/set pairs
 * for login credentials, feature switches, KYC and retailer flags and cached server data, and adds
 * stateless helpers for connectivity checks, date and money formatting, rounding, IP lookup, image
 * shrinking and launching browser or web-view screens. Each preference method reopens the same
 * file and reads or writes one key whose name also comes from a string resource. When a key is
 * absent, getters fall back to a fixed literal or to the static ValuesClass strings. logout() is
 * the one call shown that wipes the whole file, deletes the local database and drops the Firebase
 * messaging identity. Instance methods rely on the Context given to the constructor, while the
 * static helpers need no instance.
 */
package com.cytezo.paybingo.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.WebView;

import androidx.appcompat.content.res.AppCompatResources;

import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.WebViewByUrlActivity;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class AppManager {

    /**
     * Every instance method depends on this Context for resources, preferences and system
     * services; openAepsDosAndDontsPdfInBrowser also casts it to Activity.
     */
    private Context context;
    /**
     * Reassigned at the start of every preference method, so it carries no meaning between calls
     * beyond holding the last handle obtained.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Resolved once in the constructor; all getters and setters open the file under this name, so
     * changing the resource moves every stored value to a new, empty file.
     */
    private String preferenceName;

    /**
     * Log tag, used only by hasActiveInternetConnections.
     */
    private String TAG = "AppManager ";
    /**
     * Static, so one value is shared by every AppManager instance for the life of the process;
     * logout() is the only code shown that resets it.
     */
    public static String QRjson = "";
    /**
     * The preference file name is read here once, which requires a Context whose resources are
     * available at construction time.
     */
    public AppManager(Context context) {
        this.context = context;
        preferenceName = context.getString(R.string.prefrence_file_key);
    }

    /**
     * Reports only that the system has an active network marked as connected; it does not prove
     * the network reaches the internet, which is what hasActiveInternetConnections adds.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // turns into false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
    /**
     * Two-stage check: returns false at once when no network is connected, otherwise issues a real
     * HTTP request on a background task and reports true only if it gets a 200 response.
     */
    public boolean hasActiveInternetConnections(){
        if (isNetworkAvailable()){
            try{
                AsyncTask<Boolean, Integer, Boolean> result = new AsyncTask<Boolean, Integer, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Boolean... params) {
                        try {
                            // Any I/O failure, including DNS failure or a timeout, is caught below
                            // and turned into false rather than propagated.
                            HttpURLConnection httpURLConnection = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                            httpURLConnection.setRequestProperty("User-Agent", "Test");
                            httpURLConnection.setRequestProperty("Connection", "close");
                            // With both timeouts at 1500 ms, a stalled server can hold the check
                            // for about three seconds: up to 1.5 s to connect plus up to 1.5 s
                            // waiting for data.
                            httpURLConnection.setConnectTimeout(1500);
                            httpURLConnection.setReadTimeout(1500);
                            httpURLConnection.connect();
                            // Only exactly 200 counts as online; any other status code, such as
                            // 204 or 503, yields false.
                            return (httpURLConnection.getResponseCode() == 200);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        catch (IOException e){
                            e.printStackTrace();
                        }
                        return false;
                    }
                };
                // get() blocks the calling thread until doInBackground finishes, so this method is
                // synchronous from the caller's view despite using AsyncTask; interruption or a
                // failure inside the task both yield false.
                return (result.execute().get());
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            } catch (ExecutionException e) {
                e.printStackTrace();
                return false;
            }
        }
        else{
            Log.d(TAG, "No network available!");
        }
        return false;
    }

    /**
     * Static mutable strings used as the fallback values for the credential getters; all start
     * empty, and because they are not final, any code that assigns them changes what those getters
     * return for unset keys.
     */
    static class ValuesClass {
        public static  String UserID = "";
        public static  String UserPassword = "";
        public static  String UserKey ="";
        public static  String UserTPin ="";
        public static  String UserRole ="";
    }

    /**
     * Stores the login ID under its resource-named key; getUserID trims it on the way out, so
     * surrounding spaces stored here are not seen by readers.
     */
    public void setUserID(String userID) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_user_id), userID);
        editor.commit();
    }

    /**
     * Falls back to ValuesClass.UserID when unset; the trim means " abc " is returned as "abc".
     * Only this getter trims its value.
     */
    public String getUserID() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_user_id), ValuesClass.UserID)).trim();
    }

    public void setUserPassword(String password) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_user_password), password);
        editor.commit();
    }

    /**
     * Returns the stored password as written, untrimmed, or ValuesClass.UserPassword when nothing
     * has been saved.
     */
    public String getUserPssword() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_user_password), ValuesClass.UserPassword));
    }

    /**
     * Stores the user key string; read back by getUserKey with ValuesClass.UserKey as its
     * fallback.
     */
    public void setUserKey(String key) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_user_key), key);
        editor.commit();
    }

    /**
     * Returns the stored key or ValuesClass.UserKey when the key is absent, for example right
     * after logout() clears the file.
     */
    public String getUserKey() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_user_key), ValuesClass.UserKey));
    }

    /**
     * Stores the transaction PIN string under its own key, separate from the login password.
     */
    public void setTPin(String PIN) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_t_pin), PIN);
        editor.commit();
    }

    /**
     * Falls back to ValuesClass.UserTPin when no PIN has been stored.
     */
    public String getTPin() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_t_pin), ValuesClass.UserTPin));
    }

    /**
     * Stores the API switch value; getApiSwitch substitutes a fixed literal when nothing was
     * stored.
     */
    public void setApiSwitch(String switches) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_api_switch), switches);
        editor.commit();
    }

    /**
     * When unset, including after logout(), the fixed literal shown here is returned, so callers
     * always get a non-empty value unless an empty string was stored explicitly.
     */
    public String getApiSwitch() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_api_switch), "EKO"));
    }

    /**
     * Stores the request-value switch string read by getRequestValueSwitch.
     */
    public void setRequestValueSwitch(String switches) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_request_value_switch), switches);
        editor.commit();
    }

    /**
     * Defaults to "0" when unset, so callers comparing against "0" treat an unset switch the same
     * as an explicit "0".
     */
    public String getRequestValueSwitch() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_request_value_switch), "0"));
    }

    /**
     * Stores the messaging token string passed in; logout() clears it along with every other key.
     */
    public void setGCM(String GCM) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_gcm), GCM);
        editor.commit();
    }
    /**
     * Returns an empty string when no token has been stored.
     */
    public String getGCM() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_gcm), ""));
    }

    /**
     * Stores the display name read back by getName.
     */
    public void setName(String name) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_name), name);
        editor.commit();
    }

    /**
     * When unset, returns the fixed placeholder literal shown rather than an empty string.
     */
    public String getName() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_name), "Bingo*"));
    }

    /**
     * Stores the Aadhaar number string as given; maskedAadaar can be used to hide all but its last
     * digits for display.
     */
    public void setAadhaar(String aadhaar) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_aadhaar), aadhaar);
        editor.commit();
    }

    /**
     * Returns an empty string when unset.
     */
    public String getAadhaar() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_aadhaar), ""));
    }

    /**
     * Stores the image value as a plain string; this class does not interpret its contents.
     */
    public void setImage(String image) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_image), image);
        editor.commit();
    }

    /**
     * Returns an empty string when no image value has been stored.
     */
    public String getImage() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_image), ""));
    }

    /**
     * Stores the user role string read back by getUserRole.
     */
    public void setUserRole(String userRole) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_user_role), userRole);
        editor.commit();
    }

    /**
     * Falls back to ValuesClass.UserRole, which starts empty, when no role has been stored.
     */
    public String getUserRole() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_user_role), ValuesClass.UserRole));
    }

    /**
     * Ends the local session in four steps: resets the static QR JSON, empties the preference
     * file, deletes the local database and removes this install's Firebase messaging identity.
     */
    public void logout(){
        QRjson = "";
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // clear() removes every key in this file, not just credentials, so afterwards each getter
        // returns its default, e.g. getShowBanner, getIsNewRetailer and getMasterUserSwitch become
        // true and getBioMetric becomes false.
        sharedPreferences.edit().clear().commit();
        // Deletes the app database by this exact name; the name must match the one used where the
        // database is created, or the data stays.
        context.deleteDatabase("CyteZo_PayBingo");
        // These Firebase calls start asynchronous tasks whose results are not awaited, so logout()
        // returns before the token and installation are actually removed.
        FirebaseMessaging.getInstance().deleteToken();
        // With auto-init off, Firebase does not generate a new token on its own; it stays off
        // until some code re-enables it.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        FirebaseInstallations.getInstance().delete();
    }

    public String getMumbai() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // Returns "No" when unset; the value is a string flag, not a boolean.
        return (sharedPreferences.getString(context.getString(R.string.prefrence_mumbai), "No"));
    }

    /**
     * Stores the string flag read by getMumbai; callers compare its text, so the exact spelling
     * matters.
     */
    public void setMumbai(String mumbai) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_mumbai), mumbai);
        editor.commit();
    }

    /**
     * Returns an empty string when no products string has been cached.
     */
    public String getProducts() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_products), ""));
    }

    /**
     * Stores the products string as given; no parsing or validation happens here.
     */
    public void setProducts(String products) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_products), products);
        editor.commit();
    }

    /**
     * Returns an empty string when no DTH list has been stored.
     */
    public String getDTHConnectionSubscriptionList() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_dth_connection_string), ""));
    }

    /**
     * Stores the DTH connection list as a single string under one key, replacing any earlier list.
     */
    public void setDTHConnectionSubscriptionList(String list) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_dth_connection_string), list);
        editor.commit();
    }

    /**
     * Returns an empty string when no accuracy value has been stored.
     */
    public String getRetailerAccuracy() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_retailer_accuracy), ""));
    }

    /**
     * Stores the retailer accuracy string as given.
     */
    public void setRetailerAccuracy(String accuracy) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_retailer_accuracy), accuracy);
        editor.commit();
    }
    /**
     * Returns an empty string when no usage stats have been stored.
     */
    public String getRetailerUsageStats() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_retailer_usage_stats), ""));
    }
    /**
     * The parameter is named accuracy but the value is written under the usage-stats key, not the
     * accuracy key.
     */
    public void setRetailerUsageStats(String accuracy) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_retailer_usage_stats), accuracy);
        editor.commit();
    }

    /**
     * Returns an empty string when unset; setgetRemitterFullBalance is the setter for this key.
     */
    public String getRemitterFullBalance() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_remittre_full_balance), ""));
    }
    /**
     * Writes the same key that getRemitterFullBalance reads.
     */
    public void setgetRemitterFullBalance(String RemitterFullBalance) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_remittre_full_balance), RemitterFullBalance);
        editor.commit();
    }
    /**
     * Returns an empty string when no ticker text has been stored.
     */
    public String getTicker() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_ticker), ""));
    }
    /**
     * Stores the ticker text; the parameter name getTicker is just the value being saved.
     */
    public void setTicker(String getTicker) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_ticker), getTicker);
        editor.commit();
    }
    /**
     * Defaults to "0" when unset, so a missing balance reads as zero text, not empty.
     */
    public String getAepsBalanceSettlement() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_aeps_balance_settelement), "0"));
    }
    /**
     * Stores the settlement balance as a string; callers must parse it themselves.
     */
    public void setAepsBalanceSettlement(String balance) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_aeps_balance_settelement), balance);
        editor.commit();
    }
    /**
     * Defaults to false, so biometric login stays off until explicitly enabled and again after
     * logout().
     */
    public Boolean getBioMetric() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_biometric), false));
    }
    /**
     * Stored as a real boolean, so getBioMetric reads it with getBoolean rather than comparing
     * strings.
     */
    public void setBioMetric(boolean biomatri) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_biometric), biomatri);
        editor.commit();
    }
    /**
     * Defaults to false when unset.
     */
    public Boolean getBalanceVisibility() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_balance_visiblity), false));
    }
    /**
     * Stored as a boolean under its own key.
     */
    public void setBalanceVisibility(boolean visbl) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_balance_visiblity), visbl);
        editor.commit();
    }

    /**
     * Parses time as epoch milliseconds, so it must be a decimal long string such as one from
     * getCurrentMilli; non-numeric or null input throws NumberFormatException.
     */
    public String getDateTime(String time){
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(Long.valueOf(time));
        // Uses the device's default time zone; "h" gives a 12-hour hour without a leading zero and
        // "A" gives the AM/PM marker, e.g. 03/07/2024 9:05 PM.
        String date =  DateFormat.format("dd/MM/yyyy h:mm A", calendar).toString();
        return date;
    }
    /**
     * Same parsing as getDateTime but keeps only the day, month and four-digit year.
     */
    public String getDate(String time){
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(Long.valueOf(time));
        String date =  DateFormat.format("dd/MM/yyyy", calendar).toString();
        return date;
    }
    /**
     * Returns epoch milliseconds as a decimal string, the form getDate and getDateTime expect.
     */
    public String getCurrentMilli() {
        Calendar calendar = Calendar.getInstance();
        return String.valueOf(calendar.getTimeInMillis());
    }
    /**
     * True exactly when the string parses as a Java int: "42" and "-7" pass, while "4.2", " 42",
     * "" and "2147483648" (one past Integer.MAX_VALUE) fail. A null argument makes parseInt throw
     * NumberFormatException, so it also yields false.
     */
    public Boolean isValidInteger(String value){
        Integer temp;
        try {
            temp = Integer.valueOf(value);
            if (temp!= null)
            {
                return true;
            }
            else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;

        }
    }

    /**
     * Stores the location as one string; the default "0,0" suggests a latitude,longitude pair, but
     * nothing here enforces that format.
     */
    public void setLatitudeAndLongitude(String latlng) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_gps_location), latlng);
        editor.commit();
    }

    /**
     * Returns "0,0" when no location has been stored.
     */
    public String getLatitudeAndLongitude() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_gps_location), "0,0"));
    }

    /**
     * Defaults to true, so the banner shows until something stores false.
     */
    public Boolean getShowBanner() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_banner), true));
    }
    /**
     * Takes a boxed Boolean, which putBoolean unboxes; passing null throws NullPointerException.
     */
    public void setShowBanner(Boolean showbanner) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_banner), showbanner);
        editor.commit();
    }

    /**
     * Resolves a theme attribute, following references, and returns the raw data field, which for
     * a colour attribute is its packed ARGB int.
     */
    public Integer getAttrColor(int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /**
     * Resolves the attribute through references to a resource ID and loads it via
     * AppCompatResources, which also handles vector drawables on older platforms.
     */
    public Drawable getAttrDrawable(int attr) {
        TypedValue typedvalueattr = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedvalueattr, true);
        return AppCompatResources.getDrawable(context, typedvalueattr.resourceId);
    }

    /**
     * Walks every network interface and returns the first non-loopback address of the requested
     * family, IPv4 or IPv6; the result depends on the order the system lists interfaces.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // For example "fe80::1%wlan0" becomes "FE80::1"; IPv4 results are
                                // returned unchanged.
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) { }
        // Reached when no address matched or any exception was swallowed above, so callers cannot
        // tell "no address" apart from an error.
        return "";
    }

    /**
     * Stores the app hash string read by getAppHashString.
     */
    public void setAppHashString(String hash){
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_app_hash_string), hash);
        editor.commit();
    }

    /**
     * Returns "-1" when unset, which callers can compare to tell a missing hash apart from a
     * stored one.
     */
    public String getAppHashString() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_app_hash_string), "-1"));
    }
    /**
     * Stores the static data under the Indo-Nepal key; the parameter name subService is just the
     * value saved.
     */
    public void setIndoNepalStaticData(String subService){
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_indonepal_staticdata), subService);
        editor.commit();
    }
    /**
     * Returns an empty string when nothing has been cached.
     */
    public String getIndoNepalStaticData() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_indonepal_staticdata), ""));
    }
    /**
     * Stores a whole search result as one string, replacing any earlier result.
     */
    public void setSearchResult(String JSONString){
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_search_result), JSONString);
        editor.commit();
    }
    /**
     * Returns an empty string when no result is cached.
     */
    public String getSearchResult() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_search_result), ""));
    }
    /**
     * Formats with the en-IN currency format, which adds the rupee symbol, two decimals and Indian
     * digit grouping, e.g. 123456.5 becomes ₹1,23,456.50.
     */
    public String IndianRupeesNumber(double Amount){
        Locale locale = new Locale("en", "in");
        NumberFormat fmt = NumberFormat.getCurrencyInstance(locale);
        String text = fmt.format(Amount);
        return text;
    }

    /**
     * Truncates toward zero at the given scale: FLOOR for positives and CEILING otherwise. For
     * example 2.789 at scale 2 gives 2.78, and -2.789 gives -2.78, never -2.79.
     */
    public static BigDecimal DecimalRound(double value, int decimal){
        BigDecimal bigDecimal;

        if (value > 0) {
            // Building from String.valueOf keeps the short decimal text of the double instead of
            // its full binary expansion; NaN or infinity make the BigDecimal constructor throw
            // NumberFormatException.
            bigDecimal = new BigDecimal(String.valueOf(value)).setScale(decimal, RoundingMode.FLOOR);
        }
        else {
            bigDecimal = new BigDecimal(String.valueOf(value)).setScale(decimal, RoundingMode.CEILING);
        }
        return bigDecimal;
    }
    /**
     * Stores the selected AEPS device name as given.
     */
    public void setAepsDevice(String deviceName) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_aeps_device), deviceName);
        editor.commit();
    }

    /**
     * Returns an empty string when no device has been chosen.
     */
    public String getAepsDevice() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_aeps_device), ""));
    }
    /**
     * Stores a device ID string; this stored value is separate from what getDeviceIMEI reads from
     * the system.
     */
    public void setDeviceID(String device) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_device_id), device);
        editor.commit();
    }

    /**
     * Returns an empty string when no ID has been stored.
     */
    public String getDeviceID() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_device_id), ""));
    }

    /**
     * Stores the wallet notification flag as a string; the parameter name device is just the value
     * saved.
     */
    public void setAepsWalletNotification(String device) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_aeps_wallet_notification), device);
        editor.commit();
    }

    /**
     * Defaults to "YES" when unset, so notifications count as on until something stores another
     * value.
     */
    public String getAepsWalletNotification() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_aeps_wallet_notification), "YES"));
    }

    /**
     * Stores the suggestion string under one key, replacing the previous value.
     */
    public void setDmtSuggestion(String mobile) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_dmt_suggestion), mobile);
        editor.commit();
    }

    /**
     * Returns an empty string when no suggestion is stored.
     */
    public String getDmtSuggestion() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_dmt_suggestion), ""));
    }
    /**
     * Rounds to two decimals with Math.round, which sends halves toward positive infinity; e.g.
     * "12.346" gives 1234.6, then 1235, then "12.35". Whole numbers print with ".0", so "5" gives
     * "5.0".
     */
    public static String getRoundFigure(String Figure){
        double value = Double.valueOf(Figure);
        // Non-numeric text makes Double.valueOf throw NumberFormatException and null throws
        // NullPointerException; neither is caught here.
        double roundOff = (double) Math.round(value * 100) / 100;
        return String.valueOf(roundOff);
    }
    /**
     * Stores the video KYC menu hide flag as a string.
     */
    public void setVideoKycMenuHide(String hide) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_video_kyc_menu_hide), hide);
        editor.commit();
    }

    /**
     * Defaults to "0" when unset.
     */
    public String getVideoKycMenuHide() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_video_kyc_menu_hide), "0"));
    }
    /**
     * Stored as a boolean under the new-retailer key.
     */
    public void setIsNewRetailer(boolean isNewRetailer) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_is_new_retailer), isNewRetailer);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install or a logged-out session reads as a new retailer.
     */
    public Boolean getIsNewRetailer() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_is_new_retailer), true));
    }
    /**
     * Stored as a boolean under the re-KYC key.
     */
    public void setIsOldRetailerForReKyc(boolean isOldRetailerForReKyc) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_IsOldRetailerForReKyc), isOldRetailerForReKyc);
        editor.commit();
    }

    /**
     * Defaults to false when unset.
     */
    public Boolean getIsOldRetailerForReKyc() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_IsOldRetailerForReKyc), false));
    }
    /**
     * Stored as a boolean under the master-user key.
     */
    public void setMasterUserSwitch(boolean switchON) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_master_user_switch), switchON);
        editor.commit();
    }

    /**
     * Defaults to true when unset.
     */
    public Boolean getMasterUserSwitch() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_master_user_switch), true));
    }

    /**
     * Stored as a boolean under the video KYC popup key.
     */
    public void setShowVideoKYCPop(boolean switchON) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_video_kyc_pop), switchON);
        editor.commit();
    }

    /**
     * Defaults to true, so the popup shows until false is stored.
     */
    public Boolean getShowVideoKYCPop() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_video_kyc_pop), true));
    }

    /**
     * Stores a date string for video KYC; the parameter name status is just the value saved, and
     * no format is checked.
     */
    public void setDateForVideoKYC(String status) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_video_kyc_date), status);
        editor.commit();
    }

    /**
     * Returns an empty string when no date is stored.
     */
    public String getDateForVideoKYC() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_video_kyc_date), ""));
    }

    /**
     * Stores the 72-hour limit menu flag as a string.
     */
    public void setIs72hrLimitMenu(String status) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_video_72_hour_menu), status);
        editor.commit();
    }

    /**
     * Returns an empty string when unset, not "0" as some other string flags do.
     */
    public String getIs72hrLimitMenu() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_video_72_hour_menu), ""));
    }

    /**
     * Stores the indemnity bond flag as a string.
     */
    public void setToShowIndemnityBond(String switches) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_to_show_indemnity_bond), switches);
        editor.commit();
    }

    /**
     * Defaults to "0" when unset.
     */
    public String getToShowIndemnityBond() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_to_show_indemnity_bond), "0"));
    }

    /**
     * Stored as a boolean under the video KYC mandate key.
     */
    public void setIsVideoKycMandate(boolean switchON) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_video_kyc_manadate), switchON);
        editor.commit();
    }
    /**
     * Returns a primitive boolean, defaulting to false.
     */
    public boolean getIsVideoKycMandate() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_video_kyc_manadate), false));
    }

    /**
     * Stored as a boolean under the AEPS preference key.
     */
    public void setIsAllowedAepsPreference(boolean switchON) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_IsAllowedAepsPreference), switchON);
        editor.commit();
    }
    /**
     * Defaults to false when unset.
     */
    public boolean getIsAllowedAepsPreference() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_IsAllowedAepsPreference), false));
    }

    /**
     * Stored as a boolean under the QR code active key.
     */
    public void setIsUserQrCodeActive(boolean switchON) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_IsUserQrCodeActive), switchON);
        editor.commit();
    }
    /**
     * Defaults to false when unset.
     */
    public boolean getIsUserQrCodeActive() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_IsUserQrCodeActive), false));
    }

    /**
     * Stores the lien amount as a string.
     */
    public void setLienAmount(String amount) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_LienAmount), amount);
        editor.commit();
    }
    /**
     * Returns the sentinel "NODATA" when unset, which callers can compare to tell a missing amount
     * apart from a stored empty or zero value.
     */
    public String getLienAmount() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_LienAmount), "NODATA"));
    }

    /**
     * Serialises the object with Gson into one JSON string, so all three flags are always written
     * together and replace any earlier set.
     */
    public void setODLimit(ODLimitClass  odLimits) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String sbStringFormat = gson.toJson(odLimits);
        editor.putString(context.getString(R.string.prefrence_od_limit), sbStringFormat);
        editor.commit();
    }
    public ODLimitClass getODLimit() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // The fallback uses single quotes, which Gson.fromJson accepts because it parses
        // leniently, so an unset key yields an object with all three flags false.
        String data = (sharedPreferences.getString(context.getString(R.string.prefrence_od_limit), "{'creditManagement':false,'settlementManagement':false,'creditLedger':false}"));
        Gson gson = new Gson();
        // Fields absent from the stored JSON keep their Java default of false.
        ODLimitClass sbStringFormat = gson.fromJson(data, ODLimitClass.class);
        return sbStringFormat;
    }

    /**
     * Stores the switch value as a string; the parameter name accuracy is just the value saved.
     */
    public void setRalteVikSwitch(String accuracy) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_raltevik_switch), accuracy);
        editor.commit();
    }

    /**
     * Defaults to "0" when unset.
     */
    public String getRalteVikSwitch() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_raltevik_switch), "0"));
    }
    /**
     * Stores the onboarding state as a string under its own key.
     */
    public void setRalteVikOnBoardedOrNot(String accuracy) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_raltevik_onboarding), accuracy);
        editor.commit();
    }

    /**
     * Defaults to "0" when unset.
     */
    public String getRalteVikOnBoardedOrNot() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_raltevik_onboarding), "0"));
    }
    /**
     * Stores the re-KYC dialog flag as a string.
     */
    public void setShowDialogForReKYC(String Stats) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_ShowDialogForReKYC), Stats);
        editor.commit();
    }

    /**
     * Returns an empty string when unset.
     */
    public String getShowDialogForReKYC() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getString(context.getString(R.string.prefrence_ShowDialogForReKYC), ""));
    }
    /**
     * Stored as a boolean under the withdrawal two-factor key.
     */
    public void setDoCwd2Fa(boolean click) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_DoCwd2Fa), click);
        editor.commit();
    }
    /**
     * Defaults to false when unset.
     */
    public Boolean getDoCwd2Fa() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_DoCwd2Fa), false));
    }

    /**
     * Stored as a boolean under the DMR key.
     */
    public void setIsOldRetailerForDMR(boolean isOldRetailerForDMR) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefrence_IsOldRetailerForDMR), isOldRetailerForDMR);
        editor.commit();
    }

    /**
     * Defaults to false when unset.
     */
    public Boolean getIsOldRetailerForDMR() {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return (sharedPreferences.getBoolean(context.getString(R.string.prefrence_IsOldRetailerForDMR), false));
    }

    /**
     * Plain holder that Gson maps to and from JSON with keys matching these field names; it relies
     * on the implicit no-argument constructor.
     */
    public static class ODLimitClass{
        public  boolean creditManagement;
        public  boolean settlementManagement;
        public  boolean creditLedger;
    }

    /**
     * Replaces the first eight characters with eight X's and keeps the rest, e.g. "123456789012"
     * becomes "XXXXXXXX9012" and an eight-character input becomes just the X's.
     */
    public static String maskedAadaar(String Aadaar){
       String maskedAadaaar = Aadaar;
        try {
            // Input shorter than eight characters makes substring throw, and null throws
            // NullPointerException; both are caught below.
            maskedAadaaar = maskedAadaaar.substring(8, maskedAadaaar.length());
            maskedAadaaar = "XXXXXXXX" + maskedAadaaar;
        }
        catch (Exception e){}
        return maskedAadaaar;
    }

    /**
     * Starts WebViewByUrlActivity with the page address and screen title in the extras "URL" and
     * "Title", which the target screen must read under those exact keys.
     */
    public static void openWebView(Context context, String Url, String Title){
        Intent intent = new Intent(context, WebViewByUrlActivity.class);
        intent.putExtra("URL", Url);
        intent.putExtra("Title", Title);
        context.startActivity(intent);
    }

    /** Loads a page of the screen's own host in its WebView; a page of another site opens in the browser, without the app's bridge. */
    public static void loadOwnSiteOnly(WebView view, String url, String ownHost) {
        // The host comparison is exact and case-sensitive, so a subdomain or different letter case
        // counts as another site; if the URL has no host, getHost() returns null and the chooser
        // is used.
        if (ownHost.equals(Uri.parse(url).getHost())) {
            view.loadUrl(url);
        } else {
            // A chooser is always shown, titled "Open with", rather than letting a default app
            // open the link directly.
            view.getContext().startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Open with"));
        }
    }

    /**
     * Shrinks images of 1 MiB or more by re-encoding them as JPEG at quality 70 and overwriting
     * the file in place; it returns the same File object on every path, so callers see the change
     * only through the file's new contents.
     */
    public static File compressJPEGImageFile(File actualImage){
        double fileSize = actualImage.length();
        // Size is measured in MiB, e.g. 1,572,864 bytes gives 1.5 and is compressed, while 900,000
        // bytes gives about 0.86 and is returned untouched.
        double size = fileSize/1024.0/1024.0;
        if (size < 1){
            return actualImage;
        }

        // The whole image is decoded at full resolution; only encoding quality is reduced, so the
        // pixel dimensions stay the same.
        Bitmap bitmap = BitmapFactory.decodeFile(actualImage.getAbsolutePath());
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Whatever format was decoded is written back as JPEG bytes under the original file name.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Writing to a sibling ".tmp" file first leaves the original intact if the write fails.
        File tempImage = new File(actualImage.getAbsolutePath() + ".tmp");
        try (FileOutputStream fos = new FileOutputStream(tempImage)) {
            fos.write(byteArray);
            fos.flush();
        }
        catch (Exception e){
            tempImage.delete();
            return actualImage;
        }
        // If the rename over the original fails, the temp file is removed and the original stays
        // as it was, uncompressed.
        if (!tempImage.renameTo(actualImage)) {
            tempImage.delete();
        }
        return actualImage;
    }

    /**
     * Returns ANDROID_ID on Android 10 and later; on earlier versions it uses the telephony device
     * ID and falls back to ANDROID_ID when that is null.
     */
    public String getDeviceIMEI() {
        String deviceUniqueIdentifier = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            deviceUniqueIdentifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the READ_PHONE_STATE permission and throws SecurityException
            // without it, so callers on older versions must hold that permission first.
            deviceUniqueIdentifier = tm.getDeviceId() != null ? tm.getDeviceId()
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceUniqueIdentifier;
    }

    public void openAepsDosAndDontsPdfInBrowser(){
        // Opens a fixed PDF address with ACTION_VIEW; the cast on the next line requires that this
        // manager was built with an Activity context, otherwise it throws ClassCastException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal2.vendor.example/info/AEPS_Do_Donts.pdf"));
        ((Activity) context).startActivity(browserIntent);
    }
    /**
     * Hands any URL to the system with ACTION_VIEW; if no installed app can handle it,
     * startActivity throws ActivityNotFoundException.
     */
    public static void openDeviceBrowserWithURL(Context context, String url){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);
    }

    /**
     * Reads this package's own integer versionCode and returns -1 if the lookup throws.
     */
    public int getCurrentAppVersionCode() {
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionCode;
        }
        catch (Exception e){
            return -1;
        }
    }

    /**
     * Reads this package's display version name and returns "--" if the lookup throws.
     */
    public String getCurrentAppVersionName() {
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionName;
        }
        catch (Exception e){
            return "--";
        }
    }
}
