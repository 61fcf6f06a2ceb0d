/*
 * Runs a network speed test screen. onCreate builds the view binding and a TestSpeedViewModel,
 * then setUpView fills the ad slot and loads the server list on the IO dispatcher. It also starts
 * lifecycle-bound collectors for status, speed, ping, jitter and the server-list result. Start
 * runs a ping, then a download test against a base URL cut from mUrl. showAdd opens
 * SpeedDetailActivity with the measured values, and an OK result from it starts a fresh test.
 * onDestroy stops any test in progress.
 */
package com.torvaren.wifihotspot.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivitySpeedTestBinding
import com.torvaren.wifihotspot.speedtest.Servers
import com.torvaren.wifihotspot.speedtest.models.STProvider
import com.torvaren.wifihotspot.speedtest.models.STServer
import com.torvaren.wifihotspot.speedtest.network.ApiStatus
import com.torvaren.wifihotspot.ui.fragment.main.TestSpeedViewModel
import com.torvaren.wifihotspot.util.RemoteConfigUtil
import com.torvaren.wifihotspot.util.TrackingEvent
import io.sad.monster.util.AdsUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpeedTestActivity : BaseActivity() {

    lateinit var binding: ActivitySpeedTestBinding

    /**
     * Must be assigned before Start is pressed. Reading it unassigned throws, and startTest
     * catches that.
     */
    lateinit var mUrl: String
    /**
     * The base URL derived from mUrl in startTest and passed to the download test.
     */
    lateinit var mUrlTest: String

    lateinit var mViewModel: TestSpeedViewModel

    /**
     * These values are sent as extras to SpeedDetailActivity by showAdd.
     */
    var mSTServer: STServer? = null
    var mDownloadSpeed = 0.0
    var mUploadSpeed = 0.0
    var mPing = 0

    var mProvider: STProvider? = null

    internal val mListSTServer: MutableStateFlow<ApiStatus> by lazy(ListSTServerInitializer)
    internal val mSTProvider: MutableLiveData<STProvider?> by lazy(MSTProviderInitializer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is built directly with the application, so it is not retained across
        // configuration changes.
        mViewModel = TestSpeedViewModel(application)
        setUpView()
    }


    private fun initNative() {
        // Remote config decides whether nativeView holds a collapsible banner or a native ad with
        // its shimmer placeholder.
        val isUseNavigationBanner = RemoteConfigUtil.isUseCollapsibleBannerSpeed()
        if (isUseNavigationBanner) {
            AdsUtil.addCollapsibleBanner(
                this,
                binding.nativeView,
                AdsUtil.getKeyCollapsibleBannerSpeedTest(this)
            )
        } else {
            AdsUtil.showNativeAds(
                this,
                "NATIVE_SPEED_TEST",
                binding.nativeView,
                R.layout.admob_native_normal,
                R.layout.shimmer_native_normal)
        }
    }

    private fun setUpView() {
        initNative()
        loadServer()
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnStar.setOnClickListener {
            TrackingEvent.init(this).logEvent("SPEED_TEST_CLICK_BTN_START")
            startTest()
        }

        // Each collector runs in its own lifecycle-scoped coroutine on IO, so all of them are
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                collectTestingStatus()
            }
        }

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                collectSpeed()
            }
        }

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                collectPing()
            }
        }

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                collectJitter()
            }
        }

        // A server list that fails to load is reported with its message
        lifecycleScope.launch {
            // This collector stays on the main dispatcher, which Toast requires.
            mListSTServer.collect {
                if (it is ApiStatus.Error) Toast.makeText(this@SpeedTestActivity, it.message, Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun resetView() {
        binding.waveView.reset()
        binding.waveView2.reset()
    }

    private fun showLineView() {
        binding.waveView.visibility = View.VISIBLE
        binding.waveView2.visibility = View.VISIBLE
    }

    private fun hideLineView() {
        binding.waveView.visibility = View.GONE
        binding.waveView2.visibility = View.GONE
    }

    internal fun resetGraphs() {
        showLineView()
        resetView()
        // generateData(3, 5) gives 5 samples at 0.01 + 3 * 0.09 = 0.28, then 95 samples at 0.1.
        binding.waveView.setData(generateData(3, 5))
        binding.waveView.setLineColor(R.color.colorCircularProgressBarBackgroundDownloadStart)
    }

    internal fun resetGraphs2() {
        // generateData(10, 7) gives 7 samples at 0.91, then 93 samples at 0.1.
        binding.waveView2.setData(generateData(10, 7))
        binding.waveView2.setLineColor(R.color.colorCircularProgressBarBackgroundStart)
        binding.pointerSpeedometer.setColorChart(
            ContextCompat.getColor(this, R.color.colorCircularProgressBarBackgroundStart), ContextCompat.getColor(this, R.color.colorCircularProgressBarBackground)
        )
    }

    // 100 samples: the first number2 at a level derived from number, the rest at 0.1
    private fun generateData(number: Int, number2: Int): FloatArray {
        val data = FloatArray(100)
        var counter = 0
        var i = 0
        while (i < data.size) {
            // counter is incremented before the test, so samples 1 through number2 take the raised
            // level.
            counter++
            if (counter > number2) {
                data[i] = 0.1f
            } else {
                data[i] = 0.01f + number * 0.09f
            }
            i++
        }
        return data
    }

    private fun startPing() {
        val pingRepeatAnimation = binding.tvPingAnim

        animateText(pingRepeatAnimation)
        // "--" shows in place of a ping value until the new result arrives.
        binding.tvPing.text = "--"

        mViewModel.startPing(getString(R.string.speed_test_ping_host))
    }

    private fun startTest() {
        try {
            startPing()
            binding.btnStar.visibility = View.GONE
            binding.pointerSpeedometer.visibility = View.VISIBLE
            binding.tvDownload.text = "--"
            binding.tvUpload.text = "--"

            // Drop the last path segment to get the test base URL
            mUrlTest = mUrl.replace(mUrl.split("/").toTypedArray()[mUrl.split("/").toTypedArray().size - 1], "")
            binding.pointerSpeedometer.setColorChart(ContextCompat.getColor(this, R.color.colorCircularProgressBarBackgroundDownloadStart), ContextCompat.getColor(this, R.color.colorCircularProgressBarBackgroundDownloadEnd))
            mViewModel.startDownloadTest(mUrlTest)
        } catch (e: Exception) {
            e.printStackTrace()
            // No server yet (the list has not loaded, or failed): Start comes back.
            binding.btnStar.visibility = View.VISIBLE
        }
    }

    private fun loadServer() {
        // This uses a standalone IO scope rather than lifecycleScope, so the request is not
        // cancelled with the activity.
        CoroutineScope(Dispatchers.IO).launch {
            // The resulting list or error is delivered through ServerStatusCallback, which
            // receives this activity.
            val mServers = Servers.Builder().setServerType("public").setServerListUrl(getString(R.string.speed_test_server_list_url)).build()
            mServers.listServers(
                ServerStatusCallback(
                    this@SpeedTestActivity
                )
            )
        }
    }


    internal fun animateText(view: View) {
        // The view fades in over 500 ms and then reverses, repeating forever, so the text blinks
        // until its animation is cleared.
        val animation1 = AlphaAnimation(0.0f, 1.0f)
        animation1.duration = 500
        animation1.startOffset = 20
        animation1.repeatMode = Animation.REVERSE
        animation1.repeatCount = Animation.INFINITE
        view.startAnimation(animation1)
    }


    internal fun showAdd() {
        // The detail screen opens at once. One second later, on the main thread, the speedometer
        // drops to 0, Start reappears and the view model stops testing.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.pointerSpeedometer.speedTo(0F)
            binding.btnStar.visibility = View.VISIBLE
            binding.pointerSpeedometer.visibility = View.VISIBLE
            mViewModel.stopTesting()
        }, 1000)

        val intent = Intent(this, SpeedDetailActivity::class.java)
        // The "EXTRA_SPEED" key carries the ping value, not a speed.
        intent.putExtra("EXTRA_SPEED", mPing)
        intent.putExtra("EXTRA_DOWNLOAD", mDownloadSpeed)
        intent.putExtra("EXTRA_UPLOAD", mUploadSpeed)
        intent.putExtra("WIFI_NAME", binding.tvNetworkName.text)
        startForResult.launch(intent)
        resetView()
        hideLineView()

    }

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires. Only RESULT_OK triggers another test.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                startTest()
            }
        }

    override fun onDestroy() {
        // Stops the test before the view model's owner goes away.
        mViewModel.stopTesting()
        super.onDestroy()
    }

    companion object {
        val CONNECTION_TYPE_SINGLE = 1
        val CONNECTION_TYPE_MULTIPLE = 2
    }
}
