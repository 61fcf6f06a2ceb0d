/*
 * Renders a barcode's text as a QR code bitmap, either on a plain colour or over a decoded image
 * file, and paints each dark module in one colour. The suspending variant runs the same drawing on
 * the Default dispatcher, so a caller on the main thread does not block while pixels are set one
 * by one.
 */
package com.torvaren.wifihotspot.util.barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.torvaren.wifihotspot.model.MyBarcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BarcodeImageGenerator {

    /**
     * Draws barcode.text as a QR code. backgroundPath "NULL_PATH" fills the background with
     * backgroundColor; any other value is an image file drawn behind the code.
     */
    fun generateBitmap(
        context: Context,
        barcode: MyBarcode,
        width: Int,
        height: Int,
        margin: Int,
        barcodeColor: Int,
        backgroundColor: Int,
        backgroundPath: String
    ): Bitmap {
        // MARGIN is the quiet zone around the code, counted in modules; UTF-8 lets non-ASCII text
        // be encoded.
        val hints = mapOf(EncodeHintType.MARGIN to margin, EncodeHintType.CHARACTER_SET to "UTF-8")
        // ZXing grows the matrix to at least width by height, but never below the code's own
        // minimum size, so the bitmap follows the matrix size rather than the requested one.
        val matrix = QRCodeWriter().encode(barcode.text, BarcodeFormat.QR_CODE, width, height, hints)
        val bitmap = if (backgroundPath == "NULL_PATH") {
            Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply { eraseColor(backgroundColor) }
        } else {
            // The picture is stretched to the matrix size without keeping its aspect ratio. It is
            // then copied as mutable ARGB_8888 because setPixel needs a mutable bitmap.
            Bitmap.createScaledBitmap(BitmapFactory.decodeFile(backgroundPath), matrix.width, matrix.height, true)
                .copy(Bitmap.Config.ARGB_8888, true)
        }
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                // Only set modules are painted; the others keep the background, so a picture shows
                // through the light areas.
                if (matrix[x, y]) bitmap.setPixel(x, y, barcodeColor)
            }
        }
        return bitmap
    }

    suspend fun generateBitmapAsync(
        context: Context,
        barcode: MyBarcode,
        width: Int,
        height: Int,
        margin: Int,
        barcodeColor: Int,
        backgroundColor: Int,
        backgroundPath: String
    ): Bitmap = withContext(Dispatchers.Default) {
        generateBitmap(context, barcode, width, height, margin, barcodeColor, backgroundColor, backgroundPath)
    }
}
