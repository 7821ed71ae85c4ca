package com.sdk.matmsdk

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.sdk.matmsdk.utils.constants.MatmSdkConstants
import org.json.JSONObject

/**
 * State of the SDK's entry screen: the request handed to the payment app, the location fix, the
 * dialogs shown and the result that came back.
 */
class MatmViewModel : ViewModel() {
    val dataToService = mutableStateOf("")
    val showLoader = mutableStateOf(false)
    val skipLocation = mutableStateOf(false)
    val latitude = mutableStateOf(-1.0)
    val longitude = mutableStateOf(-1.0)
    val isExitDialogVisible = mutableStateOf(false)
    val isErrorDialogVisible = mutableStateOf(false)
    val isInstallDialogVisible = mutableStateOf(false)
    val isErrorSheetVisible = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    val uiData = mutableStateOf<JSONObject?>(null)
    val transactionResponse = mutableStateOf<MatmTransactionResponse?>(null)

    /**
     * The session needs the client credentials and a login from the request; without them the
     * error sheet is shown and nothing is started.
     */
    fun validateUser() {
        val missing = when {
            MatmSdkConstants.CLIENT_ID.isEmpty() -> "clientID"
            MatmSdkConstants.CLIENT_SECRET.isEmpty() -> "clientSecret"
            MatmSdkConstants.LOGIN_ID.isEmpty() -> "loginID"
            MatmSdkConstants.API_USER_NAME.isEmpty() -> "apiUserName"
            else -> null
        }
        if (missing != null) {
            errorMessage.value = "Invalid user: $missing is missing"
            isErrorSheetVisible.value = true
        }
    }

    /**
     * Builds the screen's display data from the session settings and keeps it for the same user.
     */
    fun fetchUiData() {
        val data = JSONObject()
        data.put("brand_name", MatmSdkConstants.BRAND_NAME)
        data.put("shop_name", MatmSdkConstants.SHOP_NAME)
        data.put("user_name", MatmSdkConstants.ADMIN_NAME)
        MatmSdkConstants.uiResponseData = data
        uiData.value = data
    }
}
