/*
 * Shows a warning that can't be cancelled. Its text is uppercased, bold and black from the marker
 * to the end. The go-to view runs the callback then dismisses, and the close view only dismisses.
 */
package com.torvaren.wifihotspot.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseDialog
import com.torvaren.wifihotspot.databinding.DialogWarningBinding

import java.util.Locale

class WarningDialog(context: Context, callback: () -> Unit) : BaseDialog(context) {
    private val binding = DialogWarningBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        binding.tvContent.text =
            context.resources.getString(R.string.excessive_data_use_from_one_app_control_now)
        val text = binding.tvContent.text.toString()
        // This is the first marker's position, taken before removal, so it still points at the
        // same spot in msg.
        val index = text.indexOf("1992")
        val msg = text.replace(Regex("1992"), "")

        // Uppercases the tail with the device locale, so abc1992de gives index 3 and msg1 abcDE.
        val msg1 =
            msg.substring(0, index) + msg.substring(index, msg.length).uppercase(Locale.getDefault())

        val stringBuilder = SpannableString(msg1)
        val boldSpan = StyleSpan(Typeface.BOLD)
        // Spans end at msg1.length rather than msg.length, because uppercasing can lengthen text,
        // as ß becomes SS.
        stringBuilder.setSpan(
            boldSpan,
            index,
            msg1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.BLACK),
            index,
            msg1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvContent.text = stringBuilder

        binding.tvGoto.setOnClickListener {
            callback.invoke()
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
