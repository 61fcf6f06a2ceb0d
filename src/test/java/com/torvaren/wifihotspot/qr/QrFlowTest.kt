/*
 * Robolectric tests for four Wi-Fi QR flows: the QR home screen, creating codes with password
 * rules and three security types, the generated screen's save, share and home actions, and the
 * history list. Database access goes through offMain, because Room refuses queries on the main
 * thread. Background work is awaited with waitFor, which idles the main looper between polls.
 * Generated images are checked by decoding them with ZXing and comparing the result to
 * Wifi.toBarcodeText(). After each test, resetQrStatics drops the per-process Room instance and
 * FileProvider cache; QrRulesTest uses the same helpers.
 */
package com.torvaren.wifihotspot.qr

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.torvaren.wifihotspot.AppDriver
import com.torvaren.wifihotspot.AppDriver.app
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.database.MyDatabase
import com.torvaren.wifihotspot.dialog.TutorialDialog
import com.torvaren.wifihotspot.model.MyBarcode
import com.torvaren.wifihotspot.model.schema.Wifi
import com.torvaren.wifihotspot.ui.activity.BarcodeGeneratedActivity
import com.torvaren.wifihotspot.ui.activity.CreateWifiActivity
import com.torvaren.wifihotspot.ui.activity.HistoryQrActivity
import com.torvaren.wifihotspot.ui.activity.MainActivity
import com.torvaren.wifihotspot.ui.activity.WifiQRActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The four Wi-Fi QR jobs, each from the screen the user starts it on. */
@RunWith(RobolectricTestRunner::class)
class QrFlowTest {
    /**
     * A getter, so after a reset it asks for a freshly built database instance.
     */
    private val dao get() = MyDatabase.getInstance(app).barcodeDao()

    @After
    fun resetStatics() = resetQrStatics()

    @Test
    fun homeHighlightsAndOpensHistoryCreateAndTutorial() {
        val home = AppDriver.start(Intent(app, WifiQRActivity::class.java))
        val text = home.findViewById<TextView>(R.id.tv_text_high_light).text as Spanned
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals("Wi-Fi name and password", text.substring(text.getSpanStart(bold), text.getSpanEnd(bold)))
        // The resource's marker text never reaches the screen.
        assertFalse(text.contains("1992"))
        AppDriver.tap(home, "btn_history")
        assertTrue(AppDriver.next(1) is HistoryQrActivity)
        AppDriver.tap(home, "btn_create")
        assertTrue(AppDriver.next(1) is CreateWifiActivity)
        AppDriver.tap(home, "btn_info")
        assertTrue(ShadowDialog.getLatestDialog().let { it is TutorialDialog && it.isShowing })
    }

    @Test
    fun createRefusesShortPasswordAndSavesWpaWepAndOpenCodes() {
        val create = AppDriver.start(Intent(app, CreateWifiActivity::class.java))
        // The semicolon in the SSID checks that it is escaped in the stored text.
        create.findViewById<EditText>(R.id.etInputNetworkName).setText("Home;Net")
        val password = create.findViewById<EditText>(R.id.etInputPassword)
        // Seven characters is too short for WPA: the button is dimmed and the tap opens nothing.
        password.setText("1234567")
        assertEquals(0.5f, create.findViewById<View>(R.id.tv_create).alpha)
        AppDriver.tap(create, "tv_create")
        assertNull(AppDriver.next(1))

        password.setText("12345678")
        assertEquals(1f, create.findViewById<View>(R.id.tv_create).alpha)
        AppDriver.tap(create, "tv_create")
        assertEquals("Home;Net", AppDriver.next(1)!!.findViewById<TextView>(R.id.tv_name).text.toString())
        AppDriver.tap(create, "typeWep")
        AppDriver.tap(create, "tv_create")
        assertTrue(AppDriver.next(1) is BarcodeGeneratedActivity)
        // An empty password dims the button again while WEP is selected.
        password.setText("")
        assertEquals(0.5f, create.findViewById<View>(R.id.tv_create).alpha)
        // Choosing no security hides the password field and enables the button even though the
        // password is empty.
        AppDriver.tap(create, "typeNone")
        assertFalse(password.isShown)
        assertEquals(1f, create.findViewById<View>(R.id.tv_create).alpha)
        AppDriver.tap(create, "tv_create")
        assertEquals("", AppDriver.next(1)!!.findViewById<TextView>(R.id.tv_pass).text.toString())

        // The three codes are saved in the background, so the test polls until all three generated
        // rows exist.
        waitFor { offMain { dao.getItemsByFilter(true).size } == 3 }
        // WPA and WEP codes carry a P field, while the open code has none. The SSID's ";" is
        // written as "\;".
        assertEquals(
            listOf("WIFI:T:WPA;S:Home\\;Net;P:12345678;;", "WIFI:T:WEP;S:Home\\;Net;P:12345678;;", "WIFI:T:nopass;S:Home\\;Net;;"),
            offMain { dao.getAllItems() }.map { it.text }
        )
    }

