package com.torvaren.wifihotspot.ui.activity

/**
 * Suspends for as long as mJitter emits, so launch it in its own coroutine.
 */
internal suspend fun SpeedTestActivity.collectJitter() {
    // Values are ignored
    mViewModel.mJitter.collect { }
}
