package com.ixrotia.bcfullkyclib.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a connected network. Callers reach it as ConnectivityStatus,
 * ConnectivityStatus.instance or ConnectivityStatus.getInstance().
 */
object ConnectivityStatus {

    val instance: ConnectivityStatus
        @JvmName("instance") get() = this

    fun getInstance(): ConnectivityStatus = this

    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
