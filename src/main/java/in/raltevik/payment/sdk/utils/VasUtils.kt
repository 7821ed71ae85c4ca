/*
 * Declares an empty singleton object for payment SDK utilities.
 */
package `in`.raltevik.payment.sdk.utils

object VasUtils
