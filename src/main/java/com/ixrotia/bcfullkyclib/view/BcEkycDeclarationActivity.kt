/*
 * Shows a declaration screen that BcOtpActivity opens after a successful OTP check, and passes the
 * outcome of the next screen back to its own caller. onCreate binds the layout and reads the
 * reference id and the KYC request parameters from the starting intent. It then attaches the Next
 * and Exit click listeners, handing each this activity. A result that arrives under request code
 * 400 is copied onto this activity's own result before it finishes, so the outcome moves back up
 * the chain of screens.
 */
package com.ixrotia.bcfullkyclib.view

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixrotia.bcfullkyclib.R
import databinding.ActivityEkycDeclarationBinding
import io.reactivex.disposables.CompositeDisposable
import kyc.ui.EkycDeclarationNextListener
import kyc.ui.ExitAlertClickListener
import app.model.WebKycReqParams
import app.network.ApiService2
import app.network.RetrofitProvider
import model.ObservableViewModel

class BcEkycDeclarationActivity : AppCompatActivity() {

    lateinit var binding: ActivityEkycDeclarationBinding
    lateinit var viewModel: ObservableViewModel
    /**
     * Filled from the "RefId" extra; calling toString() on a missing extra stores the text "null",
     * so the field is never left empty.
     */
    var refId: String = ""
    var webKycDetails = WebKycReqParams()

    private val apiService2: ApiService2
    private val compositeDisposable = CompositeDisposable()

    init {
        apiService2 = RetrofitProvider.retrofit.create(ApiService2::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_bc_ekyc_declaration)

        viewModel = ObservableViewModel()
        binding.viewModel = viewModel

        // If "WebKycDetails" is absent, casting null throws and the catch swallows it.
        // webKycDetails then keeps its empty default and the screen still opens; refId is already
        // set because it is read first.
        try {
            refId = intent.extras?.getString("RefId").toString()
            webKycDetails =
                intent.extras?.getParcelable<WebKycReqParams>("WebKycDetails") as WebKycReqParams
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        binding.nextButton.setOnClickListener(EkycDeclarationNextListener(this))

        binding.exitButton.setOnClickListener(ExitAlertClickListener(this))
    }

    private fun dismissDialog(dialog: DialogInterface?, button: Int)
    {
        dialog!!.dismiss()
    }
    /**
     * Bound to the Yes button of the back-press dialog. It ends the screen with RESULT_CANCELED
     * and an empty Intent.
     */
    private fun cancelAndFinish(dialog: DialogInterface?, button: Int)
    {
        val data = Intent()
        setResult(AppCompatActivity.RESULT_CANCELED,data)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 400 is handled. On RESULT_OK the eight string extras are copied one by
        // one into a fresh Intent, so the caller sees the same keys, and a key that is absent is
        // copied as null. A result code other than OK or CANCELED leaves this screen open.
        if (requestCode == 400) {
            if (resultCode == Activity.RESULT_OK)
            {
                val returnStatus: String? = data?.getStringExtra("status")
                val reasondtl: String? = data?.getStringExtra("reasondtl")
                val mobileno: String? = data?.getStringExtra("mobileno")
                val reqdate: String? = data?.getStringExtra("reqdate")
                val unqcustrefid: String? = data?.getStringExtra("unqcustrefid")
                val chanunqrefno: String? = data?.getStringExtra("chanunqrefno")
                val partnerid: String? = data?.getStringExtra("partnerid")
                val chanid: String? = data?.getStringExtra("chanid")
                val intent = Intent()
                intent.putExtra("status",returnStatus)
                intent.putExtra("reasondtl",reasondtl)
                intent.putExtra("mobileno",mobileno)
                intent.putExtra("reqdate",reqdate)
                intent.putExtra("unqcustrefid",unqcustrefid)
                intent.putExtra("chanunqrefno",chanunqrefno)
                intent.putExtra("partnerid",partnerid)
                intent.putExtra("chanid",chanid)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            if(resultCode == AppCompatActivity.RESULT_CANCELED)
            {
                val intent = Intent()
                setResult(AppCompatActivity.RESULT_CANCELED,intent)
                finish()
            }
        }
    }


    /**
     * Replaces the default back behavior: super is not called, so the screen closes only when the
     * user picks Yes.
     */
    override fun onBackPressed()
    {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Exit Alert !!")
        builder.setMessage("Do you want to exit ? ")
        builder.setPositiveButton("Yes") { dialog, button -> cancelAndFinish(dialog, button) }
        builder.setNegativeButton("No") { dialog, button -> dismissDialog(dialog, button) }
        builder.show()
    }
}
