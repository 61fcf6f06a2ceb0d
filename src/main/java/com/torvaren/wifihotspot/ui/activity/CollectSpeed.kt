/*
 * Collects speed values and moves the speedometer pointer on the main thread, but only while the
 * testing status read at each emission is Testing with its flag set.
 */
package com.torvaren.wifihotspot.ui.activity

import com.torvaren.wifihotspot.speedtest.models.TestingStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun SpeedTestActivity.collectSpeed() {
    mViewModel.mSpeed.collect {
            val type = mViewModel.mTestingStatus.value
            withContext(Dispatchers.Main) {
                if (type is TestingStatus.Testing && type.testing) {
                    // Each accepted value waits 200 ms before the pointer moves.
                    delay(200)
                    val spd = it.toFloat()
                    withContext(Dispatchers.Main) {
                        binding.pointerSpeedometer.speedTo(spd)
                    }
                }
            }

        }
    }
