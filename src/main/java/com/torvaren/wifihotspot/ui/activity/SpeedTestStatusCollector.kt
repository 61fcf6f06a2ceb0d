/*
 * Updates the speed test screen from the view model's stream of testing states. Every update runs
 * on the main thread. Testing events show and animate the state and warning panels and reset the
 * graph for the current phase. Error stops testing and hides those panels. A finished download
 * shows its speed, waits one second, zeroes the speed and starts the upload test, so this
 * collector links the two phases. A finished upload recolors the gauge, sets the status back to
 * Idle, shows its speed and calls showAdd.
 */
package com.torvaren.wifihotspot.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.speedtest.models.TestingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SpeedTestStatusCollector(private val activity: SpeedTestActivity) : FlowCollector<TestingStatus> {
    override suspend fun emit(value: TestingStatus) {
        // Every branch touches views, so the whole `when` runs on the main dispatcher no matter
        // where the flow is collected.
        withContext(Dispatchers.Main) {
            when (value) {
                TestingStatus.Idle -> {}
                is TestingStatus.Testing -> {
                    // A Testing event with testing set to false changes nothing on screen.
                    if (value.testing) {
                        activity.binding.llState.visibility = View.VISIBLE
                        activity.binding.layoutWarning.visibility = View.VISIBLE

                        activity.animateText(activity.binding.llState)
                        // Any test type other than "download" or "upload" only shows and animates
                        // the state panel.
                        if (value.testtype == "download") {
                            activity.resetGraphs()
                            activity.animateText(activity.binding.tvDownloadAnim)
                            activity.binding.tvDownload.text = "--"
                            activity.binding.ivState.setImageResource(R.drawable.ic_download_speed)
                        } else if (value.testtype == "upload") {
                            activity.resetGraphs2()
                            activity.animateText(activity.binding.tvUploadAnim)
                            activity.binding.tvUpload.text = "--"
                            activity.binding.ivState.setImageResource(R.drawable.ic_up_load_speed)
                        }
                    }
                }

                is TestingStatus.Error -> {
                    // Both phase animations are cleared because the error can arrive during either
                    // download or upload.
                    activity.mViewModel.stopTesting()
                    activity.binding.tvDownloadAnim.clearAnimation()
                    activity.binding.tvUploadAnim.clearAnimation()
                    activity.binding.llState.clearAnimation()
                    activity.binding.llState.visibility = View.INVISIBLE
                    activity.binding.layoutWarning.visibility = View.GONE
                    activity.showAdd()
                }

                is TestingStatus.Finished -> when (value.testtype) {
                    "download" -> {
                        // The view model's current speed becomes the phase result, so it must
                        // still hold the final download value when Finished arrives.
                        activity.mDownloadSpeed = activity.mViewModel.mSpeed.value
                        activity.binding.tvDownloadAnim.clearAnimation()
                        activity.binding.llState.clearAnimation()
                        activity.binding.llState.visibility = View.INVISIBLE
                        activity.binding.layoutWarning.visibility = View.GONE
                        val string = activity.mViewModel.mSpeed.value.toString()
                        activity.binding.tvDownload.text = string
                        // Pause on the result, then reset the gauge and start the upload phase
                        delay(1000)
                        // The speed is shared by both phases, so it is zeroed before upload
                        // starts. Otherwise upload would show the download figure at first.
                        activity.mViewModel.mSpeed.value = 0.0
                        activity.binding.pointerSpeedometer.speedTo(0f)
                        // Upload starts only from here, after a Finished event whose type is
                        // "download".
                        activity.mViewModel.startUploadTest(activity.mUrlTest)
                    }

                    "upload" -> {
                        activity.binding.pointerSpeedometer.setColorChart(ContextCompat.getColor(activity, R.color.colorCircularProgressBarBackgroundStart), ContextCompat.getColor(activity, R.color.colorCircularProgressBarBackground))
                        activity.mUploadSpeed = activity.mViewModel.mSpeed.value

                        // Resetting to Idle ends the cycle. The Idle branch does nothing, so this
                        // reset causes no further screen change if it is collected.
                        activity.mViewModel.mTestingStatus.value = TestingStatus.Idle
                        activity.binding.tvUploadAnim.clearAnimation()
                        activity.binding.llState.clearAnimation()
                        activity.binding.llState.visibility = View.INVISIBLE
                        activity.binding.layoutWarning.visibility = View.GONE
                        val string = activity.mViewModel.mSpeed.value.toString()
                        activity.binding.tvUpload.text = string
                        // Unlike after download, mSpeed is not zeroed here. Only the pointer goes
                        // back to zero.
                        delay(1000)
                        activity.binding.pointerSpeedometer.speedTo(0f)
                        activity.showAdd()
                    }

                    else -> {}
                }

                // A cancellation leaves the screen as it is.
                TestingStatus.Canceled -> {}
                else -> {}
            }
        }
    }
}
