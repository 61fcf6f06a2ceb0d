package com.torvaren.wifihotspot.ui.activity

import android.app.Activity
import android.os.Bundle
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivitySpeedDetailBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows one speed-test result. Restart returns RESULT_OK, which makes SpeedTestActivity run the
 * test again; back returns without it.
 */
class SpeedDetailActivity : BaseActivity() {

    private lateinit var binding: ActivitySpeedDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
    }

    private fun setUpView() {
        // "EXTRA_SPEED" carries the ping in ms
        val download = intent.getDoubleExtra("EXTRA_DOWNLOAD", 0.0)
        binding.tvPing.text = intent.getIntExtra("EXTRA_SPEED", 0).toString()
        binding.tvDownload.text = download.toString()
        binding.tvUpload.text = intent.getDoubleExtra("EXTRA_UPLOAD", 0.0).toString()
        binding.tvWifiName.text = intent.getCharSequenceExtra("WIFI_NAME")
        binding.tvTime.text = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault()).format(Date())
        // The level follows the download speed in Mbps
        binding.tvLevel.text = getString(
            when {
                download >= 50 -> R.string.excellent
                download >= 20 -> R.string.good
                download >= 5 -> R.string.normal
                else -> R.string.weak
            }
        )
        binding.btnBack.setOnClickListener { finish() }
        binding.tvRestart.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
