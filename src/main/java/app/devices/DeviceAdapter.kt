/*
 * Shows device names as single-choice radio rows and reports taps on each row's link text.
 * selectedPosition holds the chosen index. A radio tap stores that row's position and redraws
 * every row, so binding leaves only the matching row checked. A link tap goes to itemClickListener
 * with the row position and the tapped view.
 */
package app.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrotia.bcfullkyclib.R
import com.ixrotia.bcfullkyclib.utils.OnItemClickListener

class DeviceAdapter(var devices: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 matches no row, so no radio starts checked.
     */
    var selectedPosition = -1
    var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_select_devices, parent, false)
        return DeviceViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DeviceViewHolder).radioButton.text = devices[position]
        // This is set on every bind because holders are reused; without it a recycled row would
        // keep the previous row's check.
        holder.radioButton.isChecked = selectedPosition == position
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val radioButton: RadioButton = itemView.findViewById(R.id.rb_device)

        /**
         * Listeners are attached once per holder and read adapterPosition at click time, so a
         * reused holder reports the row it now shows.
         */
        init {
            val txtLink = itemView.findViewById<TextView>(R.id.txt_link)

            txtLink.setOnClickListener {
                onLinkClick(this@DeviceAdapter, this@DeviceViewHolder, it)
            }

            radioButton.setOnClickListener {
                onDeviceSelected(this@DeviceAdapter, this@DeviceViewHolder, it)
            }
        }

        private fun onLinkClick(adapter: DeviceAdapter, holder: DeviceViewHolder?, v: View?) {
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener!!.onItemClick(holder!!.adapterPosition, v)
            }
        }

        private fun onDeviceSelected(adapter: DeviceAdapter, holder: DeviceViewHolder?, v: View?) {
            adapter.selectedPosition = holder!!.adapterPosition
            // The old chosen index is not kept, so a full refresh is what unchecks the previous
            // row.
            adapter.notifyDataSetChanged()
        }

    }

}
