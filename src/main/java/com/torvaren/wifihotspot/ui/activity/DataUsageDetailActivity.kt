/*
 * Shows one app's data usage, taken from an AppDataUsageModel passed as a Serializable extra under
 * "EXTRA_ITEM". openDetail puts the model into the Intent and starts the activity. onCreate
 * applies the language and sets the binding as content before setUpView runs, since setUpView
 * writes into the binding's views. setUpView reads the model back, formats its byte counts through
 * NetworkStatsHelper.formatData and fills the views.
 */
package com.torvaren.wifihotspot.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivityDataUsageDetailBinding
import com.torvaren.wifihotspot.model.AppDataUsageModel
import com.torvaren.wifihotspot.util.LanguageUtil
import com.torvaren.wifihotspot.util.NetworkStatsHelper

class DataUsageDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityDataUsageDetailBinding
    private var mItem: AppDataUsageModel?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageUtil.setLanguage(this)
        binding = ActivityDataUsageDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
    }
    private fun setUpView(){
        val bundle = intent.extras
        if (bundle != null){
            // API 33 and later use the typed getSerializable overload; older versions use the
            // untyped call and a cast.
            mItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_ITEM", AppDataUsageModel::class.java)
            } else {
                bundle.getSerializable("EXTRA_ITEM") as AppDataUsageModel?
            }
        }
        // With no extra, the views keep their layout defaults, but the back button is still wired
        // below.
        if (mItem != null) {
            try {
                // The total adds both mobile and Wi-Fi traffic, while the sent and received texts
                // use mobile counts only.
                val totalUsage =
                    mItem!!.sentMobile + mItem!!.receivedMobile + mItem!!.sentWifi + mItem!!.receivedWifi
                val totalAppDataUsage =
                    NetworkStatsHelper.formatData(0, totalUsage)[2]
                val sentInfoTxtMobile =
                    NetworkStatsHelper.formatData(mItem!!.sentMobile, mItem!!.receivedMobile)[0]
                val receivedDataTxtMobile =
                    NetworkStatsHelper.formatData(mItem!!.sentMobile, mItem!!.receivedMobile)[1]
                val packageName = mItem!!.packageName
                binding.tvSent.text = sentInfoTxtMobile
                binding.tvReceived.text = receivedDataTxtMobile
                binding.tvTotalUsage.text = totalAppDataUsage
                binding.tvPackageName.text = packageName
                binding.tvAppName.text = mItem!!.appName
                binding.tvUid.text = mItem!!.uid.toString()
                // getApplicationIcon throws if the package is not installed; the catch below then
                // leaves the icon unset, but the text views above are already filled.
                binding.imgIconApp.setImageDrawable(packageManager.getApplicationIcon(mItem!!.packageName))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.let {
            it.btnBack.setOnClickListener { finish() }
        }
    }
    companion object{
        fun openDetail(mContext: Context, item: AppDataUsageModel) {
            val intent = Intent(mContext, DataUsageDetailActivity::class.java)
            val bundle = Bundle()
            // This key must match the one setUpView reads.
            bundle.putSerializable("EXTRA_ITEM", item)
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        }
    }
}
