package com.torvaren.wifihotspot.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivitySignalBinding
import com.torvaren.wifihotspot.ui.fragment.ResultSignalFragment
import com.torvaren.wifihotspot.util.SignalUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts a check from 0 to 100 % over about 2 s, then shows the result fragment in fr_add_view.
 */
class SignalActivity : BaseActivity() {

    private lateinit var binding: ActivitySignalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
    }

    private fun setUpView() {
        binding.txtNameWifi.text = SignalUtil.getWifiSSID(this)
        binding.btnBack.setOnClickListener { finish() }
        lifecycleScope.launch {
            for (percent in 0..100) {
                binding.txtNumberPercent.text = "$percent%"
                delay(20)
            }
            // Waits until the screen is resumed, so the fragment is never committed after
            // onSaveInstanceState.
            whenResumed {
                binding.frAddView.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fr_add_view, ResultSignalFragment.instance())
                    .commit()
            }
        }
    }
}
