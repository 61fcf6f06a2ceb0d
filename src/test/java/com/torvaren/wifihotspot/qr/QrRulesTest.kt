/*
 * Robolectric tests for the Wi-Fi QR text rules. They cover how Wifi.toBarcodeText escapes special
 * characters and maps security types, how ParsedBarcode and Wifi.parse read the text back, and the
 * DAO filter that keeps only generated codes.
 */
package com.torvaren.wifihotspot.qr

import android.database.sqlite.SQLiteDatabase
import com.torvaren.wifihotspot.AppDriver.app
import com.torvaren.wifihotspot.database.MyDatabase
import com.torvaren.wifihotspot.model.MyBarcode
import com.torvaren.wifihotspot.model.schema.ParsedBarcode
import com.torvaren.wifihotspot.model.schema.Wifi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrRulesTest {
    @After
    fun resetStatics() = resetQrStatics()

    @Test
    fun wifiTextEscapesSpecialCharactersAndParsesBack() {
        // Backslash, semicolon, comma, colon and double quote are each escaped with a backslash,
        // and "WPA/WPA2" is written as WPA.
        val text = Wifi(securityType = "WPA/WPA2", ssid = "a;b,c:d\"e\\f", password = "p;w:1\\").toBarcodeText()
        assertEquals("WIFI:T:WPA;S:a\\;b\\,c\\:d\\\"e\\\\f;P:p\\;w\\:1\\\\;;", text)
        val parsed = ParsedBarcode(MyBarcode(text = text, formattedText = ""))
        assertEquals("a;b,c:d\"e\\f" to "p;w:1\\", parsed.wifiName to parsed.wifiPass)
    }

    @Test
    fun noneBecomesNopassWithoutPasswordAndOtherTextIsNotWifi() {
        val open = Wifi(securityType = "None", ssid = "Open", password = null)
        assertEquals("WIFI:T:nopass;S:Open;;", open.toBarcodeText())
        // An open code parses back with a null password.
        assertEquals(null to "Open", Wifi.parse(open.toBarcodeText())!!.let { it.password to it.name })
        // Text that is not in Wi-Fi form parses to null.
        assertNull(Wifi.parse("https://example.com"))
    }

    @Test
    fun historyFilterKeepsOnlyGeneratedCodes() {
        // A database left by an earlier version of the app is recreated on open.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("wifi_database").apply { parentFile!!.mkdirs() }, null).use { it.version = 3 }
        val dao = MyDatabase.getInstance(app).barcodeDao()
        val made = offMain {
            dao.insertItem(MyBarcode(text = "WIFI:S:made;;", formattedText = "", isGenerated = true))
            dao.insertItem(MyBarcode(text = "WIFI:S:scanned;;", formattedText = "", isGenerated = false))
            // Only rows marked isGenerated pass the filter, so the scanned row is left out.
            dao.getItemsByFilter(true)
        }
        assertEquals(listOf("WIFI:S:made;;"), made.map { it.text })
    }
}
