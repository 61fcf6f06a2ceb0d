/*
 * Shows a three-page intro pager and sends the user to MainActivity once they press the button on
 * the last page. Each page change shows one of three animations through setupAnim. On the third
 * page, a main-thread Handler steps a speed gauge forward every half second. All page and button
 * paths reset or restart that shared handler, so only one tick chain runs at a time. Finishing the
 * intro clears the first-launch flag and closes this screen.
 */
package com.torvaren.wifihotspot.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.viewpager.widget.ViewPager
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivityIntroBinding
import com.torvaren.wifihotspot.model.IntroItem
import com.torvaren.wifihotspot.ui.adapter.IntroAdapter
import com.torvaren.wifihotspot.util.SharePrefUtils
import com.torvaren.wifihotspot.util.TrackingEvent

class IntroActivity : BaseActivity() {
    private lateinit var binding: ActivityIntroBinding
    private lateinit var adapter: IntroAdapter
    private var isFromSplash: Boolean = false
    private var mList: ArrayList<IntroItem> = ArrayList()
    /**
     * Shared by every animation path, and removeCallbacksAndMessages(null) drops all of its
     * pending ticks at once.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Gauge value, from 0 up to 50. Pages 0 and 1 reset it, but page 2 does not, so returning to
     * that page resumes from the last value.
     */
    private var mProgress = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        TrackingEvent.init(this).logEvent("INTRO_SCREEN")
        TrackingEvent.init(this).logEvent("INTRO_SCREEN_1")
        if (intent != null) {
            isFromSplash = intent.getBooleanExtra(LanguageActivity.EXTRA_FROM_SPLASH, false)
        }
        setUpView()
    }

    /**
     * Adds 1 and redraws, then schedules itself 500 ms later. Starting from 0, the gauge shows 1
     * through 49 over about 24.5 s, and the tick that reaches 50 stops the chain without drawing
     * it.
     */
    private fun tickSpeedView() {
        mProgress += 1f
        if (mProgress >= 50f) {
            mHandler.removeCallbacksAndMessages(null)
            return
        }
        binding.speedView.speedTo(mProgress)
        mHandler.postDelayed({ tickSpeedView() }, 500)
    }

    /**
     * Clearing before posting matters because tapping Next calls setupAnim twice (once directly,
     * once from onPageSelected). Without the clear, two chains would tick at double speed.
     */
    private fun repeat() {
        try {
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({ tickSpeedView() }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpView() {
        // The list must be filled before the adapter is built, because the adapter receives this
        // same list.
        initData()
        adapter = IntroAdapter(this,mList)
        binding.viewPager.adapter = adapter
        binding.circleIndicator.setViewPager(binding.viewPager)
        // Lets the indicator redraw its dots if the adapter reports a data change.
        adapter.registerDataSetObserver(binding.circleIndicator.dataSetObserver)
        binding.speedView.speedTo(0f)
        setupAnim()
        binding.layoutNext.setOnClickListener {
            // With 3 items, indexes 0 and 1 advance the pager, and index 2 leaves the intro.
            if (binding.viewPager.currentItem < mList.size - 1) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                setupAnim()
                TrackingEvent.init(this).logEvent("INTRO_CLICK_BTN_NEXT")
            } else {
                TrackingEvent.init(this@IntroActivity).logEvent("INTRO_CLICK_BTN_HOME")
                showInter()
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only the last page, index 2 of 3, shows the "home" label.
                if (binding.viewPager.currentItem == mList.size - 1) {
                    binding.tvNext.text = getString(R.string.home)
                } else {
                    binding.tvNext.text = getString(R.string.next)
                }
                TrackingEvent.init(this@IntroActivity)
                    .logEvent("INTRO_SCREEN_" + (binding.viewPager.currentItem + 1))
                setupAnim()

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Back navigation is swallowed while the intro is shown
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    fun setupAnim() {
        // Only indexes 0 to 2 are handled, and any other index leaves the views as they are.
        when (binding.viewPager.currentItem) {
            0 -> {
                binding.animWifi.visibility = View.VISIBLE
                binding.animQr.visibility = View.GONE
                binding.speedView.visibility = View.GONE
                mHandler.removeCallbacksAndMessages(null)
                binding.speedView.speedTo(0f)
                mProgress = 0f
            }

            1 -> {
                binding.animQr.visibility = View.VISIBLE
                binding.speedView.visibility = View.GONE
                binding.animWifi.visibility = View.GONE
                mHandler.removeCallbacksAndMessages(null)
                binding.speedView.speedTo(0f)
                mProgress = 0f
            }

            2 -> {
                binding.speedView.visibility = View.VISIBLE
                binding.animWifi.visibility = View.GONE
                binding.animQr.visibility = View.GONE
                repeat()
            }
        }


    }

    private fun showInter() {
        startAndFinish()
    }

    private fun startAndFinish() {
        // The flag is written before launching MainActivity, so the intro is marked as seen even
        // if the launch is interrupted.
        SharePrefUtils.putPrefIsFirstTimeLaunch(this, false)
        startActivity(Intent(this@IntroActivity, MainActivity::class.java))
        // Finishing removes the intro from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    /**
     * Items are appended, and this runs once from onCreate. The order here is the page order that
     * setupAnim's indexes rely on.
     */
    private fun initData() {
        mList.add(
            IntroItem(
                R.drawable.intro_1,
                getString(R.string.intro_title_1),
                getString(R.string.intro_content_1)
            )
        )
        mList.add(
            IntroItem(
                R.drawable.intro_2,
                getString(R.string.intro_title_2),
                getString(R.string.intro_content_2)
            )
        )
        mList.add(
            IntroItem(
                R.drawable.intro_3,
                getString(R.string.intro_title_3),
                getString(R.string.intro_content_3)
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick, so no tick runs against the binding after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }
}
