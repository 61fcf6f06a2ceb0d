/*
 * Base dialog with no title bar and a transparent window background.
 */
package com.torvaren.wifihotspot.base

import android.app.Dialog
import android.content.Context
import android.view.Window

open class BaseDialog(context: Context) : Dialog(context) {

    init {
        // Window features must be requested before content is set, so this runs in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
