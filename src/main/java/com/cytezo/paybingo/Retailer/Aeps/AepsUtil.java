/*
 * Static helper that compares an app id against fixed values.
 */
package com.cytezo.paybingo.Retailer.Aeps;

public class AepsUtil {

    public static boolean isToHideBalanceEnquiry(String appId) {
        return appId.equals("") || appId.equals("");
    }
}
