/*
 * Shows a dialog that neither back press nor an outside tap can close. The go-to-setting view runs
 * the caller's callback and then dismisses, while the later view only dismisses.
 */
package com.torvaren.wifihotspot.dialog

import android.content.Context

import com.torvaren.wifihotspot.base.BaseDialog
import com.torvaren.wifihotspot.databinding.DialogGotoSettingBinding

class GotoSettingDialog(context: Context, callback: () -> Unit) : BaseDialog(context) {

    private val binding = DialogGotoSettingBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        binding.cvGotoSetting.setOnClickListener {
            callback.invoke()
            dismiss()
        }

        binding.tvLater.setOnClickListener {
            dismiss()
        }
    }
}