    @Test
    fun generatedShowsReadableQrSavesSharesAndGoesHome() {
        // Builds the expected text from the same values; "WPA/WPA2" is written as T:WPA.
        val wifi = Wifi(securityType = "WPA/WPA2", ssid = "Cafe", password = "s3cret,pw")
        val create = AppDriver.start(Intent(app, CreateWifiActivity::class.java))
        create.findViewById<EditText>(R.id.etInputNetworkName).setText("Cafe")
        create.findViewById<EditText>(R.id.etInputPassword).setText("s3cret,pw")
        AppDriver.tap(create, "tv_create")
        val shown = AppDriver.next(1)!!
        assertEquals("Cafe", shown.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("s3cret,pw", shown.findViewById<TextView>(R.id.tv_pass).text.toString())
        val image = shown.findViewById<ImageView>(R.id.img_barcode)
        // The QR bitmap is drawn asynchronously, so the test waits for it.
        waitFor { image.drawable != null }
        assertEquals(wifi.toBarcodeText(), decodeQr((image.drawable as BitmapDrawable).bitmap))

        val resolver = shadowOf(shown.contentResolver)
        val png = ByteArrayOutputStream()
        // Captures the bytes written to the image row URI ending in 1, which the gallery insert is
        // expected to return.
        resolver.registerOutputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), png)
        AppDriver.tap(shown, "btnSaveQr")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.saved_to_gallery), ShadowToast.getTextOfLatestToast())
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.insertStatements.single().uri)
        val saved = javax.imageio.ImageIO.read(png.toByteArray().inputStream())
        // The saved PNG is 640 × 640 and decodes to the same Wi-Fi text.
        assertEquals(640 to 640, saved.width to saved.height)
        assertEquals(wifi.toBarcodeText(), decodeQr(saved.width, saved.height, saved.getRGB(0, 0, 640, 640, null, 0, 640)))

        AppDriver.tap(shown, "btnShareQr")
        assertSharedPng(shadowOf(app).nextStartedActivity)

        AppDriver.tap(shown, "btn_home")
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // CLEAR_TASK makes Main the only screen left, and the generated screen also finishes
        // itself.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(shown.isFinishing)
    }

    @Test
    fun historyListsOpensSharesAndDeletesToEmpty() {
        listOf("One", "Two").forEach {
            offMain { dao.insertItem(MyBarcode(text = Wifi("WEP", it, "12345678").toBarcodeText(), formattedText = it, isGenerated = true)) }
        }
        // The first opening's query waits until the screen has been laid out, as on a slow device.
        val loaded = java.util.concurrent.CountDownLatch(1)
        resetQrStatics()
        // The blocking instance is installed after the reset, so the history screen's getInstance
        // returns it.
        MyDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null,
            androidx.room.Room.databaseBuilder(app, MyDatabase::class.java, "wifi_database")
                .setQueryCallback({ sql, _ -> if ("isCreated" in sql) loaded.await() }, Runnable::run).build())
        val history = AppDriver.start(Intent(app, HistoryQrActivity::class.java))
        val list = history.findViewById<RecyclerView>(R.id.recyclerview)
        val empty = history.findViewById<View>(R.id.animEmpty)
        assertEquals(0, list.childCount)
        loaded.countDown()
        waitFor { list.childCount == 2 }
        assertFalse(empty.isShown)

        // Tapping a row opens its generated code.
        list.getChildAt(0).performClick()
        assertTrue(AppDriver.next(1) is BarcodeGeneratedActivity)
        popupAction(list, "ll_item_share")
        assertSharedPng(shadowOf(app).nextStartedActivity)

        // Each round opens the first row's menu, picks delete and confirms, until both rows are
        // gone.
        repeat(2) {
            popupAction(list, "ll_item_delete")
            AppDriver.tap(history, "btnDelete")
        }
        assertEquals(0, list.childCount)
        // Once the list is empty, the empty animation shows.
        assertTrue(empty.isShown)
        waitFor { offMain { dao.getAllItems() }.isEmpty() }
    }

    /**
     * Opens the first row's menu button and clicks the action found by its id name in the latest
     * popup.
     */
    private fun popupAction(list: RecyclerView, action: String) {
        list.getChildAt(0).findViewById<View>(R.id.btnMore).performClick()
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<View>(app.resources.getIdentifier(action, "id", app.packageName)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A share is a PNG sent through the app's FileProvider content URI, backed by
     * images/barcode.png in the cache folder.
     */
    private fun assertSharedPng(intent: Intent) {
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("image/png", intent.type)
        val uri = intent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.wifi.hotspot.analyzer.personal.mobile.scan.connection.speedtest.datausage.provider", uri.authority)
        assertTrue(java.io.File(app.cacheDir, "images/barcode.png").length() > 0)
    }

    private fun decodeQr(bitmap: android.graphics.Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the ARGB pixels row by row, using the bitmap width as the stride.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return decodeQr(bitmap.width, bitmap.height, pixels)
    }

    /**
     * Pixels become luminance, then a binarized image, then decoded text; ZXing throws when it
     * finds no readable code.
     */
    private fun decodeQr(width: Int, height: Int, pixels: IntArray) =
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
}

/** Runs the main looper while background work finishes, until the condition holds. */
internal fun waitFor(condition: () -> Boolean) {
    // At most 300 polls, 20 ms apart plus the idle time, before a final check fails with "timed
    // out".
    repeat(300) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue("timed out", condition())
}

/** Room refuses queries on the main thread, as on a device. */
internal fun <T> offMain(query: () -> T): T {
    var result: Result<T>? = null
    // join waits for the thread, and runCatching carries the query's exception back so that
    // getOrThrow rethrows it on the caller's thread.
    kotlin.concurrent.thread { result = runCatching(query) }.join()
    return result!!.getOrThrow()
}

/**
 * The app keeps one Room instance and FileProvider its cache-folder roots per process; each test
 * has its own data folder, so both are dropped after it.
 */
internal fun resetQrStatics() {
    // The instance is closed before its static is cleared, so the next getInstance builds a new
    // one for the next test's folder.
    MyDatabase.getInstance(app).close()
    MyDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .get(null) as MutableMap<*, *>).clear()
}
