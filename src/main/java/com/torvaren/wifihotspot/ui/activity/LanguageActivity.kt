/*
 * Lets the user pick an app language from a fixed list, saves the choice, then moves on depending
 * on how the screen was opened. onCreate reads the splash flag, logs a one-time analytics event
 * and calls setUpView. setUpView loads the native ad, fills the list through initData and wires
 * the adapter and buttons. The adapter reports taps through onLanguageSelected, which updates
 * mCurPosition and isChanged, and the accept button reads those two fields. initData must run
 * before the adapter is built so the adapter receives the filled list and the restored position.
 */
package com.torvaren.wifihotspot.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager

import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivityLanguageBinding
import com.torvaren.wifihotspot.model.LanguageItem
import com.torvaren.wifihotspot.ui.adapter.LanguageAdapter
import com.torvaren.wifihotspot.util.SharePrefUtils
import com.torvaren.wifihotspot.util.TrackingEvent

import io.sad.monster.util.AdsUtil
import io.sad.monster.util.FirebaseAnalyticsUtil

class LanguageActivity : BaseActivity(), LanguageAdapter.OnLanguageAdapterListener {

    companion object{
        /**
         * Intent extra key. When true, the screen is part of first launch: back is disabled and
         * accept leads to the intro screen.
         */
        var EXTRA_FROM_SPLASH = "EXTRA_FROM_SPLASH"
    }

    private lateinit var binding: ActivityLanguageBinding
    private var isFromSplash = false
    /**
     * Set only by onLanguageSelected. It decides whether accept restarts the main screen or just
     * closes this one.
     */
    private var isChanged = false

    private var mList = ArrayList<LanguageItem>()
    /**
     * Index into mList of the chosen language, or -1 when nothing is chosen. initData sets its
     * starting value.
     */
    private var mCurPosition = 0
    private lateinit var adapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        TrackingEvent.init(this).logEvent("LANGUAGE_SCREEN")

        if(intent != null){
            isFromSplash = intent.getBooleanExtra(EXTRA_FROM_SPLASH, false)
        }
        // The pref flag is cleared right after logging, so the event is sent only once while that
        // pref keeps its value.
        if(SharePrefUtils.getPrefLogEventLanguage(this)){
            SharePrefUtils.putPrefLogEventLanguage(this@LanguageActivity, false)
            FirebaseAnalyticsUtil.onLogEvent(this@LanguageActivity, "on_number_user_screen_language")
        }

        setUpView()
    }

    private fun setUpView(){
        initNative()
        initData()
        // The mCurPosition passed here is the one restored by initData, so the saved language
        // shows as selected.
        adapter = LanguageAdapter(this@LanguageActivity, mList, mCurPosition, this).also {
            binding.recyclerview.layoutManager = LinearLayoutManager(this@LanguageActivity)
            binding.recyclerview.adapter = it
        }
        // When opened from splash, the back button is hidden and backPressed does nothing, so the
        // user cannot leave without accepting.
        if(isFromSplash) binding.btnBack.visibility = View.GONE
        binding.btnBack.setOnClickListener {
            backPressed()
        }
        // The callback is tied to this activity's lifecycle and is always enabled, so system back
        // also goes through backPressed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressed()
            }
        })
        binding.btnAccept.setOnClickListener {
            // The range check rejects -1, which remains when no saved language matched and nothing
            // was tapped. In that case a toast asks the user to choose.
            if(mCurPosition >= 0 && mCurPosition < mList.size) {
                val item = mList[mCurPosition]
                SharePrefUtils.putPrefLanguage(this, item.languae)
                TrackingEvent.init(this).logEvent("LANGUAGE_CLICK_DONE")
                // Splash is checked before isChanged. A first launch with a tap sets both, so it
                // goes to intro and clears the first-launch pref. Opened elsewhere with a tap,
                // main is restarted. With no tap, the screen just closes.
                when {
                    isFromSplash -> {
                        SharePrefUtils.putPrefIsFirstTimeLaunch(this, false)
                        FirebaseAnalyticsUtil.onLogEvent(this@LanguageActivity, "on_first_open_from_language")
                        startIntro()
                    }
                    isChanged -> {
                        startMain()
                    }
                    else -> {
                        finish()
                    }
                }
            }else{
                Toast.makeText(this, getString(R.string.select_language), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun initNative(){
        val nativeAdId = "NATIVE_LANGUAGE"
        AdsUtil.showNativeAds(this@LanguageActivity, nativeAdId, binding.nativeView, R.layout.admob_native_language, R.layout.shimmer_native_language)
    }

    private fun initData(){
        mList.add(LanguageItem(getString(R.string.locale_en), "en", R.drawable.ic_flag_english))
        mList.add(LanguageItem(getString(R.string.locale_ge), "de", R.drawable.ic_flag_germany))
        mList.add(LanguageItem(getString(R.string.locale_es), "es", R.drawable.ic_flag_esp))
        mList.add(LanguageItem(getString(R.string.locale_fr), "fr", R.drawable.ic_flag_france))
        mList.add(LanguageItem(getString(R.string.locale_hi), "hi", R.drawable.ic_flag_india))
        mList.add(LanguageItem(getString(R.string.locale_jp), "ja", R.drawable.ic_flag_japan))
        mList.add(LanguageItem(getString(R.string.locale_pt), "pt", R.drawable.ic_flag_portugal))
        mList.add(LanguageItem(getString(R.string.locale_it), "it", R.drawable.img_italian))
        mList.add(LanguageItem(getString(R.string.locale_ko), "ko", R.drawable.img_korean))
        mList.add(LanguageItem(getString(R.string.locale_ar), "ar", R.drawable.ic_flag_ar))
        mList.add(LanguageItem(getString(R.string.locale_ch), "ch", R.drawable.ic_flag_ch))
        mList.add(LanguageItem(getString(R.string.locale_nl), "nl", R.drawable.ic_flag_nl))
        mList.add(LanguageItem(getString(R.string.locale_th), "th", R.drawable.ic_flag_th))
        mList.add(LanguageItem(getString(R.string.locale_tr), "tr", R.drawable.ic_flag_tr))

        // Starts at -1 so an empty or unmatched saved language leaves nothing selected. For
        // example, a saved "fr" matches index 3.
        mCurPosition = -1
        var curLanguage = SharePrefUtils.getPrefLanguage(this@LanguageActivity)
        if(!TextUtils.isEmpty(curLanguage)){
            for(i in mList.indices){
                val item = mList[i]
                if(!TextUtils.isEmpty(item.languae) && curLanguage.equals(item.languae)){
                    mCurPosition = i
                    break
                }
            }
        }
    }


    private fun startIntro() {
        val intent = Intent(this, IntroActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun startMain() {
        val intent = Intent(this@LanguageActivity, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the task before main starts,
        // so no older screen remains on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    private fun backPressed(){
        if(!isFromSplash) finish()
    }

    /**
     * Called by the adapter on a tap. The position is used as an index into mList and is
     * range-checked only when accept is pressed.
     */
    override fun onLanguageSelected(item: LanguageItem, position: Int) {
        isChanged = true
        mCurPosition = position
    }


}
