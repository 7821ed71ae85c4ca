/*
 * Shows a dialog listing four biometric device names and starts BcBiometricAuthActivity for the
 * chosen one. The constructor values are the aadhar, the select option, the web KYC parameters and
 * the reference id. They are copied into the launch Intent together with the device name at the
 * adapter's selectedPosition. Clicking an item's link view opens the Play Store entry for the
 * package at the same index, so the name list and the package list must stay in step. Listeners
 * are attached in onViewCreated, once the layout inflated in onCreateView exists.
 */
package kyc.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.devices.DeviceAdapter
import app.model.WebKycReqParams
import com.ixrotia.bcfullkyclib.R
import com.ixrotia.bcfullkyclib.customui.TypefacedTextView
import com.ixrotia.bcfullkyclib.utils.AppUtils
import com.ixrotia.bcfullkyclib.utils.OnItemClickListener
import com.ixrotia.bcfullkyclib.view.BcBiometricAuthActivity

class SelectDeviceDialogFragment(val mContext: Context,
                                 val aadhar: String,
                                 val selectOption: String, val webKycDetail: WebKycReqParams, val strRefId: String) :
        DialogFragment(), OnItemClickListener {

    /**
     * Created together with the fragment, before any view exists. Its list positions are what
     * selectedPosition and onItemClick's position refer to.
     */
    val adapter: DeviceAdapter = DeviceAdapter(getDeviceNames())

    companion object {
        private fun startBiometricAuth(fragment: SelectDeviceDialogFragment, v: View) {
            val intent = Intent(fragment.mContext, BcBiometricAuthActivity::class.java)
            intent.putExtra("aadhar", fragment.aadhar)
            // The key is spelled seletOption, and the receiving activity must read that exact
            // spelling.
            intent.putExtra("seletOption", fragment.selectOption)
            // selectedPosition indexes devices directly and must lie within the four names.
            intent.putExtra("deviceName", fragment.adapter.devices[fragment.adapter.selectedPosition])
            intent.putExtra("WebKycDetails", fragment.webKycDetail)
            intent.putExtra("RefId", fragment.strRefId)
            // Request code 500 comes back with the biometric activity's result. If the fragment is
            // detached, activity is null and nothing starts, but the dialog is still dismissed.
            fragment.activity?.startActivityForResult(intent, 500)
            fragment.dismiss()
        }

        private fun onCancelClicked(fragment: SelectDeviceDialogFragment,v: View) {
            fragment.dismiss()
        }
    }

    /**
     * Returns a fresh list on each call. Position i here is paired with position i of the package
     * list in onItemClick; for example, 1 is MANTRA and com.mantra.rdservice.
     */
    fun getDeviceNames() : ArrayList<String>{
        return arrayListOf<String>("MORPHO","MANTRA","STARTEX","SECUGEN")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_select_device, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Must run after super.onViewCreated, because setupClickListeners calls requireView, which
        // throws when no view is attached.
        setupClickListeners()
        val dividerItemDecoration = DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)

        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter


    }

    private fun setupClickListeners() {

        // Registering this fragment lets the adapter report link clicks back through onItemClick
        // below.
        adapter.itemClickListener = this

        // Positive button click listener
        requireView().findViewById<Button>(R.id.btn_positive).setOnClickListener {
            startBiometricAuth(this, it)
        }

        // Negative button click listener
        requireView().findViewById<TypefacedTextView>(R.id.txt_negative)
            .setOnClickListener {
            onCancelClicked(this, it)
        }
    }

    override fun onItemClick(position: Int, v: View?) {
        // Only clicks from the txt_link view act, and any other view id reported by the adapter is
        // ignored.
        when (v!!.id) {
            R.id.txt_link -> {
                // The package is picked by index, so a position above 3 throws
                // IndexOutOfBoundsException.
                AppUtils.openPlayStore(mContext,arrayListOf<String>(
                    "com.scl.rdservice",
                    "com.mantra.rdservice",
                    "com.acpl.registersdk",
                    "com.secugen.rdservice"
                ).get(position))
            }
        }
    }
}
