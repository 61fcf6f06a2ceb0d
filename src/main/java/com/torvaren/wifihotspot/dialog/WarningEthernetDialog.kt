/*
 * Shows an Ethernet warning that can't be cancelled, with its layout inflated in onCreate. Its one
 * OK view calls the optional listener's onSubmit and then dismisses.
 */
package com.torvaren.wifihotspot.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torvaren.wifihotspot.R

class WarningEthernetDialog(context: Context, private val listener: OnWarningEthernetDialog?) :
    Dialog(context) {

    interface OnWarningEthernetDialog {
        fun onSubmit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(context).inflate(R.layout.warning_ethernet_dialog, null))
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        // Width is 90 percent of the screen's pixel width, truncated, so 1080 gives 972.
        val dialogWindowWidth = (width * 0.9).toInt()
        val dialogWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setLayout(dialogWindowWidth, dialogWindowHeight)
        // Back press and outside taps are ignored, which leaves the OK view as the dialog's own
        // way to close.
        setCancelable(false)
        val btnOk = findViewById<View>(R.id.btn_ok)
        btnOk.setOnClickListener {
            // The listener runs before dismiss, so the dialog is still showing when it is called.
            listener?.onSubmit()
            dismiss()
        }
    }
}
