/*
 * Callbacks from a history row; share and save also receive the barcode image the row rendered.
 */
package com.torvaren.wifihotspot.ui.adapter

import android.graphics.Bitmap
import com.torvaren.wifihotspot.model.MyBarcode

interface OnItemListener {

    fun onItemClicked(item: MyBarcode?)

    fun onShareClicked(item: MyBarcode?, bitmap: Bitmap)

    fun onDeleteClicked(item: MyBarcode?)

    fun onSaveClicked(item: MyBarcode?, bitmap: Bitmap)
}
