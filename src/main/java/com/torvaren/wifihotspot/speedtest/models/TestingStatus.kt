package com.torvaren.wifihotspot.speedtest.models

/**
 * Testing and Finished are plain classes, so every new instance is a new StateFlow value even when
 * the same phase repeats.
 */
sealed class TestingStatus {
    object Idle : TestingStatus()
    object Canceled : TestingStatus()
    class Testing(val testing: Boolean, val testtype: String) : TestingStatus()
    class Finished(val testtype: String) : TestingStatus()
    object Error : TestingStatus()
}
