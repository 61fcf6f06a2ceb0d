/*
 * Shows a fixed-width consent prompt that can't be cancelled and offers two choices. The layout is
 * inflated in onCreate, so its views exist only once the dialog is shown. Either choice notifies
 * the optional listener through onShowConsent, logs its own analytics event and closes the dialog.
 */
package com.torvaren.wifihotspot.consent

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.torvaren.wifihotspot.R

import io.sad.monster.util.FirebaseAnalyticsUtil

class GuideConsentDialog(context: Context, private val listener: OnConsentDialogListener?) : Dialog(context) {

    interface OnConsentDialogListener {
        fun onShowConsent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_guide_consent, null))
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        // Window width is 90 percent of the screen's pixel width, truncated to an Int, so 1080
        // gives 972; the height wraps the content.
        val dialogWindowWidth = (width * 0.9).toInt()
        val dialogWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setLayout(dialogWindowWidth, dialogWindowHeight)
        setCancelable(false)
        val tvOke = findViewById<TextView>(R.id.tv_oke)
        val tvNoThanks = findViewById<TextView>(R.id.tv_no_thanks)
        tvNoThanks.paintFlags = tvNoThanks.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        tvOke.setOnClickListener {
            listener?.onShowConsent()
            FirebaseAnalyticsUtil.onLogEvent(context, "on_consent_oke_clicked")
            dismiss()
        }
        tvNoThanks.setOnClickListener {
            // This makes the same listener call as the OK view; only the logged event name tells
            // the two choices apart.
            listener?.onShowConsent()
            FirebaseAnalyticsUtil.onLogEvent(context, "on_consent_no_thanks_clicked")
            dismiss()
        }
    }
}
