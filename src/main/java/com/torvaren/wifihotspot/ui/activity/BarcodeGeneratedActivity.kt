/*
 * Shows a Wi-Fi barcode passed in through the launching intent, with its network name and
 * password, and lets the user save it to the gallery or share it as a PNG. `start` puts a
 * `MyBarcode` into the intent. It is read lazily on first use and wrapped in `ParsedBarcode` for
 * the text fields. `updateBitmap` renders a 500x500 preview on the IO dispatcher, then hands it to
 * the main thread for display. Saving goes through `requestPermissions` to `saveBarcode`, which
 * renders 640x640 black on white. Sharing goes through `checkPermissionImage` to
 * `shareBarcodeAsImage`, which renders 200x200 in the barcode's own colours, caches it and sends a
 * content URI. The preview is kept in `bitmap` and recycled in `onDestroy`.
 */
package com.torvaren.wifihotspot.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.torvaren.barcodescanner.extension.unsafeLazy
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivityBarcodeGeneratedBinding
import com.torvaren.wifihotspot.model.MyBarcode
import com.torvaren.wifihotspot.model.schema.ParsedBarcode
import com.torvaren.wifihotspot.util.PermissionsHelper
import com.torvaren.wifihotspot.util.TrackingEvent
import com.torvaren.wifihotspot.util.barcode.BarcodeImageGenerator
import com.torvaren.wifihotspot.util.barcode.BarcodeImageSaver
import io.sad.monster.util.AdsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class BarcodeGeneratedActivity : BaseActivity() {

    lateinit var binding: ActivityBarcodeGeneratedBinding
    /**
     * Written from the IO coroutine in `updateBitmap` and read on the main thread for display. It
     * stays null if rendering never completes.
     */
    var bitmap: Bitmap? = null

    /**
     * Never reassigned here, so both the save and share renders receive this marker.
     * `updateBitmap` uses the same marker when the barcode has no background path of its own.
     */
    private var backgroundPath = "NULL_PATH"

    /**
     * Throws `IllegalArgumentException` when the extra is missing or is not a `MyBarcode`. The
     * first access happens inside `setUpView`'s try block, which prints the failure instead of
     * crashing.
     */
    private val originalBarcode: MyBarcode by unsafeLazy {
        intent?.getSerializableExtra(BARCODE_KEY) as? MyBarcode
            ?: throw IllegalArgumentException("No barcode passed")
    }
    /**
     * Parsed view of the same barcode, used here only for `wifiName` and `wifiPass`.
     */
    private val barcode: ParsedBarcode by unsafeLazy { ParsedBarcode(originalBarcode) }

    companion object {
        private const val BARCODE_KEY = "BARCODE_KEY"
        const val REQUEST_PERMISSIONS_CODE = 101
        val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        fun start(context: Context, barcode: MyBarcode, isCreated: Boolean = false) {
            val intent = Intent(context, BarcodeGeneratedActivity::class.java)
            // Only the barcode is written into the intent; `isCreated` is not put into it.
            intent.putExtra(BARCODE_KEY, barcode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before `initAdsCollapsible` and `setUpView`, because both
        // read views from it.
        binding = ActivityBarcodeGeneratedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAdsCollapsible()
        setUpView()
    }

    private fun setUpView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnHome.setOnClickListener {
            TrackingEvent.init(this@BarcodeGeneratedActivity).logEvent("DETAIL_QR_CLICK_BTN_HOME")
            val intent = Intent(applicationContext, MainActivity::class.java)
            // `CLEAR_TASK` together with `NEW_TASK` drops every activity in the current task, so
            // `MainActivity` starts as the only one left.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

        try {
            binding.tvName.text = barcode.wifiName
            binding.tvPass.text = barcode.wifiPass
            updateBitmap()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.btnSaveQr.setOnClickListener {
            TrackingEvent.init(this@BarcodeGeneratedActivity).logEvent("DETAIL_QR_CLICK_BTN_SAVE")
            requestPermissions()
        }

        binding.btnShareQr.setOnClickListener {
            TrackingEvent.init(this@BarcodeGeneratedActivity).logEvent("DETAIL_QR_CLICK_BTN_SHARE")
            checkPermissionImage()
        }
    }

    // region Save Barcode
    private fun checkPermissions(): Boolean {
        // From Android 10 (Q) this returns true without checking anything. Below Q it is true only
        // when `WRITE_EXTERNAL_STORAGE` is granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissions() {
        when {
            checkPermissions() -> saveBarcode()
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ->
                PermissionsHelper.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS_CODE)

            else -> saveBarcode()
        }
    }

    private fun saveBarcode() {
        // The flag is assigned on the IO thread before the main-thread coroutine that reads it is
        // launched, so the toast always sees the final result.
        var isSaveSuccess = false
        lifecycleScope.launch(Dispatchers.IO) {
            // Size and colours are fixed here, so the saved image ignores the barcode's stored
            // colours, unlike the preview and the shared image.
            val bitmap = BarcodeImageGenerator.generateBitmapAsync(
                context = this@BarcodeGeneratedActivity,
                barcode = originalBarcode,
                width = 640,
                height = 640,
                margin = 3,
                barcodeColor = Color.BLACK,
                backgroundColor = Color.WHITE,
                backgroundPath = backgroundPath
            )
            isSaveSuccess = BarcodeImageSaver.saveImageToGallery(this@BarcodeGeneratedActivity, bitmap)

            // Toasts must be shown on the main thread, so the result is posted back through a
            // second launch on `Dispatchers.Main`.
            lifecycleScope.launch(Dispatchers.Main) {
                if (isSaveSuccess) {
                    Toast.makeText(this@BarcodeGeneratedActivity, getString(R.string.saved_to_gallery), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@BarcodeGeneratedActivity, getString(R.string.error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun checkPermissionImage() {
        if (PermissionsHelper.hasExternalStoragePermission(this)) {
            shareBarcodeAsImage()
        } else {
            // The permission name depends on the API level: `TIRAMISU` and above use the blank
            // string, while older versions use `READ_EXTERNAL_STORAGE`.
            val permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "" else
                    Manifest.permission.READ_EXTERNAL_STORAGE
            // When a rationale is due, the app's system settings page is opened instead of the
            // permission dialog. Its result is ignored, so the user has to tap share again
            // afterwards.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    permission
                )
            ) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", this.packageName, null)
                intent.data = uri

                settingForResultImage.launch(intent)
            } else {
                // Shows the system permission dialog; a grant continues straight into
                // `shareBarcodeAsImage`.
                requestPermissionImage.launch(permission)
            }
        }
    }

    /**
     * Registered in a property initializer so registration happens while the activity is being
     * constructed. The Activity Result API requires launchers to be registered before the activity
     * reaches `STARTED`.
     */
    private val requestPermissionImage: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isPermissionGranted ->
            if (isPermissionGranted) {
                shareBarcodeAsImage()
            }
        }

    private val settingForResultImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback {
            // Do nothing
        })

    /**
     * Runs synchronously on the calling thread. `parseColor` throws on a malformed colour string,
     * and any failure during rendering or caching returns quietly without sharing anything.
     */
    private fun shareBarcodeAsImage() {
        val path: String
        try {
            val bitmap = BarcodeImageGenerator.generateBitmap(
                context = this@BarcodeGeneratedActivity,
                barcode = originalBarcode,
                width = 200,
                height = 200,
                margin = 3,
                barcodeColor = android.graphics.Color.parseColor(originalBarcode.barcode_color),
                backgroundColor = android.graphics.Color.parseColor(originalBarcode.background_color),
                backgroundPath = backgroundPath
            )
            path = BarcodeImageSaver.saveImageToCache(this, bitmap)
        } catch (_: Exception) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND).setType("image/png")
        // `getUriForFile` needs the authority to match a `FileProvider` declared for the app and
        // the cached file to lie under one of its configured paths; otherwise it throws
        // `IllegalArgumentException`.
        intent.putExtra(
            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                this,
                "com.wifi.hotspot.analyzer.personal.mobile.scan.connection.speedtest.datausage.provider",
                File(path)
            )
        )
        // Lets the app that receives the share read the content URI without holding any storage
        // permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }
    // endregion
    private fun updateBitmap() {
        try {
            lifecycleScope.launch(Dispatchers.IO) {
                // Null or empty background paths both fall back to the `"NULL_PATH"` marker. For
                // example, a barcode with `background_path = ""` renders exactly like one with
                // null.
                val path = if (originalBarcode.background_path != null && originalBarcode.background_path != "") {
                    originalBarcode.background_path!!
                } else {
                    "NULL_PATH"
                }
                // Uses the barcode's stored colours at 500x500, the same colour parsing as sharing
                // but at a larger size.
                bitmap = BarcodeImageGenerator.generateBitmap(
                    context = this@BarcodeGeneratedActivity,
                    barcode = originalBarcode,
                    width = 500,
                    height = 500,
                    margin = 3,
                    barcodeColor = android.graphics.Color.parseColor(originalBarcode.barcode_color),
                    backgroundColor = android.graphics.Color.parseColor(originalBarcode.background_color),
                    backgroundPath = path
                )
                // Views may only be touched on the main thread, so the finished bitmap is posted
                // back there.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.imgBarcode.setImageBitmap(bitmap)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initAdsCollapsible() {
        // The banner is placed into `nativeView`, using the key returned for this result screen.
        AdsUtil.addCollapsibleBanner(
            this@BarcodeGeneratedActivity,
            binding.nativeView,
            AdsUtil.getKeyCollapsibleBannerResultQr(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Giải phóng bitmap
            bitmap?.let {
                if (!it.isRecycled) {
                    it.recycle()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
