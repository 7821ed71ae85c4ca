package com.sdk.matmsdk

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.sdk.matmsdk.utils.constants.MatmSdkConstants

/** Permissions the entry screen needs before it looks for a location fix. */
val locationPermissions = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)

/** The loader: a centred wait message with an exit action below it. */
@Composable
fun makeColumnItemsCenter(onExit: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Please wait...", modifier = Modifier.padding(16.dp))
        TextButton(onClick = onExit) { Text("Exit") }
    }
}

/** Error message with a single close action; it cannot be dismissed any other way. */
@Composable
fun showErrorBottomSheet(visible: MutableState<Boolean>, message: String, onClose: () -> Unit) {
    if (!visible.value) return
    AlertDialog(onDismissRequest = { },
        properties = DialogProperties(dismissOnClickOutside = false, dismissOnBackPress = false),
        title = { Text("Error") },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onClose) { Text("Close") } })
}

/** Receipt of the last transaction, shown when the caller did not ask to skip it. */
@Composable
fun showTransactionScreen(onClose: () -> Unit) {
    val response = MatmSdkConstants.matmTransactionResponse
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(if (response?.flag.equals("success", ignoreCase = true)) "Transaction Successful" else "Transaction Failed")
        Text("Type: ${response?.transactionType ?: ""}")
        Text("Amount: ${response?.transactionAmount ?: ""}")
        Text("Balance: ${response?.amount ?: ""}")
        Text("RRN: ${response?.rrnNo ?: ""}")
        Text("Card: ${response?.cardNumber ?: ""}")
        Text("Status: ${response?.statusCode ?: ""}")
        TextButton(onClick = onClose) { Text("Close") }
    }
}

/** The payment app's error, as text or as a code. */
@Composable
fun showErrorScreen(message: String, onClose: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(message)
        TextButton(onClick = onClose) { Text("Close") }
    }
}
