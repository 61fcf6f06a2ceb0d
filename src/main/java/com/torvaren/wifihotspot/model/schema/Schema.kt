/*
 * Barcode content with a numeric type, its barcode text and a readable form.
 */
package com.torvaren.wifihotspot.model.schema

interface Schema {
    val schema: Int
    fun toBarcodeText(): String
    fun toFormattedText(): String
}
