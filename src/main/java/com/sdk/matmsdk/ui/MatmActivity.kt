package com.sdk.matmsdk.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import com.sdk.matmsdk.MatmNavController
import com.sdk.matmsdk.MatmViewModel
import com.sdk.matmsdk.showErrorScreen
import com.sdk.matmsdk.showSdkScreen
import com.sdk.matmsdk.showTransactionScreen
import com.sdk.matmsdk.utils.constants.MatmSdkConstants
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.java.KoinJavaComponent

/**
 * The SDK's activity. The caller passes its request JSON as the "data" extra; the entry screen
 * starts the payment app and the result goes to MatmSdkConstants.MATMOnFinishListener.
 */
class MatmActivity : ComponentActivity() {
    /** Kept in the activity's view model store; Koin (MatmModule) makes it. */
    private val matmViewModel: MatmViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                modelClass.cast(KoinJavaComponent.get(MatmViewModel::class.java))!!
        }).get(MatmViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentJson = intent.getStringExtra("data")
        setContent {
            val navController = remember { MatmNavController(this) }
            when (navController.currentRoute.value) {
                "transaction_screen" -> showTransactionScreen { finish() }
                "error_screen" -> showErrorScreen(MatmSdkConstants.ERROR_DATA ?: "Something went wrong") { finish() }
                "error_screen2" -> showErrorScreen("Error code: ${MatmSdkConstants.ERROR_2_DATA}") { finish() }
                else -> showSdkScreen(navController, matmViewModel, intentJson)
            }
        }
    }
}
