/*
 * Reads the Wi-Fi name and password from barcode text; both are null when parsing fails.
 */
package com.torvaren.wifihotspot.model.schema

import com.torvaren.wifihotspot.model.MyBarcode

class ParsedBarcode(barcode: MyBarcode) {
    private val wifi = Wifi.parse(barcode.text)
    val wifiName = wifi?.name
    val wifiPass = wifi?.password
}
