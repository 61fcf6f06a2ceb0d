/*
 * Shows a list of languages with one row highlighted: the row whose position equals mCurPosition.
 * Tapping a different row moves the highlight by redrawing only the old and new rows, then tells
 * the listener which item and position were chosen. Tapping the row that is already highlighted
 * does nothing. mCurPosition is the state that binding and clicks share.
 */
package com.torvaren.wifihotspot.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.model.LanguageItem
import java.util.ArrayList

/**
 * If mCurPosition matches no row, for example -1, no row is highlighted.
 */
class LanguageAdapter(
    var context: Context,
    var data: ArrayList<LanguageItem>,
    var mCurPosition: Int,
    var listener: OnLanguageAdapterListener
) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    interface OnLanguageAdapterListener {
        fun onLanguageSelected(item: LanguageItem, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_language, parent, false)
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.tvLanguage.text = data[position].name
        holder.imgFlag.setImageResource(data[position].flag)

        // Both branches set the background, check icon and text colour, because a recycled holder
        // otherwise keeps the look of the row it last showed.
        if (mCurPosition == position) {
            holder.layoutContainer.setBackgroundResource(R.drawable.bg_language_press)
            holder.imgCheck.setImageResource(R.drawable.ic_check_press)
            holder.tvLanguage.setTextColor(Color.WHITE)
        } else {
            holder.layoutContainer.setBackgroundResource(R.drawable.bg_language_normal)
            holder.imgCheck.setImageResource(R.drawable.ic_check_normal)
            holder.tvLanguage.setTextColor(Color.BLACK)
        }
    }


    /**
     * Declared inner so its click handler can read and change the adapter's mCurPosition and call
     * notifyItemChanged.
     */
    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var layoutContainer = itemView.findViewById<View>(R.id.layoutContainer)
        var tvLanguage = itemView.findViewById<TextView>(R.id.tvLanguage)
        var imgFlag = itemView.findViewById<ImageView>(R.id.imgFlag)
        var imgCheck = itemView.findViewById<ImageView>(R.id.img_checked)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            // adapterPosition is negative (NO_POSITION) when the holder has no current position in
            // the adapter, so such taps are ignored.
            if (position >= 0) {
                if (mCurPosition == position) return
                val oldCurPosition = mCurPosition
                mCurPosition = position
                // Example: if row 2 is selected and row 5 is tapped, mCurPosition becomes 5 and
                // rows 2 and 5 are rebound, so row 2 returns to normal and row 5 gets the pressed
                // look.
                notifyItemChanged(oldCurPosition)
                notifyItemChanged(mCurPosition)

                listener.onLanguageSelected(
                    data[position],
                    position
                )
            }
        }
    }
}
