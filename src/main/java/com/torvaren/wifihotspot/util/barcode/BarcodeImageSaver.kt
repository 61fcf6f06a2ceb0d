/*
 * Writes a bitmap as a lossless PNG, either into the shared image collection through MediaStore or
 * to one fixed file in the app cache.
 */
package com.torvaren.wifihotspot.util.barcode

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

object BarcodeImageSaver {

    fun saveImageToGallery(context: Context, bitmap: Bitmap): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // Any exception, such as a refused insert, is printed and reported as false rather than
        // thrown.
        return try {
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return false
            // A null stream gives false; otherwise the result is whatever compress reports.
            context.contentResolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Writes the image under cacheDir/images/, the folder shared through the FileProvider.
     */
    fun saveImageToCache(context: Context, bitmap: Bitmap): String {
        // Each call overwrites the same barcode.png, so the returned path points to the latest
        // image; mkdirs does nothing when the folder already exists.
        val file = File(File(context.cacheDir, "images").apply { mkdirs() }, "barcode.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
