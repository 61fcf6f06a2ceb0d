/*
 * Shows barcodes loaded from the local database and lets the user open, delete, share or save each
 * one. onCreate inflates the binding and calls setUpView, which attaches the adapter to
 * barcodeList before initData fills that list on a background coroutine and posts the result to
 * the main thread. Item actions come back through the OnItemListener callbacks: delete asks for
 * confirmation, share writes the bitmap to the cache and sends it through a FileProvider URI, and
 * save checks the storage permission first. The empty-state animation is refreshed after each
 * change to barcodeList.
 */
package com.torvaren.wifihotspot.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.database.MyDatabase
import com.torvaren.wifihotspot.databinding.ActivityHistoryQrBinding
import com.torvaren.wifihotspot.model.MyBarcode
import com.torvaren.wifihotspot.ui.adapter.HistoryAdapter
import com.torvaren.wifihotspot.ui.adapter.OnItemListener
import com.torvaren.wifihotspot.util.PermissionsHelper
import com.torvaren.wifihotspot.util.barcode.BarcodeImageSaver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryQrActivity: BaseActivity(), OnItemListener {
    private lateinit var binding: ActivityHistoryQrBinding
    /**
     * Handed to HistoryAdapter at construction and afterwards only changed in place, never
     * reassigned, with notifyDataSetChanged called after each change.
     */
    private val barcodeList = ArrayList<MyBarcode>()
    private lateinit var adapter: HistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHistoryQrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpView()
    }

    private fun setUpView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        // The adapter must exist before initData runs, because initData's main-thread block calls
        // adapter.notifyDataSetChanged on this lateinit field.
        adapter = HistoryAdapter(this, barcodeList)
        adapter.setListener(this)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
        initData()
    }


    private fun showDialogDelete(myBarcode: MyBarcode) {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogLayout =
            LayoutInflater.from(this).inflate(R.layout.dialog_delete_item, null)
        dialogBuilder.setView(dialogLayout)
        val alertDialog = dialogBuilder.create()

        val btnDelete = dialogLayout.findViewById<TextView>(R.id.btnDelete)
        val btnCancel = dialogLayout.findViewById<TextView>(R.id.btnCancel)
        btnDelete.setOnClickListener {
            // The entry leaves the list and the screen at once, while the database delete runs on
            // IO without being awaited.
            barcodeList.remove(myBarcode)
            lifecycleScope.launch(Dispatchers.IO) {
                MyDatabase.getInstance(this@HistoryQrActivity).barcodeDao().deleteItem(myBarcode)
            }

            adapter.notifyDataSetChanged()
            setAnimWhenListEmpty()

            alertDialog.dismiss()
        }
        btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        // A transparent window background lets the inflated layout's own background set the
        // dialog's look.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }



    private fun initData() {
        val barcodeDao = MyDatabase.getInstance(this).barcodeDao()
        lifecycleScope.launch(Dispatchers.IO) { // Run on a background thread
            val items = barcodeDao.getItemsByFilter(true)  // Fetch data
            // The adapter's list and views may only be changed on the main thread, so the list,
            // the adapter refresh and the empty check are posted back there.
            lifecycleScope.launch(Dispatchers.Main) {
                barcodeList.clear()
                barcodeList.addAll(items)
                adapter.notifyDataSetChanged()
                setAnimWhenListEmpty()
            }

        }
    }


    /**
     * With zero items the empty animation is VISIBLE; otherwise it is GONE, so it takes no layout
     * space.
     */
    internal fun setAnimWhenListEmpty() {
        val isEmptyList = barcodeList.isEmpty()
        if (isEmptyList) {
            binding.animEmpty.visibility = View.VISIBLE
        } else {
            binding.animEmpty.visibility = View.GONE
        }
    }

    override fun onItemClicked(item: MyBarcode?) {
        // A null item is ignored, so tapping it does nothing.
        item?.let {
            BarcodeGeneratedActivity.start(this@HistoryQrActivity, it, true)
        }
    }

    override fun onDeleteClicked(item: MyBarcode?) {
       item?.let {
           showDialogDelete(item)
       }
    }

    override fun onShareClicked(item: MyBarcode?, bitmap: Bitmap) {
        // The item serves only as a null check; the bitmap passed in by the adapter is what gets
        // shared.
        item?.let {
            shareBarcodeAsImage(bitmap)
        }
    }

    override fun onSaveClicked(item: MyBarcode?, bitmap: Bitmap) {
        item?.let {
            requestPermissions(item, bitmap)
        }
    }


    private fun shareBarcodeAsImage(bitmap: Bitmap) {
        // If writing to the cache throws, sharing stops here with no message to the user.
        val filePath = try {
            BarcodeImageSaver.saveImageToCache(this, bitmap)
        } catch (e: Exception) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        // FileProvider.getUriForFile throws IllegalArgumentException if this authority has no
        // matching provider or the file lies outside its configured paths.
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                this@HistoryQrActivity,
                "com.wifi.hotspot.analyzer.personal.mobile.scan.connection.speedtest.datausage.provider",
                File(filePath)
            )
        )
        // Lets the receiving app read the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }

    //region Save
    private fun checkPermissions(): Boolean {
        // On Android 10 and above this returns true without checking WRITE_EXTERNAL_STORAGE; below
        // that, it reflects whether that permission is granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true
        } else ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    }

    private fun requestPermissions(item: MyBarcode?, bitmap: Bitmap) {
        if (checkPermissions()) {
            saveBarcode(item, bitmap)
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Android 10 without permission, only the request is made; no save happens
                // on this call.
                PermissionsHelper.requestPermissions(
                    this@HistoryQrActivity,
                    BarcodeGeneratedActivity.PERMISSIONS,
                    BarcodeGeneratedActivity.REQUEST_PERMISSIONS_CODE
                )

            } else {
                saveBarcode(item, bitmap)
            }
        }
    }

     private fun saveBarcode(item: MyBarcode?, bitmap: Bitmap) {
        // Assigned on the IO coroutine and read only inside the main-thread coroutine launched
        // after the assignment, so the toast sees the finished result.
        var isSaveSuccess = false
        lifecycleScope.launch(Dispatchers.IO) {
            isSaveSuccess = BarcodeImageSaver.saveImageToGallery(this@HistoryQrActivity, bitmap)
            // The toast is posted to the main thread; because lifecycleScope is cancelled when the
            // activity is destroyed, no toast appears if the user leaves first.
            lifecycleScope.launch(Dispatchers.Main) {
              if (isSaveSuccess) {
                  Toast.makeText(this@HistoryQrActivity, this@HistoryQrActivity.getString(R.string.saved_to_gallery), Toast.LENGTH_SHORT)
                      .show()
              } else {
                  Toast.makeText(this@HistoryQrActivity, this@HistoryQrActivity.getString(R.string.error), Toast.LENGTH_SHORT).show()
              }
            }
        }

    }
}
