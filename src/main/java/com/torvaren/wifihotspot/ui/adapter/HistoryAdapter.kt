/*
 * Lists MyBarcode history items in rows inflated from ItemHistoryBinding. Binding is handed to
 * HistoryAdapterViewHolder.bind with the context, the item and the listener as it stands at that
 * moment.
 */
package com.torvaren.wifihotspot.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvaren.wifihotspot.databinding.ItemHistoryBinding
import com.torvaren.wifihotspot.model.MyBarcode

class HistoryAdapter(
    private val context: Context,
    private val barcodeList: ArrayList<MyBarcode>,
) : RecyclerView.Adapter<HistoryAdapterViewHolder>() {

    private var listener: OnItemListener? = null

    /**
     * Rows that are already bound keep the listener they were given at bind time; a new listener
     * reaches them only when they are rebound.
     */
    fun setListener(listener: OnItemListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryAdapterViewHolder {
        return HistoryAdapterViewHolder(
            ItemHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return barcodeList.size
    }

    override fun onBindViewHolder(
        holder: HistoryAdapterViewHolder,
        position: Int
    ) {
        // listener may still be null here if setListener has not been called yet.
        holder.bind(context, barcodeList[position], listener)
    }

}
