/*
 * Drives the SDK entry screen: it copies the host's JSON settings into the global
 * MatmSdkConstants, gets location permission and a GPS fix, then starts an external payment app
 * chosen by device type and routes its result. Compose state in MatmViewModel is the channel
 * between steps. Callbacks and effects set flags such as latitude, skipLocation or the dialog
 * visibilities, and the next recomposition shows the matching dialog or launcher. The payment app
 * is only started once coordinates are set or location is skipped. Its result is either reported
 * to MATMOnFinishListener before the activity finishes, or shown on a receipt or error screen and
 * then reported.
 */
package com.sdk.matmsdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.google.android.gms.location.LocationServices
import com.sdk.matmsdk.utils.constants.MatmSdkConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Entry composable. Everything outside LaunchedEffect and the launchers runs again on each
 * recomposition, so the constants below are re-parsed and showLoader is set to true every time.
 * Whether the loader, dialogs or launcher appear depends only on the current view-model flags.
 */
@Composable
fun showSdkScreen(rootNavController: NavHostController, viewModel: MatmViewModel, intentJson: String?) {
    val context = LocalContext.current
    val showInstallAlert = remember { mutableStateOf(false) }

    // Returns from the system location settings page. If GPS is still off, nothing is fetched and
    // the coordinates stay unset, so the launcher screen is not reached unless skipLocation is
    // set.
    val locationLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
        if (isGpsEnabled(getLocationManager(context))) {
            fetchLocationUpdates(context, viewModel)
        }
    }

    // Each requested permission must be granted. A single denial shows the install alert instead
    // of asking for location.
    val multiplePermissionLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (permissions.values.all { it }) {
            checkGpsAndFetchLocation(context, viewModel, locationLauncher)
        } else {
            setStateTrue(showInstallAlert)
        }
    }

    // Keyed on Unit, so the permission and location check runs once per entry into composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        checkPermissionsAndLocation(context, multiplePermissionLauncher, viewModel, locationLauncher)
    }

    // A null intent still leaves dataToService as an empty string, so the extra sent to the
    // payment app is never null.
    viewModel.dataToService.value = intentJson ?: ""
    viewModel.showLoader.value = true

    // A malformed JSON string only prints the exception. Constants keep the values they had
    // before, and the screen continues with them.
    intentJson?.let {
        try {
            val jsonObject = JSONObject(it)
            MatmSdkConstants.BRAND_NAME = getJsonString(jsonObject, "brand_name")
            MatmSdkConstants.SHOP_NAME = getJsonString(jsonObject, "shop_name")
            // optBoolean gives false when the key is missing or not a boolean.
            MatmSdkConstants.SKIP_RECEIPT = jsonObject.optBoolean("skipReceipt")
            MatmSdkConstants.DEVICE_TYPE = getJsonString(jsonObject, "device_type")
            MatmSdkConstants.IS_BETA_USER = jsonObject.optBoolean("is_beta_user")
            MatmSdkConstants.PARAM_B = getJsonString(jsonObject, "paramB")
            MatmSdkConstants.PARAM_C = getJsonString(jsonObject, "paramC")
            MatmSdkConstants.TRANSACTIONTYPE = getJsonString(jsonObject, "transactionType")
            MatmSdkConstants.TRANSACTIONAMOUNT = getJsonString(jsonObject, "transactionAmount")
            MatmSdkConstants.APPLICATION_TYPE = getJsonString(jsonObject, "applicationType")
            MatmSdkConstants.USERNAME_FROM_CORE_APP = getJsonString(jsonObject, "userName")
            MatmSdkConstants.DEVICE_NAME = getJsonString(jsonObject, "device_name")
            MatmSdkConstants.CLIENT_ID = getJsonString(jsonObject, "clientID")
            MatmSdkConstants.CLIENT_SECRET = getJsonString(jsonObject, "clientSecret")
            MatmSdkConstants.CLIENT_REF_ID = getJsonString(jsonObject, "clientRefID")
            MatmSdkConstants.API_USER_NAME = getJsonString(jsonObject, "apiUserName")
            // ADMIN_NAME is filled from the same key as API_USER_NAME. loadUiData compares it
            // against the previous user.
            MatmSdkConstants.ADMIN_NAME = getJsonString(jsonObject, "apiUserName")
            MatmSdkConstants.LOGIN_ID = getJsonString(jsonObject, "loginID")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // The JSON parse above happens during composition, which finishes before effects start. So
    // loadUiData reads the ADMIN_NAME taken from this intent.
    LaunchedEffect(Unit) {
        loadUiData(viewModel)
    }

    LaunchedEffect(Unit) {
        viewModel.validateUser()
    }

    // Launch the payment app once location is known or the location step was skipped
    if (viewModel.skipLocation.value || (viewModel.latitude.value != -1.0 && viewModel.longitude.value != -1.0)) {
        // -1.0 is treated as the unset value for both coordinates. For example, latitude 12.9 with
        // longitude still -1.0 keeps waiting.
        showLauncherScreen(viewModel, rootNavController)
    }

    if (viewModel.isExitDialogVisible.value) {
        showExitDialog(viewModel, context)
    }

    if (viewModel.isErrorDialogVisible.value) {
        showErrorDialog(viewModel, context)
    }

    if (viewModel.isInstallDialogVisible.value) {
        showInstallDialog(viewModel, context)
    }

    if (viewModel.isErrorSheetVisible.value) {
        // Falls back to a generic text when errorMessage is null. Closing the sheet also finishes
        // the host activity.
        showErrorBottomSheet(
            viewModel.isErrorSheetVisible,
            viewModel.errorMessage.value ?: "Something went wrong"
        ) {
            viewModel.isErrorSheetVisible.value = false
            (context as Activity).finish()
        }
    }

    if (viewModel.showLoader.value) {
        // The lambda passed here raises the exit dialog.
        makeColumnItemsCenter {
            viewModel.isExitDialogVisible.value = true
        }
    }

    // This state is only set to true and never reset, so the alert stays up once a permission is
    // denied.
    if (showInstallAlert.value) {
        showInstallAlert()
    }
}

/**
 * Has an empty onDismissRequest and no dismiss button. The only way out is the install button,
 * which opens the store page.
 */
@Composable
fun showInstallAlert() {
    val context = LocalContext.current

    AlertDialog(
        onDismissRequest = {
        },
        title = {
            Text(
                text = stringResource(R.string.alert),
                color = Color.Red,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        },
        text = {
            Text(stringResource(R.string.please_install_app_msg))
        },
        confirmButton = {
            Button(
                onClick = {
                    openAppStorePage(context)
                }
            ) {
                Text(stringResource(R.string.install))
            }
        }
    )
}

/**
 * Builds the download link by appending the package name to a fixed base. NO_HISTORY keeps the
 * page out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
 */
fun openAppStorePage(context: Context) {
    val appPackageName = "com.iserveu.smartmatmsdkv2"
    val baseLink = "https://downloads.example/share?$appPackageName="
    val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(baseLink))
    storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    try {
        context.startActivity(storeIntent)
    } catch (e: ActivityNotFoundException) {
        // The retry uses the same link without the extra flags. Only if that also has no handler
        // does the user get a toast.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(baseLink)))
        } catch (e2: ActivityNotFoundException) {
            Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Checks every entry of locationPermissions. It asks only when at least one is missing, and goes
 * straight to the GPS check when all are granted.
 */
private fun checkPermissionsAndLocation(
    context: Context,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    matmViewModel: MatmViewModel,
    locationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    var allPermissionGranted = true
    for (i in locationPermissions.indices) {
        if (ContextCompat.checkSelfPermission(context, locationPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
            allPermissionGranted = false
        }
    }
    if (allPermissionGranted) {
        checkGpsAndFetchLocation(context, matmViewModel, locationLauncher)
    } else {
        launcher.launch(
            locationPermissions
        )
    }
}

/**
 * Every caller reaches this only after the permissions were granted: the permission callback,
 * checkGpsAndFetchLocation, or the settings-return launcher that only checkGpsAndFetchLocation
 * starts.
 */
@SuppressLint("MissingPermission")
private fun fetchLocationUpdates(context: Context, matmViewModel: MatmViewModel) {
    val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    CoroutineScope(Dispatchers.IO).launch {
        // lastLocation can yield null, for example when no fix has been cached. Then the
        // coordinates are not touched and the launch condition stays false.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                matmViewModel.latitude.value = location.latitude
                matmViewModel.longitude.value = location.longitude
                // Stored as "latitude,longitude" text, e.g. "12.97,77.59".
                saveLastLatLong("${location.latitude},${location.longitude}", context)
            }
        }
    }
}

private fun getLocationManager(context: Context): LocationManager {
    return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
}

private fun checkGpsAndFetchLocation(
    context: Context,
    matmViewModel: MatmViewModel,
    locationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val locationManager = getLocationManager(context)
    // With GPS off, the user is sent to the location settings page. The result comes back through
    // locationLauncher, which checks GPS again.
    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        fetchLocationUpdates(context, matmViewModel)
    } else {
        locationLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}

private fun isGpsEnabled(locationManager: LocationManager): Boolean {
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

private fun saveLastLatLong(latLong: String, context: Context) {
    val sharedPreferences = context.getSharedPreferences("LastLatlong", Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    // The coordinate string itself is used as the key. An empty string would be passed as a null
    // key.
    editor.putString(latLong.ifEmpty { null }, latLong)
    editor.apply()
}

/**
 * Uses the global PREVIOUS_USER_ID as the cache key. For example, a previous value of "shop01"
 * against ADMIN_NAME "SHOP01" matches case-insensitively, so the cached uiResponseData is reused.
 * "shop02" records the new name and fetches again. An empty ADMIN_NAME always fetches.
 */
fun loadUiData(viewModel: MatmViewModel) {
    // Reuse the cached UI data while the same user is signed in
    if (MatmSdkConstants.PREVIOUS_USER_ID.equals(MatmSdkConstants.ADMIN_NAME, ignoreCase = true) &&
        MatmSdkConstants.ADMIN_NAME.isNotEmpty()
    ) {
        Log.d("UIData Response value", MatmSdkConstants.uiResponseData.toString())
        viewModel.uiData.value = MatmSdkConstants.uiResponseData
    } else {
        MatmSdkConstants.PREVIOUS_USER_ID = MatmSdkConstants.ADMIN_NAME
        viewModel.fetchUiData()
    }
}

/**
 * Cannot be dismissed by tapping outside or pressing back. The user must choose Yes, which
 * finishes the activity, or No, which only hides the dialog.
 */
@Composable
fun showExitDialog(viewModel: MatmViewModel, context: Context) {
    AlertDialog(onDismissRequest = { viewModel.isExitDialogVisible.value = false },
        title = { Text("Exit") },
        properties = DialogProperties(dismissOnClickOutside = false, dismissOnBackPress = false),
        text = { Text("Do you want to exit?") },
        confirmButton = {
            TextButton(onClick = {
                viewModel.isExitDialogVisible.value = false
                (context as Activity).finish()
            }) { Text("Yes") }
        },
        dismissButton = {
            TextButton(onClick = { viewModel.isExitDialogVisible.value = false }) { Text("No") }
        })
}

/**
 * getPackageInfo throws NameNotFoundException when the package is absent, which decides between
 * launching and the missing-app handling. It also throws when the package is hidden from package
 * visibility queries.
 */
@SuppressLint("QueryPermissionsNeeded")
private fun checkPackageInstalled(
    context: Context,
    packageName: String,
    matmViewModel: MatmViewModel,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val packageManager = context.packageManager
    try {
        // API 33 and later use the PackageInfoFlags overload, and older versions use the int-flag
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
        } else {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        }

        // The payment app starts only after the lookup succeeds. A failure inside
        // launchAppPackage, such as a null launch intent, falls through to the last catch and is
        // only printed.
        launchAppPackage(packageName, matmViewModel, context, launcher)

    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()

        try {
            // The two integrated package names raise the error dialog and the other two raise the
            // install dialog. Any other name shows a toast.
            when (packageName) {
                "com.matm.integratedmatmsdkstagingv2" -> matmViewModel.isErrorDialogVisible.value = true
                "com.matm.staging" -> matmViewModel.isInstallDialogVisible.value = true
                "com.matm.integratedmatmsdkv2" -> matmViewModel.isErrorDialogVisible.value = true
                "com.iserveu.smartmatmsdkv2" -> matmViewModel.isInstallDialogVisible.value = true
                else -> {
                    Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * getLaunchIntentForPackage returns null when the package has no launcher activity, and the
 * non-null assertion then throws.
 */
private fun launchAppPackage(packageName: String, matmViewModel: MatmViewModel, context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    val launchIntent: Intent = context.packageManager.getLaunchIntentForPackage(packageName)!!
    // Clears the flags the package manager set, including FLAG_ACTIVITY_NEW_TASK. A
    // result-returning launch into a new task would be cancelled at once and never deliver the
    // payment result.
    launchIntent.flags = 0
    launchIntent.putExtra("dataToService", matmViewModel.dataToService.value)
    // Coordinates are sent as double extras and may still be -1.0 when location was skipped.
    launchIntent.putExtra("latitude", matmViewModel.latitude.value)
    launchIntent.putExtra("longitude", matmViewModel.longitude.value)
    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
    launcher.launch(launchIntent)
}

/**
 * A missing key gives "" instead of throwing. getString turns non-string values into text, so a
 * number 500 comes back as "500".
 */
private fun getJsonString(jsonObject: JSONObject, key: String): String {
    return if (jsonObject.has(key)) jsonObject.getString(key) else ""
}

private fun setStateTrue(showInstallAlert: MutableState<Boolean>) {
    showInstallAlert.value = true
}

@Throws(JSONException::class)
private fun intentToJson(data: Intent): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put("flag", data.getStringExtra("flag"))
    jsonObject.put("TRANSACTION_ID", data.getStringExtra("TRANSACTION_ID"))
    jsonObject.put("TRANSACTION_TYPE", data.getStringExtra("TRANSACTION_TYPE"))
    jsonObject.put("TRANSACTION_AMOUNT", data.getStringExtra("TRANSACTION_AMOUNT"))
    jsonObject.put("RRN_NO", data.getStringExtra("RRN_NO"))
    jsonObject.put("RESPONSE_CODE", data.getStringExtra("RESPONSE_CODE"))
    jsonObject.put("APP_NAME", data.getStringExtra("APP_NAME"))
    jsonObject.put("AID", data.getStringExtra("AID"))
    jsonObject.put("AMOUNT", data.getStringExtra("AMOUNT"))
    jsonObject.put("MID", data.getStringExtra("MID"))
    jsonObject.put("TID", data.getStringExtra("TID"))
    jsonObject.put("TXN_ID", data.getStringExtra("TXN_ID"))
    jsonObject.put("INVOICE", data.getStringExtra("INVOICE"))
    jsonObject.put("CARD_TYPE", data.getStringExtra("CARD_TYPE"))
    jsonObject.put("APPR_CODE", data.getStringExtra("APPR_CODE"))
    jsonObject.put("CARD_NUMBER", data.getStringExtra("CARD_NUMBER"))
    jsonObject.put("CARD_HOLDERNAME", data.getStringExtra("CARD_HOLDERNAME"))
    jsonObject.put("brand_name", MatmSdkConstants.BRAND_NAME)
    jsonObject.put("shop_name", MatmSdkConstants.SHOP_NAME)
    jsonObject.put("status_code", data.getStringExtra("status_code"))
    jsonObject.put("date_time", data.getStringExtra("date_time"))
    return jsonObject
}

/**
 * OK finishes the activity and leaves the flag set. Cancel only hides the dialog, which leaves the
 * user on the loader.
 */
@Composable
fun showErrorDialog(viewModel: MatmViewModel, context: Context) {
    AlertDialog(onDismissRequest = { viewModel.isErrorDialogVisible.value = false },
        title = { Text(stringResource(R.string.alert)) },
        properties = DialogProperties(dismissOnClickOutside = false, dismissOnBackPress = false),
        text = { Text(stringResource(R.string.app_not_found)) },
        confirmButton = {
            TextButton(onClick = { (context as Activity).finish() }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = { viewModel.isErrorDialogVisible.value = false }) { Text(stringResource(android.R.string.cancel)) }
        })
}

/**
 * Both buttons hide the dialog. Install then opens the store page, while Cancel finishes the
 * activity.
 */
@Composable
fun showInstallDialog(viewModel: MatmViewModel, context: Context) {
    AlertDialog(onDismissRequest = { viewModel.isInstallDialogVisible.value = false },
        title = {
            Text(context.resources.getString(R.string.alert), color = Color.Red)
        },
        properties = DialogProperties(dismissOnClickOutside = false, dismissOnBackPress = false),
        text = { Text(context.resources.getString(R.string.please_install_app)) },
        confirmButton = {
            TextButton(onClick = {
                viewModel.isInstallDialogVisible.value = false
                openAppStorePage(context)
            }) { Text(context.resources.getString(R.string.install)) }
        },
        dismissButton = {
            TextButton(onClick = {
                viewModel.isInstallDialogVisible.value = false
                (context as Activity).finish()
            }) { Text(context.resources.getString(android.R.string.cancel)) }
        })
}

/**
 * Shown once the launch condition holds. Any result without data, or whose code is not RESULT_OK,
 * including a cancelled launch, finishes the activity.
 */
@Composable
private fun showLauncherScreen(matmViewModel: MatmViewModel, rootNavController: NavHostController) {
    // Hides the loader during the same composition in which showSdkScreen set it to true again.
    matmViewModel.showLoader.value = false
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
        if (it.data != null && it.resultCode == Activity.RESULT_OK) {
            handleActivityResult(it, rootNavController, context, matmViewModel)
        } else {
            (context as Activity).finish()
        }
    }
    // Composed only while the launch condition holds. Its effect keyed on true starts the app once
    // per entry into composition.
    checkDeviceType(context, matmViewModel, launcher)
}

@Composable
private fun checkDeviceType(
    context: Context,
    matmViewModel: MatmViewModel,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    LaunchedEffect(key1 = true) {
        // The first three device types are compared case-insensitively. "pax" also ignores case,
        // but the last type must match exactly. Any other value, including an empty DEVICE_TYPE,
        // only shows a toast, so nothing is launched.
        if (MatmSdkConstants.DEVICE_TYPE.equals("Wiseasy", ignoreCase = true) ||
            MatmSdkConstants.DEVICE_TYPE.equals("A910", ignoreCase = true) ||
            MatmSdkConstants.DEVICE_TYPE.equals("TPS900", ignoreCase = true)
        ) {
            checkPackageInstalled(context, "com.matm.integratedmatmsdkv2", matmViewModel, launcher)
        } else if (MatmSdkConstants.DEVICE_TYPE.equals("pax", ignoreCase = true) ||
            MatmSdkConstants.DEVICE_TYPE == ("morefun")
        ) {
            checkPackageInstalled(context, "com.iserveu.smartmatmsdkv2", matmViewModel, launcher)
        } else {
            Toast.makeText(context, R.string.device_type_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Expects non-null result data, which the caller checks, and branches on which extra is present,
 * checking error1Response first. With SKIP_RECEIPT set, the outcome goes to MATMOnFinishListener
 * and the activity finishes. Otherwise the app navigates to a screen first and reports after that.
 * The listener is optional, so with none set nothing is reported.
 */
fun handleActivityResult(result: ActivityResult, rootNavController: NavHostController, context: Context, viewModel: MatmViewModel) {
    if (result.data!!.hasExtra("error1Response")) {
        // The extra is read as an int into ERROR_2_DATA, defaulting to 0 when absent. The listener
        // gets the same key read as a string.
        MatmSdkConstants.ERROR_2_DATA = result.data?.getIntExtra("error1Response", 0)
        if (MatmSdkConstants.SKIP_RECEIPT) {
            MatmSdkConstants.MATMOnFinishListener?.onMatmSDKFailure(result.data?.getStringExtra("error1Response"))
            (context as Activity).finish()
        } else {
            // Navigation comes before the listener call in both error branches, so the error
            // screen is already queued when the host is notified.
            rootNavController.navigate("error_screen2")
            MatmSdkConstants.MATMOnFinishListener?.onMatmSDKFailure(result.data?.getStringExtra("error1Response"))
        }
    } else if (result.data!!.hasExtra("errorResponse")) {
        // ERROR_DATA holds the message text, which the error screen can read.
        MatmSdkConstants.ERROR_DATA = result.data?.getStringExtra("errorResponse")
        if (MatmSdkConstants.SKIP_RECEIPT) {
            MatmSdkConstants.MATMOnFinishListener?.onMatmSDKFailure(result.data?.getStringExtra("errorResponse"))
            (context as Activity).finish()
        } else {
            rootNavController.navigate("error_screen")
            MatmSdkConstants.MATMOnFinishListener?.onMatmSDKFailure(result.data?.getStringExtra("errorResponse"))
        }
    } else {
        if (result.data != null) {
            if (MatmSdkConstants.SKIP_RECEIPT) {
                // Starts as an empty object, so if intentToJson throws, the listener still gets a
                // non-null, empty JSON.
                var jsonObject1 = JSONObject()
                try {
                    jsonObject1 = intentToJson(result.data!!)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                MatmSdkConstants.MATMOnFinishListener?.onMatmSDKFinish(
                    result.data!!.getStringExtra("flag"),
                    MatmSdkConstants.CLIENT_REF_ID,
                    result.data!!.getStringExtra("status_code"),
                    jsonObject1
                )
                (context as Activity).finish()
            } else {
                // Field order follows the MatmTransactionResponse constructor. Each value is the
                // raw string extra and may be null.
                viewModel.transactionResponse.value = MatmTransactionResponse(
                    result.data!!.getStringExtra("flag"),
                    result.data!!.getStringExtra("TRANSACTION_ID"),
                    result.data!!.getStringExtra("TRANSACTION_TYPE"),
                    result.data!!.getStringExtra("TRANSACTION_AMOUNT"),
                    result.data!!.getStringExtra("RRN_NO"),
                    result.data!!.getStringExtra("RESPONSE_CODE"),
                    result.data!!.getStringExtra("APP_NAME"),
                    result.data!!.getStringExtra("AID"),
                    result.data!!.getStringExtra("AMOUNT"),
                    result.data!!.getStringExtra("MID"),
                    result.data!!.getStringExtra("TID"),
                    result.data!!.getStringExtra("TXN_ID"),
                    result.data!!.getStringExtra("INVOICE"),
                    result.data!!.getStringExtra("CARD_TYPE"),
                    result.data!!.getStringExtra("APPR_CODE"),
                    result.data!!.getStringExtra("CARD_NUMBER"),
                    result.data!!.getStringExtra("CARD_HOLDERNAME"),
                    result.data!!.getStringExtra("status_code"),
                    result.data!!.getStringExtra("date_time")
                )
                // Stored globally as well, so the transaction screen can read it without the view
                // model.
                MatmSdkConstants.matmTransactionResponse = viewModel.transactionResponse.value
                // The receipt screen is queued before the listener is called. Unlike the
                // skip-receipt path, the activity is not finished here.
                rootNavController.navigate("transaction_screen")
                var jsonObject = JSONObject()
                try {
                    jsonObject = intentToJson(result.data!!)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                MatmSdkConstants.MATMOnFinishListener?.onMatmSDKFinish(
                    result.data!!.getStringExtra("flag"),
                    MatmSdkConstants.CLIENT_REF_ID,
                    result.data!!.getStringExtra("status_code"),
                    jsonObject
                )
            }
        }

    }
}
