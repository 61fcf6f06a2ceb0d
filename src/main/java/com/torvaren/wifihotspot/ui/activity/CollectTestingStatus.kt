/*
 * Passes each testing status update to a SpeedTestStatusCollector bound to this activity.
 */
package com.torvaren.wifihotspot.ui.activity

internal suspend fun SpeedTestActivity.collectTestingStatus() {
    mViewModel.mTestingStatus.collect(SpeedTestStatusCollector(this))
}
