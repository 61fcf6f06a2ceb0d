/*
 * Collects ping values, storing each on the activity on the main thread and showing only nonzero
 * ones.
 */
package com.torvaren.wifihotspot.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpeedTestActivity.collectPing() {
    mViewModel.mPing.collect {
            withContext(Dispatchers.Main) {
                mPing = it
                // A zero ping leaves the label and its animation unchanged.
                if (mPing != 0) {
                    binding.tvPing.text = it.toString()
                    binding.tvPingAnim.clearAnimation()
                }
            }
        }
    }
