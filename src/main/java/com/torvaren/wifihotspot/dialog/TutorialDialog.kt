/*
 * Shows a tutorial that can't be cancelled, with styled instructions and a swipeable slider of
 * three images. The init block sets the text and bolds parts of it, found by bracket and marker
 * positions. It then wires the access and close views and builds the slider, to which both the
 * snap helper and the circle indicator attach.
 */
package com.torvaren.wifihotspot.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseDialog
import com.torvaren.wifihotspot.databinding.DialogTutorialPermissionBinding

class TutorialDialog(context: Context, private val callback: () -> Unit) : BaseDialog(context) {
    private lateinit var binding: DialogTutorialPermissionBinding

    init {
        binding = DialogTutorialPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        binding.tvContent.text = context.resources.getString(R.string.visit_view_password_n_and_select_mobile_hotspot_n_to_view_your_wifi_name_and_password)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldSpan1 = StyleSpan(Typeface.BOLD)
        val boldSpan2 = StyleSpan(Typeface.BOLD)

        val text = binding.tvContent.text.toString()
        // The marker's index is taken in the unedited text. Text before the first marker doesn't
        // move when markers are removed, so the index still marks where bold starts in msg:
        // ab1992cd gives 2, msg abcd, and bold cd.
        val index = text.indexOf("1992")
        val msg = text.replace(Regex("1992"), "")
        // Brackets are located in msg after the markers are removed, as the first pair and the
        // last pair. With only one pair, both spans cover the same range.
        val start1 = msg.indexOf("[")
        val end1 = msg.indexOf("]")
        val start2 = msg.lastIndexOf("[")
        val end2 = msg.lastIndexOf("]")

        val stringBuilder = SpannableString(msg)
        // The end index is exclusive, so for [Hot] at 0 the span covers [Hot and leaves ] plain.
        // The bracket characters stay in the shown text.
        stringBuilder.setSpan(boldSpan, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(boldSpan1, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(boldSpan2, index, msg.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvContent.text = stringBuilder

        // The callback runs before dismiss, while the close view only dismisses.
        binding.tvAccess.setOnClickListener {
            callback()
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        initSlider()
    }

    private fun initSlider() {
        val listBg = mutableListOf<Int>()
        listBg.add(R.drawable.it_tutorial_1)
        listBg.add(R.drawable.it_tutorial_2)
        listBg.add(R.drawable.it_tutorial_3)
        binding.slider.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tutorial, parent, false)) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<ImageView>(R.id.iv_tutorial).setImageResource(listBg[position])
            }

            override fun getItemCount(): Int {
                return listBg.size
            }

        }
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.slider)
        binding.circleIndicator.attachToRecyclerView(binding.slider, snapHelper)
        // Lets the indicator redraw its dots when the adapter's data changes.
        binding.slider.adapter!!.registerAdapterDataObserver(binding.circleIndicator.adapterDataObserver)
    }
}
