package com.sdk.matmsdk

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController

/**
 * The SDK's screens are named routes ("sdk_screen", "transaction_screen", "error_screen",
 * "error_screen2"). This controller holds the route on show, which MatmActivity draws.
 */
class MatmNavController(context: Context) : NavHostController(context) {
    val currentRoute = mutableStateOf("sdk_screen")
}

/** Opens the named SDK screen. */
fun NavHostController.navigate(route: String) {
    (this as MatmNavController).currentRoute.value = route
}
