/*
 * Binds one saved barcode record to a history row. It parses the record's text as Wifi credentials
 * for the name and password labels, renders a 500x500 barcode image into the row's icon, and wires
 * the click handlers. Tapping the row sends the item to the listener. The more button opens a
 * popup whose delete, share and save entries send the item to the same listener, with the rendered
 * bitmap for share and save, and then close the popup.
 */
package com.torvaren.wifihotspot.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.databinding.ItemHistoryBinding
import com.torvaren.wifihotspot.model.MyBarcode
import com.torvaren.wifihotspot.model.schema.Wifi
import com.torvaren.wifihotspot.util.barcode.BarcodeImageGenerator

class HistoryAdapterViewHolder(private val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        context: Context,
        item: MyBarcode,
        listener: OnItemListener?
    ) {

        // If the text does not parse as a Wifi, name and password are left empty; the icon and
        // click handlers are still this item's.
        val wifi = Wifi.parse(item.text)

        binding.tvName.text = wifi?.name
        binding.tvPass.text = wifi?.password

        // updateBitmap also sets the icon image; the bitmap it returns is captured by the
        // more-button handler below.
        val bitmap = updateBitmap(context, item)

        binding.root.setOnClickListener {
            listener?.onItemClicked(item)
        }

        binding.btnMore.setOnClickListener {
            // If rendering threw, bitmap is null and the more button does nothing, so share and
            // save never get called without an image.
            if (bitmap != null) {
                showPopupMenu(context, item, listener, bitmap)
            }
        }

    }

    /**
     * Renders the record at 500x500 from its stored colour strings, with 3 passed as the next
     * argument. Any exception, such as Color.parseColor rejecting a malformed colour string, is
     * caught and returns null. In that case setImageBitmap is never reached, so the icon is not
     * updated for this item.
     */
    private fun updateBitmap(context: Context, item: MyBarcode): Bitmap? {
        return try {
            // A null or empty path is replaced by the "NULL_PATH" marker before it is handed to
            // the generator.
            val backgroundImage = if (item.background_path == null || item.background_path == "") {
                "NULL_PATH"
            } else {
                item.background_path
            }
            val bitmap = BarcodeImageGenerator.generateBitmap(
                context, item, 500, 500,
                3,
                Color.parseColor(item.barcode_color),
                Color.parseColor(item.background_color),
                backgroundImage
            )
            binding.iconType.setImageBitmap(bitmap)
            bitmap
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun showPopupMenu(
        context: Context,
        item: MyBarcode,
        listener: OnItemListener?,
        bitmap: Bitmap
    ) {
        // Passing this LinearLayout as the inflate root attaches the menu layout to it and returns
        // the LinearLayout itself, so contentView is this wrapper.
        val layout = LinearLayout(context)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.layout_popup_menu, layout)
        val popup = PopupWindow(context)
        popup.contentView = contentView
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside touches are allowed and the background is set, so a tap outside the popup closes
        // it; because the popup is not focusable, the list keeps focus.
        popup.isFocusable = false
        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val llDelete = contentView.findViewById<View>(R.id.ll_item_delete)
        val llShare = contentView.findViewById<View>(R.id.ll_item_share)
        val llSave = contentView.findViewById<View>(R.id.ll_item_save)

        llDelete.setOnClickListener {
            listener?.onDeleteClicked(item)
            popup.dismiss()
        }
        llShare.setOnClickListener {
            listener?.onShareClicked(item, bitmap)
            popup.dismiss()
        }
        llSave.setOnClickListener {
            listener?.onSaveClicked(item, bitmap)
            popup.dismiss()
        }

        // Shown below the more button, aligned to its start edge.
        popup.showAsDropDown(binding.btnMore, 0, 0, Gravity.START)

    }
}
